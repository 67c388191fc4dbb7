/*
 * Table of response codes, each pairing a code string with a message for the terminal, some in
 * English and some in Russian. The two static lookups scan the constants in declaration order and
 * compare codes by exact string equality. One returns the matching constant and the other its
 * message; when nothing matches, both fall back to RESPONSE_CODE_00.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum ISO8583ResponseCode {

    /**
     * Codes below ten are stored without a leading zero. A lookup must pass "5" rather than "05"
     * to reach RESPONSE_CODE_05, because the padded form matches nothing and returns the fallback.
     */
    RESPONSE_CODE_00("0",""),
    RESPONSE_CODE_02("2","Call Voice-authorization number; Initialization Data"),
    RESPONSE_CODE_03("3","Invalid merchant number"),
    RESPONSE_CODE_04("4","Retain card"),
    RESPONSE_CODE_05("5","Authorization declined"),
    RESPONSE_CODE_06("6","Sequence- generation- number error - diagnostics necessary"),
    RESPONSE_CODE_09("9",""),
    RESPONSE_CODE_12("12","Выбранный товар не утвержден к реализации в рамках социальной программы"),
    RESPONSE_CODE_13("13","Недостаточно средств для совершения покупки"),
    RESPONSE_CODE_14("14","Карта не валидна"),
    RESPONSE_CODE_21("21","No action taken"),
    RESPONSE_CODE_30("30","Format Error"),
    RESPONSE_CODE_33("33","Card expired"),
    RESPONSE_CODE_34("34","Suspicion of Manipulation"),
    RESPONSE_CODE_40("40","Requested function not supported"),
    RESPONSE_CODE_43("43","Stolen Card, pick up"),
    RESPONSE_CODE_55("55","Incorrect personal identification number"),
    RESPONSE_CODE_56("56","Card not in authorizer's database"),
    RESPONSE_CODE_57("57","Referencing transaction was not carried out with the card which was used for the original transaction"),
    RESPONSE_CODE_58("58","Terminal ID unknown"),
    RESPONSE_CODE_62("62","Restricted Card"),
    RESPONSE_CODE_64("64","The transaction amount of the referencing transaction is higher than the transaction amount of the original transaction"),
    RESPONSE_CODE_75("75","PIN entered incorrectly too often"),
    RESPONSE_CODE_77("77","PIN entry necessary"),
    RESPONSE_CODE_78("78","The transaction was declined or returned because the cardholder requested that payment of a specific recurring or installment payment transaction be stopped"),
    RESPONSE_CODE_79("79","The transaction was declined or returned because the cardholder requested that payment of all recurring or installment payment transactions for a specific merchant account be stopped"),
    RESPONSE_CODE_80("80","Amount no longer available"),
    RESPONSE_CODE_81("81","Message-flow error"),
    RESPONSE_CODE_85("85","Cash back declined – pls. retry purchase only"),
    RESPONSE_CODE_91("91","Card issuer temporarily not reachable"),
    RESPONSE_CODE_92("92","The card type is not processed by the authorization center"),
    RESPONSE_CODE_96("96","Извините, временные технические неполадки"),
    RESPONSE_CODE_97("97","Security breach - MAC check indicates error condition"),
    RESPONSE_CODE_98("98","Date and time not plausible - The POS Terminal must set itself to the date and time of the response message"),
    RESPONSE_CODE_99("99","Error in PAC encryption detected");

    private final String responseCode;
    private final String messegeTerminal;
    ISO8583ResponseCode(String responseCode, String messageTerminal){
        this.responseCode = responseCode;
        this.messegeTerminal = messageTerminal;
    }

    public String getResponseCode(){
        return responseCode;
    }

    public String getMessageTerminal(){
        return messegeTerminal;
    }

    /**
     * A null argument also ends in the fallback, since equals(null) is false for every stored
     * code. RESPONSE_CODE_00 is therefore returned both for "0" and for any code not in the table.
     */
    public static ISO8583ResponseCode getISO8583ResponseCode(String responseCode) {
        ISO8583ResponseCode[] elements = values();
        for ( ISO8583ResponseCode element : elements ) {
            if ( element.getResponseCode().equals(responseCode) ) {
                return element;
            }
        }
        return RESPONSE_CODE_00;
    }

    /**
     * Performs the same scan as getISO8583ResponseCode but returns only the message, so for every
     * input it equals getISO8583ResponseCode(code).getMessageTerminal().
     */
    public static String getMessageTerminal(String responseCode) {
        ISO8583ResponseCode[] elements = values();
        for ( ISO8583ResponseCode element : elements ) {
            if ( element.getResponseCode().equals(responseCode) ) {
                return element.getMessageTerminal();
            }
        }
        return RESPONSE_CODE_00.getMessageTerminal();
    }

}
