/*
 * Answers permission and state questions about payments and stored transactions, and turns
 * terminal TransactionData into a Transaction. Permission checks reach the configuration manager
 * through the activity's application object on every call. When payment instruments are
 * configured, the per-instrument access rules decide; otherwise the per-operation rules do.
 * Refund, reversal and printing checks read only fields of the given Transaction and each requires
 * COMPLETED status.
 */
package ru.fenvavo.basempos.util;

import android.app.Activity;
import android.util.Base64;

import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.mpos.library.ConfigurationManager;
import ru.fenvavo.mpos.service.conversion.OperationTypeToPIDataTypeAccessConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class TransactionUtils {

    /**
     * With an instrument type given, CASH, ALIPAY and ECOM are non-card and any other type is
     * card. Only without a type does the description decide, matched case-insensitively against
     * PAYMENT, REVERSAL and REFUND. So ("refund", null) is true while ("refund", CASH) is false.
     */
    public static boolean isCardTransaction(final String description, final PIDataType piDataType) {
        if (piDataType != null) {
            switch (piDataType) {
                case CASH:
                case ALIPAY:
                case ECOM:
                    return false;
            }
            return true;
        } else if ("PAYMENT".equalsIgnoreCase(description) ||
                "REVERSAL".equalsIgnoreCase(description) ||
                "REFUND".equalsIgnoreCase(description)) {
            return true;
        }
        return false;
    }

    /**
     * Instrument rules apply only when a type is given and instruments are configured; a null
     * access is then derived from the operation type by the converter. Otherwise the
     * operation-level permission decides.
     */
    public static boolean isOperationAccess(final Activity context, final PIDataType piDataType, final PIDataTypeAccess piDataTypeAccess, final OperationType operationType) {
        final ConfigurationManager configurationManager = ((SberbankMposApplication) context.getApplication()).getMposClientInterface().getConfigurationManager();
        if (piDataType != null && configurationManager.hasPaymentInstruments()) {
            return configurationManager.isPaymentInstrumentAccess(piDataType, piDataTypeAccess == null ? new OperationTypeToPIDataTypeAccessConverter().convert(operationType) : piDataTypeAccess);
        } else {
            return configurationManager.isOperationAllowed(operationType);
        }
    }


    public static boolean isAcccessInOperationAccessAllowed(final Activity context, final OperationType operationType) {
        final ConfigurationManager configurationManager = ((SberbankMposApplication) context.getApplication()).getMposClientInterface().getConfigurationManager();
        return (configurationManager != null && configurationManager.isOperationAllowed(operationType));
    }

    /**
     * A type, a configuration manager and configured instruments must all be present before
     * instrument access is asked, so any missing piece yields false.
     */
    private static boolean isAccessInPaymentInstrumentAllowed(final Activity context, final PIDataType piDataType, final PIDataTypeAccess piDataTypeAccess) {
        final ConfigurationManager configurationManager = ((SberbankMposApplication) context.getApplication()).getMposClientInterface().getConfigurationManager();
        return piDataType != null && configurationManager != null && configurationManager.hasPaymentInstruments() &&
                configurationManager.isPaymentInstrumentAccess(piDataType, piDataTypeAccess);
    }

    private static boolean hasInstruments(final Activity context) {
        return ((SberbankMposApplication) context.getApplication()).getMposClientInterface().getConfigurationManager().hasPaymentInstruments();
    }

    /**
     * Asks about one instrument type, unlike hasInstruments, which asks hasPaymentInstruments.
     */
    private static boolean hasInstrument(final Activity context, final PIDataType piDataType) {
        return ((SberbankMposApplication) context.getApplication()).getMposClientInterface().getConfigurationManager().isPaymentInstrumentsAllowed(piDataType);
    }

    /**
     * With instruments configured, only PAYMENT access on the five listed instrument types counts,
     * and the operation rules are never consulted, so if none grants access the result is false.
     * Without instruments, any one of the four listed operation types being allowed is enough.
     */
    public static boolean isPaymentAccess(final Activity context) {
        if (hasInstruments(context)) {
            if (isAccessInPaymentInstrumentAllowed(context, PIDataType.ALIPAY, PIDataTypeAccess.PAYMENT) || isAccessInPaymentInstrumentAllowed(context, PIDataType.ECOM, PIDataTypeAccess.PAYMENT) || isAccessInPaymentInstrumentAllowed(context, PIDataType.CASH, PIDataTypeAccess.PAYMENT) || isAccessInPaymentInstrumentAllowed(context, PIDataType.CARD_STANDART, PIDataTypeAccess.PAYMENT) || isAccessInPaymentInstrumentAllowed(context, PIDataType.HOST_CARD_STANDART, PIDataTypeAccess.PAYMENT)) {
                return true;
            }
        } else if (isAcccessInOperationAccessAllowed(context, OperationType.ALIPAY) || isAcccessInOperationAccessAllowed(context, OperationType.CASH) ||
                isAcccessInOperationAccessAllowed(context, OperationType.ECOM) || isAcccessInOperationAccessAllowed(context, OperationType.PAYMENT)) {
            return true;
        }

        return false;
    }

    /**
     * Requires COMPLETED. If the transaction carries operation access flags, their refund flag
     * alone decides; without flags, a positive refundable amount is enough, e.g. 500 gives true
     * and 0 or null gives false. The && terms bind tighter than ||, which produces this either-or
     * grouping.
     */
    public static boolean isRefundAllowed(final Transaction transaction) {
        return transaction != null && transaction.getOperationStatus() == OperationStatus.COMPLETED &&
                (transaction.getAccessShowOperations() == null && transaction.getAmountAvailableToBeRefunded() != null &&
                        transaction.getAmountAvailableToBeRefunded() > 0 || transaction.getAccessShowOperations() != null && transaction.getAccessShowOperations().isAccessRefund());
    }

    /**
     * Same rule as isRefundAllowed, except that present flags are read for reversal; without flags
     * it also falls back to the refundable amount.
     */
    public static boolean isReversalAllowed(final Transaction transaction) {
        return transaction != null && transaction.getOperationStatus() == OperationStatus.COMPLETED &&
                (transaction.getAccessShowOperations() == null && transaction.getAmountAvailableToBeRefunded() != null &&
                        transaction.getAmountAvailableToBeRefunded() > 0 || transaction.getAccessShowOperations() != null && transaction.getAccessShowOperations().isAccessReversal());
    }

    /**
     * UNKNOWN unless the transaction is COMPLETED and printing access is TRUE. Then a
     * fiscal-printing flag of false maps to FISCAL_TRANSACTION, true maps to REPEAT_TRANSACTION,
     * and null leaves UNKNOWN.
     */
    public static PrintingType isPrintingAllowed(final Transaction transaction) {
        PrintingType printingType = PrintingType.UNKNOWN;
        if (transaction != null && transaction.getOperationStatus() == OperationStatus.COMPLETED && transaction.getAccessPrinting() != null &&
                transaction.getAccessPrinting()) {
            if (transaction.getFiscalPrinting() != null && !transaction.getFiscalPrinting()) {
                printingType = PrintingType.FISCAL_TRANSACTION;
            } else if (transaction.getFiscalPrinting() != null && transaction.getFiscalPrinting()) {
                printingType = PrintingType.REPEAT_TRANSACTION;
            }
        }
        return printingType;
    }


    /**
     * Only COMPLETED and REVERSED are non-error; a null transaction, a null status or any other
     * status returns true.
     */
    public static boolean isErrorStatus(final Transaction transaction) {
        if (transaction != null && transaction.getOperationStatus() != null) {
            switch (transaction.getOperationStatus()) {
                case COMPLETED:
                case REVERSED:
                    return false;
            }
        }
        return true;
    }

    public static boolean hasCheck(final Transaction transactionDetails) {
        return transactionDetails != null && (transactionDetails.getReceipt() != null ||
                transactionDetails.getCheck() != null);
    }

    /**
     * The receipt text is preferred. Only without it is the check field Base64-decoded and turned
     * into a String with the platform default charset. Returns null when both are absent or the
     * transaction is null.
     */
    public static String getCheck(final Transaction transactionDetails) {
        if (transactionDetails != null && (transactionDetails.getCheck() != null || transactionDetails.getReceipt() != null)) {
            return transactionDetails.getReceipt() != null ? transactionDetails.getReceipt() : new String(Base64.decode(transactionDetails.getCheck(), Base64.DEFAULT));
        }
        return null;
    }

    /**
     * The refundable amount starts equal to the full amount. The currency is dereferenced without
     * a check, so transactionData and its currency must be non-null.
     */
    public static Transaction buildTransaction(final TransactionData transactionData) {
        final Transaction transaction = new Transaction();
        transaction.setDate(transactionData.getTransactionDate());
        transaction.setAmount(transactionData.getTransactionAmount());
        transaction.setAmountAvailableToBeRefunded(transactionData.getTransactionAmount());
        transaction.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        transaction.setTransactionNumber(transactionData.getTransactionNumber());
        transaction.setMaskedPan(getMaskedPan(transactionData.getCardNumber()));
        transaction.setAuthorizationCode(transactionData.getAuthorizationCode());
        transaction.setCurrency3DigitCode(transactionData.getTransactionCurrency().getCurrency3DigitCode());
        // Null when the terminal id is missing or not a decimal integer.
        transaction.setMobileTerminalId(getMobileTerminalId(transactionData.getTerminalId()));
        transaction.setCheckNumber(transactionData.getReceiptNumber());
        transaction.setCardType(transactionData.getCardPaymentSystemType());
        // Stored as the type's toString() text; a null type leaves the field unset.
        if (transactionData.getTransactionType() != null) {
            transaction.setTransactionType(transactionData.getTransactionType().toString());
        }
        transaction.setCardHolderName(transactionData.getCardHolderName());
        transaction.setCardExpiryDate(transactionData.getCardExpiryDate());
        // A refund's data carries its original's mobile terminal id, which wins over the parsed one.
        if (transactionData.getMobileTerminalId() != null) {
            transaction.setMobileTerminalId(transactionData.getMobileTerminalId());
        }

        return transaction;
    }

    /**
     * Keeps the last four characters: "1111222233334444" gives "4444". Strings of four or fewer
     * characters, including empty ones, come back unchanged, and null stays null.
     */
    private static String getMaskedPan(final String cardNumber) {
        String maskedPan;
        if (cardNumber == null) {
            maskedPan = null;
        } else {
            if (cardNumber.length() > 4) {
                maskedPan = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            } else {
                maskedPan = cardNumber;
            }

        }
        return maskedPan;
    }

    /**
     * Parses a decimal id, e.g. "00123" to 123. A non-numeric or out-of-range value throws
     * NumberFormatException, which is printed and swallowed, leaving null; a null input also gives
     * null.
     */
    private static Integer getMobileTerminalId(final String terminalId) {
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
