/*
 * Shows one product from the shared data holder and keeps how many units of it are in the shopping
 * cart. onCreateView fills the text fields and builds an AddShoppingCartPanel, which swaps between
 * the add button and a count panel. After the first layout it requests an image sized to its
 * container; the result comes back through onImageReceived or onImageReceivedError. Count changes
 * from the panel arrive through normalCount, lowCount and bigCount. Those hooks write to the cart
 * or open a dialog, and after dialogs updatePanel resyncs the panel from the cart.
 */
package ru.fenvavo.basempos.vitrina;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.gui.IncreaseDecreasePanel;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartDialogCallback;
import ru.fenvavo.basempos.vitrina.gui.dialogs.ShoppingcartRemoveDialogCallback;
import ru.fenvavo.basempos.vitrina.receivers.GetImageCallback;
import ru.fenvavo.basempos.vitrina.receivers.ProductImageReceiverImpl;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class VitrinaProductFragment extends VitrinaBaseFragment implements GetImageCallback {
    public static String TAG = "vitrinaProductFragment";

    private OperationActivity activity;
    private Fragment fragmentContext;
    private Context context;
    private VitrinaController vitrina;

    private ViewGroup productImageContainer;
    private ImageView productImage;
    private TextView productTitle;
    private TextView productPrice;
    private TextView productTotalPrice;
    private TextView productDescription;
    private TextView unavailableProduct;
    private Button addShoppingCart;
    private ProgressBar progressBar;
    private AddShoppingCartPanel addShoppingCartPanel;

    private ProductCategoryInt productInfo;
    /**
     * Set as a side effect of the AddShoppingCartPanel constructor; it is read when the layout
     * listener is registered, so the panel must be built before that.
     */
    private View rootView;

    private boolean isImageLoading = false;

    private FragmentDataHolder dataHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isImageLoading = false;
        View root = inflater.inflate(R.layout.fragment_product, container, false);

        activity = (OperationActivity) getActivity();
        fragmentContext = this;
        context = root.getContext();

        dataHolder = activity.getVitrinaFragmentController().getDataHolder();
        vitrina = dataHolder.getVitrina();

        // The layout element must be a RelativeLayout or this cast throws.
        productImageContainer = (RelativeLayout) root.findViewById(R.id.productImageContainer);
        productImage = (ImageView) root.findViewById(R.id.productImage);
        productTitle = (TextView) root.findViewById(R.id.productTitle);
        productPrice = (TextView) root.findViewById(R.id.productPrice);
        productTotalPrice = (TextView) root.findViewById(R.id.productTotalPrice);
        productDescription = (TextView) root.findViewById(R.id.productDescription);
        unavailableProduct = (TextView) root.findViewById(R.id.unavaluebleProduct);

        addShoppingCart = (Button) root.findViewById(R.id.addShoppingCartButton);

        productInfo = dataHolder.getProductInfo();

        // The panel constructor also stores the root view in rootView
        addShoppingCartPanel = new AddShoppingCartPanel(root, productInfo);

        progressBar = (ProgressBar) root.findViewById(R.id.loadImageProgressBar);
        // The progress bar is made visible before loading starts and is handed to the image
        // receiver below.
        progressBar.setVisibility(View.VISIBLE);

        // The stock limit is set before updatePanel, so the panel already has it when it sets the
        // count from the cart.
        addShoppingCartPanel.setMaxCount(dataHolder.getProductInfo().getStock());
        addShoppingCartPanel.updatePanel();

        productTitle.setText(dataHolder.getProductInfo().getTitle());
        ((FontSupportedTextView) productPrice).setTextExtended(CurrencyUtils.getCurrencyValue(dataHolder.getProductInfo().getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        productDescription.setText(dataHolder.getProductInfo().getDescription());

        // Measured sizes are zero before layout, so the image request waits for the first global
        // layout pass.
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that later layout passes do not start further
                // image loads.
                productImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = productImageContainer.getMeasuredWidth();
                int height = productImageContainer.getMeasuredHeight();

                // Both sides go through getComfortSize before being sent to loadIcon as decimal
                // strings.
                width = VitrinaDrawableUtils.getComfortSize(width);
                height = VitrinaDrawableUtils.getComfortSize(height);

                Log.v("ShadowLibrary", height + " " + width);

                // The receiver gets the image view, the progress bar and this fragment as its
                // GetImageCallback.
                dataHolder.getProductInfo().loadIcon(
                        activity.getVitrinaFragmentController().getDataHolder().getVitrina(),
                        Integer.toString(width),
                        Integer.toString(height),
                        new ProductImageReceiverImpl(productImage, progressBar, VitrinaProductFragment.this)
                );
            }
        });

        addShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One unit is added to the cart, then the count panel replaces the add button and
                // updatePanel reads the new count back from the cart.
                dataHolder.getVitrina().getShoppingCart().add(dataHolder.getProductInfo(), 1);
                addShoppingCartPanel.show();
                productTotalPrice.setVisibility(View.VISIBLE);
                addShoppingCartPanel.updatePanel();
            }
        });

        return root;
    }

    /**
     * Every callback except onSetDiscount resyncs the panel, since the dialog may have changed or
     * cleared the cart.
     */
    public void showShoppingcartDialog(){
        activity.getVitrinaFragmentController().showShoppingCartDialog(new ShoppingcartDialogCallback() {
            @Override
            public void onCancel() {
                addShoppingCartPanel.updatePanel();
            }
            @Override
            public void onClean() {
                addShoppingCartPanel.updatePanel();
            }

            @Override
            public void onSetDiscount() {}

            @Override
            public void onPay() {
                addShoppingCartPanel.updatePanel();
            }
        });
    }

    /**
     * Count panel for a single product; the base IncreaseDecreasePanel calls normalCount, lowCount
     * and bigCount as the count changes, and hide/show switch between this panel and the add
     * button.
     */
    private class AddShoppingCartPanel extends IncreaseDecreasePanel {
        private LinearLayout container;
        private ImageView hintIcon;
        private TextView hintText;
        private Button goShoppingCart;
        private ProductCategoryInt productInfo;

        public AddShoppingCartPanel(View root, ProductCategoryInt productInfo) {
            super(root);
            // This writes the outer fragment's rootView field, which onCreateView later uses for
            // the layout listener.
            rootView = root;
            this.productInfo = productInfo;
            container = (LinearLayout) root.findViewById(R.id.addShoppingCartPanel);
            hintIcon = (ImageView) root.findViewById(R.id.addShoppingCartHintIcon);
            hintText = (TextView) root.findViewById(R.id.addShoppingCartHintText);
            goShoppingCart = (Button) root.findViewById(R.id.goShoppingCartButton);

            goShoppingCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   showShoppingcartDialog();
                }
            });
        }

        @Override
        public void hide() {
            addShoppingCart.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }

        @Override
        public void show() {
            addShoppingCart.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }

        @Override
        public void normalCount() {
            // The panel's current count goes to the cart's add, then the product's total price is
            // read back from the cart for display.
            dataHolder.getVitrina().getShoppingCart().add(productInfo, getCount());
            update();
            ((FontSupportedTextView) productTotalPrice).setTextExtended(CurrencyUtils.getCurrencyValue(dataHolder.getVitrina().getShoppingCart().getProduct(productInfo.getId()).getTotalPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
        }

        @Override
        public void lowCount() {
            // In the remove dialog, closing resyncs the panel to the cart's count, confirming
            // removes only this product, and cleaning empties the whole cart and drops its
            // discount.
            activity.getVitrinaFragmentController().showShoppingCartRemoveDialog(new ShoppingcartRemoveDialogCallback() {
                @Override
                public void onClose() {
                    updatePanel();
                }

                @Override
                public void onConfirm() {
                    activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart()
                            .remove(productInfo.getId());
                    productTotalPrice.setVisibility(View.GONE);
                    hide();
                }

                @Override
                public void onClean() {
                    activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart().clear();
                    activity.getVitrinaFragmentController().getDataHolder().getVitrina().getShoppingCart().removeDiscount();
                    productTotalPrice.setVisibility(View.GONE);
                    hide();
                }
            });
        }

        @Override
        public void bigCount() {
            // After the overload dialog is shown, the current count is applied again through
            // setCountExtended.
            activity.getVitrinaFragmentController().showShoppingCartOverloadDialog();
            setCountExtended(getCount());
        }

        public void updatePanel() {
            // The stock check comes before the cart lookup, so a product with zero stock shows the
            // unavailable label and hides both controls, even if it is in the cart.
            if (productInfo.getStock() == 0) {
                container.setVisibility(View.GONE);
                addShoppingCart.setVisibility(View.GONE);
                unavailableProduct.setVisibility(View.VISIBLE);
            } else {
                if (dataHolder.getVitrina().getShoppingCart().contains(productInfo.getId())) {
                    // For an item already in the cart, the panel is shown with the cart's count.
                    show();
                    setCountExtended(dataHolder.getVitrina().getShoppingCart().getProduct(productInfo.getId()).getCount());
                } else {
                    // For an item not in the cart, the count resets to 0 and the add button
                    // returns.
                    setCount(0);
                    hide();
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onImageReceived(Bitmap img) {
        // With a null image the container is hidden, and setImageBitmap(null) still runs on the
        // hidden view afterwards.
        if (img == null) onImageReceivedError();
        productImage.setImageBitmap(img);
    }

    @Override
    public void onImageReceivedError() {
        // Hiding the whole container removes the image area, not just the picture, from the
        // product layout.
        productImageContainer.setVisibility(View.GONE);
    }
}
