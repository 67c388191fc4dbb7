package m4bank.ru.icmplibrary;

import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Дополнительый класс для проверки ряда условий по библиотеки ICMP.
 */
public class ValidationManager {

    // Проверка кода ответа на успешное выполнение команды.
    public static boolean isSuccessResultCode(String resultCode) {
        boolean resultSuccess;
        try {
            // Any string that parses to zero counts as success, e.g. "0", "00", "-0". Null, blank
            // or non-numeric codes count as failure.
            int code = Integer.parseInt(resultCode);
            resultSuccess = code == 0;
        } catch (Exception e) {
            resultSuccess = false;
        }
        return resultSuccess;
    }

    // Проверка на необходимость игнорирования некоторых типов операций.
    public static boolean ignoreCommand(IcmpOperationType icmpOperationType) {
        // Only this one operation type is ignored.
        return icmpOperationType == IcmpOperationType.REQUEST_LAST_TRANSACTION_INFORMATION;
    }

}
