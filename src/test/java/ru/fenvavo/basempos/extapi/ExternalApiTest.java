package ru.fenvavo.basempos.extapi;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;


import ru.fenvavo.basempos.extapi.enums.SystemVaribleExtApi;
import ru.fenvavo.basempos.signin.SignInActivity;
import ru.fenvavo.basempos.splash.SplashActivity;
import ru.fenvavo.basempos.transaction.ConfirmActivity;
import ru.fenvavo.basempos.transaction.PaymentScreens;
import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.externalapplication.enums.ExternalApplicationPreferencesVarible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ExternalApiTest extends PaymentScreens {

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

    /**
     * Another app asks for a card payment and reads the answer from the shared preferences (the default exchange):
     * the app signs in by token, the WangPos reader reads the presented card, the host approves, and once the receipt
     * is sent the answer carries the final result, the amount and the card number.
     */
    @Test
    public void cardPaymentOfAnotherAppAnswersThroughPreferences() {
        presentCard("4111111111111111", "1234");
        activatedBefore("Иванова Анна", "cashier");
        start("CardPayment", "{\"login\":\"cashier\",\"token\":\"ext-token-cashier\",\"email\":\"card@shop.test\","
                + "\"items\":{\"item\":[{\"price\":\"21.00\",\"item_name\":\"Чай\",\"count\":1}]}}", "Preferences");
        follow();
        assertTrue(top() instanceof ConfirmActivity);
        assertEquals("card@shop.test", text("emailForm"));
        click("confirm_button");
        String answer = RuntimeEnvironment.getApplication().getSharedPreferences(SystemVaribleExtApi.PREFERENCE_NAME.getNameEnum(), 0)
                .getString(ExternalApplicationPreferencesVarible.EXTERNAL_APPLICATION_RESULT_DATA.getCodeEnum(), null);
        JsonObject result = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals("0", result.get("result_code").getAsString());
        assertEquals("2100", result.get("amount").getAsString());
        assertTrue(result.get("pan").getAsString().endsWith("1111"));
    }

    /**
     * Another app asks for a reconciliation on a phone with an iCMP terminal paired (reached through the PCL service):
     * the app signs in by token, the reader type is picked, the terminal closes the day with the host, and the calling
     * app reads the host's answer and the terminal used back through the provider.
     */
    @Test
    public void reconciliationOfAnotherAppAnswersThroughProvider() {
        ShadowBuild.setModel("Phone"); // not the WangPos terminal: its built-in reader does no reconciliation
        bondHostTerminal("iCMP-150001", "00:11:22:33:44:15");
        activatedBefore("Иванова Анна", "cashier");
        start("Reconciliation", "{\"login\":\"cashier\",\"token\":\"ext-token-cashier\"}");
        follow();
        ListView readers = (ListView) find(top(), "readers_list");
        for (int i = 0; i < readers.getAdapter().getCount(); i++) {
            if (((Reader) readers.getAdapter().getItem(i)).getCardReaderType() == CardReaderType.ICMP_UPOS) {
                readers.performItemClick(null, i, i);
            }
        }
        JsonObject result = providerResult();
        for (int i = 0; i < 40 && !result.has("result_code"); i++) { // the terminal and the host answer in their own time
            follow();
            result = providerResult();
        }
        assertEquals("00", result.get("result_code").getAsString());
        assertEquals("14", result.getAsJsonObject("reader_data").get("reader_type").getAsString());
        assertNotNull(result.get("operation_day"));
    }

    private static void start(String operation, String json) {
        start(operation, json, "Provider");
    }

    private static void start(String operation, String json, String exchange) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SystemVaribleExtApi.TYPE_OPERATION.getNameEnum(), operation)
                .putExtra(SystemVaribleExtApi.JSON_OBJECT.getNameEnum(), json)
                .putExtra(SystemVaribleExtApi.EXCHANGE_TYPE.getNameEnum(), exchange);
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
