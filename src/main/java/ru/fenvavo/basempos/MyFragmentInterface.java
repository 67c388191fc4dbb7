/*
 * Contract for fragments that report their group and react to being shown or hidden.
 */
package ru.fenvavo.basempos;

import ru.fenvavo.basempos.transaction.OperationActivityFragments;

public interface MyFragmentInterface {

    OperationActivityFragments getFragmentGroupType();

    void onFragmentBecomesVisible(boolean reload);

    void onFragmentHide();
}
