package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Base converter of library AIDs into a reader's AID type T; returns null unless a subclass
 * overrides it.
 */
public class ConverterApplicationId<T> {

    public List<T> createApplicationIdList(List<ApplicationId> list, TransactionType typetrans, String countryCode, AppIdType typeAid) {
        return null;
    }
}
