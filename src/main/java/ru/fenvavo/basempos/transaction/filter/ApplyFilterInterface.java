/*
 * Callback told whether a filter ended up applied or not.
 */
package ru.fenvavo.basempos.transaction.filter;

public interface ApplyFilterInterface {


    void onFilterApplied(boolean applied);


}
