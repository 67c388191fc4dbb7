/*
 * Read-only model of one workflow step parameter: its name, default value, caption, mask, hint and
 * an Option telling whether the parameter is mandatory, optional, denied or none.
 */
package ru.fenvavo.mpos.service.workflow.data;

public class WorkFlowParameter{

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
         * Linear scan comparing each code with the argument, case-sensitive: "Mandatory" gives
         * MANDATORY, but "mandatory", null or "" give UNKNOWN.
         */
        public static Option getByCode(String code){
            for(Option item : Option.values()){
                if(item.getCode().equals(code))
                    return item;
            }
            return UNKNOWN;
        }
    }

    private String name;
    private String defaultValue;
    private String caption;


    /**
     * Defaults to UNKNOWN, so getOption never returns null unless the field is explicitly set to
     * null.
     */
    private Option option = Option.UNKNOWN;
    private String mask;
    private String hint;

    public String getName() {
        return name;
    }

    public Option getOption() {
        return option;
    }

    public String getMask() {
        return mask;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getHint() {
        return hint;
    }

    public String getCaption() {
        return caption;
    }
}
