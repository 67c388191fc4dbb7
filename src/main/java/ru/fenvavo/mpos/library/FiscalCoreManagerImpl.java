/*
 * Empty implementation of FiscalCoreManager, which declares no methods.
 */
package ru.fenvavo.mpos.library;

public class FiscalCoreManagerImpl implements FiscalCoreManager {
}
