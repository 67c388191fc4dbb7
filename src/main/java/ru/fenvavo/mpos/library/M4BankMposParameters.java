/*
 * Holds the settings passed in when a client is created: server URL, format, language, optional
 * log appender, Android context, session-expiry callback, app name, TLS socket factory and trust
 * manager, server choice and configuration settings. M4BankMposClientInterfaceImpl.init reads them
 * once through the getters. The only lazy part is configuration settings, which fall back to a
 * default built instance.
 */
package ru.fenvavo.mpos.library;

import android.content.Context;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;

@SuppressWarnings({"unused", "WeakerAccess"})
public class M4BankMposParameters {

    private final String serverUrl;

    private final Format format;

    private final String iso3Language;

    private final Appender<ILoggingEvent> appender;

    private final Context context;

    private final SessionExpiringCallbackHandler sessionExpiringCallbackHandler;

    private String appName;

    private SSLSocketFactory sslSocketFactory;

    private X509TrustManager trustManager;

    private ServerChoose serverChoose;

    private ConfigurationSettings configurationSettings;

    // Leaves configurationSettings null; the getter later replaces the null with a default.
    public M4BankMposParameters(String serverUrl, Format format, String iso3Language, Appender<ILoggingEvent> appender,
                                Context context, SessionExpiringCallbackHandler sessionExpiringCallbackHandler,
                                String appName, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager,
                                ServerChoose serverChoose) {
        this.serverUrl = serverUrl;
        this.format = format;
        this.iso3Language = iso3Language;
        this.appender = appender;
        this.context = context;
        this.sessionExpiringCallbackHandler = sessionExpiringCallbackHandler;
        this.appName = appName;
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        this.serverChoose = serverChoose;
    }

    // Delegates the first ten values to the shorter constructor and then sets
    // configurationSettings; passing null here behaves exactly like the ten-argument form.
    public M4BankMposParameters(String serverUrl, Format format, String iso3Language, Appender<ILoggingEvent> appender,
                                Context context, SessionExpiringCallbackHandler sessionExpiringCallbackHandler,
                                String appName, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager,
                                ServerChoose serverChoose, ConfigurationSettings configurationSettings) {
        this(serverUrl, format, iso3Language, appender, context, sessionExpiringCallbackHandler,
                appName, sslSocketFactory, trustManager, serverChoose);
        this.configurationSettings = configurationSettings;
    }

    public Context getContext() {
        return context;
    }

    public Format getFormat() {
        return format;
    }

    public String getIso3Language() {
        return iso3Language;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    // May be null, in which case init adds no appender.
    public Appender<ILoggingEvent> getAppender() {
        return appender;
    }

    public SessionExpiringCallbackHandler getSessionExpiringCallbackHandler() {
        return sessionExpiringCallbackHandler;
    }

    public String getAppName() {
        return appName;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }

    // Builds the default only on the first call that finds null and stores it, so later calls
    // return that same instance; for example, after the ten-argument constructor the first call
    // creates the default and the second reuses it.
    public ConfigurationSettings getConfigurationSettings() {
        if (configurationSettings == null) {
            configurationSettings = new ConfigurationSettings.Builder().build();
        }
        return configurationSettings;
    }
}
