/*
 * Tests bit 0x08 of the third byte of a ten-character hex TVR string. Any other length, or a null
 * value, gives false.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

public class TimeoutClient {

    private final static int LENGTH_TVR = 10;

    public static boolean isCheckTimeoutDuringEnterPin(Object terminalVerificationResult){
        if(terminalVerificationResult != null){
            return isCheckTimeoutUsingTvr(terminalVerificationResult.toString());
        }
        return false;
    }

    private static boolean isCheckTimeoutUsingTvr(String terminalVerificationResult){
        boolean isTimeout = false;
        if(terminalVerificationResult.length() == LENGTH_TVR){
            // Characters 4 and 5 hold the third byte, so "0000080000" yields "08" and the result
            // is true. Non-hex characters throw NumberFormatException.
            int cvmResult3st = Integer.parseInt(terminalVerificationResult.substring(4, 6), 16);
            if((cvmResult3st & 0x08) != 0){
                isTimeout = true;
            }
        }
        return isTimeout;
    }
}
