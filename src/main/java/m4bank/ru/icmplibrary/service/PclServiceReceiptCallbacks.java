/*
 * Implements the PCL service callback interface to capture receipt output and answer signature
 * requests without printing anything. Most print and receipt callbacks only log. Raw text is kept
 * as the receipt string, and a signature request is answered at once through the service set by
 * setPclService, which also marks the receipt as signed.
 */
package m4bank.ru.icmplibrary.service;

import android.graphics.Bitmap;

import com.alnolix.pclservice.IPclServiceCallback;
import com.alnolix.pclservice.PclService;

import java.nio.charset.Charset;

import timber.log.Timber;

public class PclServiceReceiptCallbacks implements IPclServiceCallback {

    private String TAG = "PCL_operation";
    private PclService pclService = null;
    /**
     * Stays null until the first raw print arrives.
     */
    protected String receipt = null;
    private boolean sign = false;

    public String getReceipt() {
        return receipt;
    }

    public void setPclService(PclService pclService) {
        this.pclService = pclService;
    }

    public boolean isSign(){
        return sign;
    }

    @Override
    public void shouldFeedPaper(int lines) {
        Timber.tag(TAG).d("shouldFeedPaper");
    }

    @Override
    public void shouldCutPaper() {
        Timber.tag(TAG).d("shouldCutPaper");
    }

    @Override
    public void shouldPrintText(String text, byte font, byte justification, byte xfactor, byte yfactor, byte underline, byte bold) {
        Timber.tag(TAG).d("shouldPrintText");
    }

    @Override
    public void shouldPrintRawText(byte[] text, byte charset, byte font, byte justification, byte xfactor, byte yfactor, byte underline, byte bold) {
        // Each call replaces the stored text, so getReceipt returns the text of the most recent
        // raw print. The bytes are decoded with the platform default charset.
        receipt = new String(text, Charset.defaultCharset());
    }

    @Override
    public void shouldPrintImage(Bitmap image, byte justification) {
        Timber.tag(TAG).d("shouldPrintImage");
    }

    @Override
    public void shouldDoSignatureCapture(int pos_x, int pos_y, int width, int height, int timeout) {
        Timber.tag(TAG).d("shouldDoSignatureCapture");
        // setPclService must have been called before this callback arrives, because the answer
        // goes through that service.
        sign = true;
        // The signature is submitted with no image, and sign stays true for the rest of this
        // object's life.
        pclService.submitSignatureWithImage(null);
    }

    @Override
    public void signatureTimeoutExceeded() {
        Timber.tag(TAG).d("signatureTimeoutExceeded");
    }

    @Override
    public void shouldAddSignature() {
        Timber.tag(TAG).d("shouldAddSignature");
    }

    @Override
    public int shouldStartReceipt(byte type) {
        Timber.tag(TAG).d("shouldStartReceipt");
        // Both receipt start and end are answered with 0 and nothing else is done.
        return 0;
    }

    @Override
    public int shouldEndReceipt() {
        Timber.tag(TAG).d("shouldEndReceipt");
        return 0;
    }
}
