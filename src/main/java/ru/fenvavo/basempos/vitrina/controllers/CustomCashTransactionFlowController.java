/*
 * Runs a cash payment in which the user-information step first sends the shopping cart as an
 * order, keyed by the operational day and transaction counters. The base cash flow continues only
 * after the order succeeds. Any other outcome either expires the session or goes to this
 * controller's onError. Closing the results clears the cart, and one close variant keeps the
 * discount.
 */
package ru.fenvavo.basempos.vitrina.controllers;

import android.util.Log;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.transaction.flow.controller.cash.CashTransactionFlowController;
import ru.fenvavo.basempos.vitrina.utils.ParserDataHolderTemp;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.CountersDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;

import timber.log.Timber;

public class CustomCashTransactionFlowController extends CashTransactionFlowController {
    /**
     * Holds the factory that created this controller. It is typed as the interface, while the
     * constructor takes the concrete implementation.
     */
    private TransactionFlowControllerFactory factory;

    public CustomCashTransactionFlowController(TransactionFlowControllerFactoryImpl factory,
                                               BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                               long transactionAmount) {

        super(activity, m4BankMposClientInterface, transactionAmount, null);

        this.factory = factory;

        // Set in the constructor, so the VITRINA payment type is in place before any flow callback
        // arrives.
        setPaymentType(PaymentType.VITRINA);
    }

    /**
     * Empties the cart but, unlike onCloseResults, leaves any discount in place.
     */
    public void onCloseResultsAndShowOperations() {
        activity.getCurrentApplication().getVitrina().getShoppingCart().clear();
    }


    /**
     * Clears the items first and then removes the discount, so both are reset after the results
     * close.
     */
    @Override
    public void onCloseResults() {
        activity.getCurrentApplication().getVitrina().getShoppingCart().clear();
        activity.getCurrentApplication().getVitrina().getShoppingCart().removeDiscount();
    }

    /**
     * Wraps the superclass handler in this controller's monitor and adds nothing else.
     */
    @Override
    public synchronized void onTransactionDataReceived(TransactionData transactionData) {
        super.onTransactionDataReceived(transactionData);
    }


    /**
     * When the cart has items, the order is sent first. For example, day 7 and transaction 20
     * become the strings "7" and "20". The base step then runs only from onSuccess. Both counters
     * must be non-null.
     */
    @Override
    public synchronized void onUserInformationRequested(final boolean signNeeded) {
        if (activity.getCurrentApplication().getVitrina().getShoppingCart().getTotalCount()>0){

            ParserDataHolderTemp parser=new ParserDataHolderTemp();
            parser.parserDataHolder(m4BankMposClientInterface);
            CountersDataHolder dataforOrders = parser.getCountersDataHolder();

            activity.getCurrentApplication().getVitrina().sendOrder(Integer.toString(dataforOrders.getOperationalDayNumber().intValue()),Integer.toString(dataforOrders.getTransactionNumber().intValue()), new CallbackExternalReceiver() {
                @Override
                public void onSuccess(BaseResponseInt baseResponseInt) {
                    // A non-SUCCESS code is logged and reported to the controller.
                    if (ResultCode.fromStringCode(baseResponseInt.getResultCode()) != ResultCode.SUCCESS){
                        Log.v("ShadowLibrary", "Fail "+baseResponseInt.getResultCode());
                        CustomCashTransactionFlowController.this.onError(baseResponseInt.getResultStr(), ResultCode.fromStringCode(baseResponseInt.getResultCode()));

                    } else {
                        // Uses the qualified super because a plain call would re-enter this
                        // override and resend the order.
                        CustomCashTransactionFlowController.super.onUserInformationRequested(signNeeded);
                        Log.v("ShadowLibrary", "Success");
                    }

                }

                @Override
                public void onError(BaseResponseInt baseResponseInt) {
                    // UNKNOWN_SESSION ends the session instead of reporting an error.
                    if (ResultCode.fromStringCode(baseResponseInt.getResultCode()) == ResultCode.UNKNOWN_SESSION){
                        SessionExpiringInitializator.expire();
                    } else {

                        // Passes the server's text and result code to onError; the Timber line
                        // that follows only logs.
                        CustomCashTransactionFlowController.this.onError(baseResponseInt.getResultStr(), ResultCode.fromStringCode(baseResponseInt.getResultCode()));
                        Timber.v("Error");
                    }
                }
            });

        } else {
            // An empty cart needs no order, so the base step runs directly.
            super.onUserInformationRequested(signNeeded);
        }


    }

    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        super.onTransactionDetailsReceived(transaction);
    }
}
