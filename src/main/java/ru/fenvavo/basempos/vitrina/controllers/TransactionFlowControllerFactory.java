/*
 * Declares how the flow controllers for e-commerce, cash and card payments are created. Callers
 * pass in the activity, the payment client and the amount, plus any extra per-kind data. Each
 * method returns the base controller type, so an implementation can supply its own subclass.
 */
package ru.fenvavo.basempos.vitrina.controllers;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomTransactionFlowController;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public interface TransactionFlowControllerFactory {

    /**
     * Builds the e-commerce controller. It also receives the workflow data, which the other two
     * kinds do not take.
     */
    EcomTransactionFlowController createEcomTransactionFlowController(BaseActivity activity,
                                                                      M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                                                      long transactionAmount,
                                                                      WorkflowData workFlowData);

    /**
     * Builds the cash controller from only the activity, the client and the amount.
     */
    CashTransactionFlowController createCashTransactionFlowController(BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface, long transactionAmount);

    /**
     * Builds the card controller. Only this kind also receives the transaction type and the
     * Transaction object.
     */
    CardTransactionFlowController createCardTransactionFlowController(BaseActivity activity,
                                                                      M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                                                      long transactionAmount,
                                                                      TransactionTypeConv transactionType,
                                                                      Transaction transaction);

}
