/*
 * Shows the activity's vitrina shopping cart as a bottom DialogPlus with an item list, per-row
 * count controls, the discounted total, and pay, revert, clean and set-discount buttons. The
 * constructor marks the fragment controller's dialog as loaded, and onDismiss clears that mark on
 * revert and pay. show builds the views on every call and assigns the view fields that
 * shoppingCartDisplayStrategy and the handlers rely on. One clickLock flag makes handlers ignore
 * taps while another action runs or waits on a sub-dialog, and finished actions are reported to
 * the optional callback.
 */
package ru.fenvavo.basempos.vitrina.gui.dialogs;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.RecyclerShoppingcartAdapter;
import ru.fenvavo.basempos.vitrina.adapters.dataholders.RecyclerShoppingcartDataHolder;
import ru.fenvavo.basempos.vitrina.gui.ShoppingcartIncreaseDecreaseCallback;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

public class ShoppingcartDialog extends BaseDialog {
    private OperationActivity activity;

    private Button payButton;
    private Button revertButton;
    private Button cleanButton;
    private Button setDiscountButton;

    private RecyclerView productsList;

    private TextView content;
    private TextView discountValue;
    private TextView title;

    private LinearLayout discountContainer;

    private ShoppingcartDialogCallback callback;

    /**
     * Each handler sets this flag at its start. While it is true, every button handler and row
     * callback ignores input.
     */
    private boolean clickLock;

    public ShoppingcartDialog(OperationActivity activity, ShoppingcartDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The dialog is marked loaded as soon as the object exists, before show; only the revert
        // and pay paths clear the mark.
        activity.getVitrinaFragmentController().setDialogLoaded(true);
    }

    @Override
    public void show() {
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.shoppingcart_dialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(R.color.dialogBackgroundColor)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        // Cancelling by back or an outside tap goes through the revert handler, so
                        // it reports onCancel and clears the loaded mark, unless clickLock is
                        // held.
                        revertButton.performClick();
                    }
                })
                .create();

        // Reset on every show, since a finished revert or pay leaves the lock set.
        clickLock = false;

        payButton = (Button) dialog.findViewById(R.id.payButton);
        title = (TextView) dialog.findViewById(R.id.dialogTitle);
        content = (TextView) dialog.findViewById(R.id.dialogContent);

        revertButton = (Button) dialog.findViewById(R.id.revertButton);
        cleanButton = (Button) dialog.findViewById(R.id.cleanButton);
        setDiscountButton = (Button) dialog.findViewById(R.id.setDiscountButton);

        discountValue = (TextView) dialog.findViewById(R.id.discountValue);

        productsList = (RecyclerView) dialog.findViewById(R.id.productsListView);

        discountContainer = (LinearLayout) dialog.findViewById(R.id.discountContainer);

        // Every handler below works on this one cart object, fetched once per show.
        final ShoppingCart shoppingCart = activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart();

        final String discountSimbolRub = activity.getString(R.string.rub_simbol);
        final String discountSimbolPercent = activity.getString(R.string.percent_simbol);

        // Cart discount type 1 is percent and 0 is rubles; any other type leaves the symbol empty.
        String discountSimbol = "";

        if (shoppingCart.getDiscountType() == 1) {
            discountSimbol = discountSimbolPercent;
        } else if (shoppingCart.getDiscountType() == 0) {
            discountSimbol = discountSimbolRub;
        }

        // A null discount shows the default label. A ruble discount is formatted through
        // getExactlyCurrencyValue, and a percent discount is printed as is.
        if (shoppingCart.getDiscount() == null) {
            setDiscountButton.setText(activity.getString(R.string.shoppingcart_set_discount));
        } else {
            if (shoppingCart.getDiscountType() == 0) {
                setDiscountButton.setText(CurrencyUtils.getExactlyCurrencyValue(shoppingCart.getDiscount().doubleValue(), CurrencyUtils.Currency.RUB) + " " + discountSimbol);
            } else {
                setDiscountButton.setText(shoppingCart.getDiscount() + " " + discountSimbol);
            }
        }

        //Через адаптер также будет осуществляться отображение элементов в списке
        final RecyclerShoppingcartAdapter adapter = new RecyclerShoppingcartAdapter(activity, new ShoppingcartIncreaseDecreaseCallback() {
            @Override
            public void onUpdate(final RecyclerShoppingcartDataHolder dataHolder, final ShoppingCartElement item) {
                // Writes the row panel's count into the cart with add, then refreshes that row's
                // total and the cart's discounted total, both in rubles.
                if (!clickLock) {
                    clickLock = true;

                    shoppingCart.add(item, dataHolder.getIncreaseDecreasePanel().getCount());
                    ((FontSupportedTextView) dataHolder.getTotalPrice()).setTextExtended(
                            CurrencyUtils.getCurrencyValue(item.getTotalPrice(), CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);
                    ((FontSupportedTextView) discountValue).setTextExtended(
                            CurrencyUtils.getCurrencyValue(shoppingCart.getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);

                    clickLock = false;
                }
            }

            @Override
            public void onDelete(final RecyclerShoppingcartDataHolder dataHolder, final ShoppingCartElement item) {
                if (!clickLock) {
                    // The lock is held until the remove dialog answers, and each of its three
                    // outcomes releases it.
                    clickLock = true;

                    activity.getVitrinaFragmentController().showShoppingCartRemoveDialog(new ShoppingcartRemoveDialogCallback() {
                        @Override
                        public void onClose() {
                            // Closing without confirming puts the panel back to the item's count
                            // in the cart.
                            dataHolder.getIncreaseDecreasePanel().setCount(item.getCount());
                            clickLock = false;
                        }

                        @Override
                        public void onConfirm() {
                            // Removes the item from the cart and its row from the adapter,
                            // refreshes the total, then lets shoppingCartDisplayStrategy handle an
                            // emptied cart.
                            shoppingCart.remove(item.getId());
                            //Обновление всплывающего окна
                            ((RecyclerShoppingcartAdapter) productsList.getAdapter()).removeItem(dataHolder.getAdapterPosition());
                            ((FontSupportedTextView) discountValue).setTextExtended(
                                    CurrencyUtils.getCurrencyValue(shoppingCart.getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);
                            shoppingCartDisplayStrategy(shoppingCart.getCount());

                            clickLock = false;
                        }

                        @Override
                        public void onClean() {
                            // Clearing from the remove dialog reuses the clean button's handler.
                            productsList.setVisibility(View.GONE);
                            // Released first, or the clean handler would ignore this click.
                            clickLock = false;
                            cleanButton.performClick();
                        }
                    });
                }
            }

            @Override
            public void onOverload() {
                if (!clickLock) {
                    clickLock = true;

                    // The lock is released right after the overload dialog's show call returns.
                    activity.getVitrinaFragmentController().showShoppingCartOverloadDialog();

                    clickLock = false;
                }
            }
        });

        // Applies the empty-cart or one-item layout before the adapter and listeners are set.
        shoppingCartDisplayStrategy(shoppingCart.getCount());

        productsList.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        productsList.setItemAnimator(itemAnimator);
        productsList.setAdapter(adapter);

        ((FontSupportedTextView) discountValue).setTextExtended(
                CurrencyUtils.getCurrencyValue(shoppingCart.getTotalDiscountPrice(), CurrencyUtils.Currency.RUB) + " " + discountSimbolRub);

        setDiscountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLock) {
                    clickLock = true;

                    // The discount dialog receives the set-discount button and the total view to
                    // update them itself. The lock is released as soon as the show call returns.
                    activity.getVitrinaFragmentController().showShoppingCartDiscountDialog(
                            new ShoppingcartDiscountDialogImpl(
                                    shoppingCart,
                                    discountSimbolPercent,
                                    discountSimbolRub,
                                    activity.getString(R.string.shoppingcart_set_discount),
                                    setDiscountButton,
                                    discountValue
                            )
                    );

                    // onSetDiscount is reported right after the discount dialog is requested.
                    onSetDiscount();

                    clickLock = false;
                }
            }
        });

        revertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLock) {
                    clickLock = true;

                    // Reports onCancel and clears the loaded mark before dismissing.
                    onCancel();
                    onDismiss();

                    dialog.dismiss();
                }
            }
        });

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLock) {
                    clickLock = true;

                    // Empties the items and drops the discount, hides the list, resets the
                    // adapter, then applies the empty-cart layout before reporting onClean.
                    shoppingCart.clear();
                    shoppingCart.removeDiscount();

                    productsList.setVisibility(View.GONE);
                    productsList.removeAllViewsInLayout();
                    ((RecyclerShoppingcartAdapter) productsList.getAdapter()).refresh();

                    shoppingCartDisplayStrategy(shoppingCart.getCount());

                    onClean();

                    clickLock = false;
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickLock) {
                    clickLock = true;

                    // Pay goes ahead only with at least one unit and a positive discounted total;
                    // otherwise the tap just releases the lock.
                    if (!(shoppingCart.getTotalCount() > 0 && shoppingCart.getTotalDiscountPrice() > 0)) {
                        clickLock = false;
                    } else {
                        // Order: clear the loaded mark, dismiss, send the cart through the
                        // fragment controller, then report onPay.
                        onDismiss();

                        dialog.dismiss();

                        activity.getVitrinaFragmentController().sendShoppingCart();

                        onPay();
                    }
                }
            }
        });

        // Nothing is visible until the activity shows the built dialog here.
        activity.showDialogPlus(dialog);
    }

    private void onPay() {
        // Each of the four wrappers forwards to callback only when one was supplied.
        if (callback != null) {
            callback.onPay();
        }
    }

    private void onClean() {
        if (callback != null) {
            callback.onClean();
        }
    }

    private void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void onSetDiscount() {
        if (callback != null) {
            callback.onSetDiscount();
        }
    }

    /**
     * For count 0, drops the discount, swaps the list, the clean button and the discount row for
     * the empty content text, and clicks revert, which closes the dialog when the lock is free.
     * For count 1, the list wraps its content and the discount row is shown. Other counts change
     * nothing.
     */
    private void shoppingCartDisplayStrategy(int count) {
        if (count == 0) {
            activity.
                    getVitrinaFragmentController().
                    getDataHolder().
                    getVitrina().
                    getShoppingCart().removeDiscount();
            productsList.setVisibility(View.GONE);

            cleanButton.setVisibility(View.GONE);
            discountContainer.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            revertButton.performClick();
        } else if (count == 1) {
            ViewGroup.LayoutParams params = productsList.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            productsList.setLayoutParams(params);

            discountContainer.setVisibility(View.GONE);
            discountContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onDismiss() {
        // Clears the loaded mark set in the constructor.
        activity.getVitrinaFragmentController().setDialogLoaded(false);
    }
}
