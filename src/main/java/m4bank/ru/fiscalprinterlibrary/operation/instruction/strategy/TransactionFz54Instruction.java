package m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy;

import android.content.Context;

import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.dto.GoodsData;
import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterCashAndCardType;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;

/**
 * Регистрация ФЗ-54 операции.
 * Выполнение аналогично стратегии {@link Instruction}
 *
 * @see Instruction
 * @see FiscalPrinterInputData
 * @see InformationCheckData
 */
public class TransactionFz54Instruction extends Instruction {

    /** Выходные данные печати чека **/
    private InformationCheckData informationCheckData;
    /** Обьект передаваемых данных **/
    private FiscalPrinterInputData fiscalPrinterInputData;

    /**
     * Конструктор, используемый для печати чеков
     *
     * @param context                Контекст Activity
     * @param settings               строка настроек
     * @param fiscalPrinterInputData входные данные
     * @param typePrint              тип печати {@link TypePrint}
     */
    public TransactionFz54Instruction(Context context, String settings, TypePrint typePrint, FiscalPrinterInputData fiscalPrinterInputData) {
        super(context, settings, typePrint);
        this.fiscalPrinterInputData = fiscalPrinterInputData;
        informationCheckData = null;
    }

    /**
     * Выполнение стратегии печати чека, согласно указанному типу и переданных параметров{@link FiscalPrinterInputData}
     *
     * @throws DriverException        исключение взаимодействия с драйвером, как с нижним уровнем приложения
     * @throws ReportException        исключение взаимодействия с выполнением операции, как із верхним уровнем приложения
     * @throws RepeatReportException  исключение, происходящие если необходимо передзапустить операцию
     */
    @Override
    public void print() throws DriverException, ReportException, RepeatReportException {
        super.print();

        PrinterCashAndCardType paymentType;
        if (fiscalPrinterInputData.isCash()) {
            paymentType = PrinterCashAndCardType.CASH;
        } else {
            paymentType = PrinterCashAndCardType.CARD;
        }

        // The check is opened first and the email is attached to the open check.
        commandsManager.openCheck(fiscalPrinterInputData.getPrinterOperationType().getCodeType());
        commandsManager.addEmail(fiscalPrinterInputData.getMail());
        // The total is the sum of amount times quantity over all items. For example, 2 × 150.0
        // plus 1 × 49.5 gives 349.5. An empty goods list gives 0.0, and the check is still opened
        // and closed with no items.
        Double amountTotal = 0.0;
        for (GoodsData item : fiscalPrinterInputData.getGoodsData()) {
            Double amount = item.getAmount();
            String nameItem = item.getName();
            int countItem = item.getQuantity();
            // The service sum and tax are always sent as 0 for every item.
            int serviceSum = 0;
            int tax = 0;
            amountTotal = amountTotal + amount * countItem;
            // Each item line carries its own amount × quantity as the line total.
            commandsManager.registrationFZ54(fiscalPrinterInputData.getPrinterOperationType(), nameItem, amount, countItem, serviceSum, amount * countItem, tax, true, true);

        }

        commandsManager.transactionFz54(amountTotal, paymentType.getCodeType(), fiscalPrinterInputData.getPrinterOperationType());
        commandsManager.closeCheck(paymentType.getCodeType());

        // Check data is read only after closeCheck succeeds. If any earlier command throws, the
        // field stays null and the built result has no check data.
        informationCheckData = commandsManager.getInformationCheckData();
    }

    /**
     * Построение обьекта данных с результатом печати
     *
     * @return  обьект {@link FiscalPrinterResultData}
     */
    @Override
    public FiscalPrinterResultData buildFiscalPrinterResultData() {
        FiscalPrinterResultData result = new FiscalPrinterResultData();
        result.setInformationCheckData(informationCheckData);
        result.setCash(fiscalPrinterInputData.isCash());
        return result;
    }
}
