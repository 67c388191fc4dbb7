/*
 * Adapts the Roam 750 reader for units without contactless support. It fixes the reader type to
 * contact when constructed, reports contactless as unavailable, and answers any request to enable
 * it by staying in contact mode and signalling an error. AID components are switched to contact
 * before the write is passed to the parent.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;

public class CardReaderRoam750WithoutNfc extends CardReaderRoam750 {

    public CardReaderRoam750WithoutNfc(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // Set after super, so this value replaces whatever the parent constructor assigned.
        readerTypeContact = ReaderTypeContact.CONTACT;
    }

    @Override
    public boolean isTypeContactLess() {
        return false;
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        readerTypeContact = ReaderTypeContact.CONTACT;
        // The error carries null rather than a description, so handlers must accept a null
        // argument.
        statusTransactionHandler.error(null);
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess,
                          ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Overwrites the caller's setting before delegating, so the parent receives contact mode
        // even when contactless AIDs are supplied.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT);
        super.writeAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
    }
}
