/*
 * Creates the library's EncryptionKeys from EncryptionKeysConv by copying the data encryption, MAC
 * generation and PIN encryption keys through setters; null input gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptionKeys;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptionKeysConv;

public class EncryptionKeysConverter implements Converter<EncryptionKeysConv, EncryptionKeys> {
    @Override
    public EncryptionKeys convert(EncryptionKeysConv in) {
        EncryptionKeys out = null;
        if (in != null){
            out = new EncryptionKeys();
            // Values are passed on as the getters return them, with no check here that any key is
            // present.
            out.setDataEncryptionKey(in.getDataEncryptionKey());
            out.setMacGenerationKey(in.getMacGenerationKey());
            out.setPinEncryptionKey(in.getPinEncryptionKey());
        }
        return out;
    }
}
