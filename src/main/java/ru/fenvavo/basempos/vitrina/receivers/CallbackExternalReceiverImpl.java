/*
 * Shows an asynchronously fetched image in an ImageView, with a ProgressBar as the loading
 * indicator. The constructor clears the view and paints the placeholder background colour.
 * Whichever of onSuccess or onError runs later hides the progress bar, shows either the returned
 * bitmap or a fallback drawable, and makes the background transparent.
 */
package ru.fenvavo.basempos.vitrina.receivers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ru.fenvavo.basempos.R;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetImageResponseInt;

public class CallbackExternalReceiverImpl implements CallbackExternalReceiver {
    private ImageView imageView;
    private ProgressBar progressBar;

    public CallbackExternalReceiverImpl(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        // The view is cleared at construction so that only the placeholder colour shows until a
        // response arrives.
        imageView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.vitrina_background));
        imageView.setImageDrawable(null);
    }

    @Override
    public void onSuccess(BaseResponseInt response) {
        // A response of any other type is ignored, so the progress bar stays visible and the
        // placeholder background stays in place.
        if (response instanceof GetImageResponseInt) {
            progressBar.setVisibility(View.GONE);
            final GetImageResponseInt resp = (GetImageResponseInt) response;
            resp.getImageId();
            Bitmap newBitmap = resp.getBitmap();

            // A success with no bitmap is shown the same way as an error, using the fallback
            // drawable.
            if (newBitmap == null) {
                imageView.setImageResource(R.drawable.no_image_low);
            } else {
                imageView.setImageBitmap(newBitmap);
            }
            imageView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onError(BaseResponseInt response) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.no_image_low);
        imageView.setBackgroundColor(Color.TRANSPARENT);
    }
}
