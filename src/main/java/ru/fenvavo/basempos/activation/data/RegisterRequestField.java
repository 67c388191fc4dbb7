/*
 * Names each field of the merchant registration form with a short code and a full key made of a
 * common prefix plus that code. The full keys flatten a RegisterRequestData into a string map and
 * rebuild one from such a map. getByCode and getFieldKey look fields up by short code and fall
 * back to UNKNOWN. A round trip keeps the merchant fields, but the rebuilt form gets a fresh
 * request code, date and IP from the builder.
 */
package ru.fenvavo.basempos.activation.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;

/**
 * Поля регистрационной анкеты
 */
public enum RegisterRequestField {
    /**
     * Its code is empty, so its full key is the bare prefix; that key is part of getKeySet, and
     * getByCode("") returns this constant because it is checked first.
     */
    UNKNOWN(""),
    WEB_SITE("WebSite"),
    REGION("Region"),
    CITY("City"),
    ORGANIZATION_NAME("OrganizationName"),
    INN("Inn"),
    INDUSTRY("Industry"),
    CELL_POINT_COUNT("CellPointCount"),
    CONTACT_NAME("ContactName"),
    EMAIL("Email"),
    PHONE("Phone"),
    USING_CARD("UsingCard"),
    AGREEMENT("Agreement");

    private static final String PREFIX = "RegisterRequest.field_";

    private String code;
    private String fullCode;

    RegisterRequestField(final String code) {
        this.code = code;
        // Example: CITY gets the full key "RegisterRequest.field_City".
        this.fullCode = PREFIX + code;
    }

    public String getCode() {
        return code;
    }

    public String getFullCode() {
        return this.fullCode;
    }

    /**
     * Находит поле регистрационной формы по его коду
     *
     * @param code код поля
     * @return поле регистрационной формы
     */
    public static RegisterRequestField getByCode(final String code) {
        // Null or unmatched input returns UNKNOWN, never null. Matching is exact and
        // case-sensitive, so "city" gives UNKNOWN while "City" gives CITY.
        RegisterRequestField result = UNKNOWN;
        if (code != null) {
            for (RegisterRequestField field : RegisterRequestField.values()) {
                if (field.getCode().equals(code)) {
                    result = field;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Возвращает полный список кодов полей регистрационной формы
     *
     * @see RegisterRequestField#getFullCode()
     * @return полный список кодов регистрационной формы
     */

    public static HashSet<String> getKeySet() {
        // Holds one key per constant, including the bare-prefix key of UNKNOWN: 13 entries, since
        // all codes differ.
        HashSet<String> result = new HashSet<String>();
        for (RegisterRequestField field : values()) {
            result.add(field.getFullCode());
        }
        return result;
    }

    /**
     * Any name that is not a known code maps to the bare prefix, so all such names share one key.
     */
    public static String getFieldKey(final String name) {
        return getByCode(name).getFullCode();
    }

    /**
     * Возвращает поля регистрационной формы в виде строковых пар
     * @param registerRequestData регистрационная форма
     * @return поля регистрационной формы в виде строковых пар
     */
    public static Map<String, String> getStringDataMap(final RegisterRequestData registerRequestData) {
        final Map<String, String> stringDataMap = new HashMap<>();
        stringDataMap.put(WEB_SITE.getFullCode(), registerRequestData.getWebSite());
        stringDataMap.put(REGION.getFullCode(), registerRequestData.getRegion());
        stringDataMap.put(CITY.getFullCode(), registerRequestData.getCity());
        stringDataMap.put(ORGANIZATION_NAME.getFullCode(), registerRequestData.getOrganizationName());
        stringDataMap.put(INN.getFullCode(), registerRequestData.getInn());
        stringDataMap.put(INDUSTRY.getFullCode(), registerRequestData.getIndustry());
        stringDataMap.put(CELL_POINT_COUNT.getFullCode(), registerRequestData.getCellPointsCount());
        stringDataMap.put(CONTACT_NAME.getFullCode(), registerRequestData.getContactName());
        stringDataMap.put(EMAIL.getFullCode(), registerRequestData.getEmail());
        stringDataMap.put(PHONE.getFullCode(), registerRequestData.getPhone());
        // Booleans are stored as the text "true" or "false" and read back in parseStringDataMap
        // with Boolean.parseBoolean.
        stringDataMap.put(USING_CARD.getFullCode(), registerRequestData.getUsingCard().toString());
        stringDataMap.put(AGREEMENT.getFullCode(), registerRequestData.getAgreement().toString());
        return stringDataMap;
    }

    /**
     * Восстанавливает регистрационную форму из строковой карты полей
     * @param stringDataMap поля регистрационной формы в виде строковых пар
     * @return восстановленная регистрационная форма
     */
    public static RegisterRequestData parseStringDataMap(final Map<String, String> stringDataMap) {
        // A missing string key leaves that field null. For the two flags, a missing value or any
        // text other than "true" (any case) gives false. build() then adds a newly generated
        // request code, confirm date and IP.
        final RegisterRequestData result = new RegisterRequestDataBuilder()
        .setWebSite(stringDataMap.get(WEB_SITE.getFullCode()))
        .setRegion(stringDataMap.get(REGION.getFullCode()))
        .setCity(stringDataMap.get(CITY.getFullCode()))
        .setOrganizationName(stringDataMap.get(ORGANIZATION_NAME.getFullCode()))
        .setInn(stringDataMap.get(INN.getFullCode()))
        .setIndustry(stringDataMap.get(INDUSTRY.getFullCode()))
        .setCellPointsCount(stringDataMap.get(CELL_POINT_COUNT.getFullCode()))
        .setContactName(stringDataMap.get(CONTACT_NAME.getFullCode()))
        .setEmail(stringDataMap.get(EMAIL.getFullCode()))
        .setPhone(stringDataMap.get(PHONE.getFullCode()))
        .setUsingCard(Boolean.parseBoolean(stringDataMap.get(USING_CARD.getFullCode())))
        .setAgreement(Boolean.parseBoolean(stringDataMap.get(AGREEMENT.getFullCode())))
        .build();
        return result;
    }
}
