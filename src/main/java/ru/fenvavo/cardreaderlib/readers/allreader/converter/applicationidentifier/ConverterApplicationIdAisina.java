package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdAisina extends ConverterApplicationId<ApplicationId> {

    /**
     * Метод преобразует список AID в список Aidset от Aisina c настроеннымии лимитами
     *
     * @param list        исходный список AID
     * @param typetrans   тип операции
     * @param countryCode код валюты
     * @param typeAid     тип AID
     * @return список ApplicationId
     */
    public List<ApplicationId> createApplicationIdList(List<ru.fenvavo.cardreaderlib.data.ApplicationId> list, TransactionType typetrans, String countryCode, AppIdType typeAid) {
        // A null list gives null rather than an empty list. countryCode is compared with each
        // limit's currency code to choose the limit.
        return new InitAidListAisina(list, typeAid).getAidList(typetrans, countryCode);
    }
}
