/*
 * Fills the transaction details screen in a fixed order. First come the type section, the shared
 * authorization code, time and date fields, the data section and the order section. The actions
 * section follows only when the transaction has no error status. The type, data and actions
 * sections are subclass hooks. Subclasses build their action buttons with the protected methods
 * here; each button turns off the action container and clears the fragment's close-on-start flag
 * before launching another activity. The context must be a BaseActivity.
 */
package ru.fenvavo.basempos.transaction.operations;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.WebActivity;
import ru.fenvavo.basempos.transaction.ResendCheckActivity;
import ru.fenvavo.basempos.transaction.operations.printer.OperationDetailsFlowController;
import ru.fenvavo.basempos.transaction.operations.printer.TransactionFragmentFillingActionSection;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.basempos.vitrina.receivers.TransactionGetOrderDataReceiverImpl;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.vitrinalibrary.VitrinaController;

public abstract class TransactionFragmentFillingStrategyTemplate
        implements TransactionFragmentFillingStrategy {

    /**
     * Subclass hook that sets the transaction type caption and icon.
     */
    protected abstract void fillTransactionTypeSection(Transaction transaction,
                                                       Context context,
                                                       TextView transactionTypeTv,
                                                       ImageView transactionIconHolder);

    /**
     * Subclass hook for the type-specific data block. It is separate from the private overload of
     * the same name that fills the shared text fields.
     */
    protected abstract void fillTransactionDataSection(Transaction transaction,
                                                       Context context,
                                                       RelativeLayout transactionDataViewContainer);

    /**
     * Subclass hook that adds action buttons to the container; fillFragment skips it for
     * transactions with an error status.
     */
    protected abstract void fillActionsSection(Transaction transaction,
                                               final Context context,
                                               ShowTransactionFragment fragment,
                                               LinearLayout actionInfoViewContainer);

    /**
     * Stored by fillFragment and read by the button click listeners only when a button is clicked.
     * Clicks come after fillFragment returns, so the field is set even though it is assigned after
     * the actions section is filled.
     */
    private LinearLayout actionViewContainer;

    /**
     * Final, so every subclass keeps this order. The action buttons are enabled at the end whether
     * or not the actions section was filled.
     */
    @Override
    public final void fillFragment(Transaction transaction,
                                   Context context,
                                   ShowTransactionFragment fragment,
                                   TextView transactionTypeTv,
                                   TextView authCodeTv,
                                   TextView timeTv,
                                   TextView dateTv,
                                   ImageView transactionIconHolder,
                                   RelativeLayout transactionDataViewContainer,
                                   LinearLayout actionViewContainer,
                                   LinearLayout transactionOrderDataHolder) {
        fillTransactionTypeSection(transaction, context, transactionTypeTv, transactionIconHolder);
        // The argument types resolve this call to the private overload that takes three TextViews,
        // not to the abstract hook.
        fillTransactionDataSection(transaction, context, authCodeTv, timeTv, dateTv);
        fillTransactionDataSection(transaction, context, transactionDataViewContainer);
        // The action container is also handed to the order receiver as its action view.
        fillTransactionOrderDataSection(transaction, context, transactionOrderDataHolder, actionViewContainer);
        if (!TransactionUtils.isErrorStatus(transaction))
            fillActionsSection(transaction, context, fragment, actionViewContainer);
        this.actionViewContainer = actionViewContainer;
        ViewsEnablingUtils.buttonsEnabling(actionViewContainer, true);
    }

    /**
     * With no order, this starts a details flow controller and hides the order area. With an
     * order, it appends a title and an empty vertical product list to the container. It then
     * requests the order from the vitrina controller, passing a receiver that gets the list, the
     * action view and a loading dialog built here.
     */
    private void fillTransactionOrderDataSection(final Transaction transaction,
                                                 final Context context,
                                                 final LinearLayout orderDataContainer,
                                                 final View action) {
        Log.v("ShadowLibrary", "Showing order: Type: " + transaction.getTransactionType() + " HasOrder: " + transaction.getHasOrder());
        if (!transaction.getHasOrder()) {
            // The cast requires the context to be a BaseActivity; the application's client
            // interface and the transaction are passed to the controller.
            OperationDetailsFlowController detailsController = new OperationDetailsFlowController((BaseActivity) context,
                    ((BaseActivity) context).getCurrentApplication().getMposClientInterface(), transaction);
            detailsController.start();
            orderDataContainer.setVisibility(View.GONE);
        } else {
            DialogPlus dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(R.layout.custom_progress_dialog))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.color.transparent)
                    .setOverlayBackgroundResource(R.color.loadingDialogBackgroundColor)
                    .create();
            orderDataContainer.setVisibility(View.VISIBLE);
            // The style is applied twice: through the themed context and as the default style
            // argument.
            TextView title = new TextView(new ContextThemeWrapper(context, R.style.item_title_text), null, R.style.item_title_text);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Only a bottom margin is set, to separate the title from the product list below it.
            titleParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.vitrina_small_vertical_margin));
            title.setLayoutParams(titleParams);
            title.setText(context.getString(R.string.transaction_order_data_title));
            orderDataContainer.addView(title);
            LinearLayout productsList = new LinearLayout(context);
            LinearLayout.LayoutParams productsListParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            productsList.setOrientation(LinearLayout.VERTICAL);
            productsList.setLayoutParams(productsListParams);
            productsList.setVerticalScrollBarEnabled(false);
            orderDataContainer.addView(productsList);
            VitrinaController vitrina = ((BaseActivity) context).getCurrentApplication().getVitrina();
            // The day number, transaction number and terminal id are turned into strings by
            // concatenation before the request.
            vitrina.getOrder(
                    "" + transaction.getOperationalDayNumber(),
                    "" + transaction.getTransactionNumber(),
                    "" + transaction.getMobileTerminalId(),
                    new TransactionGetOrderDataReceiverImpl(context, action, dialog, vitrina, productsList, transaction));
        }
    }


    private void fillTransactionDataSection(Transaction transaction,
                                            Context context,
                                            TextView authCodeTv,
                                            TextView timeTv,
                                            TextView dateTv) {
        // The authorization code, time and date all use the payment color, whatever the
        // transaction type.
        authCodeTv.setText(transaction.getAuthorizationCode());
        authCodeTv.setTextColor(context.getResources().getColor(R.color.paymentColor));

        timeTv.setText(transaction.getTransactionTime());
        timeTv.setTextColor(context.getResources().getColor(R.color.paymentColor));

        dateTv.setText(transaction.getTransactionDate());
        dateTv.setTextColor(context.getResources().getColor(R.color.paymentColor));
    }

    final protected Button createShowCheckButton(final Transaction transaction,
                                                 final Context context,
                                                 final ShowTransactionFragment fragment) {
        Button showCheckButton = new Button(
                new ContextThemeWrapper(context, R.style.Transaction_CheckButtonStyle),
                null,
                R.style.Transaction_CheckButtonStyle);
        // The layout parameters are RelativeLayout ones aligned left, so the caller is expected to
        // add the button to a RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        showCheckButton.setLayoutParams(lp);
        showCheckButton.setText("Показать чек");
        // Turns off the action buttons to block repeated taps until onResume turns them on again.
        // It clears closeOnStart so OperationActivity receives false when the fragment starts
        // again. The check HTML goes to WebActivity under the "Html" extra.
        showCheckButton.setOnClickListener(view -> {
            ViewsEnablingUtils.buttonsEnabling(actionViewContainer, false);
            fragment.setCloseOnStart(false);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("Html", TransactionUtils.getCheck(transaction));
            context.startActivity(intent);
        });
        return showCheckButton;
    }

    final protected Button createResendCheckButton(final Transaction transaction,
                                                   final Context context,
                                                   final ShowTransactionFragment fragment) {
        Button resendCheckButton = new Button(
                new ContextThemeWrapper(context, R.style.Transaction_CheckButtonStyle),
                null,
                R.style.Transaction_CheckButtonStyle);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        resendCheckButton.setLayoutParams(lp);
        resendCheckButton.setText("Отправить чек");
        // Uses the same guarding as the show button; the transaction itself goes to
        // ResendCheckActivity under the "TransactionObject" extra.
        resendCheckButton.setOnClickListener(v -> {
            ViewsEnablingUtils.buttonsEnabling(actionViewContainer, false);
            fragment.setCloseOnStart(false);
            Intent intent = new Intent(context, ResendCheckActivity.class);
            intent.putExtra("TransactionObject", transaction);
            context.startActivity(intent);
        });
        return resendCheckButton;
    }

    final protected Button createPrintingCheckButton(final Transaction transaction,
                                                     final Context context) {
        // Builds the printing button through a new action section object on each call.
        return new TransactionFragmentFillingActionSection().fillActionPrinterSection(transaction, context);
    }
}
