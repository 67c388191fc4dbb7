/*
 * Chooses the payment system from an application identifier and returns its version number
 * together with its default, denial and online terminal action codes.
 */
package ru.fenvavo.cardreaderlib.readers.spire;

import ru.fenvavo.cardreaderlib.data.ShortApplicationIdentifierData;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.enums.PaymentSystem;

public class TerminalActionCodeSelector {

    public ShortApplicationIdentifierData getTacsComponents(String aid){

        PaymentSystem paymentSystem = PaymentSystem.DEFAULT;

        // contains matches the Visa RID anywhere in the AID; null or any other AID is treated as
        // MASTER_CARD.
        if(aid != null && aid.contains(PaymentSystem.VISA.getRid())){
            paymentSystem = PaymentSystem.VISA;
        } else {
            paymentSystem = PaymentSystem.MASTER_CARD;
        }

        TacsComponents tacsComponents = new TacsComponents(
                paymentSystem.getTerminalActionCodeDefault(),
                paymentSystem.getTerminalActionCodeDenial(),
                paymentSystem.getTerminalActionCodeOnline()
        );

        return new ShortApplicationIdentifierData(
                paymentSystem.getApplicationVersionNumber(), tacsComponents);
    }

}
