/*
 * Maps the kind of reader response between the reader-API ResponseType and the app's ResponseType,
 * with one case per constant of the same name on both sides. forward turns a reader-API value into
 * the app's value, and backward reverses it. The two switches list the same nine names, so a
 * listed value survives a round trip: CONTACTLESS_ONLINE_DOL sent forward and then backward gives
 * CONTACTLESS_ONLINE_DOL again. Nothing is cached or shared between calls.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.ResponseType;

public class ResponseTypeConverter implements Converter<ResponseType, com.example.dmitry.roamlib.external.enums.ResponseType>{

    @Override
    public com.example.dmitry.roamlib.external.enums.ResponseType forward(ResponseType obj){
        // A null input returns null at once; the switch below would throw NullPointerException on
        // it.
        if(obj == null)
            return null;

        // Starts as null, so a constant without a case is returned as null.
        com.example.dmitry.roamlib.external.enums.ResponseType out = null;

        switch(obj){
            case LIST_OF_AIDS:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.LIST_OF_AIDS;
                break;
            case CONTACT_AMOUNT_DOL:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.CONTACT_AMOUNT_DOL;
                break;
            case CONTACT_ONLINE_DOL:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.CONTACT_ONLINE_DOL;
                break;
            case MAGNETIC_CARD_DATA:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.MAGNETIC_CARD_DATA;
                break;
            case CONTACT_RESPONSE_DOL:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.CONTACT_RESPONSE_DOL;
                break;
            case CONTACTLESS_AMOUNT_DOL:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.CONTACTLESS_AMOUNT_DOL;
                break;
            case CONTACTLESS_ONLINE_DOL:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.CONTACTLESS_ONLINE_DOL;
                break;
            case CONTACTLESS_RESPONSE_DOL:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.CONTACTLESS_RESPONSE_DOL;
                break;
            // UNKNOWN is a real constant on both sides and maps to UNKNOWN, which is different
            // from the null produced by the default branch.
            case UNKNOWN:
                out = com.example.dmitry.roamlib.external.enums.ResponseType.UNKNOWN;
                break;
            // Reached only by a constant not named above; out keeps its initial null.
            default:
                break;
        }

        return out;
    }

    @Override
    public ResponseType backward(com.example.dmitry.roamlib.external.enums.ResponseType obj){
        if(obj == null)
            return null;

        ResponseType out = null;

        // Keep this case list identical to the forward switch; a name present in only one of them
        // becomes null when converted in that direction.
        switch(obj){
            case LIST_OF_AIDS:
                out = ResponseType.LIST_OF_AIDS;
                break;
            case CONTACT_AMOUNT_DOL:
                out = ResponseType.CONTACT_AMOUNT_DOL;
                break;
            case CONTACT_ONLINE_DOL:
                out = ResponseType.CONTACT_ONLINE_DOL;
                break;
            case MAGNETIC_CARD_DATA:
                out = ResponseType.MAGNETIC_CARD_DATA;
                break;
            case CONTACT_RESPONSE_DOL:
                out = ResponseType.CONTACT_RESPONSE_DOL;
                break;
            case CONTACTLESS_AMOUNT_DOL:
                out = ResponseType.CONTACTLESS_AMOUNT_DOL;
                break;
            case CONTACTLESS_ONLINE_DOL:
                out = ResponseType.CONTACTLESS_ONLINE_DOL;
                break;
            case CONTACTLESS_RESPONSE_DOL:
                out = ResponseType.CONTACTLESS_RESPONSE_DOL;
                break;
            case UNKNOWN:
                out = ResponseType.UNKNOWN;
                break;
            default:
                break;
        }

        return out;
    }
}
