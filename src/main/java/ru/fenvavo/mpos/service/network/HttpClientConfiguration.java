/*
 * Holds the settings for one HTTP client as an immutable value: target URL, gzip switch, timeout,
 * attempt count, optional content type and the ServerChoose target. Both constructors are private,
 * so instances come only from the static factories, and callers read the values back through the
 * getters.
 */
package ru.fenvavo.mpos.service.network;

public class HttpClientConfiguration {

    /**
     * Default timeout value applied by createSimpleConfiguration; the getters return it as a bare
     * int with no unit attached.
     */
    public static final int DEFAULT_MAX_REQUEST_DURATION = 60;
    public static final int DEFAULT_NUMBER_OF_ATTEMPTS = 5;

    private final String url;
    private final boolean gzipEnabled;
    private final int timeout;
    private final int numberOfAttempts;
    private final String contentType;
    private final ServerChoose serverChoose;

    private HttpClientConfiguration(
            String url,
            boolean gzipEnabled,
            int timeout,
            int numberOfAttempts,
            ServerChoose serverChoose
    ) {
        this.url = url;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        // With no content type argument the field stays null, so getContentType returns null for
        // configurations from createSimpleConfiguration or the five-argument createConfiguration.
        this.contentType = null;
        this.serverChoose = serverChoose;
    }

    private HttpClientConfiguration(
            String url,
            boolean gzipEnabled,
            int timeout,
            int numberOfAttempts,
            String contentType,
            ServerChoose serverChoose) {
        this.url = url;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        this.contentType = contentType;
        this.serverChoose = serverChoose;
    }

    /**
     * Only the URL comes from the caller: gzip off, timeout 60, 5 attempts, no content type,
     * server API_5_0.
     */
    public static HttpClientConfiguration createSimpleConfiguration(String url) {
        return new HttpClientConfiguration(
                url,
                false,
                DEFAULT_MAX_REQUEST_DURATION,
                DEFAULT_NUMBER_OF_ATTEMPTS,
                ServerChoose.API_5_0
        );
    }

    public static HttpClientConfiguration createConfiguration(
            String url,
            boolean gzipEnabled,
            int timeout,
            int numberOfAttempts,
            ServerChoose serverChoose
    ) {
        return new HttpClientConfiguration(url, gzipEnabled, timeout, numberOfAttempts, serverChoose);
    }

    /**
     * Only factory that sets a content type; the string is stored as given, with no check against
     * the ContentType codes.
     */
    public static HttpClientConfiguration createConfiguration(
            String url,
            boolean gzipEnabled,
            int timeout,
            int numberOfAttempts,
            String contentType,
            ServerChoose serverChoose
    ) {
        return new HttpClientConfiguration(
                url,
                gzipEnabled,
                timeout,
                numberOfAttempts,
                contentType,
                serverChoose
        );
    }

    public String getUrl() {
        return url;
    }

    public int getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * May be null; see the constructors.
     */
    public String getContentType() {
        return contentType;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }
}
