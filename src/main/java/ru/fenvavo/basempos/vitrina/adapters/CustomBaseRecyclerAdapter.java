/*
 * RecyclerView counterpart of CustomBaseAdapter, with the same three setRolledCorners variants
 * made public. A variant picks a row background and icon corner radii from a position within a run
 * of length items: the first, last, middle and single cases each get their own drawable and radius
 * pattern. getItem returns null here, so subclasses override it when items must be looked up by
 * position.
 */
package ru.fenvavo.basempos.vitrina.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;

public abstract class CustomBaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    public Object getItem(int position) {
        // Default with no backing data; callers get null unless a subclass overrides this.
        return null;
    }

    public void setRolledCorners(int length, int position, final RolledImageView icon, final RolledImageView shoppingCartIcon, final View convertView, Activity activity) {
        // The pixel radius comes from the corners_radius dimension.
        float r = activity.getResources().getDimensionPixelSize(R.dimen.corners_radius);
        // For a run of 4, position 0 uses the top drawable with (r,0,0,0), positions 1 and 2 use
        // the middle drawable with no radius, and position 3 uses the bottom drawable with
        // (0,0,r,0).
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
     * Same as the variant above, minus the separate icon.
     */
    public void setRolledCorners(int length, int position, final RolledImageView shoppingCartIcon, final View convertView, Activity activity) {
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
     * Caller-supplied radius; only the icon's corners change, not any background.
     */
    public void setRolledCorners(int length, int position, final RolledImageView shoppingCartIcon, float r) {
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
