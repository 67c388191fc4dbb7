/*
 * Copies a service-side TransactionData into a new Transaction record, field by field. The static
 * build method sets each field in turn and calls two helpers to convert values along the way:
 * getMaskedPan cuts the card number down to its tail, and getMobileTerminalId turns the terminal
 * id string into an Integer. The PI data type is always set to ECOM, whatever the input holds.
 */
package ru.fenvavo.basempos.transaction.builder;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class TransactionBuilder {
    public static Transaction build(TransactionData transactionData) {
        Transaction transaction = new Transaction();
        transaction.setDate(transactionData.getTransactionDate());
        transaction.setAmount(transactionData.getTransactionAmount());
        // The refundable amount starts out equal to the full transaction amount.
        transaction.setAmountAvailableToBeRefunded(transactionData.getTransactionAmount());
        transaction.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        transaction.setTransactionNumber(transactionData.getTransactionNumber());
        transaction.setMaskedPan(getMaskedPan(transactionData.getCardNumber()));
        transaction.setAuthorizationCode(transactionData.getAuthorizationCode());
        // The transaction currency must be present, because its three-digit code is read from it
        // directly.
        transaction.setCurrency3DigitCode(transactionData.getTransactionCurrency().getCurrency3DigitCode());
        transaction.setMobileTerminalId(getMobileTerminalId(transactionData.getTerminalId()));
        transaction.setCheckNumber(transactionData.getReceiptNumber());
        transaction.setCardType(transactionData.getCardPaymentSystemType());

        // When the source has no transaction type, the type stays unset; otherwise the enum's
        // toString form is stored.
        if (transactionData.getTransactionType() != null)
            transaction.setTransactionType(transactionData.getTransactionType().toString());

        transaction.setCardHolderName(transactionData.getCardHolderName());
        transaction.setCardExpiryDate(transactionData.getCardExpiryDate());
        transaction.setPiDataType(PIDataType.ECOM);
        transaction.setReceipt(transactionData.getTerminalReceipt());

        return transaction;
    }

    /**
     * Keeps only the last four characters when the number is longer than four, so
     * "4276123412345678" becomes "5678". A null value or a value of four characters or fewer is
     * returned unchanged.
     */
    private static String getMaskedPan(String cardNumber) {
        String maskedPan = cardNumber;

        if (cardNumber != null && cardNumber.length() > 4) {
            maskedPan = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        return maskedPan;
    }

    /**
     * Parses the terminal id as a decimal integer. A null id gives null, and a non-numeric id such
     * as "T01" also gives null after its stack trace is printed.
     */
    private static Integer getMobileTerminalId(String terminalId) {
        Integer mobileTerminalId = null;

        if (terminalId != null) {
            try {
                mobileTerminalId = Integer.parseInt(terminalId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mobileTerminalId;
    }
}
