/*
 * Turns an operation type code into a Russian label, using a failure wording when errorState is
 * true.
 */
package ru.fenvavo.basempos.util;

public class OperationLocalizationUtils {

    public static String processOperationType(String operationType, boolean errorState) {
        String operationTypeText = "";

        // Matching is case-insensitive through toUpperCase, and a null operationType throws
        // NullPointerException. Any unlisted type gets the unknown-operation label whatever
        // errorState is. REFUND and PARTIAL_REFUND share one failure text.
        switch (operationType.toUpperCase()){
            case "PAYMENT":
                operationTypeText = !errorState ? "Оплата" : "Оплата не выполнена";
                break;
            case "REVERSAL":
                operationTypeText = !errorState ? "Отмена" : "Отмена не выполненa";
                break;
            case "REFUND":
                operationTypeText = !errorState ? "Возврат" : "Возврат не выполнен";
                break;
            case "PARTIAL_REFUND":
                operationTypeText = !errorState ? "Частичный возврат" : "Возврат не выполнен";
                break;
            case "CASH":
                operationTypeText = !errorState ? "Оплата наличными" : "Оплата наличными не выполненa";
                break;
            case "MONEYBACK":
                operationTypeText = !errorState ? "Возврат наличных" : "Возврат наличных не выполнен";
                break;

            default:
                operationTypeText = "Неизвестная операция";
                break;
        }

        return operationTypeText;
    }

}
