/*
 * Read-only model of a workflow catalog block: its name, version, package size, whether it is the
 * last block, and its items. Each item has a type, a fixed number, a mask, a year flag and a
 * department number length. The classes expose getters only and no setters or constructors that
 * fill the fields.
 */
package ru.fenvavo.mpos.service.workflow.data;

import java.util.List;

public class WorkFlowCatalog {
    private String name;
    private String version;
    private Integer packageSize;
    private Boolean lastBlock;
    private List<Item> items;

    public static class Item {
        /**
         * Flag taken from a string code: "1" is EXISTS, "0" is NOT_EXISTS, "" is UNKNOWN.
         */
        public static enum YearLastDigit {

            EXISTS("1"), NOT_EXISTS("0"), UNKNOWN("");

            private final String code;

            YearLastDigit(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            /**
             * Scans the values in declaration order and returns the first whose code equals the
             * argument. A null or unmatched code such as "2" falls through to UNKNOWN, and "" also
             * lands on UNKNOWN because that is its code.
             */
            public static YearLastDigit getByCode(String code){
                for(YearLastDigit item : YearLastDigit.values()){
                    if(item.getCode().equals(code))
                        return item;
                }
                return UNKNOWN;
            }
        }

        private String type;
        private String fixedNumber;
        private String mask;
        /**
         * Starts as UNKNOWN, so an item whose flag is never filled reports UNKNOWN rather than
         * null.
         */
        private YearLastDigit isYear = YearLastDigit.UNKNOWN;
        private Integer departmentNumberLength;


        public String getType() {
            return type;
        }

        public String getFixedNumber() {
            return fixedNumber;
        }

        public String getMask() {
            return mask;
        }

        public YearLastDigit getIsYear() {
            return isYear;
        }

        public Integer getDepartmentNumberLength() {
            return departmentNumberLength;
        }

        /**
         * Returns only the type, so anything that prints or lists an item shows its type string,
         * or null if type is unset.
         */
        @Override
        public String toString() {
            return type;
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public Integer getPackageSize() {
        return packageSize;
    }

    public Boolean getLastBlock() {
        return lastBlock;
    }

    public List<Item> getItems() {
        return items;
    }
}
