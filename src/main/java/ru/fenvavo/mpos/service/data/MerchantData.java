/*
 * Immutable holder of a merchant title, set once in the constructor and read through its getter.
 */
package ru.fenvavo.mpos.service.data;

public class MerchantData {

    private final String titleMerchant;

    public MerchantData(String titleMerchant) {
        this.titleMerchant = titleMerchant;
    }

    public String getTitleMerchant() {
        return titleMerchant;
    }
}
