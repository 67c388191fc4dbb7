/*
 * Base list adapter that tracks the tallest row it has measured and estimates the list's total
 * height from it. It also provides three setRolledCorners variants that style a row by where it
 * sits in a run of length items. The first row gets the top background and the radius in the first
 * corner argument. The last row gets the bottom background and the radius in the third argument. A
 * lone row gets the full background and both radii, and middle rows get no radius.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;

public abstract class CustomBaseAdapter extends BaseAdapter {

    /**
     * Largest measured row height in pixels, starting at 0.
     */
    private int maxHeightElement = 0;
    private Activity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row that is not yet laid out reports height 0 and leaves the maximum unchanged. This
        // method calls getHeight() on convertView directly, so it requires a non-null view.
        if (convertView.getHeight() > maxHeightElement) {
            maxHeightElement = convertView.getHeight();
        }

        return convertView;
    }

    public int getHeight() {
        // The estimate assumes every row is as tall as the tallest one seen. For example, a 120 px
        // maximum with 5 items gives 600.
        return maxHeightElement * getCount();
    }

    protected void setRolledCorners(int length, int position, final RolledImageView icon, final RolledImageView shoppingCartIcon, final View convertView, Activity activity) {
        // The radius is read in pixels from the corners_radius dimension.
        float r = activity.getResources().getDimensionPixelSize(R.dimen.corners_radius);
        // A length of 0 or less matches no branch and leaves both the view and the icons
        // untouched.
        if (length > 1) {
            if (position == 0) {
                convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_top_rolled_item));
                icon.setCornerRadius(r, 0, 0, 0);
                shoppingCartIcon.setCornerRadius(r, 0, 0, 0);
            } else if (position == (length - 1)) {
                convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_bottom_rolled_item));
                icon.setCornerRadius(0, 0, r, 0);
                shoppingCartIcon.setCornerRadius(0, 0, r, 0);
            } else {
                convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_middle_item));
                icon.setCornerRadius(0, 0, 0, 0);
                shoppingCartIcon.setCornerRadius(0, 0, 0, 0);
            }
        } else if (length == 1) {
            convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_full_rolled_item));
            icon.setCornerRadius(r, 0, r, 0);
            shoppingCartIcon.setCornerRadius(r, 0, r, 0);
        }
    }

    /**
     * Same position rules as the variant above, but styles only the row and the cart icon.
     */
    protected void setRolledCorners(int length, int position, final RolledImageView shoppingCartIcon, final View convertView, Activity activity) {
        float r = activity.getResources().getDimensionPixelSize(R.dimen.corners_radius);
        if (length > 1) {
            if (position == 0) {
                convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_top_rolled_item));
                shoppingCartIcon.setCornerRadius(r, 0, 0, 0);
            } else if (position == (length - 1)) {
                convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_bottom_rolled_item));
                shoppingCartIcon.setCornerRadius(0, 0, r, 0);
            } else {
                convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_middle_item));
                shoppingCartIcon.setCornerRadius(0, 0, 0, 0);
            }
        } else if (length == 1) {
            convertView.setBackground(activity.getResources().getDrawable(R.drawable.product_full_rolled_item));
            shoppingCartIcon.setCornerRadius(r, 0, r, 0);
        }
    }

    /**
     * This variant takes the radius from the caller, needs no Activity, and changes no background,
     * only the icon's corners. With length 3, positions 0, 1 and 2 get (r,0,0,0), (0,0,0,0) and
     * (0,0,r,0).
     */
    protected void setRolledCorners(int length, int position, final RolledImageView shoppingCartIcon, float r) {
        if (length > 1) {
            if (position == 0) {
                shoppingCartIcon.setCornerRadius(r, 0, 0, 0);
            } else if (position == (length - 1)) {
                shoppingCartIcon.setCornerRadius(0, 0, r, 0);
            } else {
                shoppingCartIcon.setCornerRadius(0, 0, 0, 0);
            }
        } else if (length == 1) {
            shoppingCartIcon.setCornerRadius(r, 0, r, 0);
        }
    }
}
