/* Stand-in for the PCL service library of the ICMP terminal (not served): the print and signature
 * requests the terminal sends to the phone while an operation runs. */
package com.alnolix.pclservice;

import android.graphics.Bitmap;

public interface IPclServiceCallback {

    void shouldFeedPaper(int lines);

    void shouldCutPaper();

    void shouldPrintText(String text, byte font, byte justification, byte xfactor, byte yfactor, byte underline, byte bold);

    void shouldPrintRawText(byte[] text, byte charset, byte font, byte justification, byte xfactor, byte yfactor, byte underline, byte bold);

    void shouldPrintImage(Bitmap image, byte justification);

    void shouldDoSignatureCapture(int pos_x, int pos_y, int width, int height, int timeout);

    void signatureTimeoutExceeded();

    void shouldAddSignature();

    int shouldStartReceipt(byte type);

    int shouldEndReceipt();
}
