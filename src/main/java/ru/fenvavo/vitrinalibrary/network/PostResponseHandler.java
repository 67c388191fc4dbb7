/*
 * Base handler for POST responses. Subclasses override handleResponse to parse the body on the
 * worker thread and handleMessage to report the result on the handler's thread. It holds the
 * callback, the client configuration, the charset and a retry counter shared by all repeats of one
 * request.
 */
package ru.fenvavo.vitrinalibrary.network;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;

public class PostResponseHandler extends Handler {
    public static final String TAG = "ShadowLibrary";
    public static final String START_LOG_STRING = "PostResponseHandler: ";
    protected NetworkRequestCallbackReceiver callbackReceiver;
    protected HttpClientConfiguration clientConfiguration;
    protected Runnable runnable;
    protected Charset charset;
    /**
     * Starts at 1 so that the first attempt counts toward the configured number of attempts.
     */
    protected int repeat = 1;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, which must
     * have one; messages are then handled on that thread.
     */
    public PostResponseHandler(NetworkRequestCallbackReceiver callbackReceiver, HttpClientConfiguration clientConfiguration, Charset charset) {
        this.callbackReceiver = callbackReceiver;
        this.clientConfiguration = clientConfiguration;
        this.charset = charset;
    }

    /**
     * By default it returns null, which the request path reports as an error.
     */
    public Serializable handleResponse(InputStream response) {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * The runnable runs on a new thread, not on the handler's Looper.
     */
    public void start(Runnable thread) {
        thread = new Thread(thread);
        ((Thread) thread).start();
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

}
