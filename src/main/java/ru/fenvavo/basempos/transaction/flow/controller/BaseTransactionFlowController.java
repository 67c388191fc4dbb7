/*
 * Holds the activity, the mPOS client facade and the fixed amount for one transaction flow, plus
 * optional workflow data, a payment type, a transaction type and a receipt flag. Subclasses fill
 * in the empty hooks for details, printing, closing and service messages. Some calls go to the
 * activity's application rather than to the stored facade. Because the activity can be replaced
 * through setActivity, every call uses whichever activity is current at that moment.
 */
package ru.fenvavo.basempos.transaction.flow.controller;

import android.view.View;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.data.ServiceType;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class BaseTransactionFlowController {
    /**
     * DEFAULT and CARD share the value 1, so the two compare equal; CASH is the value the cash
     * refund controller puts into its intents.
     */
    public static final int DEFAULT = 1;
    public static final int CARD = 1;
    public static final int CASH = 2;
    public static final int RECONCILIATION = 3;
    /**
     * Stays null unless the four-argument constructor is given a value; hasWorkflowData reports
     * whether it is set.
     */
    protected WorkflowData workflowData;
    protected final M4BankMposClientInterfaceFacade m4BankMposClientInterface;
    /**
     * Not final: setActivity swaps it, so a controller can outlive the screen it was created on.
     */
    protected BaseActivity activity;
    protected final long transactionAmount;
    /**
     * Defaults to true; only setShowCheck changes it.
     */
    protected boolean showCheck = true;
    private TransactionTypeConv transactionType;
    /**
     * Starts as DEFAULT in the base constructor; in the cash refund controller, VITRINA makes
     * printing read the shopping cart.
     */
    private PaymentType paymentType;

    public BaseTransactionFlowController (BaseActivity baseActivity,
                                          M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                          long transactionAmount) {
        this.activity = baseActivity;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.transactionAmount = transactionAmount;
        this.paymentType = PaymentType.DEFAULT;
    }

    public BaseTransactionFlowController (BaseActivity baseActivity,
                                          M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                          long transactionAmount, WorkflowData workflowData) {
        // Delegates first so paymentType is set to DEFAULT before workflowData is stored.
        this(baseActivity, m4BankMposClientInterface, transactionAmount);
        this.workflowData = workflowData;
    }

    /**
     * Goes through the application's client interface, not through the facade field.
     */
    public void sendTransactionUserData(String operationLogin, String operationPassword, String email) {
        activity.getCurrentApplication()
                .getMposClientInterface()
                .getTransactionManager()
                .sendTransactionUserData(operationLogin, operationPassword, email);
    }

    public boolean hasWorkflowData() {
        return null != workflowData;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void abortOperation() {
        m4BankMposClientInterface.cancel();
    }

    /**
     * Uses the details already cached on the application and hands them to the hook right away.
     * Otherwise it shows a progress dialog and asks the transaction manager for them with false;
     * in that case this method itself never calls the hook.
     */
    public void getTransactionDetails() {
        if (null == activity.getCurrentApplication().getTransactionDetails()) {
            activity.showProgressDialog();
            activity.getCurrentApplication()
                    .getMposClientInterface()
                    .getTransactionManager()
                    .getTransactionDetails(false);
        } else {
            onTransactionDetailsReceived(activity.getCurrentApplication()
                    .getTransactionDetails());
        }
    }

    public void onTransactionDetailsReceived(Transaction transaction) {
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void onRepeat(int retriesCount) {
        activity.setRepeatCount(retriesCount);
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the value just assigned, so the call can be chained.
     */
    public PaymentType setPaymentType(PaymentType paymentType) {
        return this.paymentType = paymentType;
    }

    public void print(PrintingType printingType, BaseActivity baseActivity, View view) {
    }

    public void printLastOperation() {
    }

    public void onCloseResults() {
        //No any actions
    }

    /**
     * Reads workflowData without a null check, so it relies on hasWorkflowData being true.
     */
    public void onWorkflowDataRequested() {
        m4BankMposClientInterface.getTransactionManager()
                .setStepParams(workflowData.getWorkFlow(),
                        workflowData.extractParameterData());
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }


    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public void onReceiveServiceMessage(ServiceType serviceType, Object data) {

    }

    /**
     * VITRINA is the only value given special handling in the shown code, by the cash refund print
     * path.
     */
    public enum PaymentType {
        VITRINA,
        OTHER,
        DEFAULT
    }
}
