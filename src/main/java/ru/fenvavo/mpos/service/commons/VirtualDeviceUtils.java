/*
 * Tells whether the app runs on one of three terminal models by looking for fixed substrings in
 * Build.MODEL.
 */
package ru.fenvavo.mpos.service.commons;

import android.os.Build;

public class VirtualDeviceUtils {

    private static String nameWpos = "WPOS";

    private static String nameB1 = "V1-B18";

    private static String nameAisino = "A90";

    public static boolean isWangPos(){
        return (Build.MODEL.contains(nameWpos));
    }

    public static boolean isV1B18(){
        return (Build.MODEL.contains(nameB1));
    }

    public static boolean isAisinoA90(){
        return (Build.MODEL.contains(nameAisino));
    }

    /**
     * True if any of the three case-sensitive substring checks matches; for example, a model
     * string "XYZ-A90" passes through isAisinoA90.
     */
    public static boolean isDevice(){
        if ((isWangPos()) || (isV1B18()) || (isAisinoA90())){
            return true;
        } else{
            return false;
        }
    }

}
