/*
 * Supplies fixed Georgian-script label text through the DataConstInput interface, so code holding
 * that interface can print receipts and Z reports in this language without knowing which
 * implementation it has. Each getter returns a literal or null, and the class keeps no state, so
 * one instance can be shared and its methods called in any order. Labels that end in a colon or a
 * space act as prefixes, with the value appended straight after them. Labels that begin with a
 * newline start their own printed line.
 */
package m4bank.ru.fiscalprinterlibrary.constants.strategy;

public class DataConstInputGeo implements DataConstInput {

    /**
     * Empty because the class has no fields to set up; every label is a literal inside its getter.
     */
    public DataConstInputGeo() {

    }

    @Override
    public String getConstServiceName() {
        return "მომსახურება";
    }

    @Override
    public String getConstFullQuantity() {
        return "ტოტალი:";
    }

    /**
     * The returned symbol ends in a space, which keeps it apart from whatever text is appended
     * next.
     */
    @Override
    public String getConstCurrency() {
        return "ლ ";
    }

    @Override
    public String getConstThanks() {
        return "გმადლობთ!";
    }

    @Override
    public String getConstFNNumber() {
        return "FN ნომერი";
    }

    @Override
    public String getConstCash() {
        return "ნაღდი:";
    }

    @Override
    public String getConstDebit() {
        return "გადახდის ბარათის:";
    }

    @Override
    public String getConstResult() {
        return "ჯამი:";
    }

    /**
     * Returns the same text as getConstResult, so a total printed with a discount carries the same
     * label as one without.
     */
    @Override
    public String getConstResultWithDiscount() {
        return "ჯამი:";
    }

    @Override
    public String getConstCheckNumber() {
        return "გამშვები პუნქტების:";
    }

    @Override
    public String getConstDateAndTime() {
        return "დრო და თარიღი:";
    }

    @Override
    public String getConstPayment() {
        return "გადახდის";
    }

    @Override
    public String getConstRefund() {
        return "დაბრუნების";
    }

    @Override
    public String getConstReversal() {
        return "გაუქმება";
    }

    /**
     * The trailing space lets a count be appended straight after the label.
     */
    @Override
    public String getConstNumberOperation() {
        return "ტრანზაქციების როადენობა: ";
    }

    @Override
    public String getConstNumberTerminal() {
        return "ტერმინალში: ";
    }

    @Override
    public String getConstNumberCard() {
        return "ბარათი: ";
    }

    @Override
    public String getConstNameClient() {
        return "კლიენტი: ";
    }

    /**
     * The leading newline puts the authorization code on a fresh line even when this text is
     * appended to the end of the previous line.
     */
    @Override
    public String getConstCodeAuthorization() {
        return "\nკოდი ავტორიზაცია: ";
    }

    /**
     * Returns null rather than a label, and Java string concatenation would turn that into the
     * text null, so a null check is needed before building a line with it.
     */
    @Override
    public String getConstHostResultCode() {
        return null;
    }

    @Override
    public String getConstCheck() {
        return "შემოწმება";
    }

    @Override
    public String getConstVerificationPIN() {
        return "შეიყვანეთ PIN - კოდი";
    }

    @Override
    public String getConstVerificationSignature() {
        return "\nშეიყვანეთ ხელმოწერა";
    }

    @Override
    public String getConstRefused() {
        return "\nუარი თქვა";
    }

    /**
     * Delegates to the interface's default method, so this class gets whatever text the interface
     * itself defines for the no-CVM case.
     */
    @Override
    public String getConstVerificationNoCvm() {
        return DataConstInput.super.getConstVerificationNoCvm();
    }

    @Override
    public String getConstApproved() {
        return "კარგი";
    }

    @Override
    public String getConstMerchantID() {
        return "Merchant ID";
    }

    @Override
    public String getConstMerchantInn() {
        return "INN: ";
    }

    @Override
    public String getConstMerchantPhone() {
        return "ტელეფონი: ";
    }

    /**
     * Most Z-report labels from here down begin with a newline so each field prints on its own
     * line, while their X-report counterparts return null.
     */
    @Override
    public String getConstZReport() {
        return "\nZ ანგარიში";
    }

    @Override
    public String getConstXReport() {
        return null;
    }

    @Override
    public String getConstIdZAccount() {
        return "\nანგარიშის ნომერი Z: ";
    }

    @Override
    public String getConstIdXAccount() {
        return null;
    }

    @Override
    public String getConstStatusZAccount() {
        return "\nZ სტატუსი ანგარიში: ";
    }

    @Override
    public String getConstStatusXAccount() {
        return null;
    }

    @Override
    public String getConstDateOpenZAccount() {
        return "\nთარიღი ანგარიშის გახსნა Z: ";
    }

    @Override
    public String getConstDateOpenXAccount() {
        return null;
    }

    /**
     * Unlike its neighbours, this label has no leading newline, so it continues whatever line it
     * is appended to.
     */
    @Override
    public String getConstDateCLoseZAccount() {
        return "განცხადების მიღების ბოლო ვადაა Z ანგარიშები: ";
    }

    @Override
    public String getConstQuantityZAccount() {
        return "\nZ პუნქტების ანგარიშები: ";
    }

    @Override
    public String getConstTypeZAccount() {
        return "\nZ ტიპის ანგარიშები: ";
    }

    @Override
    public String getConstAmountZAccount() {
        return "თანხა: ";
    }

    @Override
    public String getConstVatZAccount() {
        return "საგადასახადო: ";
    }

    @Override
    public String getConstQuantityTransactionZAccount() {
        return "რაოდენობის ოპერაციების: ";
    }

    @Override
    public String getConstNameCashier() {
        return "მოლარე: ";
    }

    @Override
    public String getConstTaxRate() {
        return "გადასახადის განაკვეთი: ";
    }

    @Override
    public String getConstRegisterNumberKKT() {
        return "სარეგისტრაციო ნომერი: ";
    }

    @Override
    public String getConstFactoryNumberKKT() {
        return "ქარხნული ნომერი: ";
    }

    @Override
    public String getConstFormOfTaxation() {
        return "დაბეგვრის ფორმა: ";
    }

    @Override
    public String getConstNumberShift() {
        return "ცვლის ნომერი: ";
    }

    /**
     * Ends with the numero sign and a space so the check number can follow directly.
     */
    @Override
    public String getConstSettlementAndCheckNumberForShift() {
        return "სალარო ჩეკი № ";
    }

    /**
     * Every getter from here to the end of the class returns null, so none of these shift, cash
     * and deposit labels has Georgian text.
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
