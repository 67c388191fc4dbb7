/*
 * Builds the showcase flow controllers for e-commerce, cash and card payments. Each create method
 * makes a new Custom controller and passes this factory into it. The superclass-typed returns let
 * callers use these subclasses wherever the base controllers are expected.
 */
package ru.fenvavo.basempos.vitrina.controllers;

import java.io.Serializable;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomTransactionFlowController;
import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Implements Serializable, so instances can be written with Java serialization together with their
 * two controller fields.
 */
public class TransactionFlowControllerFactoryImpl implements TransactionFlowControllerFactory, Serializable {
    private CustomCardTransactionFlowController cardController;
    private CustomCashTransactionFlowController cashController;


    /**
     * The workFlowData argument is accepted to satisfy the interface but is not passed to the
     * controller.
     */
    @Override
    public EcomTransactionFlowController createEcomTransactionFlowController(BaseActivity activity,
                                                                             M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                                                             long transactionAmount,
                                                                             WorkflowData workFlowData) {

        // Creates a fresh controller on every call; no instance is cached between calls.
        return new CustomEcomTransactionFlowController(this, activity, m4BankMposClientInterface, transactionAmount);

    }

    @Override
    public CashTransactionFlowController createCashTransactionFlowController(BaseActivity activity,
                                                                             M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                                                             long transactionAmount) {


        // Creates a new cash controller on each call, giving it this factory, the activity, the
        // client and the amount.
        return new CustomCashTransactionFlowController(this, activity, m4BankMposClientInterface, transactionAmount);
    }

    @Override
    public CardTransactionFlowController createCardTransactionFlowController(BaseActivity activity,
                                                                             M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                                                             long transactionAmount,
                                                                             TransactionTypeConv transactionType,
                                                                             Transaction transaction) {

        // Forwards the transaction type and Transaction unchanged, after this factory and the
        // activity, client and amount.
        return new CustomCardTransactionFlowController(this, activity, m4BankMposClientInterface,
                transactionAmount, transactionType, transaction);
    }



}
