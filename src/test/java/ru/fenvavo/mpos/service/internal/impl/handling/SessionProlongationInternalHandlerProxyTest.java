/*
 * Checks that SessionProlongationInternalHandlerProxy passes every session reply on to the wrapped
 * handler and uses the reply's SessionTimeout to restart the countdown of the
 * SessionExpiringController it wraps. The test builds replies with Gson, feeds them to the proxy,
 * and watches a latch that the controller counts down when the session expires. Timing is checked
 * with windows of real time, so the test takes a few seconds.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Every session reply sets the time the session has left; when it runs out the session expires. */
public class SessionProlongationInternalHandlerProxyTest {

    /**
     * Builds a successful reply with ResultCode "00". A null timeout leaves the SessionTimeout
     * field out of the JSON altogether.
     */
    private static BaseOutputData<BaseSessionResponse> reply(String sessionTimeout) {
        BaseSessionResponse response = new Gson().fromJson("{\"ResultCode\":\"00\""
                + (sessionTimeout == null ? "" : ",\"SessionTimeout\":" + sessionTimeout) + "}", BaseSessionResponse.class);
        return new BaseOutputData<>(ResultType.SUCCESSFUL, null, response, null);
    }

    @Test
    public void sessionRepliesProlongTheSession() throws InterruptedException {
        CountDownLatch expired = new CountDownLatch(1);
        // The latch starts at 1, so the first expiry the controller reports releases every later
        // await on it.
        SessionExpiringController controller = new SessionExpiringController(expired::countDown);
        List<BaseOutputData<BaseSessionResponse>> handled = new ArrayList<>();
        SessionProlongationInternalHandlerProxy<BaseOutputData<BaseSessionResponse>> proxy = SessionProlongationInternalHandlerProxy.wrap(
                new SessionInternalHandler<BaseOutputData<BaseSessionResponse>>() {
                    @Override
                    public void onResult(BaseOutputData<BaseSessionResponse> data) {
                        handled.add(data);
                    }

                    @Override
                    public void onRepeat(int attemptNumber) {
                    }
                }, controller);

        // replies without a positive timeout start no countdown
        proxy.onResult(reply(null));
        proxy.onResult(reply("0"));
        // A 300 ms window is enough here because a missing or zero timeout must start no countdown
        // at all.
        assertFalse(expired.await(300, TimeUnit.MILLISECONDS));

        // 2 s left: expires about a second later, unless a reply in between sets 2 s again
        proxy.onResult(reply("2"));
        // Trace: the first "2" comes at about 0 s and the second at about 0.6 s. No expiry is
        // allowed by about 1.5 s, and one must come by about 3.0 s.
        Thread.sleep(600);
        proxy.onResult(reply("2"));
        assertFalse(expired.await(900, TimeUnit.MILLISECONDS));
        assertTrue(expired.await(1500, TimeUnit.MILLISECONDS));
        // All four replies reach the wrapped handler, including the two that carried no usable
        // timeout.
        assertEquals(4, handled.size());
        // Closing the controller after the test finishes with the countdown it used.
        controller.close();
    }
}
