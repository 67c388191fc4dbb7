package m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy;

import android.content.Context;

import m4bank.ru.fiscalprinterlibrary.constants.DataInputFactory;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInput;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.enums.BrigtnessEnum;
import m4bank.ru.fiscalprinterlibrary.enums.HeightTextEnum;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionStatusEnum;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.enums.TypeVerification;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;
import m4bank.ru.fiscalprinterlibrary.operation.util.StringUtils;

/**
 * Класс печати чека. Выполнение аналогично стратегии {@link Instruction}
 * с учетом передаваемых параметров
 *
 * @see Instruction
 * @see FiscalPrinterInputData
 * @see InformationCheckData
 */
public class SlipInstruction extends Instruction {

    /** Значение суммы операции **/
    private double sumOperationFromApp;
    /** Текст результата операции (одобрено или отказано) **/
    private String successTypeFromApp;
    /** Текст способа проверки держателя карты **/
    private String typeVerificationFromApp;
    /** Обьект передаваемых данных **/
    private FiscalPrinterInputData fiscalPrinterInputData;
    /** Обьект передаваемых констант **/
    private DataConstInput dataConstInput;
    /** Выходные данные печати чека **/
    private InformationCheckData informationCheckData;

    /**
     * Конструктор, используемый для печати чеков
     *
     * @param context                Контекст Activity
     * @param settings               строка настроек
     * @param fiscalPrinterInputData входные данные
     * @param typePrint              тип печати {@link TypePrint}
     */
    public SlipInstruction(Context context,
                           String settings,
                           TypePrint typePrint,
                           FiscalPrinterInputData fiscalPrinterInputData) {
        super(context, settings, typePrint);
        this.fiscalPrinterInputData = fiscalPrinterInputData;
        // Every fixed label on the slip comes from this set, chosen by the input's currency code.
        dataConstInput = DataInputFactory.getDataConstInput(
                fiscalPrinterInputData.getCurrencyCode());
        // Nothing in this class assigns this field, so the built result always carries null check
        // data.
        informationCheckData = null;
    }

    /**
     * Выполнение стратегии печати чека, согласно указанному типу и переданных параметров
     * Используются поля класса {@link DataConstInput} и {@link FiscalPrinterInputData}
     *
     * @throws DriverException        исключение взаимодействия с драйвером, как с нижним уровнем приложения
     * @throws ReportException        исключение взаимодействия с выполнением операции, как із верхним уровнем приложения
     * @throws RepeatReportException  исключение, происходящие если необходимо передзапустить операцию
     */
    @Override
    public void print() throws DriverException, ReportException, RepeatReportException {
        super.print();
        fiscalPrinterInputData.getLastDateAndTime();

        // The full amount is used when product data is missing, or its total is null, empty or
        // exactly "0". A total such as "0.00" is not caught here. It is parsed below and gives 0.
        if (fiscalPrinterInputData.getProductsAndTransactionData() == null
                || fiscalPrinterInputData.getProductsAndTransactionData().getTotalAmount() == null
                || fiscalPrinterInputData.getProductsAndTransactionData().getTotalAmount().isEmpty()
                || fiscalPrinterInputData.getProductsAndTransactionData().getTotalAmount().equals("0")) {
            sumOperationFromApp = fiscalPrinterInputData.getFullAmount();

        } else {
            // Whitespace is removed and the rest is read as the amount in roubles, like the full
            // amount above. For example, "1 234.50" becomes 1234.5 and "0.00" becomes 0. Anything
            // else left in the string makes Double.valueOf throw NumberFormatException.
            sumOperationFromApp = Double.valueOf(fiscalPrinterInputData.getProductsAndTransactionData().getTotalAmount().replaceAll("[\\s]", ""));
        }

        // The comparison uses ==, so a null status or any status other than APPROVED prints the
        // refused text.
        if (fiscalPrinterInputData.getTransactionStatusEnum() == TransactionStatusEnum.APPROVED) {
            successTypeFromApp = dataConstInput.getConstApproved();
        } else {
            successTypeFromApp = dataConstInput.getConstRefused();
        }

        // A null verification type throws NullPointerException at this switch. PIN_AND_SIGN prints
        // the PIN text, not the signature text. Every type not listed prints the no-CVM text.
        switch (fiscalPrinterInputData.getTypeVerification()) {
            case PIN_CODE:
            case PIN_AND_SIGN:
                typeVerificationFromApp = dataConstInput.getConstVerificationPIN();
                break;
            case SIGNATURE:
                typeVerificationFromApp = dataConstInput.getConstVerificationSignature();
                break;
            default:
                typeVerificationFromApp = dataConstInput.getConstVerificationNoCvm();
                break;
        }

        // These three run in this fixed order. The amount, result text and verification text must
        // already be set above, because the caption and body read them.
        this.printCaption();
        this.printCheckBody();
        this.printFinish();
    }

    /**
     * Печать шапки
     *
     * @throws DriverException        исключение взаимодействия с драйвером, как с нижним уровнем приложения
     * @throws ReportException        исключение взаимодействия с выполнением операции, как із верхним уровнем приложения
     * @throws RepeatReportException  исключение, происходящие если необходимо передзапустить операцию
     */
    private void printCaption() throws DriverException, ReportException, RepeatReportException {
        printText(ALIGNMENT_CENTER, "================================", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        this.printImageBase();
        printText(ALIGNMENT_CENTER, fiscalPrinterInputData.getNameMerchant(), true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, fiscalPrinterInputData.getAddressMerchant(), true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText(dataConstInput.getConstMerchantID(), fiscalPrinterInputData.getFirmId(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText(dataConstInput.getConstNumberTerminal(), fiscalPrinterInputData.getNumberTerminal(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printSplittedCenterText(dataConstInput.getConstCheck(), fiscalPrinterInputData.getNumberOperation(), " ", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());

        // Only PAYMENT, REFUND and REVERSAL print a title line. Any other operation type prints no
        // title, and a null type throws NullPointerException at the switch.
        switch (fiscalPrinterInputData.getPrinterOperationType()) {
            case PAYMENT: {
                printText(ALIGNMENT_CENTER, dataConstInput.getConstPayment(), false, 2,
                        BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), HeightTextEnum.BIG.getHeight());
                break;
            }
            case REFUND: {
                printText(ALIGNMENT_CENTER, dataConstInput.getConstRefund(), false, 2,
                        BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), HeightTextEnum.BIG.getHeight());
                break;
            }
            case REVERSAL: {
                printText(ALIGNMENT_CENTER, dataConstInput.getConstReversal(), false, 2,
                        BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), HeightTextEnum.BIG.getHeight());
                break;
            }
        }
    }

    /**
     * Печать изображения в шапке чека, сейчас ничего не печатает
     */
    private void printImageBase() {
    }

    /**
     * Печать тела чека, включающего данные об операции, карты
     * и суммы операции
     *
     * @throws DriverException        исключение взаимодействия с драйвером, как с нижним уровнем приложения
     * @throws ReportException        исключение взаимодействия с выполнением операции, как із верхним уровнем приложения
     * @throws RepeatReportException  исключение, происходящие если необходимо передзапустить операцию
     */
    private void printCheckBody() throws DriverException, ReportException, RepeatReportException {
        printDistinctText(fiscalPrinterInputData.getTypeCard(), fiscalPrinterInputData.getNumberCard(),
                true, true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        // When the sum is zero or negative, both the result line and the commission line are left
        // off the slip.
        if (sumOperationFromApp > 0) {
            String result = dataConstInput.getConstResult();
            String resultValue = String.format("%s %s", StringUtils.formatAmount(sumOperationFromApp, 1, 2),
                    dataConstInput.getConstCurrency());

            printDistinctText(result, resultValue, true, false, 2,
                    BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), HeightTextEnum.BIG.getHeight());
            // This commission line is fixed text and does not depend on any input value.
            printText(ALIGNMENT_CENTER, "Комиссия банка-эквайера - 0 RUB", true, 2,
                    BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());

        }
        // Card type and number are printed before this line, whatever the sum is.
        printDistinctText(dataConstInput.getConstDateAndTime(), fiscalPrinterInputData.getLastDateAndTimeString(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText("RRN: ", fiscalPrinterInputData.getRrn(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText("AID: ", fiscalPrinterInputData.getApplicationId(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText("APP: ", fiscalPrinterInputData.getApplicationLabel(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText("TVR: ", fiscalPrinterInputData.getTerminalVerificationResults(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        // The approved or refused text is printed large and bold between the card data and the
        // authorization code.
        printText(ALIGNMENT_CENTER, successTypeFromApp, true, 2,
                BrigtnessEnum.MAX_BRIGHTNESS.getCodeBrightness(), HeightTextEnum.BIG.getHeight());
        printDistinctText(dataConstInput.getConstCodeAuthorization(), fiscalPrinterInputData.getCodeAuthorization(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printDistinctText(dataConstInput.getConstHostResultCode(), fiscalPrinterInputData.getHostResultCode(),
                true, false, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, fiscalPrinterInputData.getNameClient(), true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, typeVerificationFromApp, true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        // A blank line leaves room above the cashier signature line.
        printText(ALIGNMENT_CENTER, " ", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, "________________________________", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, "(Подпись кассира)", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
    }

    /**
     * Завершение печати чека
     *
     * @throws DriverException        исключение взаимодействия с драйвером, как с нижним уровнем приложения
     * @throws ReportException        исключение взаимодействия с выполнением операции, как із верхним уровнем приложения
     * @throws RepeatReportException  исключение, происходящие если необходимо передзапустить операцию
     */
    private void printFinish() throws DriverException, ReportException, RepeatReportException {
        // Four blank lines feed the paper past the last printed text.
        printText(ALIGNMENT_CENTER, " ", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, " ", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, " ", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
        printText(ALIGNMENT_CENTER, " ", true, 2,
                BrigtnessEnum.STANDART_BRIGHNESS.getCodeBrightness(), HeightTextEnum.SMALL.getHeight());
    }

    /**
     * Построение обьекта данных с результатом печати
     *
     * @return  обьект {@link FiscalPrinterResultData}
     */
    @Override
    public FiscalPrinterResultData buildFiscalPrinterResultData() {
        // Check data is always null here, because only the cash flag comes from the input.
        FiscalPrinterResultData result = new FiscalPrinterResultData();
        result.setInformationCheckData(informationCheckData);
        result.setCash(fiscalPrinterInputData.isCash());
        return result;
    }
}
