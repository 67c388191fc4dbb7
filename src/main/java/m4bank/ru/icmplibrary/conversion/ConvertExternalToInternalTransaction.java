/*
 * Turns the library's transaction input into the PCL service's TransactionIn, either for a card
 * operation or for the terminal id group request.
 */
package m4bank.ru.icmplibrary.conversion;

import com.alnolix.pclservice.TransactionIn;

import java.util.Locale;

import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Заполнение входных данных doTransactionEx сервиса PCL
 */
public class ConvertExternalToInternalTransaction {

    /**
     * Used whenever the input leaves the currency code null, and always for the id group request.
     */
    private static final String DEFAULT_CURRENCY_CODE = "643";

    /**
     * The amount goes as 12 digits in minor units, e.g. 1050 gives "000000001050".
     */
    public TransactionIn convert(TransactionInputData transactionInputData) {
        TransactionIn transactionIn = new TransactionIn();
        // %012d pads with zeros but never cuts, so an amount with more than 12 digits is sent
        // longer.
        transactionIn.setAmount(String.format(Locale.US, "%012d", transactionInputData.getAmount()));
        transactionIn.setCurrencyCode(transactionInputData.getCurrencyCode() != null ? transactionInputData.getCurrencyCode() : DEFAULT_CURRENCY_CODE);
        // A null operation type throws here, because its code is read without a check.
        transactionIn.setOperation(transactionInputData.getIcmpOperationType().getCode());
        return transactionIn;
    }

    public TransactionIn convertToGetMerhantIdGroup() {
        TransactionIn transactionIn = new TransactionIn();
        // The amount field is still filled, with twelve zeros.
        transactionIn.setAmount(String.format(Locale.US, "%012d", 0));
        transactionIn.setCurrencyCode(DEFAULT_CURRENCY_CODE);
        transactionIn.setOperation(IcmpOperationType.REQUEST_TERMINAL_ID_GROUP.getCode());
        return transactionIn;
    }
}
