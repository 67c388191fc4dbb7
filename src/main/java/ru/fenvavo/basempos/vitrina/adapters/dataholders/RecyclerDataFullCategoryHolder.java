/*
 * Recycler row holder for a full-category list in which each row is either a subcategory or a
 * product. The constructor looks up both halves of the row once and wires the click listeners.
 * onBind asks the adapter for the row's type, hides the unused half and fills the other half from
 * adapter.getItem. Product rows also get a horizontal swipe listener on the product sub-container.
 * Position and type are saved on the holder after each bind.
 */
package ru.fenvavo.basempos.vitrina.adapters.dataholders;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.animation.SwipeHorizontalTouchListener;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.adapters.RecyclerFullCategoryAdapter;
import ru.fenvavo.basempos.vitrina.adapters.receivers.ProductRolledImageReceiverImpl;
import ru.fenvavo.basempos.vitrina.gui.custom_views.FontSupportedTextView;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.basempos.vitrina.utils.ObjectsUtils;
import ru.fenvavo.basempos.vitrina.utils.VitrinaDrawableUtils;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class RecyclerDataFullCategoryHolder extends RecyclerDataProductsHolder {
	private LinearLayout categoryContainer;
	private TextView categoryTitle;
	private TextView categoryDescription;
	/**
	 * Supplies row types, items, product positions and corner rounding, and resets the animation.
	 */
	private RecyclerFullCategoryAdapter adapter;
	private OperationActivity activity;
	/**
	 * Swipe listener from the latest product bind; each product bind replaces it.
	 */
	private SwipeHorizontalTouchListener touchListener;

	public SwipeHorizontalTouchListener getTouchListener() {
		return touchListener;
	}

	public void setTouchListener(SwipeHorizontalTouchListener touchListener) {
		this.touchListener = touchListener;
	}


	public TextView getCategoryTitle() {
		return categoryTitle;
	}

	public void setCategoryTitle(TextView categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public TextView getCategoryDescription() {
		return categoryDescription;
	}

	public void setCategoryDescription(TextView categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public LinearLayout getCategoryContainer() {
		return categoryContainer;
	}

	public void setCategoryContainer(LinearLayout categoryContainer) {
		this.categoryContainer = categoryContainer;
	}

	/**
	 * All three click targets get an OnClickListenerImpl built from the same clickListener, this
	 * holder and the adapter.
	 */
	public RecyclerDataFullCategoryHolder(final View itemView, OperationActivity activity, final RecyclerFullCategoryAdapter adapter, final RecyclerFullCategoryAdapter.Listener clickListener, int position) {
		super(itemView);
		this.activity = activity;
		this.adapter = adapter;
		setCategoryTitle((TextView) itemView.findViewById(R.id.categoryTitle));
		setCategoryDescription((TextView) itemView.findViewById(R.id.categoryDescription));
		setCategoryContainer((LinearLayout) itemView.findViewById(R.id.categoryContainer));
		setProductContainer((RelativeLayout) itemView.findViewById(R.id.productContainer));
		setProductSubContainer((RelativeLayout) itemView.findViewById(R.id.productSubContainer));
		setIcon((RolledImageView) itemView.findViewById(R.id.icon));
		setShoppingCartIcon((RolledImageView) itemView.findViewById(R.id.iconShoppingCart));
		setInfoContainer((LinearLayout) itemView.findViewById(R.id.infoContainer));
		setTitle((TextView) itemView.findViewById(R.id.title));
		setDescription((TextView) itemView.findViewById(R.id.description));
		setPrice((TextView) itemView.findViewById(R.id.price));
		setIconProgressBar((ProgressBar) itemView.findViewById(R.id.loadImageProgressBar));

		getShoppingCartIcon().setOnClickListener(new RecyclerFullCategoryAdapter.OnClickListenerImpl(clickListener, this, adapter));

		getCategoryContainer().setOnClickListener(new RecyclerFullCategoryAdapter.OnClickListenerImpl(clickListener, this, adapter));
		getProductSubContainer().setOnClickListener(new RecyclerFullCategoryAdapter.OnClickListenerImpl(clickListener, this, adapter));
	}

	@Override
	public void onBind(final int position) {
		// type 2 - product, type 1 - category
		if (adapter.getType(position) == 2) {
			// Only product rows install a swipe listener here.
			bindOnTouchListener(position);

			// Both visibilities are set each time because a recycled holder may last have shown
			// the other row type.
			getCategoryContainer().setVisibility(View.GONE);
			getProductContainer().setVisibility(View.VISIBLE);
			// Corner radius in pixels, passed to the icon receiver along with the product count
			// and the product index.
			float radius = activity.getResources().getDimensionPixelSize(R.dimen.corners_radius);
			// Rounding uses the row's index among products only (calculateProductPosition) and the
			// product list length, so category rows are not counted.
			adapter.setRolledCorners(ObjectsUtils.getLength(adapter.getProductList()), adapter.calculateProductPosition(position), getIcon(), getShoppingCartIcon(), getProductContainer(), activity);
			ProductCategoryInt item = (ProductCategoryInt) adapter.getItem(position);

			getIconProgressBar().setVisibility(View.VISIBLE);

			int width = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_width);
			int height = VitrinaDrawableUtils.getComfortSize(activity, R.dimen.product_icon_height);
			// The vitrina comes from the activity's fragment controller, not from the adapter.
			item.loadIcon(activity.getVitrinaFragmentController().getDataHolder().getVitrina(),
					Integer.toString(width),
					Integer.toString(height),
					new ProductRolledImageReceiverImpl(getIcon(), getIconProgressBar(), ObjectsUtils.getLength(adapter.getProductList()), adapter.calculateProductPosition(position), radius));
			getTitle().setText(item.getTitle());
			getDescription().setText(item.getDescription());
			((FontSupportedTextView) getPrice()).setTextExtended(CurrencyUtils.getCurrencyValue(item.getPrice(), CurrencyUtils.Currency.RUB) + " " + activity.getString(R.string.rub_simbol));
		} else if (adapter.getType(position) == 1) {
			getCategoryContainer().setVisibility(View.VISIBLE);
			getProductContainer().setVisibility(View.GONE);
			CategoriesInt item = (CategoriesInt) adapter.getItem(position);
			Resources res = activity.getResources();
			getCategoryTitle().setText(item.getTitle());
			// Each count gets its plural form from resources, then getDividedString joins the two
			// with " - " or drops the one whose count is zero.
			String categoryDescription = getDividedString(
					res.getQuantityString(R.plurals.categories_declension, item.getCategoriesCount(), item.getCategoriesCount()),
					res.getQuantityString(R.plurals.products_declension, item.getProductsCount(), item.getProductsCount()),
					" - ",
					item.getCategoriesCount(),
					item.getProductsCount());

			getCategoryDescription().setText(categoryDescription);
		}

		// Saved after either branch; for any other type only the position and type change.
		setViewPosition(position);
		setType(adapter.getType(position));
	}

	/**
	 * For example, counts 3 and 5 give str1 + " - " + str2, counts 3 and 0 give str1 alone, and
	 * counts 0 and 0 give an empty string.
	 */
	private String getDividedString(String str1, String str2, String divider, int categoriesCount, int productCount){
		String str = "";

		if (categoriesCount > 0) {
			if (productCount > 0) {
				str = str1 + divider + str2;
			} else {
				str = str1;
			}
		} else {
			if (productCount > 0) {
				str = str2;
			}
		}

		return str;
	}

	/**
	 * A new listener is built on each bind. It starts at x 0, has return points at 0 and at the
	 * icon width in pixels, and takes its animation duration from resources.
	 */
	private void bindOnTouchListener(final int position) {
		int duration = activity.getResources().getInteger(R.integer.icon_shift_animation_time);
		float startPointX = 0;
		ArrayList<Float> returnPoints = new ArrayList<>();
		returnPoints.add(0f);
		float shiftPoint = activity.getResources().getDimensionPixelOffset(R.dimen.product_icon_width);
		returnPoints.add(shiftPoint);
		SwipeHorizontalTouchListener touchListener = new SwipeHorizontalTouchListener(startPointX, null, returnPoints, duration);
		touchListener.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press on this row first asks the adapter to revert the swipe animation.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					adapter.revertAnimation(RecyclerDataFullCategoryHolder.this);
				}
				// Looks up the product by the position captured at bind time.
				ProductCategoryInt categoryInt = (ProductCategoryInt) adapter.getItem(position);
				// Returns false for items in stock and true when stock is zero or below; the
				// result goes back to SwipeHorizontalTouchListener.
				if (categoryInt.getStock() > 0) {
					return false;
				} else {
					return true;
				}
			}
		});
		getProductSubContainer().setOnTouchListener(touchListener);
		// Kept on the holder so the current listener can be reached through getTouchListener.
		setTouchListener(touchListener);
	}
}
