/*
 * Converts the library's CA public key list into a Spire CakeysDto. It copies rid, index,
 * checksum, exponent and key from each non-null entry into a Spire PublicKey builder. The result
 * is null when the input is null, empty or holds only null entries, so callers must handle a
 * missing DTO.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto;

public class CaKeysCreater {

    public CakeysDto create(List<PublicKey> listExternal){
        CakeysDto cakeysDto = null;
        if (listExternal != null && listExternal.size() > 0) {
            List<ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey> spirePublicKeys = null;
            for(PublicKey publicKeyExternal : listExternal){
                if (publicKeyExternal != null){
                    // The list is created only on the first non-null entry, which lets the check
                    // after the loop tell whether any key was converted at all.
                    if (spirePublicKeys == null) spirePublicKeys = new ArrayList<>();
                    ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey.Builder publicKeySpire = new ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey.Builder();
                    publicKeySpire.rid(publicKeyExternal.getApplicationId());
                    publicKeySpire.index(publicKeyExternal.getIndex());
                    publicKeySpire.checkSum(publicKeyExternal.getCheckSum());
                    // "ff" stands for exponent 65537; a missing exponent defaults to 3
                    publicKeySpire.exponent(publicKeyExternal.getExponent()!=null ? publicKeyExternal.getExponent().equalsIgnoreCase("ff") ? 65537 :  Integer.parseInt(publicKeyExternal.getExponent()) : 3);
                    publicKeySpire.key(publicKeyExternal.getKey());
                    spirePublicKeys.add(publicKeySpire.build());
                }
            }

            if (spirePublicKeys != null) {
                cakeysDto = new CakeysDto.Builder().keys(spirePublicKeys).build();
            }
        }

        return cakeysDto;
    }
}
