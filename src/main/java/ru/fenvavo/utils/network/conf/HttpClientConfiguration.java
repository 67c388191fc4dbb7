package ru.fenvavo.utils.network.conf;

import org.apache.http.annotation.Immutable;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;

import ru.fenvavo.utils.network.validation.HttpsPresentUrlValidator;
import ru.fenvavo.utils.network.validation.Validator;

/**
 * All fields are final and set only in the private constructors; instances come only from the
 * static factories.
 */
@Immutable
public class HttpClientConfiguration {

    /**
     * Количество попыток установить соединение по-умолчанию
     */
    public static final int DEFAULT_NUMBER_OF_ATTEMPTS = 5;

    /**
     * Максимальное ожидаемое время ответа от сервера по умолчанию.
     */
    public static final int DEFAULT_MAX_REQUEST_DURATION = 60;

    /**
     * Shared by all factories; a false result means the url cannot be used without SSL data
     * supplied in a Scheme.
     */
    private static final Validator<String> validator = new HttpsPresentUrlValidator();

    private final String url;
    private final Scheme scheme;
    private final boolean gzipEnabled;
    private final int timeout;
    private final int numberOfAttempts;
    private final String contentType;

    /**
     * Leaves contentType null, so no Content-Type header is added from this configuration.
     */
    private HttpClientConfiguration(String url, Scheme scheme, boolean gzipEnabled, int timeout, int numberOfAttempts) {
        this.url = url;
        this.scheme = scheme;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        this.contentType = null;
    }

    private HttpClientConfiguration(String url, Scheme scheme, boolean gzipEnabled, int timeout, int numberOfAttempts, String contentType) {
        this.url = url;
        this.scheme = scheme;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        this.contentType = contentType;
    }

    /**
     * Используется для создания простых конфигураций для запросов, которые передаются незащищенно.
     * Внимание! Параметр url не должен содержать "https". Если потребуется создать запрос к защищенному
     * ресурсу по https, нужно использовать {@link #createConfiguration(String, Scheme, boolean, int, int)},
     * куда необходимо передвать объект {@link Scheme}, проинициализированный данными о SSL.
     *
     * @param url url, на который направляется запрос
     * @return готовая конфигурация
     * @throws IllegalArgumentException если параметр <code>url</code> содержит "https"
     */
    public static HttpClientConfiguration createSimpleConfiguration(String url) {
        // Checked on every call because this factory always builds a plain http scheme.
        if (!validator.validate(url))
            throw new IllegalArgumentException("HttpClientConfiguration can not be created for url " + url + " without data about SSL.");
        // Fixed plain http scheme on port 80, gzip off, and the default duration and attempt
        // count.
        return new HttpClientConfiguration(url, new Scheme("http", PlainSocketFactory.getSocketFactory(), 80), false,
                DEFAULT_MAX_REQUEST_DURATION, DEFAULT_NUMBER_OF_ATTEMPTS);
    }

    /**
     * Используется для создания всех конфигураций для запросов. Если передается <code>null</code> объект
     * {@link Scheme}, то параметр <code>url</code> должен содержать только незащищенный адрес.
     * Если потребуется создать запрос к защищенному ресурсу по https, необходимо передавать {@link Scheme}.
     *
     *
     * @param url             url, на который направляется запрос
     * @param scheme          схема передачи данных
     * @param gzipEnabled     использовать ли сжатие
     * @param timeout         время, в течение которого клиент ожидает ответ аторизационного сервера
     * @param numberOfAttempts количество попыток отправить запрос на сервер
     * @return готовая конфигурация
     * @throws IllegalArgumentException если параметр <code>url</code> содержит "https", а параметр <code>scheme</code> равен <code>null</code>.
     */
    public static HttpClientConfiguration createConfiguration(String url, Scheme scheme, boolean gzipEnabled, int timeout, int numberOfAttempts) {
        // With a non-null scheme the url is not validated at all and is accepted as given.
        if ((scheme == null) && !validator.validate(url))
            throw new IllegalArgumentException("HttpClientConfiguration can not be created for url " + url + " without data about SSL.");
        return new HttpClientConfiguration(url, scheme, gzipEnabled, timeout, numberOfAttempts);
    }

    /**
     * Используется для создания всех конфигураций для запросов. Если передается <code>null</code> объект
     * {@link Scheme}, то параметр <code>url</code> должен содержать только незащищенный адрес.
     * Если потребуется создать запрос к защищенному ресурсу по https, необходимо передавать {@link Scheme}.
     * Эта версия позволяет указывать тип контента запроса отдельно от реквест боди.
     *
     *
     * @param url             url, на который направляется запрос
     * @param scheme          схема передачи данных
     * @param gzipEnabled     использовать ли сжатие
     * @param timeout         время, в течение которого клиент ожидает ответ аторизационного сервера
     * @param numberOfAttempts количество попыток отправить запрос на сервер
     * @param contentType тип контента (null - заголовок не задается)
     * @return готовая конфигурация
     * @throws IllegalArgumentException если параметр <code>url</code> содержит "https", а параметр <code>scheme</code> равен <code>null</code>.
     */
    public static HttpClientConfiguration createConfiguration(String url, Scheme scheme, boolean gzipEnabled, int timeout, int numberOfAttempts, String contentType) {
        // Same rule as the five-argument factory; contentType may be null.
        if ((scheme == null) && !validator.validate(url))
            throw new IllegalArgumentException("HttpClientConfiguration can not be created for url " + url + " without data about SSL.");
        return new HttpClientConfiguration(url, scheme, gzipEnabled, timeout, numberOfAttempts, contentType);
    }


    public String getUrl() {
        return url;
    }

    public int getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Null means no Content-Type header is set from this configuration.
     */
    public String getContentType() {
        return contentType;
    }
}
