/*
 * Maps the library's generic firmware-upload type onto the Spire reader's own upload-type enum, as
 * a Guava Converter so callers can use its convert method. Each of the nine listed constants maps
 * to the Spire constant of the same name, and any other input becomes UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.converter;

import com.google.common.base.Converter;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.TypeUploadFirmwareSpire;

public class TypeUploadFirmwareConverter extends Converter<TypeUploadFirmware, TypeUploadFirmwareSpire> {
    @Override
    protected TypeUploadFirmwareSpire doForward(TypeUploadFirmware typeUploadFirmware) {
        // Starting from UNKNOWN means that an input matching none of the checks below falls
        // through to UNKNOWN without a separate else branch.
        TypeUploadFirmwareSpire typeUploadFirmwareSpire = TypeUploadFirmwareSpire.UNKNOWN;

        // These are independent ifs rather than an else chain. An enum value equals at most one
        // constant, so at most one assignment runs and the order of the checks does not affect the
        // result.
        if(typeUploadFirmware == TypeUploadFirmware.FIRMWARE){
           typeUploadFirmwareSpire = TypeUploadFirmwareSpire.FIRMWARE;
        }

        if(typeUploadFirmware == TypeUploadFirmware.CAKEYS_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.CAKEYS_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.CONTACTLESS_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.CONTACTLESS_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.ICCAPP_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.ICCAPP_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.CURRENCY_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.CURRENCY_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.SECURITYMODE_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.SECURITYMODE_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.TERMINAL_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.TERMINAL_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.BOOT_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.BOOT_CONFIG;
        }

        if(typeUploadFirmware == TypeUploadFirmware.MASTER_CONFIG){
            typeUploadFirmwareSpire = TypeUploadFirmwareSpire.MASTER_CONFIG;
        }

        return typeUploadFirmwareSpire;
    }

    @Override
    protected TypeUploadFirmware doBackward(TypeUploadFirmwareSpire typeUploadFirmwareSpire) {
        return null;
    }
}
