/*
 * Builds the ROAM device's public-key list from the library's keys. Application id, index and key
 * are copied unchanged, and the exponent goes through controlExponent, which rewrites one value.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import com.example.dmitry.roamlib.external.PublicKey;

import java.util.ArrayList;
import java.util.List;

/** Конвертер публичных ключей в ROAM модель публичного ключа для загрузки на устройство*/
public class ConverterPublicKeyRoam extends ConverterPublicKey<PublicKey>{

    /** Создает список публичных ключей соответствующий модели ROAM */
    @Override
    public List<PublicKey> createPublicKeyList(List<ru.fenvavo.cardreaderlib.data.PublicKey> publicKeyListIn) {
        List<PublicKey> publicKeyListOut = new ArrayList<PublicKey>();
        // A null list throws NullPointerException here, and an empty list gives an empty result.
        for (ru.fenvavo.cardreaderlib.data.PublicKey item : publicKeyListIn) {
            publicKeyListOut.add(
                    new PublicKey(item.getApplicationId(), item.getIndex(), item.getKey(), controlExponent(item.getExponent()))
            );
        }
        return publicKeyListOut;
    }

    private String controlExponent(String exponent){
        // Example: "010001", in any letter case, becomes "FF"; null and any other value, such as
        // "03", come back unchanged.
        if (exponent != null && exponent.equalsIgnoreCase("010001")){
            exponent = "FF";
        }
        return exponent;
    }
}
