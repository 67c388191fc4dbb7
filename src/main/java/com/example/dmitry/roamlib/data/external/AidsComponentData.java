package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;

/**
 * Settings that go with an AID list: the reader contact type (contactless AIDs are written only to
 * a contactless reader), the transaction type and the terminal country code.
 */
public class AidsComponentData {

    private TypeReaderContactRoam typeReaderContactRoam;
    private TypeTransRoam typeTransRoam;
    private String countryCode;

    public TypeReaderContactRoam getTypeReaderContactRoam() {
        return typeReaderContactRoam;
    }

    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) {
        this.typeReaderContactRoam = typeReaderContactRoam;
    }

    public TypeTransRoam getTypeTransRoam() {
        return typeTransRoam;
    }

    public void setTypeTransRoam(TypeTransRoam typeTransRoam) {
        this.typeTransRoam = typeTransRoam;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
