package ru.fenvavo.basempos.eCom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.eCom.firebase.MyFirebaseMessagingService;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.flow.EcomPaymentActivity;
import ru.fenvavo.basempos.transaction.result.ResultActivity;
import ru.fenvavo.stubs.server.ProcessingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EcomPushTest extends AppTest {

    /**
     * An e-com payment waits for the customer, who pays on the page its QR code leads to; the server's push, taken
     * by the app's messaging service, completes the payment on the phone: the result screen replaces the QR code.
     */
    @Test
    public void pushCompletesPendingEcomPayment() throws Exception {
        EcomPaymentActivity ecom = ecomPaidOnItsPage();
        Map<String, String> push = ProcessingServer.lastPush(FirebaseInstanceId.getInstance().getToken());
        assertEquals("0", push.get("Status"));

        deliver(push);
        ResultActivity result = nextActivity(ResultActivity.class);
        assertTrue(ecom.isFinishing());
        assertNotNull(find(result, "result_close_btn"));
    }

    /**
     * A push whose status is unknown (-1: none or unreadable) says nothing of the payment's outcome: the app says
     * the status is unknown, not that the operation failed (whose dialog would end the operation on closing).
     */
    @Test
    public void pushWithUnknownStatusIsNotShownAsFailed() throws Exception {
        EcomPaymentActivity ecom = ecomPaidOnItsPage();
        Map<String, String> push = ProcessingServer.lastPush(FirebaseInstanceId.getInstance().getToken());
        push = new HashMap<>(push);
        push.remove("Status");
        deliver(push);
        assertNotNull(await(ecom, ecom.getString(R.string.operation_status_unknown)));
        assertNull(find(ecom, ecom.getString(R.string.operation_status_complete_error)));
    }

    /** An e-com payment of 2.50 started on the phone and paid by the customer on the page its QR code leads to. */
    private EcomPaymentActivity ecomPaidOnItsPage() throws Exception {
        OperationActivity main = signedIn();
        pressKeys(main, "250");
        find(main, "ecom_button").performClick();
        EcomPaymentActivity ecom = nextActivity(EcomPaymentActivity.class);
        settle();

        try (InputStream page = new URL(scan((ImageView) find(ecom, "qrcode_image")) + "/pay?pan=4111111111111111&expiry=2812").openStream()) {
            while (page.read() != -1) {
                continue;
            }
        }
        return ecom;
    }

    /** The push, taken by the app's messaging service as Firebase hands it on. */
    private static void deliver(Map<String, String> push) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (Map.Entry<String, String> field : push.entrySet()) {
            message.putExtra(field.getKey(), field.getValue());
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** What the customer's phone reads from the QR code on the screen. */
    private static String scan(ImageView qrCode) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
