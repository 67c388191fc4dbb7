/*
 * Declares two no-argument callbacks: one for a count update, one for a delete.
 */
package ru.fenvavo.basempos.vitrina.gui;

public interface IncreaseDecreaseCallback {

  void onUpdate();

  void onDelete();

}
