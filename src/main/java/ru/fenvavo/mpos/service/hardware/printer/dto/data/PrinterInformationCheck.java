/*
 * An immutable result object filled through its nested Builder. Each builder setter stores one
 * value and returns the builder for chaining, and build copies all six fields into a new instance
 * through the private constructor. A builder can call build more than once. Each instance keeps
 * the values the builder held at that moment, so later setter calls do not change instances
 * already built.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.Date;

/**
 * Details of a printed fiscal check as the printer reports them. Built only through Builder; any
 * value left unset stays null.
 */
public class PrinterInformationCheck {

    private final String checkNumber;
    private final String docNumber;
    /**
     * final only fixes the reference. The Date is stored and returned as the same object, so a
     * caller who changes it also changes this check's date.
     */
    private final Date dateAndTime;
    private final String inn;
    private final String pd;
    private final String name;

    private PrinterInformationCheck(Builder builder) {
        this.checkNumber = builder.checkNumber;
        this.docNumber = builder.docNumber;
        this.dateAndTime = builder.dateAndTime;
        this.inn = builder.inn;
        this.pd = builder.pd;
        this.name = builder.name;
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

    public String getName() {
        return name;
    }

    public static class Builder {

        private String checkNumber;
        private String docNumber;
        private Date dateAndTime;
        private String inn;
        private String pd;
        private String name;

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

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Setting a value twice keeps the last one. No field is required, so build succeeds even
         * on a fresh builder.
         */
        public PrinterInformationCheck build() {
            return new PrinterInformationCheck(this);
        }
    }
}
