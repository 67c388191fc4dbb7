/*
 * Checks how replies are classified by their ResultCode. ResponseProcessingStrategyImpl decides
 * success and repeat from parsed replies, and ClassUtils looks for the busy code in raw JSON. The
 * code "031" maps to UNKNOWN_SESSION. RegisterTransactionRequestNetworkCallbackReceiver turns a
 * register error into a result for its handler, keeping the host's code and text.
 */
package ru.fenvavo.mpos.service.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.utils.ClassUtils;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How a reply's ResultCode is taken: success, busy (sent again), session error, declined by the host. */
public class ResponseProcessingStrategyImplTest {

    private final ResponseProcessingStrategy strategy = new ResponseProcessingStrategyImpl();

    /**
     * The ResultStr is "text " plus the code, so each test reply also carries a description.
     */
    private static BaseResponse reply(String code) {
        return new Gson().fromJson("{\"ResultCode\":\"" + code + "\",\"ResultStr\":\"text " + code + "\"}", BaseResponse.class);
    }

    @Test
    public void resultCodes() {
        // success: "00" or any code with "i"
        assertTrue(strategy.isSuccessful(reply("00")));
        assertTrue(strategy.isSuccessful(reply("i01")));
        // "000" is neither exactly "00" nor contains "i", so it is not a success even though it is
        // all zeros.
        assertFalse(strategy.isSuccessful(reply("000")));
        // A reply with no ResultCode at all is reported as not successful, without throwing.
        assertFalse(strategy.isSuccessful(new BaseResponse()));

        // busy: the raw reply is held back and the request sent again
        assertTrue(strategy.shouldBeRepeated(reply("22")) && strategy.shouldBeRepeated(reply("022")));
        // The raw check accepts "022" but rejects "223", so it is not a test of whether "22"
        // merely appears in the string; an object with no ResultCode is false.
        assertTrue(ClassUtils.responseHasCode22(JsonParser.parseString("{\"ResultCode\":\"022\"}").getAsJsonObject()));
        assertFalse(ClassUtils.responseHasCode22(JsonParser.parseString("{\"ResultCode\":\"223\"}").getAsJsonObject()));
        assertFalse(ClassUtils.responseHasCode22(new JsonObject()));

        // unknown session: an error, neither success nor repeat, that the caller gets as UNKNOWN_SESSION
        assertFalse(strategy.isSuccessful(reply("031")) || strategy.shouldBeRepeated(reply("031")));
        // The numeric string, leading zero included, is what maps to UNKNOWN_SESSION.
        assertEquals(ResultCode.UNKNOWN_SESSION, ResultCode.fromStringCode("031"));

        // a register step's error: "011" is a decline by the host, anything else an error; the reply is kept
        List<RegisterTransactionOutputData<RegisterTransactionResponse>> results = new ArrayList<>();
        // The receiver is given a handler that collects each result. Passing null to the handler's
        // constructor is enough here, because onResult is overridden.
        RegisterTransactionRequestNetworkCallbackReceiver receiver = new RegisterTransactionRequestNetworkCallbackReceiver(
                new TransactionRegisterInternalCallbackHandler(null) {
                    @Override
                    public void onResult(RegisterTransactionOutputData<RegisterTransactionResponse> data) {
                        results.add(data);
                    }
                });
        Gson gson = new Gson();
        // The two errors are sent in order, so results index 0 holds the decline and index 1 the
        // session error.
        receiver.onError(gson.fromJson("{\"ResultCode\":\"011\",\"ResultStr\":\"Declined\"}", RegisterTransactionResponse.class));
        receiver.onError(gson.fromJson("{\"ResultCode\":\"031\",\"ResultStr\":\"Unknown session\"}", RegisterTransactionResponse.class));
        assertEquals(ResultType.DECLINED_BY_HOST, results.get(0).getResultType());
        assertEquals("Declined", results.get(0).getDescription());
        // The result code keeps the raw string, so the leading zero of "011" survives.
        assertEquals("011", results.get(0).getResultCode());
        // Any code other than "011", "031" included here, becomes a plain WITH_ERROR, not a
        // decline.
        assertEquals(ResultType.WITH_ERROR, results.get(1).getResultType());
        assertEquals("031", results.get(1).getResultCode());
    }
}
