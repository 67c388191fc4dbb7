/*
 * Shows the cart's discounted total and its products, and lets the user clear the cart or hand the
 * total to a card, cash or e-commerce payment activity. onCreateView gets the shared
 * FragmentDataHolder from the host OperationActivity's vitrina fragment controller, binds a
 * ShoppingcartPaymentAdapter to the cart and hides payment buttons the terminal lacks access for.
 * Each pay handler first calls the controller's onBackPressed, then starts its activity with the
 * amount read back from the displayed price text. onStart rebuilds the list and price on every
 * start after the first, and backs out whenever the cart is empty.
 */
package ru.fenvavo.basempos.vitrina;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;
import ru.fenvavo.basempos.transaction.flow.EcomPaymentActivity;
import ru.fenvavo.basempos.util.TransactionUtils;
import ru.fenvavo.basempos.util.ViewUtils;
import ru.fenvavo.basempos.vitrina.adapters.ShoppingcartPaymentAdapter;
import ru.fenvavo.basempos.vitrina.controllers.TransactionFlowControllerFactoryImpl;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.vitrinalibrary.VitrinaController;

public class VitrinaPaymentFragment extends VitrinaBaseFragment {

    public static String TAG = "vitrinaPaymentFragment";

    private OperationActivity activity;
    private Fragment fragmentContext;
    private Context context;
    private VitrinaController vitrina;

    private FontSupportedTextView price;
    private ListView productsList;
    private Button cleanButton;
    private ShoppingcartPaymentAdapter productAdapter;
    private ImageButton payByCardButton;
    private ImageButton payByCashButton;
    private ImageButton payByEcomButton;
    private LinearLayout paymentPanel;
    private FragmentDataHolder dataHolder;

    /**
     * The first onStart follows onCreateView, which has already filled the list and price, so the
     * refresh is skipped only on that first start.
     */
    private boolean firstLaunch = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.vitrina_payment_fragment, container, false);

        // The host must be an OperationActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (OperationActivity) getActivity();
        fragmentContext = this;
        context = root.getContext();

        dataHolder = activity.getVitrinaFragmentController().getDataHolder();

        vitrina = dataHolder.getVitrina();
        price = (FontSupportedTextView) root.findViewById(R.id.totalPrice);
        // Unlike setPrice, this formats the discounted total directly, with no check that it is
        // above zero.
        price.setTextExtended(CurrencyUtils.getCurrencyValue(vitrina.getShoppingCart().getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        productsList = (ListView) root.findViewById(R.id.productsList);
        cleanButton = (Button) root.findViewById(R.id.clearButton);
        productAdapter = new ShoppingcartPaymentAdapter(activity, vitrina);
        productsList.setAdapter(productAdapter);

        payByCardButton = (ImageButton) root.findViewById(R.id.pay_by_card_button);
        payByCashButton = (ImageButton) root.findViewById(R.id.pay_by_cash_button);
        payByEcomButton = (ImageButton) root.findViewById(R.id.pay_by_ecom_button);
        paymentPanel = (LinearLayout) root.findViewById(R.id.paymentPanel);

        // Must run after all three buttons and paymentPanel are looked up, since it changes their
        // visibility.
        hideDisabledButtons();

        payByCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is popped before the payment activity starts, so returning from
                // payment lands on the previous screen.
                activity.getVitrinaFragmentController().onBackPressed();

                Intent intent = new Intent(getActivity(), CardTransactionFlowActivity.class);
                // The amount comes from the price text, not the cart, so it is whatever
                // onCreateView or setPrice last displayed.
                intent.putExtra("Amount", ViewUtils.getAmountValueOfTextViewWithCurrencySign(price));
                intent.putExtra("TransactionType", TransactionTypeConv.PAYMENT);
                // Passing an object through putExtra needs the Serializable or Parcelable
                // overload, so the factory must implement one of them.
                intent.putExtra("ShoppingTransactionFlowControllerFactoryKey", new TransactionFlowControllerFactoryImpl());
                startActivity(intent);
            }
        });
        payByCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getVitrinaFragmentController().onBackPressed();

                // Unlike the card flow, no TransactionType extra is sent here.
                Intent intent = new Intent(getActivity(), CashPaymentActivity.class);
                intent.putExtra("Amount", ViewUtils.getAmountValueOfTextViewWithCurrencySign(price));
                intent.putExtra("ShoppingTransactionFlowControllerFactoryKey", new TransactionFlowControllerFactoryImpl());
                startActivity(intent);
            }
        });

        payByEcomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getVitrinaFragmentController().onBackPressed();

                Intent intent = new Intent(getActivity(), EcomPaymentActivity.class);
                intent.putExtra("Amount", ViewUtils.getAmountValueOfTextViewWithCurrencySign(price));
                intent.putExtra("ShoppingTransactionFlowControllerFactoryKey", new TransactionFlowControllerFactoryImpl());
                startActivity(intent);
            }
        });

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discount is removed before the cart contents are cleared.
                activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart().removeDiscount();
                vitrina.getShoppingCart().clear();
                // Existing rows are dropped before the adapter refresh rebuilds the list from the
                // now empty cart.
                productsList.removeAllViewsInLayout();
                ((ShoppingcartPaymentAdapter) productsList.getAdapter()).refresh();
                // With the cart empty, setPrice takes its zero branch and shows "0" followed by
                // the currency symbol.
                setPrice();

                activity.getVitrinaFragmentController().onBackPressed();
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(firstLaunch){
            firstLaunch = false;
        } else{
            productsList.removeAllViewsInLayout();
            ((ShoppingcartPaymentAdapter) productsList.getAdapter()).refresh();
            setPrice();
        }
        // This also runs on the first start, so opening the screen with an empty cart closes it at
        // once.
        if (vitrina.getShoppingCart().getCount() == 0) {
            activity.getVitrinaFragmentController().onBackPressed();
        }
    }

    private void setPrice() {
        // A total of zero or below is shown as a literal "0" rather than passed through
        // CurrencyUtils.
        if (vitrina.getShoppingCart().getTotalDiscountPrice() > 0) {
            price.setTextExtended(CurrencyUtils.getCurrencyValue(vitrina.getShoppingCart().getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        } else {
            price.setTextExtended("0 " + activity.getString(R.string.rub_simbol));
        }
    }

    private void hideDisabledButtons() {
        // The cash button is hidden when cash payment access is denied.
        if(!TransactionUtils.isOperationAccess(getActivity(), PIDataType.CASH,
                PIDataTypeAccess.PAYMENT,
                OperationType.CASH)) {
            payByCashButton.setVisibility(View.GONE);
        }
        // The card button is hidden only when both standard and host card payment are denied;
        // access to either one keeps it visible.
        if(!TransactionUtils.isOperationAccess(getActivity(), PIDataType.CARD_STANDART,
                PIDataTypeAccess.PAYMENT,
                OperationType.PAYMENT) &&
                !TransactionUtils.isOperationAccess(getActivity(), PIDataType.HOST_CARD_STANDART,
                PIDataTypeAccess.PAYMENT,
                OperationType.PAYMENT) ) {
            payByCardButton.setVisibility(View.GONE);
        }
        if(!TransactionUtils.isOperationAccess(getActivity(), PIDataType.ECOM,
                PIDataTypeAccess.PAYMENT,
                OperationType.ECOM)) {
            payByEcomButton.setVisibility(View.GONE);
        }
        // Redraws the panel after any buttons were set to GONE.
        paymentPanel.invalidate();
    }
}
