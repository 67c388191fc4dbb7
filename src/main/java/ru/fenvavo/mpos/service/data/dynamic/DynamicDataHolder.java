/*
 * Groups the eleven per-session data holders behind one object and clears them together. Each
 * holder is created once in the constructor and kept in a final field. All of them are new objects
 * except the activation holder, which is the process-wide ActivationDataHolder singleton, so every
 * DynamicDataHolder shares it and clearing one clears it for all. Several holders allow clearData
 * only within this package, so clearing goes through this class.
 */
package ru.fenvavo.mpos.service.data.dynamic;

public class DynamicDataHolder {

    private final SessionDataHolder sessionDataHolder;

    private final WorkFlowDataHolder workFlowDataHolder;

    private final CountersDataHolder countersDataHolder;

    private final AccessToOperationsDataHolder accessToOperationsDataHolder;

    private final CardReadersDataHolder cardReadersDataHolder;

    private final CurrencyDataHolder currencyDataHolder;

    private final ActivationDataHolder activationDataHolder;

    private final FirmwareDataHolder firmwareDataHolder;

    private final CountersPrinterDataHolder countersPrinterDataHolder;

    private final PaymentInstrumentsDataHolder paymentInstrumentsDataHolder;

    private final TransactionDataHolder transactionDataHolder;

    public DynamicDataHolder() {
        sessionDataHolder = new SessionDataHolder();
        workFlowDataHolder = new WorkFlowDataHolder();
        countersDataHolder = new CountersDataHolder();
        accessToOperationsDataHolder = new AccessToOperationsDataHolder();
        cardReadersDataHolder = new CardReadersDataHolder();
        currencyDataHolder = new CurrencyDataHolder();
        // Uses the shared singleton rather than a fresh instance, unlike every other holder here.
        activationDataHolder = ActivationDataHolder.getInstance();
        firmwareDataHolder = new FirmwareDataHolder();
        countersPrinterDataHolder = new CountersPrinterDataHolder();
        paymentInstrumentsDataHolder = new PaymentInstrumentsDataHolder();
        transactionDataHolder = new TransactionDataHolder();
    }

    /**
     * Getters return the same holder objects for the lifetime of this instance, so references kept
     * by callers stay valid after clearData.
     */
    public CountersPrinterDataHolder getCountersPrinterDataHolder() {
        return countersPrinterDataHolder;
    }

    public SessionDataHolder getSessionDataHolder() {
        return sessionDataHolder;
    }

    public WorkFlowDataHolder getWorkFlowDataHolder() {
        return workFlowDataHolder;
    }

    public CountersDataHolder getCountersDataHolder() {
        return countersDataHolder;
    }

    public AccessToOperationsDataHolder getAccessToOperationsDataHolder() {
        return accessToOperationsDataHolder;
    }

    public CardReadersDataHolder getCardReadersDataHolder() {
        return cardReadersDataHolder;
    }

    public CurrencyDataHolder getCurrencyDataHolder() {
        return currencyDataHolder;
    }

    public ActivationDataHolder getActivationDataHolder() {
        return activationDataHolder;
    }

    public FirmwareDataHolder getFirmwareDataHolder() {
        return firmwareDataHolder;
    }

    public PaymentInstrumentsDataHolder getPaymentInstrumentsDataHolder() {
        return paymentInstrumentsDataHolder;
    }

    public TransactionDataHolder getTransactionDataHolder() {
        return transactionDataHolder;
    }

    /**
     * Calls the clearData of each holder in field order; an exception from one holder stops the
     * rest from being cleared. After this call, for example, the currency falls back to its
     * default, the work-flow type becomes NONE and the counters return to zero.
     */
    public void clearData() {
        sessionDataHolder.clearData();
        workFlowDataHolder.clearData();
        countersDataHolder.clearData();
        accessToOperationsDataHolder.clearData();
        cardReadersDataHolder.clearData();
        currencyDataHolder.clearData();
        activationDataHolder.clearData();
        firmwareDataHolder.clearData();
        countersPrinterDataHolder.clearData();
        paymentInstrumentsDataHolder.clearData();
        transactionDataHolder.clearData();
    }
}
