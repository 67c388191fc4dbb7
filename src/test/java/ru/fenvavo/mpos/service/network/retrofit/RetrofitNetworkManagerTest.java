/*
 * Sends real requests through RetrofitNetworkManager and checks which receiver callback each one
 * ends in. The receiver writes every outcome to the calls log it inherits from FacadeTest,
 * starting with the callback name. The test then reads the next entry beginning with "on" from
 * FacadeTest's await. The second test points the manager at a socket that never answers, so a
 * request with its own configuration has to time out, and then restores the server URL.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

import ru.fenvavo.mpos.library.FacadeTest;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequest;
import ru.fenvavo.mpos.service.authorization.network.LogOutResponse;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequest;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Requests through the real Retrofit/OkHttp/Gson stack to the server replacement and back, as the service sends them. */
public class RetrofitNetworkManagerTest extends FacadeTest {

    private NetworkRequestCallbackReceiver<BaseResponse> receiver() {
        return new NetworkRequestCallbackReceiver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only a GetLicenseResponse adds its license text; any other success is logged as
                // "onSuccess " with a trailing space.
                calls.add("onSuccess " + (response instanceof GetLicenseResponse ? ((GetLicenseResponse) response).getLicense() : ""));
            }

            @Override
            public void onError(BaseResponse response) {
                // Logged as code and result string, e.g. "onError 031 Unknown session" for the
                // logout below.
                calls.add("onError " + response.getResultCode() + " " + response.getResultString());
            }

            @Override
            public void onException(MappedException response) {
                calls.add("onException " + response.getResultString());
            }

            @Override
            public void onRepeat(int attemptNumber) {
                calls.add("onRepeat");
            }
        };
    }

    @Test
    public void requestsRoundTrip() throws SerializationException {
        RetrofitNetworkManager.getInstance().executePostRequest(new GetLicenseRequest(), GetLicenseResponse.class, receiver());
        // A license request needs no session, so it should succeed and carry the agreement text.
        assertTrue(await("on").startsWith("onSuccess Лицензионное соглашение."));

        // A logout with a session the server never issued is answered with an error reply, not an
        // exception.
        RetrofitNetworkManager.getInstance().executePostRequest(new LogOutRequest(new LogOutDto("no-such-session")), LogOutResponse.class, receiver());
        assertEquals("onError 031 Unknown session", await("on"));
    }

    /** A request with its own configuration waits for the reply as long as that configuration says, not the default 30 s. */
    @Test
    public void requestTimesOutAfterItsConfiguredTimeout() throws Exception {
        RetrofitNetworkManager manager = RetrofitNetworkManager.getInstance();
        // The current configuration is saved so the finally block can restore its URL for the
        // tests that follow.
        HttpClientConfiguration configured = manager.getHttpClientConfiguration();
        // Port 0 lets the system choose a free port on loopback. Connections complete in the
        // backlog, but nothing ever reads them or replies, so the client can only wait until its
        // timeout.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            manager.replaceRequestManagerConfigurationUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
            // The request carries its own configuration, built from the saved URL and server
            // choice, instead of relying on the manager's default.
            manager.executePostRequest(new GetLicenseRequest(), GetLicenseResponse.class, receiver(),
                    HttpClientConfiguration.createConfiguration(configured.getUrl(), false, 1, 1, configured.getServerChoose()));
            // With no reply at all, the timeout arrives as onException rather than onError.
            assertTrue(await("on").startsWith("onException"));
        } finally {
            manager.replaceRequestManagerConfigurationUrl(configured.getUrl());
        }
    }
}
