package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.PublicKey;

/** Конвертер публичных ключей в aisino модель публичного ключа для загрузки на устройство*/
public class ConverterPublicKeyAisina extends ConverterPublicKey<PublicKey> {

    /** Создает список публичных ключей соответствующий модели aisino */
    @Override
    public List<PublicKey> createPublicKeyList(List<ru.fenvavo.cardreaderlib.data.PublicKey> publicKeyListIn) {
        List<PublicKey> publicKeyListOut = new ArrayList<PublicKey>();
        // A null input list throws NullPointerException here, and an empty list gives an empty
        // result. Keys keep their input order.
        for (ru.fenvavo.cardreaderlib.data.PublicKey item : publicKeyListIn) {
            publicKeyListOut.add(new PublicKey(item.getApplicationId(), item.getIndex(),
                    item.getKey(), controlExponent(item.getExponent())));
        }
        return publicKeyListOut;
    }

    /**
     * Passes the exponent through unchanged, unlike the ROAM converter, which rewrites one value.
     */
    private String controlExponent(String exponent){
        return exponent;
    }
}
