/*
 * Label set DataInputFactory returns for EUR: each label getter gives null, and
 * getConstVerificationNoCvm alone gives text, an empty string via DataConstInputDefaults. Java's +
 * turns a null label into the four letters null, so "Total: " + getConstTotal() reads "Total:
 * null". A EUR receipt builder must therefore test labels for null first.
 */
package m4bank.ru.fiscalprinterlibrary.constants.strategy;

/**
 * Класс констант для печатных форм (EUR)
 */
public class DataConstInputEuro implements DataConstInput {

    /**
     * Service name, full quantity and currency labels open the list and return null.
     */
    @Override
    public String getConstServiceName() {
        return null;
    }

    @Override
    public String getConstFullQuantity() {
        return null;
    }

    @Override
    public String getConstCurrency() {
        return null;
    }

    @Override
    public String getConstThanks() {
        return null;
    }

    /**
     * The getConstFNNumber, cash and debit labels are null too, so payment-method captions are
     * absent for EUR.
     */
    @Override
    public String getConstFNNumber() {
        return null;
    }

    @Override
    public String getConstCash() {
        return null;
    }

    @Override
    public String getConstDebit() {
        return null;
    }

    @Override
    public String getConstResult() {
        return null;
    }

    @Override
    public String getConstResultWithDiscount() {
        return null;
    }

    /**
     * Check number and date-time captions return null.
     */
    @Override
    public String getConstCheckNumber() {
        return null;
    }

    @Override
    public String getConstDateAndTime() {
        return null;
    }

    /**
     * Payment, refund and reversal share the same null, so their labels cannot mark which
     * operation a receipt shows.
     */
    @Override
    public String getConstPayment() {
        return null;
    }

    @Override
    public String getConstRefund() {
        return null;
    }

    @Override
    public String getConstReversal() {
        return null;
    }

    @Override
    public String getConstNumberOperation() {
        return null;
    }

    @Override
    public String getConstNumberTerminal() {
        return null;
    }

    @Override
    public String getConstNumberCard() {
        return null;
    }

    @Override
    public String getConstNameClient() {
        return null;
    }

    @Override
    public String getConstCodeAuthorization() {
        return null;
    }

    @Override
    public String getConstHostResultCode() {
        return null;
    }

    @Override
    public String getConstCheck() {
        return null;
    }

    /**
     * Null for PIN and signature but an empty string for no-CVM: code that only checks for null
     * will accept the no-CVM label and skip the other two.
     */
    @Override
    public String getConstVerificationPIN() {
        return null;
    }

    @Override
    public String getConstVerificationSignature() {
        return null;
    }

    @Override
    public String getConstRefused() {
        return null;
    }

    @Override
    public String getConstApproved() {
        return null;
    }

    @Override
    public String getConstMerchantID() {
        return null;
    }

    @Override
    public String getConstMerchantInn() {
        return null;
    }

    @Override
    public String getConstMerchantPhone() {
        return null;
    }

    /**
     * Z and X report headings, IDs, statuses, dates and totals are null throughout this block.
     */
    @Override
    public String getConstZReport() {
        return null;
    }

    @Override
    public String getConstXReport() {
        return null;
    }

    @Override
    public String getConstIdZAccount() {
        return null;
    }

    @Override
    public String getConstIdXAccount() {
        return null;
    }

    @Override
    public String getConstStatusZAccount() {
        return null;
    }

    @Override
    public String getConstStatusXAccount() {
        return null;
    }

    @Override
    public String getConstDateOpenZAccount() {
        return null;
    }

    @Override
    public String getConstDateOpenXAccount() {
        return null;
    }

    @Override
    public String getConstDateCLoseZAccount() {
        return null;
    }

    @Override
    public String getConstQuantityZAccount() {
        return null;
    }

    @Override
    public String getConstTypeZAccount() {
        return null;
    }

    @Override
    public String getConstAmountZAccount() {
        return null;
    }

    @Override
    public String getConstVatZAccount() {
        return null;
    }

    @Override
    public String getConstQuantityTransactionZAccount() {
        return null;
    }

    /**
     * Cashier, tax and register labels, down to the shift settlement label, return null.
     */
    @Override
    public String getConstNameCashier() {
        return null;
    }

    @Override
    public String getConstTaxRate() {
        return null;
    }

    @Override
    public String getConstRegisterNumberKKT() {
        return null;
    }

    @Override
    public String getConstFactoryNumberKKT() {
        return null;
    }

    @Override
    public String getConstFormOfTaxation() {
        return null;
    }

    @Override
    public String getConstNumberShift() {
        return null;
    }

    @Override
    public String getConstSettlementAndCheckNumberForShift() {
        return null;
    }

    /**
     * Non-fiscal document, deposit, withdrawal and total captions give null.
     */
    @Override
    public String getConstNotFiscalDocument() {
        return null;
    }

    @Override
    public String getConstDepositMoney() {
        return null;
    }

    @Override
    public String getConstWithdrawingMoney() {
        return null;
    }

    @Override
    public String getConstTotal() {
        return null;
    }

    @Override
    public String getConstReportInShift() {
        return null;
    }

    /**
     * Shift report labels, including refunds, cash on hand, card amount and check count, all
     * return null.
     */
    @Override
    public String getConstNamePlaceCloudPos() {
        return null;
    }

    @Override
    public String getConstNumberShiftReport() {
        return null;
    }

    @Override
    public String getConstAmountOfRefunds() {
        return null;
    }

    @Override
    public String getConstCashOnHand() {
        return null;
    }

    @Override
    public String getConstAmountDeposits() {
        return null;
    }

    @Override
    public String getConstAmountOnTheCard() {
        return null;
    }

    @Override
    public String getConstTotalReportShift() {
        return null;
    }

    @Override
    public String getConstAmountOfCash() {
        return null;
    }

    @Override
    public String getConstNumberOfChecksReport() {
        return null;
    }

    /**
     * Same call as the interface default, so the value is that empty string whether or not this
     * override stays.
     */
    @Override
    public String getConstVerificationNoCvm() {
        return DataConstInputDefaults.getConstVerificationNoCvm(this);
    }
}
