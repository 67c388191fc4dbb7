/*
 * Decides how contactless card data may be read by combining the configured ContactlessMode with a
 * profile taken from the first byte of the df6f value. The private helper classifies that byte as
 * MAGNETIC, CHIP or OTHER. The public method then allows track data or TLV only when that profile
 * is one the mode permits.
 */
package ru.fenvavo.cardreaderlib.readers.roam.df6f;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

public class AnalyzerContactlessMode {

    public AnalyzerContactlessMode(){
    }

    /**
     * The value's toString must start with two hex digits. CHIP_MAGNETIC accepts either profile,
     * and any other mode, including null, gives NOT_ALLOWED.
     */
    public TypeCardAccess getContactlessTypeCardAccess(Object df6f, ContactlessMode contactlessMode){
        ContactlessProfile usedContactlessProfile = getUsedContactlessProfile(df6f.toString());
        TypeCardAccess typeCardAccess = null;
        if(contactlessMode == ContactlessMode.MAGNETIC){
            if(usedContactlessProfile == ContactlessProfile.MAGNETIC){
                typeCardAccess = TypeCardAccess.TRACK_DATA;
            }else{
                typeCardAccess = TypeCardAccess.NOT_ALLOWED;
            }
        }else if(contactlessMode == ContactlessMode.CHIP){
            if(usedContactlessProfile == ContactlessProfile.CHIP){
                typeCardAccess = TypeCardAccess.TLV;
            }else{
                typeCardAccess = TypeCardAccess.NOT_ALLOWED;
            }
        }else if(contactlessMode == ContactlessMode.CHIP_MAGNETIC){
            if(usedContactlessProfile == ContactlessProfile.MAGNETIC){
                typeCardAccess = TypeCardAccess.TRACK_DATA;
            }else if(usedContactlessProfile == ContactlessProfile.CHIP){
                typeCardAccess = TypeCardAccess.TLV;
            }else{
                typeCardAccess = TypeCardAccess.NOT_ALLOWED;
            }
        }else{
            typeCardAccess = TypeCardAccess.NOT_ALLOWED;
        }
        return typeCardAccess;
    }
    private ContactlessProfile getUsedContactlessProfile(String df6f){
        int df6fFirstByteAsInt = Integer.parseInt(df6f.substring(0, 2), 16);
        ContactlessProfile usedContactlessProfile = ContactlessProfile.OTHER;
        // The magnetic mask is tested first, so a byte of 0x1C (0x1C & 0x11 = 0x10) counts as
        // MAGNETIC even though 0x0C bits are also set. For 0x08 the first test gives 0 and the
        // second gives 0x08, so the result is CHIP.
        if((df6fFirstByteAsInt & 0x11) != 0){
            usedContactlessProfile = ContactlessProfile.MAGNETIC;
        }else if((df6fFirstByteAsInt & 0x0c) != 0){
            usedContactlessProfile = ContactlessProfile.CHIP;
        }
        return usedContactlessProfile;
    }
}
