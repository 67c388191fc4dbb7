package ru.fenvavo.basempos.transaction.flow;

/**
 * Base for the printer registration screens; they animate a connection in animation_panel the same
 * way as the card reader screens.
 */
public abstract class PrinterAnimatedFragment extends CardReaderAnimatedFragment {
}
