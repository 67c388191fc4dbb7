/*
 * Serializable carrier for payment result data: a map of TLV tags as strings, an authorization
 * code and a card transaction type, set and read through plain accessors. No field is validated or
 * derived.
 */
package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.TypeCardTransRoam;

import java.io.Serializable;
import java.util.Map;

/**
 * Класс передачи данных для формирования запроса на сервер
 */
public class PaymentData implements Serializable {
    private static final long serialVersionUID = 9014727926033375223L;

    private Map<String,String> tlvTags;
    private String authCode;
    private TypeCardTransRoam typeCardTransRoam;

    public Map<String, String> getTlvTags() {
        return tlvTags;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show up here. Serializing
     * this object also requires the map implementation itself to be serializable.
     */
    public void setTlvTags(Map<String, String> tlvTags) {
        this.tlvTags = tlvTags;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public TypeCardTransRoam getTypeCardTransRoam() {
        return typeCardTransRoam;
    }

    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) {
        this.typeCardTransRoam = typeCardTransRoam;
    }
}
