/*
 * Maps a response status between the reader-API ResponseCode and the app's ResponseCode. Only
 * Error and Success have cases, each mapped to the constant of the same name, and forward and
 * backward mirror each other.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.ResponseCode;

public class ResponseCodeConverter implements Converter<ResponseCode, com.example.dmitry.roamlib.external.enums.ResponseCode>{

    @Override
    public com.example.dmitry.roamlib.external.enums.ResponseCode forward(ResponseCode obj){
        // Null is returned early because switching on a null enum throws NullPointerException.
        if(obj == null)
            return null;

        com.example.dmitry.roamlib.external.enums.ResponseCode out = null;

        switch(obj){
            case Error:
                out = com.example.dmitry.roamlib.external.enums.ResponseCode.Error;
                break;
            case Success:
                out = com.example.dmitry.roamlib.external.enums.ResponseCode.Success;
                break;
            // Any other reader-API code yields null, so from the result alone a caller cannot tell
            // it apart from a null input.
            default:
                break;
        }

        return out;
    }

    @Override
    public ResponseCode backward(com.example.dmitry.roamlib.external.enums.ResponseCode obj){
        if(obj == null)
            return null;

        ResponseCode out = null;

        switch(obj){
            case Error:
                out = ResponseCode.Error;
                break;
            case Success:
                out = ResponseCode.Success;
                break;
            default:
                break;
        }

        return out;
    }
}
