package ru.fenvavo.mpos.library;

/**
 * Manager of the fiscal core, handed out by the client facade.
 */
public interface FiscalCoreManager {
}
