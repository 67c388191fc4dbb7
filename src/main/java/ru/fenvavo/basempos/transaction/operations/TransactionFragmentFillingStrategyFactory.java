/*
 * Chooses the strategy that renders a transaction, first by payment data type and then by the
 * transaction type code. ECOM, CASH and the two standard card data types each have their own table
 * of codes. Every other data type, null included, falls through to a mixed table in which the code
 * alone decides between cash and card strategies. Each call returns a new instance.
 */
package ru.fenvavo.basempos.transaction.operations;

import ru.fenvavo.basempos.transaction.operations.card.CardPaymentTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.card.CardRefundTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.card.CardReversalTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.cash.CashPaymentTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.cash.CashRefundTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.ecom.EcomPaymentTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.ecom.EcomRefundTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.basempos.transaction.operations.ecom.EcomReversalTransactionFragmentFillingStrategyImpl;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;

public class TransactionFragmentFillingStrategyFactory {

    /**
     * Matching ignores case because the code is upper-cased first. A null code throws a
     * NullPointerException, and a code with no matching case throws a RuntimeException. For
     * example, data type CASH with code "moneyback" becomes "MONEYBACK" and yields the cash refund
     * strategy.
     */
    public static TransactionFragmentFillingStrategy getCardTransactionFragmentFillingStrategy(String code, String piName, PIDataType piDataType) {
        // Declared as the template type, so every strategy returned here gets the template's fixed
        // filling order and its order-data handling.
        TransactionFragmentFillingStrategyTemplate transactionFragmentFillingStrategy;

        // This table has no CASH or MONEYBACK case, so those codes with the ECOM data type end in
        // the exception.
        if (piDataType == PIDataType.ECOM) {
            switch (code.toUpperCase()) {
                case "PAYMENT":
                    transactionFragmentFillingStrategy = new EcomPaymentTransactionFragmentFillingStrategyImpl();
                    break;
                case "REVERSAL":
                    transactionFragmentFillingStrategy = new EcomReversalTransactionFragmentFillingStrategyImpl();
                    break;
                case "REFUND":
                // Full and partial refunds are rendered by the same strategy.
                case "PARTIAL_REFUND":
                    transactionFragmentFillingStrategy = new EcomRefundTransactionFragmentFillingStrategyImpl();
                    break;
                default:
                    throw new RuntimeException("Can not view!");
            }
        } else if (piDataType == PIDataType.CASH) {
            switch (code.toUpperCase()) {
                case "CASH":
                case "PAYMENT":
                    transactionFragmentFillingStrategy = new CashPaymentTransactionFragmentFillingStrategyImpl();
                    break;
                case "MONEYBACK":
                case "REFUND":
                case "PARTIAL_REFUND":
                    transactionFragmentFillingStrategy = new CashRefundTransactionFragmentFillingStrategyImpl();
                    break;
                default:
                    throw new RuntimeException("Can not view!");
            }
        } else if (piDataType == PIDataType.CARD_STANDART || piDataType == PIDataType.HOST_CARD_STANDART) {
            switch (code.toUpperCase()) {
                case "PAYMENT":
                    transactionFragmentFillingStrategy = new CardPaymentTransactionFragmentFillingStrategyImpl();
                    break;
                case "REVERSAL":
                    transactionFragmentFillingStrategy = new CardReversalTransactionFragmentFillingStrategyImpl();
                    break;
                case "REFUND":
                case "PARTIAL_REFUND":
                    transactionFragmentFillingStrategy = new CardRefundTransactionFragmentFillingStrategyImpl();
                    break;
                default:
                    throw new RuntimeException("Can not view!");
            }
        } else {
            switch (code.toUpperCase()) {
                case "CASH":
                    transactionFragmentFillingStrategy = new CashPaymentTransactionFragmentFillingStrategyImpl();
                    break;
                case "PAYMENT":
                    transactionFragmentFillingStrategy = new CardPaymentTransactionFragmentFillingStrategyImpl();
                    break;
                case "REVERSAL":
                    transactionFragmentFillingStrategy = new CardReversalTransactionFragmentFillingStrategyImpl();
                    break;
                case "MONEYBACK":
                    transactionFragmentFillingStrategy = new CashRefundTransactionFragmentFillingStrategyImpl();
                    break;
                case "REFUND":
                case "PARTIAL_REFUND":
                    transactionFragmentFillingStrategy = new CardRefundTransactionFragmentFillingStrategyImpl();
                    break;
                default:
                    throw new RuntimeException("Can not view!");
            }

        }

        return transactionFragmentFillingStrategy;
    }
}
