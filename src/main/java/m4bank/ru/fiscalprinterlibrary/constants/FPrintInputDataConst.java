/*
 * Fixed values for printed receipt text: a length limit of 32, a quantity of 1, and Russian
 * captions for document, total, service, refund and copy receipts.
 */
package m4bank.ru.fiscalprinterlibrary.constants;

public class FPrintInputDataConst {

    public static final int maxLength = 32;
    public static final int quantity = 1;

    public static final String pdName = "ПД";
    public static final String docName = "ДОК. ";
    public static final String checkName1 = "#";
    public static final String checkName2 = "К30";

    public static final String result = "ИТОГ";
    public static final String serviceName = "Услуга";
    public static final String checkReturn = "ЧЕК ВОЗВРАТА ПРОДАЖИ";
    public static final String copyCheck = "КОПИЯ ЧЕКА";
}
