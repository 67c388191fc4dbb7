/*
 * Builds the byte payload for one kind of reader configuration upload. The upload type selects an
 * Instruction encoder and a creator that turns the matching part of the configuration file into a
 * BaseDto. The encoder then serializes that DTO.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.control;

import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.CaKeysCreater;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.IccApplicationIdCreater;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.contactless.ContactlessCreater;
import ru.fenvavo.util.spirelib.firmware.Instruction;
import ru.fenvavo.util.spirelib.firmware.cakeys.CakeysInstruction;
import ru.fenvavo.util.spirelib.firmware.contactless.ContaclessInstruction;
import ru.fenvavo.util.spirelib.firmware.data.BaseDto;
import ru.fenvavo.util.spirelib.firmware.icc.IccApplicationInstruction;

public class InstructionFactoryMethod {

    /**
     * A null upload type makes the switch throw NullPointerException; a type without a case
     * returns null instead of bytes.
     */
    public byte[] getInstuction(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware){

        Instruction instruction = null;
        BaseDto baseDto = null;
        switch (typeUploadFirmware){

            case ICCAPP_CONFIG:
                instruction = new IccApplicationInstruction();
                // IccApplicationIdCreater.create is static, unlike the other creators, which are
                // instantiated per call.
                baseDto = IccApplicationIdCreater.create(configurationDataFile.getArrayApplicationIds());
                break;

            case CAKEYS_CONFIG:
                instruction = new CakeysInstruction();
                baseDto = new CaKeysCreater().create(configurationDataFile.getArrayPublicKeys());
                break;

            case CONTACTLESS_CONFIG:
                instruction = new ContaclessInstruction();
                // The contactless payload combines four parts of the file: application IDs,
                // limits, mode and currency.
                baseDto = new ContactlessCreater()
                        .create(
                                configurationDataFile.getArrayContactlessApplicationIds(),
                                configurationDataFile.getContactlessLimits(),
                                configurationDataFile.getContactlessMode(),
                                configurationDataFile.getCurrency()
                        );
                break;
        }
        // instruction stays null only when no case matched, which gives a null result.
        return (instruction != null ? instruction.create(baseDto) : null);
    }


}
