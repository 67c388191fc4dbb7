/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary.dto;

import java.util.Date;

/** Numbers, date and registration details of a printed check. */
public class InformationCheckData {

    private final String checkNumber;
    private final String docNumber;
    private final Date dateAndTime;
    private final String inn;
    private final String pd;

    private InformationCheckData(Builder builder) {
        checkNumber = builder.checkNumber;
        docNumber = builder.docNumber;
        dateAndTime = builder.dateAndTime;
        inn = builder.inn;
        pd = builder.pd;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public Date getDateAndTime() {
        return dateAndTime;
    }

    public String getInn() {
        return inn;
    }

    public String getPd() {
        return pd;
    }

    public static class Builder {

        private String checkNumber;
        private String docNumber;
        private Date dateAndTime;
        private String inn;
        private String pd;

        public Builder setCheckNumber(String checkNumber) {
            this.checkNumber = checkNumber;
            return this;
        }

        public Builder setDocNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder setDateAndTime(Date dateAndTime) {
            this.dateAndTime = dateAndTime;
            return this;
        }

        public Builder setInn(String inn) {
            this.inn = inn;
            return this;
        }

        public Builder setPd(String pd) {
            this.pd = pd;
            return this;
        }

        public InformationCheckData build() {
            return new InformationCheckData(this);
        }
    }
}
