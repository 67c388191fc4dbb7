/*
 * Wraps a list of Aisino application identifiers and their converter in a MultiSelectionService.
 * It also carries two atomic values that the caller supplies, so the caller and any holder of this
 * service share them.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.MultiSelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;

public class AidSelectionServiceAisino extends MultiSelectionService<ApplicationId> {

    /**
     * This is the same AtomicInteger instance that was passed to the constructor, so a value set
     * through the getter is seen by whoever created it.
     */
    private AtomicInteger indexForResult;
    /**
     * This is also shared by reference with the constructor's caller, in the same way as
     * indexForResult.
     */
    private AtomicBoolean flagWhenReturn;

    public AidSelectionServiceAisino(List<ApplicationId> aidList, AisinoApplicationIdentifierStringConverter converter,
                                     AtomicInteger indexForResult, AtomicBoolean flagWhenReturn) {
        super(aidList, converter);
        this.indexForResult = indexForResult;
        this.flagWhenReturn = flagWhenReturn;
    }

    public AtomicInteger getIndexForResult() {
        return indexForResult;
    }

    public AtomicBoolean getFlagWhenReturn() {
        return flagWhenReturn;
    }
}
