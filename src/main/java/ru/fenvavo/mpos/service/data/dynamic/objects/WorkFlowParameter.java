/*
 * Mutable bean for one field of a work flow step, with two nested enums that turn text codes into
 * an option and an input type. Codes must match exactly; anything else maps to UNKNOWN.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * A field of a work flow step, as the user fills it in.
 */
public class WorkFlowParameter {

    public enum Option {

        MANDATORY("Mandatory"), OPTIONAL("Optional"), DENIED("Denied"), NONE("None"), UNKNOWN("");

        private final String code;

        Option(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Scans every constant with equals, so matching is case-sensitive: "Mandatory" gives
         * MANDATORY, but "mandatory" gives UNKNOWN.
         */
        public static Option getByCode(String code) {
            for (Option item : values()) {
                if (item.getCode().equals(code)) {
                    return item;
                }
            }
            // Null also ends up here, because equals(null) is false for every constant.
            return UNKNOWN;
        }
    }

    public enum Type {

        EDIT("Edit"), NUMBER("Number"), UNKNOWN("");

        private final String code;

        Type(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Uses the same exact-match lookup as Option.getByCode: "Number" gives NUMBER, and
         * anything else, including null, gives UNKNOWN.
         */
        public static Type getByCode(String code) {
            for (Type item : values()) {
                if (item.getCode().equals(code)) {
                    return item;
                }
            }
            return UNKNOWN;
        }
    }

    private String name;
    /**
     * Starts as UNKNOWN rather than null, so getOption returns null only after setOption(null).
     */
    private Option option = Option.UNKNOWN;
    /**
     * Has no default, unlike option, so getType returns null until setType is called.
     */
    private Type type;
    private String mask;
    private String defaultValue;
    private String hint;
    private String caption;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
