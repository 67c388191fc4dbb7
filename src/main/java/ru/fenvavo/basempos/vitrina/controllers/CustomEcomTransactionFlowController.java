/*
 * Handles an e-commerce payment in which the form URL is shown as a QR code only after the
 * shopping cart has been sent as an order. The order is keyed by the operational day and
 * transaction counters. An empty cart shows the QR code at once. Failures are reported as
 * ResultCode.UNKNOWN with an empty message.
 */
package ru.fenvavo.basempos.vitrina.controllers;

import android.util.Log;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.transaction.flow.controller.ecom.EcomTransactionFlowController;
import ru.fenvavo.basempos.vitrina.utils.ParserDataHolderTemp;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.data.dynamic.CountersDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;

public class CustomEcomTransactionFlowController extends EcomTransactionFlowController {
    private TransactionFlowControllerFactory factory;


    public CustomEcomTransactionFlowController(TransactionFlowControllerFactoryImpl factory, BaseActivity activity, M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                               long transactionAmount) {

        super(activity, m4BankMposClientInterface, transactionAmount, null);

        this.factory = factory;


        // Tags this flow as VITRINA in the constructor, before any callback can arrive.
        setPaymentType(PaymentType.VITRINA);
    }


    /**
     * Empties the cart and then removes its discount after the results close.
     */
    @Override
    public void onCloseResults() {
        activity.getCurrentApplication().getVitrina().getShoppingCart().clear();
        activity.getCurrentApplication().getVitrina().getShoppingCart().removeDiscount();
    }

    /**
     * formUrl is final so that the anonymous callback can capture it and show it once the order
     * succeeds.
     */
    @Override
    public void onFormUrlRequested(final String formUrl) {

        // Only a cart with at least one item produces an order upload before the QR code is shown.
        if (activity.getCurrentApplication().getVitrina().getShoppingCart().getTotalCount()>0){
            ParserDataHolderTemp parser=new ParserDataHolderTemp();
            parser.parserDataHolder(m4BankMposClientInterface);
            CountersDataHolder dataforOrders = parser.getCountersDataHolder();

            // The counters are sent as decimal strings: day 3 and transaction 41 become "3" and
            // "41".
            activity.getCurrentApplication().getVitrina().sendOrder(Integer.toString(dataforOrders.getOperationalDayNumber().intValue()),Integer.toString(dataforOrders.getTransactionNumber().intValue()), new CallbackExternalReceiver() {
                @Override
                public void onSuccess(BaseResponseInt baseResponseInt) {
                    if (ResultCode.fromStringCode(baseResponseInt.getResultCode()) != ResultCode.SUCCESS){
                        Log.v("ShadowLibrary", "Fail "+baseResponseInt.getResultCode());
                        // Both the server's code and its text are replaced here by
                        // ResultCode.UNKNOWN with an empty message.
                        CustomEcomTransactionFlowController.this.onError("", ResultCode.UNKNOWN);
                    } else {
                        // The QR code appears only after the order has been accepted.
                        showQrCode(formUrl);
                        Log.v("ShadowLibrary", "Success");
                    }
                }

                @Override
                public void onError(BaseResponseInt baseResponseInt) {
                    if (ResultCode.fromStringCode(baseResponseInt.getResultCode()) == ResultCode.UNKNOWN_SESSION){
                        SessionExpiringInitializator.expire();
                    } else {
                        // Errors other than UNKNOWN_SESSION also collapse to UNKNOWN with an empty
                        // message.
                        CustomEcomTransactionFlowController.this.onError("", ResultCode.UNKNOWN);
                        Log.v("ShadowLibrary", "Error");
                    }
                }
            });


        } else {
            // With an empty cart the QR code is shown without sending any order.
            showQrCode(formUrl);

        }

    }
}
