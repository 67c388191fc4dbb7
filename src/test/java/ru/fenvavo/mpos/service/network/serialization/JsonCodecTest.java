/*
 * Serializes requests with JsonCodec and parses the output back to check its shape. A payment
 * request must come out as one flat object: its field values sit at the top level, only PIData is
 * nested, and no key names a collector. A registration request whose first collector is empty must
 * still produce an object with the reader fields. The device id and message number holders are set
 * up once per JVM before any request is built, because requests read them.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequest;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.json.CustomMatcherJson;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.dto.PaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.PaymentRegisterRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A request is sent as one flat JSON object: the collectors' keys sit at the top level, the collectors' names nowhere. */
@RunWith(RobolectricTestRunner.class)
public class JsonCodecTest {

    /**
     * The codec gets one serializer, for TransactionMoneyType, from CustomMatcherJson, and an
     * empty second map.
     */
    private final JsonCodec codec = new JsonCodec(Collections.singletonMap(TransactionMoneyType.class,
            new CustomMatcherJson().matchSerializer(TransactionMoneyType.class)), Collections.emptyMap());

    @Test
    public void requestIsSerialisedFlatWithCollectorsErased() throws SerializationException {
        // DeviceIdHolder.getInstance throws IllegalStateException until init has run, so both
        // holders are set up only when no earlier test in this JVM did it.
        try {
            DeviceIdHolder.getInstance();
        } catch (IllegalStateException notYet) {
            DeviceIdHolder.init(RuntimeEnvironment.getApplication().getSharedPreferences("codec", 0));
            MessageNumberGenerator.init(RuntimeEnvironment.getApplication().getSharedPreferences("codec", 0));
        }
        Currency rouble = new Gson().fromJson("{\"NumberCode\":643}", Currency.class);
        JsonObject payment = JsonParser.parseString(codec.serialize(new PaymentRegisterRequest(new PaymentRegisterDto.Builder()
                .login("cashier").session("S1").transactionNumber(7).operationalDayNumber(3)
                .paymentType(TransactionMoneyType.CASH).transactionAmount(34950).transactionCurrency(rouble)
                .transactionPhoneTime("17-12-26.10-00-00").gmt("+03:00").cardReaderSerialNumber("SN-1").build()))).getAsJsonObject();
        assertEquals("cashier", payment.get("OpLogin").getAsString());
        assertEquals("S1", payment.get("Session").getAsString());
        assertEquals(7, payment.get("TransNum").getAsInt());
        assertEquals(34950, payment.get("TransAmount").getAsLong());
        // A CASH payment type is sent as the string "true" under Cash, not as a JSON boolean.
        assertEquals("true", payment.get("Cash").getAsString());
        assertEquals("643", payment.get("Currency").getAsString());
        assertEquals("+03:00", payment.get("GMT").getAsString());
        // PIData is the one nested object; it carries the money type's name under "@nm".
        assertEquals("CASH", payment.getAsJsonObject("PIData").get("@nm").getAsString());
        assertEquals(DeviceIdHolder.getInstance().getDeviceId(), payment.get("DevID").getAsInt());
        // a collector without @Expose is not sent at all
        assertNull(payment.get("SN"));
        // Every top-level key is checked, with the key itself as the failure message: none may end
        // in "Collector", and PIData is the only value that may be an object.
        for (String key : payment.keySet()) {
            assertFalse(key, key.endsWith("Collector") || payment.get(key).isJsonObject() && !key.equals("PIData"));
        }

        // an empty collector first in the request (no session yet during registration) leaves a valid object
        JsonObject registration = JsonParser.parseString(codec.serialize(new SendCardReaderDataInRegistrationRequest(
                new CardReaderInformationDto().code("8").pin("1111")))).getAsJsonObject();
        assertEquals("8", registration.get("ReaderNumber").getAsString());
        assertEquals("1111", registration.get("ReaderPIN").getAsString());
        // No session collector is filled during registration, so no OpLogin key is written.
        assertNull(registration.get("OpLogin"));
    }
}
