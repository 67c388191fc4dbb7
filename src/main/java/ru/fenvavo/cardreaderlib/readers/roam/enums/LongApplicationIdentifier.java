/*
 * Holds a fixed table that pairs an application RID and short PIX with a longer PIX and a
 * contactless flag. The lookup finds every row matching a given RID, PIX and flag, scanning the
 * constants in declaration order and returning matches in that order.
 */
package ru.fenvavo.cardreaderlib.readers.roam.enums;

import java.util.ArrayList;
import java.util.List;

public enum LongApplicationIdentifier {
    /**
     * Several rows share the same RID and PIX and differ only in longPix or the flag. APPID_5 and
     * APPID_7 even carry the same longPix and differ only in isContactless.
     */
    APPID_1("A000000004", "3060", "3060C123456789", true),
    APPID_2("A000000004", "1010","1010D0562222", false),
    APPID_3("A000000004", "1010", "1010D05601", true),
    APPID_4("A000000004", "1010", "101002", false),
    APPID_5("A000000003", "1010", "101001", false),
    APPID_6("A000000003", "1010", "1010034761739000000000", true),
    APPID_7("A000000003", "1010", "101001", true),
    APPID_8("A000000003", "1010", "101002", false),
    APPID_9("A000000003", "1010", "101005", false),
    APPID_10("A000000003", "1010", "101009", false);

    private String rid;
    private String pix;
    private String longPix;
    private boolean isContactless;

    LongApplicationIdentifier(String rid, String pix, String longPix, boolean isContactless){
        this.rid = rid;
        this.pix = pix;
        this.longPix = longPix;
        this.isContactless = isContactless;
    }

    public String getRid(){
        return rid;
    }
    public String getPix(){
        return pix;
    }
    public String getLongPix(){
        return longPix;
    }
    public boolean isContactless(){
        return isContactless;
    }

    /**
     * Returns null, not an empty list, when rid or pix is null or when nothing matches. For
     * example, "A000000003", "1010", false yields APPID_5, APPID_8, APPID_9 and APPID_10.
     */
    public static List<LongApplicationIdentifier> getLongApplicationIdentifier(String rid, String pix, boolean isContactless){
        List<LongApplicationIdentifier> list = null;
        if(rid != null && pix != null){
            for(LongApplicationIdentifier element : LongApplicationIdentifier.values()){
                if(element.rid.equals(rid) && element.pix.equals(pix) && element.isContactless == isContactless){
                    list = createEmptyArray(list);
                    list.add(element);
                }
            }
        }
        return list;
    }

    private static List<LongApplicationIdentifier> createEmptyArray(List<LongApplicationIdentifier> list){
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }
}
