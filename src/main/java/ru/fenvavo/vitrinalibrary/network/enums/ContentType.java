/*
 * Maps request content types to their MIME strings and back.
 */
package ru.fenvavo.vitrinalibrary.network.enums;

/**
 * Тип данных сетевого запроса
 *
 */
public enum ContentType {
    XML("application/xml"),
    JSON("application/json");

    private String code;

    ContentType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares with equals on each MIME string; a null or unmatched code, such as "text/plain",
     * falls back to JSON.
     */
    public static ContentType getContentTypeCode(String code) {
        for (ContentType item : values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return JSON;
    }
}
