/*
 * Receives the outcome of an image load: either a bitmap or an error signal.
 */
package ru.fenvavo.basempos.vitrina.receivers;

import android.graphics.Bitmap;

public interface GetImageCallback {
    public void onImageReceived(Bitmap bitmap);
    public void onImageReceivedError();
}
