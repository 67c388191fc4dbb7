package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdWangPos
        extends ConverterApplicationId<ApplicationIdentifierWangPos> {

    /**
     * Метод преобразует список AID в список ApplicationIdentifierWangPos c настроеннымии лимитами
     *
     * @param list        исходный список AID
     * @param typetrans   тип операции
     * @param countryCode код валюты
     * @param typeAid     тип AID
     * @return список ApplicationIdentifierWangPos
     */
    public List<ApplicationIdentifierWangPos> createApplicationIdList(List<ApplicationId> list, TransactionType typetrans, String countryCode, AppIdType typeAid) {
        List<ApplicationIdentifierWangPos> listAC = new ArrayList<ApplicationIdentifierWangPos>();
        // A null list gives null. Contact AIDs become null entries, because
        // InitAidListWangPos.createContact returns null.
        return new InitAidListWangPos(list, typeAid).getAidList(typetrans, countryCode);
    }
}
