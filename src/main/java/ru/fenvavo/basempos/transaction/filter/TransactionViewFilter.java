/*
 * Free-text matcher for the transaction list. It returns true when the search text appears in the
 * localized, lowercased operation type, the amount formatted with a '.' separator, the date
 * string, the time string, or the last four characters of the masked PAN. The search text itself
 * is not lowercased here, so a query containing upper case cannot match the operation type.
 */
package ru.fenvavo.basempos.transaction.filter;

import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.OperationLocalizationUtils;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class TransactionViewFilter implements TransactionFilter {

    @Override
    public boolean complies(Transaction transaction, String search) {
        boolean result = true;

        String operationType = OperationLocalizationUtils.processOperationType(transaction.getTransactionType(),
                TransactionUtils.isErrorStatus(transaction)).toLowerCase();
        if (operationType.contains(search)) {
            return true;
        }

        //Проверяем строку на наличие паттерна
        if (AmountUtils.formatAmount(transaction.getAmount(), '.').contains(search)) {
            return true;
        }

        if (transaction.getTransactionDate().contains(search)) {
            return true;
        }

        if (transaction.getTransactionTime().contains(search)) {
            return true;
        }

        //Поиск по последним четырем цифрам карты
        String subCardNumber = "";
        String cardNumber = transaction.getMaskedPan();
        // A masked PAN shorter than four characters leaves an empty substring, which matches only
        // an empty search.
        if (cardNumber != null && cardNumber.length() > 3) {
            subCardNumber = cardNumber.substring(cardNumber.length() - 4);
        }
        result = subCardNumber.contains(search);

        return result;
    }
}
