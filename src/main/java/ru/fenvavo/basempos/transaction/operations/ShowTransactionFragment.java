/*
 * Shows the details of one finished transaction. onCreateView inflates the layout and keeps
 * references to its text views and containers. onViewCreated takes the transaction from the
 * arguments, picks a filling strategy from its type code and payment data type, and hands it those
 * views. The host activity is cast to ToolbarActivity in onDestroyView and to OperationActivity in
 * onStart, so it must be both. On every start the activity is told the close-on-start flag, which
 * the check buttons clear before they open another screen.
 */
package ru.fenvavo.basempos.transaction.operations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Фрагмент, осуществляющий отображение деталей совершенной транзакции
 */

public class ShowTransactionFragment extends Fragment {

    private TextView transactionTypeTv;
    private TextView authCodeTv;
    private TextView timeTv;
    private TextView dateTv;
    private ImageView transactionIconHolder;
    private RelativeLayout transactionDataViewHolder;
    private LinearLayout transactionOrderDataHolder;
    private LinearLayout actionsHolder;
    /**
     * Passed to OperationActivity on every onStart. The check buttons set it to false before
     * starting another activity, so when that activity returns and this fragment starts again,
     * false is reported.
     */
    private boolean closeOnStart = false;

    /**
     * Конструктор объекта
     */
    public ShowTransactionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Android calls this before onViewCreated, so every view field is assigned by the time the
        // filling strategy receives them.
        View v = inflater.inflate(R.layout.fragment_show_transaction, container, false);

        transactionTypeTv = (TextView) v.findViewById(R.id.transaction_name_tv);
        authCodeTv = (TextView) v.findViewById(R.id.transaction_authcode_tv);
        timeTv = (TextView) v.findViewById(R.id.transaction_time_tv);
        dateTv = (TextView) v.findViewById(R.id.transaction_date_tv);
        transactionIconHolder = (ImageView) v.findViewById(R.id.transaction_icon_holder);
        transactionDataViewHolder = (RelativeLayout) v.findViewById(R.id.transaction_data_view_holder);
        transactionOrderDataHolder = (LinearLayout) v.findViewById(R.id.transaction_order_data_holder);
        actionsHolder = (LinearLayout) v.findViewById(R.id.actions_holder);

        return v;
    }

    @Override
    public void onDestroyView() {
        // The cast requires the host to be a ToolbarActivity; the call icon is shown again once
        // this view is gone.
        super.onDestroyView();

        ((ToolbarActivity) getActivity()).showCallIcon();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turns the action buttons back on, since the check buttons switch them off when clicked.
        // Returning from the opened activity resumes the fragment and makes the buttons tappable
        // again.
        ViewsEnablingUtils.buttonsEnabling(actionsHolder, true);

    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The arguments must hold a Transaction under the key "transactionDetails". A missing
        // bundle fails here, and a missing key returns null, which fails on the next call with a
        // NullPointerException.
        Transaction refundTransactionInfo = (Transaction) getArguments().getSerializable("transactionDetails");

        // If the factory does not support the pair of type code and data type, it throws a
        // RuntimeException and the screen cannot be filled.
        TransactionFragmentFillingStrategy fillingStrategy = TransactionFragmentFillingStrategyFactory
                .getCardTransactionFragmentFillingStrategy(
                        refundTransactionInfo.getTransactionType(),
                        refundTransactionInfo.getPiName(),
                        refundTransactionInfo.getPiDataType()
                );
        fillingStrategy.fillFragment(
                refundTransactionInfo,
                getActivity(),
                this,
                transactionTypeTv,
                authCodeTv,
                timeTv,
                dateTv,
                transactionIconHolder,
                transactionDataViewHolder,
                actionsHolder,
                transactionOrderDataHolder
        );
    }

    @Override
    public void onStart() {
        Log.v("Shadow", "ShowTransactionFragment onStart");
        super.onStart();
        // Stops the window from resizing or panning when the soft keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ((OperationActivity) getActivity()).onShowTransactionFragmentOnStart(closeOnStart, false);
    }

    public boolean isCloseOnStart() {
        return closeOnStart;
    }

    public void setCloseOnStart(boolean closeOnStart) {
        this.closeOnStart = closeOnStart;
    }
}
