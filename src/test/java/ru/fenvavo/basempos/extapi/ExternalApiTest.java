package ru.fenvavo.basempos.extapi;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.basempos.extapi.enums.SystemVaribleExtApi;
import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ExternalApiTest extends AppTest {

    private static final Uri PROVIDER = Uri.parse("content://" + SystemVaribleExtApi.AUTHORITY);

    /**
     * Another app asks for a cash payment of its goods: the app signs in by the request's token, shows the sum, and
     * once paid the calling app reads the result back through the content provider.
     */
    @Test
    public void cashPaymentOfAnotherAppAnswersThroughProvider() {
        activatedBefore("Иванова Анна", "cashier");
        start("CashPayment", "{\"login\":\"cashier\",\"token\":\"ext-token-cashier\",\"email\":\"buyer@shop.test\","
                + "\"items\":{\"item\":[{\"price\":\"150.00\",\"item_name\":\"Тетрадь\",\"count\":2},"
                + "{\"price\":\"45.50\",\"item_name\":\"Ручка\",\"count\":1}]}}");
        nextActivity(SignInActivity.class);

        CashPaymentActivity cash = nextActivity(CashPaymentActivity.class);
        assertEquals("345,50 ₽", ((TextView) find(cash, "amountTV")).getText().toString());
        find(cash, "payButton").performClick();
        ConfirmActivity confirm = nextActivity(ConfirmActivity.class);
        assertEquals("buyer@shop.test", ((TextView) find(confirm, "emailForm")).getText().toString());
        find(confirm, "confirm_button").performClick();
        settle();

        JsonObject result = providerResult();
        assertEquals("00", result.get("result_code").getAsString());
        assertEquals("34550", result.get("amount").getAsString());
        assertNotNull(result.get("transaction_number"));
    }

    /** A request whose JSON can't be read is refused: the provider answers an error and the app signs in as usual. */
    @Test
    public void malformedRequestIsRefused() {
        activatedBefore("Иванова Анна", "cashier");
        start("CashPayment", "{\"token\":\"ext-token-cashier\",\"items\":{\"item\":[{\"price\":");
        settle();

        JsonObject result = providerResult();
        assertFalse("00".equals(result.get("result_code").getAsString()));
        assertTrue(result.get("result_str").getAsString().length() > 0);
        SignInActivity signIn = nextActivity(SignInActivity.class);
        assertNotNull(find(signIn, "numeric_keyboard_layout"));
    }

    private static void start(String operation, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SystemVaribleExtApi.TYPE_OPERATION.getNameEnum(), operation)
                .putExtra(SystemVaribleExtApi.JSON_OBJECT.getNameEnum(), json)
                .putExtra(SystemVaribleExtApi.EXCHANGE_TYPE.getNameEnum(), "Provider");
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** What the calling app reads from the provider. */
    private static JsonObject providerResult() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(PROVIDER, null, null, null, null)) {
            assertTrue("no result in the provider", cursor.moveToFirst());
            return JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
        }
    }
}
