/*
 * Runs a single POST request on a background thread and reports the outcome through a
 * PostResponseHandler. The public executePostRequest wraps the work in a serializable runnable and
 * hands it to the handler's start. The private executePostRequest performs the HTTP exchange and
 * lets the handler convert the response body into a result. The outcome is posted to the handler
 * as a Message. Its what field holds the success or error code, and its bundle carries both the
 * result and the runnable, so the handler can rerun the same request.
 */
package ru.fenvavo.vitrinalibrary.network;

import android.os.Bundle;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.vitrinalibrary.network.enums.ResultType;

import timber.log.Timber;

public class CustomRequestManager {

	/**
	 * Bundle keys that handleMessage uses to read the result and the runnable back.
	 */
	public static final String RESULT_KEY = "Result_key";
	public static final String THREAD_KEY = "Thread_key";
	public static final String START_LOG_STRING = "CustomRequestManager: ";

	/**
	 * Only static methods are offered, so no instances are created.
	 */
	private CustomRequestManager() {
	}

	/**
	 * Sends a request and processes the given specialized instance of
	 * {@link ru.fenvavo.vitrinalibrary.network.PostResponseHandler} on response.
	 * 
	 */
	public static void executePostRequest(final String postRequest,
			final Charset charset, final NetworkRequestCallbackReceiver callbackReceiver,
			final PostResponseHandler postRequestHandler, final HttpClientConfiguration clientConfiguration) {
		// A null request body does nothing at all, and no callback is ever called.
		if (postRequest != null) {
			final PostRequestRunnable runnable = new PostRequestRunnable() {

				public void run() {

					// Runs on the background thread started by the handler, not on the caller's
					// thread.
					final Serializable result = executePostRequest(
							postRequest, clientConfiguration,charset,
							postRequestHandler);
					Timber.v("GetImageRespons: " + result);
					Message m = new Message();
					Bundle b = new Bundle();
					b.putSerializable(RESULT_KEY, result);
					// the runnable itself is passed along so the handler can repeat the request
					b.putSerializable(THREAD_KEY, this);
					m.setData(b);
					// A null result, which comes from any caught exception or from the handler
					// returning null, is reported as an error. Any non-null result, even an empty
					// string, counts as success.
					if (result != null) {
						m.what = ResultType.SUCCESS.getCode();
						// sendMessage queues the message to the handler's Looper, so handleMessage
						// runs on that thread rather than this one.
						postRequestHandler.sendMessage(m);
					} else {
						m.what = ResultType.ERROR.getCode();
						postRequestHandler.sendMessage(m);
					}

				}
			};

			postRequestHandler.start(runnable);

		}

	}

	private static Serializable executePostRequest(final String postRequest,
			final HttpClientConfiguration clientConfiguration,
			final Charset charset,
			final PostResponseHandler postRequestHandler) {
		Serializable result = null;
		Timber.v("GetImageRespons: " + postRequest);
		// A new client is created for each request and shut down in the finally block, so
		// connections are never reused.
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(clientConfiguration.getUrl());
			
			// The configured timeout is multiplied into milliseconds, so a value of 30 becomes
			// 30000.
			httpClient.getParams().setParameter("http.socket.timeout", clientConfiguration.getTimeout() * 1000);
			StringEntity input = new StringEntity(postRequest, charset != null ? charset.name() : null);
			
			post.setEntity(input);
			if (clientConfiguration.getContentType() != null)
				post.setHeader("Content-Type", clientConfiguration.getContentType());

			
			HttpResponse response = httpClient.execute(post);
			InputStream content = response.getEntity().getContent();
			try {
				// The handler parses the raw body stream, and the stream is closed even if parsing
				// throws.
				result = postRequestHandler.handleResponse(content);
			} finally {
				content.close();
			}
		} catch (IOException e) {
			// Exceptions are only logged, so result stays null and the error path is taken.
			Timber.v(START_LOG_STRING + "IOException");
		} catch (Exception e) {
			Timber.v(START_LOG_STRING + "UnknownException");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

}
