/*
 * Specializes the card-interaction stack for the 750 reader. It always adds energy-saver and
 * shutdown timing commands. When the reader type given to the constructor is CONTACTLESS, it also
 * switches to contactless DOL configuration and moves the contact DOL configuration later in the
 * sequence.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.external.enums.Command;

/**
 * Base create stack of card interaction for RUA750
 */
public class CardInteractionOperationCreater750 extends CardInteractionOperationCreater {

    /**
     * This private field is set by the constructor and read by the hooks below. The inherited
     * protected field of the same name is not touched.
     */
    private TypeReaderContactRoam typeReaderContactRoam;

    public CardInteractionOperationCreater750(TypeReaderContactRoam typeReaderContactRoam){
        this.typeReaderContactRoam = typeReaderContactRoam;
    }

    @Override
    protected void addEnergySaverModeTime() {
        transStack.push(Command.EnergySaverModeTime);
    }

    @Override
    protected void addShutDownModeTime() {
        transStack.push(Command.ShutDownModeTime);
    }

    @Override
    protected void addFirstConfigureDolData() {
        // For CONTACTLESS, the three commands pop as ConfigureContactlessOnlineDOLData, then
        // ConfigureContactlessResponseDOLData, then ConfigureContactlessTransaction. A null or any
        // other reader type falls back to the base Online and Response configuration.
        if (typeReaderContactRoam != null && typeReaderContactRoam == TypeReaderContactRoam.CONTACTLESS) {
            transStack.push(Command.ConfigureContactlessTransaction);
            transStack.push(Command.ConfigureContactlessResponseDOLData);
            transStack.push(Command.ConfigureContactlessOnlineDOLData);
        } else {
            super.addFirstConfigureDolData();
        }
    }

    @Override
    protected void addSecondConfigureDolData() {
        if (typeReaderContactRoam!= null && typeReaderContactRoam == TypeReaderContactRoam.CONTACTLESS) {
            // This deliberately calls the base first hook, so a contactless run still sends the
            // contact Online and Response DOL configuration, placed between RawCommand and
            // EMVTransactionData. For other reader types the hook adds nothing.
            super.addFirstConfigureDolData();
        }
    }
}
