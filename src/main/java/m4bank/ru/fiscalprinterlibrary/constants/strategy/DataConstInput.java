/*
 * Contract for one currency's receipt and report labels, each read through its own getter, with
 * DataInputFactory picking the implementation by currency code. Only getConstVerificationNoCvm has
 * a body here, so a concrete class must supply every other label itself.
 */
package m4bank.ru.fiscalprinterlibrary.constants.strategy;

/**
 * Интерфейс Задает набор констант для печатных форм
 */
public interface DataConstInput {

    String getConstServiceName();
    String getConstFullQuantity();
    String getConstCurrency();
    String getConstThanks();
    String getConstFNNumber();
    String getConstCash();
    String getConstDebit();
    String getConstResult();
    String getConstResultWithDiscount();
    String getConstCheckNumber();
    String getConstDateAndTime();
    String getConstPayment();
    String getConstRefund();
    String getConstReversal();
    String getConstNumberOperation();
    String getConstNumberTerminal();
    String getConstNumberCard();
    String getConstNameClient();
    String getConstCodeAuthorization();
    String getConstHostResultCode();
    String getConstCheck();
    String getConstVerificationPIN();
    String getConstVerificationSignature();
    /**
     * Delegates to DataConstInputDefaults, which returns an empty string whatever instance it is
     * given, so a class that does not override this still gets a non-null value.
     */
    default String getConstVerificationNoCvm() { return DataConstInputDefaults.getConstVerificationNoCvm(this); }
    String getConstRefused();
    String getConstApproved();
    String getConstMerchantID();
    String getConstMerchantInn();
    String getConstMerchantPhone();
    /**
     * Z and X reports share ID, status and opening-date labels; closing date, quantity, type,
     * amount, VAT and transaction count exist only in the Z form.
     */
    String getConstZReport();
    String getConstXReport();
    String getConstIdZAccount();
    String getConstIdXAccount();
    String getConstStatusZAccount();
    String getConstStatusXAccount();
    String getConstDateOpenZAccount();
    String getConstDateOpenXAccount();
    String getConstDateCLoseZAccount();
    String getConstQuantityZAccount();
    String getConstTypeZAccount();
    String getConstAmountZAccount();
    String getConstVatZAccount();
    String getConstQuantityTransactionZAccount();
    String getConstNameCashier();
    String getConstTaxRate();
    String getConstRegisterNumberKKT();
    String getConstFactoryNumberKKT();
    String getConstFormOfTaxation();
    String getConstNumberShift();
    String getConstSettlementAndCheckNumberForShift();
    /**
     * Labels for non-fiscal documents, cash deposit and withdrawal, and the shift report close the
     * set.
     */
    String getConstNotFiscalDocument();
    String getConstDepositMoney();
    String getConstWithdrawingMoney();
    String getConstTotal();
    String getConstReportInShift();
    String getConstNamePlaceCloudPos();
    String getConstNumberShiftReport();
    String getConstAmountOfRefunds();
    String getConstCashOnHand();
    String getConstAmountDeposits();
    String getConstAmountOnTheCard();
    String getConstTotalReportShift();
    String getConstAmountOfCash();
    String getConstNumberOfChecksReport();

}
