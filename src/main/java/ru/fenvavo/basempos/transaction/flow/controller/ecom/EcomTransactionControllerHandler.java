/*
 * Callback contract that extends the base transaction handler with delivery of the generated
 * QR-code bitmap.
 */
package ru.fenvavo.basempos.transaction.flow.controller.ecom;

import android.graphics.Bitmap;

import ru.fenvavo.basempos.transaction.flow.controller.TransactionControllerHandler;

public interface EcomTransactionControllerHandler extends TransactionControllerHandler {
    /**
     * Called from showQrCode; the bitmap is null if encoding failed.
     */
    void onQrcodeHasReceived(Bitmap qrcode);
}
