/*
 * Pairs each supported body format with its media type string and a second string, and maps a
 * media type string back to a constant.
 */
package ru.fenvavo.mpos.service.network;

public enum ContentType {
    XML("application/xml", ""),
    JSON("application/json", "json/");

    private String code;
    private String typeName;

    ContentType(String code) {
        this.code = code;
    }

    ContentType(String code, String typeName) {
        this.code = code;
        this.typeName = typeName;
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-sensitive exact match on the media type; any other value, null included, falls back to
     * JSON rather than failing.
     */
    public static ContentType getContentTypeCode(String code) {
        for (ContentType type : ContentType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return JSON;
    }

    public String getTypeName() {
        return typeName;
    }
}
