/*
 * Runs a card payment whose user-information step first posts the shopping cart as an order,
 * tagged with the operational day and transaction counters read through ParserDataHolderTemp. The
 * base card flow continues only after that order succeeds. An empty cart skips the order. Closing
 * the results empties the cart and removes its discount.
 */
package ru.fenvavo.basempos.vitrina.controllers;

import android.util.Log;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.vitrina.utils.ParserDataHolderTemp;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.CountersDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;

public class CustomCardTransactionFlowController extends CardTransactionFlowController {
    /**
     * Holds the factory that built this controller, typed as the interface even though the
     * constructor requires the concrete implementation.
     */
    private TransactionFlowControllerFactory factory;

    public CustomCardTransactionFlowController(TransactionFlowControllerFactoryImpl factory, BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                               long transactionAmount, TransactionTypeConv transactionType, Transaction transaction) {

        super(activity, m4BankMposClientInterface, transactionAmount, transactionType, transaction, null);

        this.factory = factory;

        // Marks this flow with PaymentType.VITRINA as soon as it is constructed.
        setPaymentType(PaymentType.VITRINA);
    }


    /**
     * Clears the cart before removing its discount, so the next sale starts from an empty,
     * undiscounted cart.
     */
    @Override
    public void onCloseResults() {
        activity.getCurrentApplication().getVitrina().getShoppingCart().clear();
        activity.getCurrentApplication().getVitrina().getShoppingCart().removeDiscount();
    }



    /**
     * The only addition is the synchronized monitor on this controller around the superclass
     * handler.
     */
    @Override
    public synchronized void onTransactionDataReceived(TransactionData transactionData) {
        super.onTransactionDataReceived(transactionData);
    }

    /**
     * Holds this controller's lock while it reads the counters and starts the upload. Each counter
     * becomes a decimal string: operational day 12 and transaction 345 are sent as "12" and "345".
     * Both counters must be non-null for intValue() to run.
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
                    // A non-SUCCESS code is only logged here, so this branch never advances the
                    // base step.
                    if (ResultCode.fromStringCode(baseResponseInt.getResultCode()) != ResultCode.SUCCESS){
                        Log.v("ShadowLibrary", "Fail "+baseResponseInt.getResultCode());
                    } else {
                        // The qualified super is needed inside the anonymous class. A plain call
                        // would re-enter this override and send the order again.
                        CustomCardTransactionFlowController.super.onUserInformationRequested(signNeeded);
                        Log.v("ShadowLibrary", "Success");
                    }
                }

                @Override
                public void onError(BaseResponseInt baseResponseInt) {
                    // UNKNOWN_SESSION expires the session. Other errors are logged and reported,
                    // as in the cash variant.
                    if (ResultCode.fromStringCode(baseResponseInt.getResultCode()) == ResultCode.UNKNOWN_SESSION){
                        SessionExpiringInitializator.expire();
                    } else {
                        Log.v("ShadowLibrary", "Error");
                        CustomCardTransactionFlowController.this.onError(baseResponseInt.getResultStr(), ResultCode.fromStringCode(baseResponseInt.getResultCode()));
                    }
                }
            });

        } else {
            // With no items in the cart there is no order to record, so the base step runs
            // immediately.
            super.onUserInformationRequested(signNeeded);
        }


    }

    /**
     * Plain delegation to the superclass.
     */
    @Override
    public void onTransactionDetailsReceived(Transaction transaction) {
        super.onTransactionDetailsReceived(transaction);
    }
}
