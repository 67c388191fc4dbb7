/*
 * Operation types the filter offers. Each constant carries a string code that is the same as its
 * own constant name.
 */
package ru.fenvavo.basempos.transaction.filter;

/**
 * Перечисление возможных типов операций для фильтра
 */
public enum FilterOperationType {

    ALL("ALL"),

    PAYMENT("PAYMENT"),

    REFUND("REFUND"),

    REVERSAL("REVERSAL");


    private final String code;

    FilterOperationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
