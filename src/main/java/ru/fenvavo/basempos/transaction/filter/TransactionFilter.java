/*
 * Predicate that decides whether a transaction matches a given search string.
 */
package ru.fenvavo.basempos.transaction.filter;

import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public interface TransactionFilter {
    boolean complies(Transaction transaction, String search);
}
