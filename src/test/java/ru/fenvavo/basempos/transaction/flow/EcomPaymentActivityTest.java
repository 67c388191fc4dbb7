package ru.fenvavo.basempos.transaction.flow;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.result.ResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.fenvavo.stubs.server.ProcessingServer.lastMessage;

public class EcomPaymentActivityTest extends PaymentScreens {

    /**
     * The payment link is shown as a QR code and e-mailed; the customer pays on the page it leads to, and the
     * status check then shows the result; the operation is refunded in full from its details, which the operations
     * list, loaded again, then shows as done.
     */
    @Test
    public void paidLinkCompletesOnStatusAndIsRefunded() throws Exception {
        amountScreen("25");
        click("ecom_button");
        String link = scan((ImageView) find(top(), "qrcode_image"));
        click("send_email");
        type("emailForm", "ecom-buyer@romashka.test");
        click("confirm_button");
        assertTrue(lastMessage("ecom-buyer@romashka.test").endsWith(link));
        assertTrue(top() instanceof EcomPaymentActivity);

        open(link + "/pay?pan=4111111111111111&expiry=3012");
        assertTrue(click("get_status") instanceof ResultActivity);

        click("show_operation_button");
        click("Выполнить возврат");
        type("refundAmountEt", "25.00");
        click("refundButton");
        assertEquals("Возврат по оплате по ссылке выполнен.", text("dialogContent"));
        click("reversalButton").onBackPressed();
        click("action_settings").onBackPressed();
        follow();
        assertEquals("Возврат", text("transaction_type_holder"));
    }

    /** Cancelling the payment before the customer pays reverses it: the screen closes and the link no longer pays. */
    @Test
    public void cancelReversesUnpaidLink() throws Exception {
        amountScreen("26");
        click("ecom_button");
        String link = scan((ImageView) find(top(), "qrcode_image"));
        click("cancel");
        assertTrue(click("reversalButton") instanceof ru.fenvavo.basempos.transaction.OperationActivity);
        assertTrue(open(link + "/pay?pan=4111111111111111&expiry=3012").contains("Status: Reversed"));
    }

    /** What the customer's phone reads from the QR code on the screen. */
    private static String scan(ImageView qrCode) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static String open(String url) throws Exception {
        try (InputStream page = new URL(url).openStream()) {
            return new String(page.readAllBytes(), "UTF-8");
        }
    }
}
