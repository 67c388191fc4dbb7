/*
 * Enumerates the four fragment kinds available to the operation activity.
 */
package ru.fenvavo.basempos.transaction;

/**
 Доступные фрагменты
 */
public enum  OperationActivityFragments{
    WORKFLOW, PAYMENT, VITRINA, OPERATIONS
}
