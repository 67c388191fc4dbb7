/*
 * Loads a product image on behalf of a caller. The constructor clears the given ImageView and
 * paints the placeholder background. Then onSuccess or onError hides the progress bar and reports
 * a bitmap or an error to a GetImageCallback. The ImageView is not kept, so showing the picture is
 * left to the callback.
 */
package ru.fenvavo.basempos.vitrina.receivers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ru.fenvavo.basempos.R;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetImageResponseInt;

public class ProductImageReceiverImpl implements CallbackExternalReceiver {
    private ProgressBar progressBar;
    private GetImageCallback callback;

    public ProductImageReceiverImpl(ImageView imageView, ProgressBar progressBar, GetImageCallback getImageCallback) {
        this.progressBar = progressBar;
        this.callback = getImageCallback;
        imageView.setBackgroundColor(imageView.getContext().getResources().getColor(R.color.vitrina_background));
        imageView.setImageDrawable(null);
    }

    @Override
    public void onSuccess(BaseResponseInt response) {
        if (response instanceof GetImageResponseInt) {
            progressBar.setVisibility(View.GONE);
            final GetImageResponseInt resp = (GetImageResponseInt) response;
            resp.getImageId();
            Bitmap newBitmap = resp.getBitmap();
            progressBar.setVisibility(View.GONE);
            // The bitmap is passed on without a null check, so onImageReceived must handle null. A
            // response that is not an image response reaches neither callback method and leaves
            // the progress bar visible.
            callback.onImageReceived(newBitmap);
        }
    }

    @Override
    public void onError(BaseResponseInt response) {
        progressBar.setVisibility(View.GONE);
        callback.onImageReceivedError();
    }
}
