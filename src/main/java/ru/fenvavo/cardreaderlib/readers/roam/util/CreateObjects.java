/*
 * Builds hex strings for createTpk and createTmk from a fixed prefix, the key, the kcv (or eight
 * zeros when it is null) and ten trailing zeros. A null or empty key gives null.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

public class CreateObjects {

    public static String createTpk(String key, String kcv){
        String tpk = null;
        if(key != null && !"".equals(key)){
            tpk = "FF870101002800010101000000000001010100000000";
            tpk += key;
            if(kcv == null){
                tpk += "00000000";
            }else{
                tpk += kcv;
            }
            tpk += "0000000000";
        }
        return tpk;
    }

    public static String createTmk(String key, String kcv){
        String tmk = null;
        if(key != null && !"".equals(key)){
            // This prefix differs from createTpk's only in its fourth byte. Key and kcv are
            // appended exactly as given, so an empty kcv adds nothing.
            tmk = "FF870103002800010101000000000001010100000000";
            tmk += key;
            if(kcv == null){
                tmk += "00000000";
            }else{
                tmk += kcv;
            }
            tmk += "0000000000";
        }
        return tmk;
    }
}
