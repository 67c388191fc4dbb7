package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.wangposlib.dto.PublicKeyWangPos;

import ru.fenvavo.cardreaderlib.data.PublicKey;

/**
 * Конвертер публичных ключей в WangPos модель публичного ключа для загрузки на устройство
 */
public class ConverterPublicKeyWangPos extends ConverterPublicKey<PublicKeyWangPos> {

    /**
     * Создает список публичных ключей соответствующий модели WangPos
     */
    @Override
    public List<PublicKeyWangPos> createPublicKeyList(List<PublicKey> publicKeyListIn) {
        List<PublicKeyWangPos> publicKeyListOut = new ArrayList<PublicKeyWangPos>();
        for (PublicKey item : publicKeyListIn) {
            // Every key gets the same fixed "01" in the second and seventh arguments and null in
            // the last. Unlike the other converters, the checksum is copied too. A null input list
            // throws at the loop.
            publicKeyListOut.add(new PublicKeyWangPos(item.getApplicationId(), "01", item.getIndex(), item.getKey(), item.getExponent(),
                    item.getCheckSum(), "01", null));
        }
        return publicKeyListOut;
    }

}
