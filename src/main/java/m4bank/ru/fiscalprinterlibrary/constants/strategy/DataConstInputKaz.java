/*
 * Implements DataConstInput without label text of its own: every getter returns null except
 * getConstVerificationNoCvm, which passes the call on to the interface's default method. The class
 * holds no state, so instances may be shared and their methods called in any order. Code that
 * builds receipts or reports through this implementation receives null for each label and must
 * treat it as absent text, because Java string concatenation would otherwise print the word null.
 */
package m4bank.ru.fiscalprinterlibrary.constants.strategy;

public class DataConstInputKaz implements DataConstInput {

    /**
     * No fields exist, so the constructor has nothing to set up.
     */
    public DataConstInputKaz() {
    }

    /**
     * Returns null where DataConstInputGeo returns a service label, so the printed text depends
     * entirely on which implementation the caller chooses.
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

    /**
     * Both result getters return null here, whereas in DataConstInputGeo they share one label.
     */
    @Override
    public String getConstResult() {
        return null;
    }

    @Override
    public String getConstResultWithDiscount() {
        return null;
    }

    @Override
    public String getConstCheckNumber() {
        return null;
    }

    @Override
    public String getConstDateAndTime() {
        return null;
    }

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

    /**
     * In DataConstInputGeo this label begins with a newline that forces a line break, and
     * returning null here means no such break comes from this class either.
     */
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

    /**
     * This is the only getter in the class that does not return null: it explicitly calls the
     * interface's default implementation and passes on whatever text that yields.
     */
    @Override
    public String getConstVerificationNoCvm() {
        return DataConstInput.super.getConstVerificationNoCvm();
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
     * The Z- and X-report labels below all return null, so none of the report field captions comes
     * from this class.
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

    @Override
    public String getConstNameCashier() {
        return null;
    }

    @Override
    public String getConstTaxRate() {
        return null;
    }

    /**
     * Register and factory number labels return null as well, so any value printed beside them has
     * no caption from here.
     */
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
     * From here to the end of the class, the shift, cash and deposit labels return null, matching
     * DataConstInputGeo, which has no text for them either.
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
}
