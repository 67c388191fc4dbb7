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
 * Класс Регистрация операции.
 * Выполнение аналогично стратегии {@link Instruction}
 *
 * @see Instruction
 * @see FiscalPrinterInputData
 * @see InformationCheckData
 */
public class TransactionInstruction extends Instruction {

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
    public TransactionInstruction(Context context,
                                  String settings,
                                  TypePrint typePrint,
                                  FiscalPrinterInputData fiscalPrinterInputData) {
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

        // Only the first goods item is registered, and any further items are ignored. An empty
        // list throws at get(0).
        GoodsData goods = fiscalPrinterInputData.getGoodsData().get(0);
        Double sumInputData = goods.getAmount();
        String nameService = goods.getName();
        int quantity = goods.getQuantity();

        PrinterCashAndCardType paymentType;
        if (fiscalPrinterInputData.isCash()) {
            paymentType = PrinterCashAndCardType.CASH;
        } else {
            paymentType = PrinterCashAndCardType.CARD;
        }

        // Here the email is attached before the check is opened.
        commandsManager.addEmail(fiscalPrinterInputData.getMail());
        commandsManager.openCheck(fiscalPrinterInputData.getPrinterOperationType().getCodeType());
        // The item is registered with its unit amount and quantity.
        commandsManager.registration(nameService, sumInputData, quantity);
        // The payment sum is the item's amount multiplied by quantity. With quantity 3
        // at 100.0, the payment is 300.0.
        commandsManager.transaction(sumInputData * quantity, paymentType.getCodeType(), fiscalPrinterInputData.getPrinterOperationType());
        commandsManager.closeCheck(paymentType.getCodeType());

        // Check data is read only after closeCheck succeeds. If any command throws first, the
        // result carries null check data.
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
