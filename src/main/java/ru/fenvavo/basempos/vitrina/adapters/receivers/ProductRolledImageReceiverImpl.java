/*
 * Receives the result of a product image load, shows it, and rounds the image's corners by the
 * item's place in a row of items. On success it hides the progress bar and shows the bitmap, or a
 * placeholder when the bitmap is null. On error it leaves the display to the parent receiver. Both
 * paths then apply the same corner radii.
 */
package ru.fenvavo.basempos.vitrina.adapters.receivers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.vitrina.gui.custom_views.RolledImageView;
import ru.fenvavo.basempos.vitrina.receivers.CallbackExternalReceiverImpl;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetImageResponseInt;

public class ProductRolledImageReceiverImpl extends CallbackExternalReceiverImpl {

    private ImageView imageView;
    private ProgressBar progressBar;

    private int count;
    private int position;
    private float r;

    /**
     * Example with count 3 and radius r: position 0 gets (r, 0, 0, 0), position 2 gets (0, 0, r,
     * 0), position 1 gets all zero. With count 1 it gets (r, 0, r, 0). A count of 0 or less leaves
     * the view's radii unchanged.
     */
    protected void setRolledCorners( int count,  int position,  RolledImageView shoppingCartIcon, float r) {
        if (count > 1) {
            if (position == 0) {
                shoppingCartIcon.setCornerRadius(r, 0, 0, 0);
            } else if (position == count - 1) {
                shoppingCartIcon.setCornerRadius(0, 0, r, 0);
            } else {
                shoppingCartIcon.setCornerRadius(0, 0, 0, 0);
            }
        } else if (count == 1) {
            shoppingCartIcon.setCornerRadius(r, 0, r, 0);
        }
    }


    /**
     * imageView must be a RolledImageView, since both callbacks cast it for the corner step. count
     * and position describe where the item sits among its neighbours.
     */
    public ProductRolledImageReceiverImpl( ImageView imageView,  ProgressBar progressBar,  int count,  int position,  float r) {
        super(imageView, progressBar);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.position = position;
        this.r = r;
        this.count = count;
    }

    @Override
    public void onSuccess(BaseResponseInt response) {
        progressBar.setVisibility(View.GONE);
        GetImageResponseInt resp = (GetImageResponseInt) response;
        resp.getImageId();
        Bitmap bitmap = resp.getBitmap();
        // A null bitmap shows the low-resolution no-image drawable instead, so the row is never
        // left empty after a successful response.
        if(bitmap == null) {
            imageView.setImageResource(R.drawable.no_image_low);
        } else {
            imageView.setImageBitmap(((GetImageResponseInt) response).getBitmap());
        }
        // The background is cleared after the image is set, and the corners are applied last.
        imageView.setBackgroundColor(Color.TRANSPARENT);
        setRolledCorners(count, position, (RolledImageView) imageView, r);

    }

    @Override
    public void onError(BaseResponseInt response) {
        // The parent's error handling runs first, with the views passed to super, and then the
        // same corner radii as on success are applied.
        super.onError(response);
        setRolledCorners(count, position, (RolledImageView) imageView, r);
    }



}
