/*
 * Mutable, serializable holder that bundles everything one reader operation may need: transaction,
 * parser, payment and PIN/magnetic data, several raw strings, a builder parameter, screen text and
 * an application identifier. Callers fill it through the setters and read it back through the
 * getters. No method validates or orders the fields, so any of them may still be null when read.
 * Only setApplicationIdentifier returns the holder itself, so it alone can be chained.
 */
package com.example.dmitry.roamlib.data.internal;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;

import java.io.Serializable;

public class InternalDataForReader implements Serializable {

    private TransactionData transactionData;
    private ParserData parserData;
    private PaymentData paymentData;
    private PinCodeMagneticData pinCodeMagneticData;
    private String tpk;
    private String rawStr;
    private String pathFirmWare;
    /**
     * Starts null like every other object field here, so readers must check for null until
     * setBuilderParameter has been called.
     */
    private BuilderParameter builderParameter = null;
    private String textScreen;

    /**
     * This type is the roam library's ApplicationIdentifier from the import, not the class of the
     * same name in the external package.
     */
    private ApplicationIdentifier applicationIdentifier;

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public ParserData getParserData() {
        return parserData;
    }

    public void setParserData(ParserData parserData) {
        this.parserData = parserData;
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public PinCodeMagneticData getPinCodeMagneticData() {
        return pinCodeMagneticData;
    }

    public void setPinCodeMagneticData(PinCodeMagneticData pinCodeMagneticData) {
        this.pinCodeMagneticData = pinCodeMagneticData;
    }

    public String getTpk() {
        return tpk;
    }

    public void setTpk(String tpk) {
        this.tpk = tpk;
    }

    public String getRawStr() {
        return rawStr;
    }

    public void setRawStr(String rawStr) {
        this.rawStr = rawStr;
    }

    public String getPathFirmWare() {
        return pathFirmWare;
    }

    public void setPathFirmWare(String pathFirmWare) {
        this.pathFirmWare = pathFirmWare;
    }

    public BuilderParameter getBuilderParameter() {
        return builderParameter;
    }

    public void setBuilderParameter(BuilderParameter builderParameter) {
        this.builderParameter = builderParameter;
    }

    public String getTextScreen() {
        return textScreen;
    }

    public void setTextScreen(String textScreen) {
        this.textScreen = textScreen;
    }

    public ApplicationIdentifier getApplicationIdentifier() {
        return applicationIdentifier;
    }

    /**
     * Returns this, so it can be chained after construction, for example new
     * InternalDataForReader().setApplicationIdentifier(aid); the other setters return void.
     */
    public InternalDataForReader setApplicationIdentifier(ApplicationIdentifier applicationIdentifier) {
        this.applicationIdentifier = applicationIdentifier;
        return this;
    }
}
