package ru.fenvavo.basempos.activation.data;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.fenvavo.basempos.util.NetworkUtils;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;

/**
 * Класс, создающий регистрационную анкету мерчанта на основе заданных полей
 */
public class RegisterRequestDataBuilder {
    private static final String ACQUIRING_TYPE = "mPOS";
    /**
     * Hours, minutes and seconds are not zero-padded. For example, 9 h 5 min 7 s gives the time
     * part "9:5:7". The default locale and time zone are used.
     */
    private static final String CONFIRM_DATE_FORMAT = "yyyy-MM-dd H:m:s";
    /**
     * The request code is always exactly this many decimal digits. Leading zeros are kept because
     * it is a string.
     */
    private static final int REQUEST_CODE_LENGTH = 30;

    private String region;
    private String city;
    private String cellPointsCount;
    private String inn;
    private Boolean usingCard;
    private String email;
    private String organizationName;
    private String phone;
    private Boolean agreement;
    private String webSite;
    private String industry;
    private String contactName;

    /**
     * SimpleDateFormat is not thread-safe. Each builder has its own instance, so a single builder
     * should not be shared between threads.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(CONFIRM_DATE_FORMAT);

    /**
     * Задаёт веб-сайт мерчанта
     * @param webSite веб-сайт мерчанта
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setWebSite(final String webSite) {
        this.webSite = webSite;
        return  this;
    }

    /**
     * Задаёт регион мерчанта
     * @param region регион
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setRegion(final String region) {
        this.region = region;
        return  this;
    }

    /**
     * Задаёт город мерчанта
     * @param city город
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setCity(final String city)  {
        this.city = city;
        return  this;

    }

    /**
     * Задаёт наименование организации мерчанта
     * @param organizationName наименование организации
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setOrganizationName(final String organizationName) {
        this.organizationName = organizationName;
        return  this;
    }

    /**
     * Задаёт ИНН мерчанта
     * @param inn ИНН
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setInn(final String inn) {
        this.inn = inn;
        return  this;
    }

    /**
     * Задаёт отрасль
     * @param industry отрасль
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setIndustry(final String industry) {
        this.industry = industry;
        return  this;
    }

    /**
     * Задаёт количество точек розничной сети
     * @param cellPointsCount количество точек розничной сети
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setCellPointsCount(final String cellPointsCount) {
        this.cellPointsCount = cellPointsCount;
        return  this;
    }

    /**
     * Задаёт имя контактного лица мерчанта
     * @param contactName имя контактного лица
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setContactName(final String contactName) {
        this.contactName = contactName;
        return  this;
    }

    /**
     * Задаёт Email для связи
     * @param email Email для связи
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setEmail(final String email) {
        this.email = email;
        return  this;
    }

    /**
     * Задаёт номер телефона для связи с мерчантом
     * @param phone номер телефона для связи с мерчантом
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setPhone(final String phone) {
        this.phone = phone;
        return  this;
    }

    /**
     * Устанавливает намерение мерчанта использовать карту
     * @param usingCard намерение мерчанта использовать карту
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setUsingCard(final Boolean usingCard) {
        this.usingCard = usingCard;
        return  this;
    }

    /**
     * Признак согласия мерчанта на информационные услуги
     * @param agreement признак согласия мерчанта на информационные услуги
     * @return текущий объект для дальнейшего конфигурирования
     */
    public RegisterRequestDataBuilder setAgreement(final Boolean agreement) {
        this.agreement = agreement;
        return  this;
    }

    /**
     * Создаёт и возвращает регистрационную анкету на основе установленных полей
     * @return заполненная регистрационная анкета
     */
    public RegisterRequestData build() {
        // Request code, confirm date and IP are produced fresh on every build() call. Two builds
        // from the same builder differ in these values even if no setter was called in between.
        final String requestCode = generateRequestCode();
        final String confirmDate = generateConfirmDate();
        final String acquiringType = getAcquiringType();
        final String ip = getIpAddress();

        // These four values are required by the constructor. Any field whose setter was not called
        // is passed on as null.
        RegisterRequestData registerRequestData = new RegisterRequestData(requestCode, confirmDate, acquiringType, ip);
        registerRequestData.setWebSite(webSite);
        registerRequestData.setRegion(region);
        registerRequestData.setCity(city);
        registerRequestData.setOrganizationName(organizationName);
        registerRequestData.setInn(inn);
        registerRequestData.setIndustry(industry);
        registerRequestData.setCellPointsCount(cellPointsCount);
        registerRequestData.setContactName(contactName);
        registerRequestData.setEmail(email);
        registerRequestData.setPhone(phone);
        registerRequestData.setUsingCard(usingCard);
        registerRequestData.setAgreement(agreement);

        return registerRequestData;
    }

    /**
     * Получает IP адрес
     *
     * @return IP адрес
     */
    public String getIpAddress() {
        return NetworkUtils.getIpAddress();
    }

    private String generateConfirmDate() {
        return dateFormat.format(new Date());
    }

    private String getAcquiringType() {
        return ACQUIRING_TYPE;
    }

    private String generateRequestCode() {
        final StringBuilder result = new StringBuilder();
        // Math.random() is in [0, 1), so (int)(x * 10) is always a single digit from 0 to 9. The
        // loop gives 30 such digits, for example "073…".
        for (int i = 0; i < REQUEST_CODE_LENGTH; i++) {
            result.append("" + (int) (Math.random() * 10));
        }
        return result.toString();
    }
}
