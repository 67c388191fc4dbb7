/*
 * Maps the server's description of a workflow step's parameters. The list sits under the Param
 * key, and each entry's attributes arrive under keys that start with @, which Gson maps field by
 * field. Every attribute is kept as a raw string, including option and type, so turning their
 * codes into WorkFlowParameter values is left to the caller.
 */
package ru.fenvavo.mpos.service.workflow.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parameters a workflow step asks for, as the server describes them.
 */
public class Params {

    /**
     * The list is null when the reply has no Param key, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("Param")
    private List<Parameter> parametersList;

    public List<Parameter> getParametersList() {
        return parametersList;
    }

    public static class Parameter {

        @Expose
        @SerializedName("@nm")
        private String name;

        /**
         * Code of WorkFlowParameter.Option.
         */
        @Expose
        @SerializedName("@option")
        private String option;

        @Expose
        @SerializedName("@mask")
        private String mask;

        /**
         * The default value is kept as text whatever the parameter type.
         */
        @Expose
        @SerializedName("@default")
        private String defaultValue;

        @Expose
        @SerializedName("@hint")
        private String hint;

        @Expose
        @SerializedName("@caption")
        private String caption;

        /**
         * Code of WorkFlowParameter.Type.
         */
        @Expose
        @SerializedName("@type")
        private String type;

        public String getName() {
            return name;
        }

        public String getOption() {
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

        public String getType() {
            return type;
        }
    }
}
