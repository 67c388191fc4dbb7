/*
 * Holds the server address, retry and timeout settings and an optional scheme and content type,
 * and turns them into an HttpClientConfiguration for one service path. The scheme is filled in on
 * first use and kept in the instance, so every later call reuses it.
 */
package ru.fenvavo.vitrinalibrary.network.configuration;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;

import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.vitrinalibrary.network.enums.ContentType;

public class VitrinaClientConfiguration {
    private Scheme scheme = null;
    private String serverUrl;
    /**
     * The no-argument constructor keeps these defaults of 10 and 3; every other constructor
     * overwrites both.
     */
    private int timeout = 10;
    private int numberAttempts = 3;
    private ContentType contentType;

    public VitrinaClientConfiguration() {
    }

    public VitrinaClientConfiguration(String serverUrl, int timeout, int numberAttempts) {
        this.serverUrl = serverUrl;
        this.timeout = timeout;
        this.numberAttempts = numberAttempts;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Chains through the four-argument constructor, which chains through the three-argument one,
     * so all fields are set before the content type is stored.
     */
    public VitrinaClientConfiguration(Scheme scheme, String serverUrl, int timeout,
                                      int numberAttempts, ContentType contentType) {
        this(scheme, serverUrl, timeout, numberAttempts);
        this.contentType = contentType;
    }

    public VitrinaClientConfiguration(Scheme scheme, String serverUrl, int timeout, int numberAttempts) {
        this(serverUrl, timeout, numberAttempts);
        this.scheme = scheme;
    }

    public HttpClientConfiguration createHttpClientConfiguration(String serviceServerBasePath, ContentType contentType) {
        // With no scheme supplied, plain HTTP on port 80 is created here and stored in the field,
        // not just used for this call.
        if (scheme == null) {
            scheme = new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
        }
        // The content type comes from the argument first, then the one set at construction; with
        // neither, the overload without a content type is used. The URL is the server URL and the
        // base path joined with no separator.
        if (contentType != null) {
            return HttpClientConfiguration.createConfiguration(serverUrl + serviceServerBasePath, scheme, false, timeout, numberAttempts, contentType.getCode());
        } else if (this.contentType != null) {
            return HttpClientConfiguration.createConfiguration(serverUrl + serviceServerBasePath, scheme, false, timeout, numberAttempts, this.contentType.getCode());
        } else {
            return HttpClientConfiguration.createConfiguration(serverUrl + serviceServerBasePath, scheme, false, timeout, numberAttempts);
        }
    }

    /**
     * Passes null, so only the content type set at construction, if any, is used.
     */
    public HttpClientConfiguration createHttpClientConfiguration(String serviceServerBasePath) {
        return createHttpClientConfiguration(serviceServerBasePath, null);
    }
}
