/*
 * Fills a dialog's product list with the goods of a transaction's order and then starts the
 * operation details flow. On a success with an order, one row per product from
 * TransactionOrderDataAdapter is appended, followed by a spacer. An OperationDetailsFlowController
 * is then started with the products converted to goods data. The dialog is dismissed on every
 * success. On an error, an unknown session expires the session and leaves the dialog open. Any
 * other error dismisses the dialog and starts the flow without goods data.
 */
package ru.fenvavo.basempos.vitrina.receivers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.orhanobut.dialogplus.DialogPlus;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.printer.BuilderGoodsData;
import ru.fenvavo.basempos.transaction.operations.printer.OperationDetailsFlowController;
import ru.fenvavo.basempos.vitrina.adapters.CustomBaseAdapter;
import ru.fenvavo.basempos.vitrina.adapters.TransactionOrderDataAdapter;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetOrderResponseInt;

public class TransactionGetOrderDataReceiverImpl implements CallbackExternalReceiver {
    /**
     * Extra height, in pixels, added to the spacer below the product rows.
     */
    private int margin = 10;
    private Context context;
    private VitrinaController vitrina;
    private LinearLayout productsList;
    private Transaction transaction;
    private DialogPlus dialog;
    private View action;

    public TransactionGetOrderDataReceiverImpl(Context context, View action, DialogPlus dialog, VitrinaController vitrina, LinearLayout productsList, Transaction transaction) {
        this.context = context;
        this.vitrina = vitrina;
        this.productsList = productsList;
        this.transaction = transaction;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onSuccess(BaseResponseInt response) {
        if (response instanceof GetOrderResponseInt) {
            final GetOrderResponseInt resp = (GetOrderResponseInt) response;
            if (resp.getOrder() != null) {
                CustomBaseAdapter productAdapter = new TransactionOrderDataAdapter(context, vitrina, resp.getOrder().getProducts());
                // Each row is built through getView with no view to reuse and is added directly to
                // the LinearLayout. Nothing removes earlier rows, so a second successful response
                // would append a second set.
                for (int i = 0; i < productAdapter.getCount(); i++) {
                    productsList.addView(productAdapter.getView(i, null, productsList));
                }

                View view = new View(context);
                // The spacer height is the action view's height plus the margin, e.g. a 120-pixel
                // action view gives 130. If the action view has not been laid out yet, its height
                // is 0 and the spacer is only the margin.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, action.getHeight() + margin));
                productsList.addView(view);

                // The context must be a BaseActivity; both casts throw ClassCastException
                // otherwise.
                OperationDetailsFlowController controller = new OperationDetailsFlowController((BaseActivity) context, ((BaseActivity) context).getCurrentApplication().getMposClientInterface(), transaction, BuilderGoodsData.convertProductOrderIntToGoodsData(resp.getOrder().getProducts()));
                controller.start();
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onError(BaseResponseInt response) {
        if (ResultCode.fromStringCode(response.getResultCode()) == ResultCode.UNKNOWN_SESSION) {
            SessionExpiringInitializator.expire();
        } else {
            dialog.dismiss();
            OperationDetailsFlowController controller = new OperationDetailsFlowController((BaseActivity) context, ((BaseActivity) context).getCurrentApplication().getMposClientInterface(), transaction);
            controller.start();
        }
    }
}
