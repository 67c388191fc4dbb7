package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.AbstractList;
import java.util.List;

/**
 * Currencies of a reply, which the server sends either as a list or as a single object. A view
 * over the list it is given: currencies added to that list later are seen here too.
 */
public class CurrencyList extends AbstractList<Currency> {

    private final List<Currency> currencies;

    public CurrencyList(List<Currency> currencies) {
        this.currencies = currencies;
    }

    @Override
    public Currency get(int index) {
        return currencies.get(index);
    }

    @Override
    public int size() {
        return currencies.size();
    }

    @Override
    public Currency set(int index, Currency element) {
        return currencies.set(index, element);
    }

    @Override
    public void add(int index, Currency element) {
        currencies.add(index, element);
    }

    @Override
    public Currency remove(int index) {
        return currencies.remove(index);
    }
}
