/*
 * Callback through which a state replaces the holder's current state.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

public interface StateHolder {
    void setNewState(FiscalState pNewState);
}
