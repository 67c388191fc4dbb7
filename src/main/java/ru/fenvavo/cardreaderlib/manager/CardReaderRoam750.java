/*
 * Configures the Roam 750 reader: it installs the 750 controller, turns reversal support on,
 * always writes AIDs in contactless mode and reports itself as contactless.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.ControllerRoam750;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;

public class CardReaderRoam750 extends CardReaderRoam {

    /**
     * The controller gets this reader as its callback target. Subclasses may change
     * isSupportReversal after this constructor returns.
     */
    public CardReaderRoam750(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        controllerRoam = new ControllerRoam750(context);
        controllerRoam.init(this);
        this.isSupportReversal = true;
    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Every AID write is marked contactless, overriding the caller's setting, before the
        // parent writes the lists.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT_LESS);
        super.writeAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
    }


    /**
     * This is always true for this reader, whatever mode is in effect.
     */
    @Override
    public boolean isTypeContactLess() {
        return true;
    }


}
