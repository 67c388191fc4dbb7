/*
 * Supplies Russian receipt and report label text through the DataConstInput interface: each getter
 * returns a fixed string literal, except getConstVerificationNoCvm, which returns the interface
 * default. With no fields and no setup, one instance can serve many callers, and its methods can
 * be called in any order. The literals end in one of three ways: with ": ", with a bare colon, or
 * with nothing. Code that joins a label to its value must therefore add any separator the literal
 * lacks.
 */
package m4bank.ru.fiscalprinterlibrary.constants.strategy;

/**
 * Implements every abstract getter of DataConstInput, so a new abstract method on that interface
 * needs an override here and in DataConstInputTmt and DataConstInputUsa, or those classes stop
 * compiling.
 */
public class DataConstInputRus implements DataConstInput {
    @Override
    public String getConstServiceName() {
        return "Услуга";
    }

    @Override
    public String getConstFullQuantity() {
        // Ends in a colon with no space, so appending a count of 5 directly gives "ОБЩЕЕ
        // КОЛИЧЕСТВО:5"; any gap must come from the code that joins the two.
        return "ОБЩЕЕ КОЛИЧЕСТВО:";
    }

    @Override
    public String getConstCurrency() {
        // The abbreviation carries its own trailing period but no leading space, so "100.00" plus
        // this literal yields "100.00руб." unless a space is inserted first.
        return "руб.";
    }

    @Override
    public String getConstThanks() {
        return "Спасибо!";
    }

    @Override
    public String getConstFNNumber() {
        return "Номер ФН:";
    }

    @Override
    public String getConstCash() {
        return "НАЛИЧНЫМИ:";
    }

    @Override
    public String getConstDebit() {
        return "ПЛАТ.КАРТОЙ:";
    }

    @Override
    public String getConstResult() {
        return "ИТОГО:";
    }

    @Override
    public String getConstResultWithDiscount() {
        return "К ОПЛАТЕ:";
    }

    @Override
    public String getConstCheckNumber() {
        return "Номер чека:";
    }

    @Override
    public String getConstDateAndTime() {
        return "Время и дата:";
    }

    @Override
    public String getConstPayment() {
        return "ОПЛАТА";
    }

    @Override
    public String getConstRefund() {
        return "ВОЗВРАТ";
    }

    @Override
    public String getConstReversal() {
        return "ОТМЕНА";
    }

    @Override
    public String getConstNumberOperation() {
        // This label and the four after it end in a colon and a space, so a value can be
        // concatenated straight on, for example "Клиент: " followed by a name.
        return "Номер операции: ";
    }

    @Override
    public String getConstNumberTerminal() {
        return "ID Терминала: ";
    }

    @Override
    public String getConstNumberCard() {
        return "Карта:(С): ";
    }

    @Override
    public String getConstNameClient() {
        return "Клиент: ";
    }

    @Override
    public String getConstCodeAuthorization() {
        return "Код авторизации: ";
    }

    @Override
    public String getConstHostResultCode() {
        return "КОД ОТВЕТА:";
    }

    @Override
    public String getConstCheck() {
        return "Чек";
    }

    @Override
    public String getConstVerificationPIN() {
        return "введен пин-код";
    }

    @Override
    public String getConstVerificationSignature() {
        return "введена подпись";
    }

    @Override
    public String getConstRefused() {
        return "Операция не выполнена";
    }

    @Override
    public String getConstApproved() {
        return "Операция выполнена";
    }

    @Override
    public String getConstMerchantID() {
        return "ID организации:";
    }

    @Override
    public String getConstMerchantInn() {
        return "ИНН: ";
    }

    @Override
    public String getConstMerchantPhone() {
        return "Телефон: ";
    }

    @Override
    public String getConstZReport() {
        return "Z отчет";
    }

    @Override
    public String getConstXReport() {
        return "X отчет";
    }

    @Override
    public String getConstIdZAccount() {
        // Every Z and X report field label from here through getConstQuantityTransactionZAccount
        // ends in ": ", so field values can be appended without extra spacing.
        return "Номер Z отчета: ";
    }

    @Override
    public String getConstIdXAccount() {
        return "Номер X отчета: ";
    }

    @Override
    public String getConstStatusZAccount() {
        return "Статус Z cчета: ";
    }

    @Override
    public String getConstStatusXAccount() {
        return "Статус X счета: ";
    }

    @Override
    public String getConstDateOpenZAccount() {
        return "Дата открытия Z счета: ";
    }

    @Override
    public String getConstDateOpenXAccount() {
        return "Дата открытия X отчета: ";
    }

    @Override
    public String getConstDateCLoseZAccount() {
        return "Дата закрытия Z счета: ";
    }

    @Override
    public String getConstQuantityZAccount() {
        return "Количество Z счетов: ";
    }

    @Override
    public String getConstTypeZAccount() {
        return "Тип Z счета: ";
    }

    @Override
    public String getConstAmountZAccount() {
        return "Сумма: ";
    }

    @Override
    public String getConstVatZAccount() {
        return "Налог: ";
    }

    @Override
    public String getConstQuantityTransactionZAccount() {
        return "Количество операций: ";
    }

    @Override
    public String getConstNameCashier() {
        return "КАССИР: ";
    }

    @Override
    public String getConstTaxRate() {
        return "НДС: ";
    }

    @Override
    public String getConstRegisterNumberKKT() {
        return "РН ККТ: ";
    }

    @Override
    public String getConstFactoryNumberKKT() {
        return "ЗН ККТ: ";
    }

    @Override
    public String getConstFormOfTaxation() {
        return "СНО: ";
    }

    @Override
    public String getConstNumberShift() {
        return "СМЕНА: ";
    }

    @Override
    public String getConstSettlementAndCheckNumberForShift() {
        // Ends with the number sign and a space, so appending a document number of 15 gives
        // "КАССОВЫЙ ЧЕК № 15".
        return "КАССОВЫЙ ЧЕК № ";
    }

    @Override
    public String getConstNotFiscalDocument() {
        return "НЕФИСКАЛЬНЫЙ ДОКУМЕНТ";
    }

    @Override
    public String getConstDepositMoney() {
        return "ВНЕСЕНИЕ";
    }

    @Override
    public String getConstWithdrawingMoney() {
        return "ВЫПЛАТА";
    }

    @Override
    public String getConstTotal() {
        return "ИТОГ";
    }

    @Override
    public String getConstReportInShift() {
        // Ends in the preposition "за" and a space, an incomplete phrase meaning "shift report
        // for", so the text the caller appends has to finish it.
        return "Отчет по смене за ";
    }

    @Override
    public String getConstNamePlaceCloudPos() {
        // This caption and the eight after it, all for the shift summary, have neither a colon nor
        // a trailing space, so the layout code must separate each caption from its figure.
        return "Название точки";
    }

    @Override
    public String getConstNumberShiftReport() {
        return "Номер смены";
    }

    @Override
    public String getConstAmountOfRefunds() {
        return "Сумма возвратов";
    }

    @Override
    public String getConstCashOnHand() {
        return "Выручка по кассе";
    }

    @Override
    public String getConstAmountDeposits() {
        return "Сумма внесений";
    }

    @Override
    public String getConstAmountOnTheCard() {
        return "Сумма по карте";
    }

    @Override
    public String getConstTotalReportShift() {
        return "Сумма продаж";
    }

    @Override
    public String getConstAmountOfCash() {
        return "Сумма наличными";
    }

    @Override
    public String getConstNumberOfChecksReport() {
        return "Количество чеков";
    }

    @Override
    public String getConstVerificationNoCvm() {
        // Calling DataConstInput.super here behaves exactly like not overriding: the label is
        // whatever the interface default returns, and a change to that default reaches this set
        // and both other sets, which override the same way.
        return DataConstInput.super.getConstVerificationNoCvm();
    }
}
