package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdRoam extends ConverterApplicationId<ApplicationIdentifier> {

    /**
     * Метод преобразует список AID в список ApplicationIdentifier от RoamData c настроеннымии лимитами
     *
     * @param list        исходный список AID
     * @param typetrans   тип операции
     * @param countryCode код валюты
     * @param typeAid     тип AID
     * @return список ApplicationIdentifier
     */
    public List<ApplicationIdentifier> createApplicationIdList(List<ApplicationId> list, TransactionType typetrans, String countryCode, AppIdType typeAid) {

        // A null list gives null. Otherwise there is one identifier per input AID, in order, with
        // limits as eight-digit hex strings.
        return new InitAidListRoam(list, typeAid).getAidList(typetrans, countryCode);
    }
}
