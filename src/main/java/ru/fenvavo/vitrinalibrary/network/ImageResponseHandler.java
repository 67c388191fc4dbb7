/*
 * Handles image responses. On the worker thread it decodes the response body into a Bitmap kept in
 * a field. On the handler thread it either reports that bitmap as a GetImageResponse, reruns the
 * request while attempts remain, or reports an exception.
 */
package ru.fenvavo.vitrinalibrary.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;

import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.vitrinalibrary.network.enums.ResultType;
import ru.fenvavo.vitrinalibrary.network.response.GetImageResponse;

import timber.log.Timber;

public class ImageResponseHandler extends PostResponseHandler {

	/**
	 * Written by handleResponse on the worker thread and read by handleMessage on the handler
	 * thread. It holds only the most recent decode.
	 */
	private Bitmap bitmap;

	public ImageResponseHandler(NetworkRequestCallbackReceiver callbackReceiver, HttpClientConfiguration clientConfiguration, Charset charset) {
		super(callbackReceiver, clientConfiguration, charset);
	}

	@Override
	public Serializable handleResponse(InputStream response) {
		String result = null;
		try {
			// decodeStream returns null for undecodable data rather than throwing, so such a
			// response is left with a null result and counts as a failure.
			bitmap = BitmapFactory.decodeStream(response);
			// the decoded bitmap is kept in the field; an empty string only signals success
			if (bitmap != null) result="";
		} catch (Exception e) {
			Timber.v(START_LOG_STRING + "UnknownException");
		}
		// Returns "" on success and null otherwise.
		return result;
	}
	@Override
    public void handleMessage(Message msg) {
        // On success this is the empty string returned by handleResponse, not image data.
        String result = msg.getData().getString(CustomRequestManager.RESULT_KEY);
        // The runnable put into the bundle by CustomRequestManager; a new thread around it is
        // started only on a repeat.
        Runnable thread = (Runnable) msg.getData().getSerializable(CustomRequestManager.THREAD_KEY);
        Thread t = new Thread(thread);
        if (msg.what == ResultType.SUCCESS.getCode()) {
            GetImageResponse response = new GetImageResponse();
            response.setImage(result);
            response.setBitmap(bitmap);
            Timber.v(CustomRequestManager.START_LOG_STRING + "success");
            callbackReceiver.onSuccess(response);

        } else if (msg.what == ResultType.ERROR.getCode() && repeat < clientConfiguration.getNumberOfAttempts()) {
            // The counter starts at 1 and is passed before it is incremented. With 3 attempts,
            // errors at counts 1 and 2 trigger repeats, and the third error reports an exception.
            callbackReceiver.onRepeat(repeat);
            repeat++;
            Timber.v(CustomRequestManager.START_LOG_STRING + "repeat " + repeat);
            // Reruns the same runnable, which posts a new message back to this handler and
            // overwrites the bitmap field.
            t.start();
        } else {
            Timber.v(CustomRequestManager.START_LOG_STRING + "error");
            // No exception object reaches the caller, so the failure carries no cause.
            callbackReceiver.onException(null);
        }

    }
}
