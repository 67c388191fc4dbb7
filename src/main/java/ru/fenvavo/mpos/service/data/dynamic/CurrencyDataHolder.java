/*
 * Keeps the selected currency and a list of available currencies.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Класс с данными о используемой валюте
 */
public class CurrencyDataHolder {


    private Currency currency;

    private List<Currency> currencyList;

    /**
     * Builds the default only when no currency is set and then keeps it, so later calls return the
     * same object.
     */
    public synchronized Currency getCurrency() {
        if (currency == null) {
            // по умолчанию: российский рубль (код 643), два знака после запятой
            currency = new Currency()
                    .currency3DigitCode(643)
                    .exponent(2)
                    .name("руб.")
                    .shortName("коп.");
        }
        return currency;
    }

    /**
     * Ignores null, so clearData is the only way to drop a chosen currency and fall back to the
     * default.
     */
    public synchronized void setCurrency(Currency currency) {
        if (currency != null) {
            this.currency = currency;
        }
    }

    public synchronized void setCurrencyList(List<Currency> currencyArrayList) {
        if (currencyArrayList != null) {
            this.currencyList = currencyArrayList;
        }
    }

    public List<Currency> getCurrencyList() {
        return currencyList;
    }

    /**
     * Leaves the currency list in place, and the unsynchronized list getter keeps returning it.
     */
    synchronized void clearData() {
        currency = null;
    }
}
