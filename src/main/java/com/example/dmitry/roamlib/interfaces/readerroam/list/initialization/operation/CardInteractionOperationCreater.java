/*
 * Fills a caller-supplied command stack with the card-interaction sequence in reverse order, so
 * that popping it gives the run order. Subclasses adjust this sequence through four protected
 * hooks, which are empty or minimal here. Popped from the top, the sequence is:
 * EMVTransactionStop, the energy-saver and shutdown hooks, ConfigureAmountDOLData, the first DOL
 * hook, ConfigureUserInterfaceOptions, EMVStartTransaction, RawCommand, the second DOL hook,
 * EMVTransactionData, EMVCompleteTransaction and a final EMVTransactionStop.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.external.enums.Command;

import java.util.Stack;

/**
 * Base create stack of card interaction
 */
public class CardInteractionOperationCreater extends BaseTransactionStackCreater {

    protected TypeReaderContactRoam typeReaderContactRoam;

    @Override
    public Stack build(Stack transStack) {
        // The given stack is stored and filled in place rather than replaced. If it is null,
        // nothing is pushed and null is returned.
        this.transStack = transStack;
        if (this.transStack != null) {
            // This is pushed first so that it sits at the bottom and is popped last, which closes
            // the sequence with a stop.
            this.transStack.push(Command.EMVTransactionStop);
            this.transStack.push(Command.EMVCompleteTransaction);
            this.transStack.push(Command.EMVTransactionData);
            // Commands from this hook are pushed before RawCommand, so they pop after RawCommand
            // and before EMVTransactionData.
            addSecondConfigureDolData();
            this.transStack.push(Command.RawCommand);
            this.transStack.push(Command.EMVStartTransaction);
            this.transStack.push(Command.ConfigureUserInterfaceOptions);
            addFirstConfigureDolData();
            this.transStack.push(Command.ConfigureAmountDOLData);
            // The shutdown hook runs before the energy-saver hook, so the energy-saver command
            // pops first, right after the opening EMVTransactionStop.
            addShutDownModeTime();
            addEnergySaverModeTime();
            this.transStack.push(Command.EMVTransactionStop);
        }
        return this.transStack;
    }

    /**
     * Adding time wait for energy saver mode
     */
    protected void addEnergySaverModeTime() {
    }

    /**
     * Adding options of contactless shutdown mode time
     */
    protected void addShutDownModeTime() {
    }

    /**
     * Adding base card interaction config switches
     */
    protected void addFirstConfigureDolData() {
        // Response is pushed before Online, so ConfigureOnlineDOLData pops, and is sent, first.
        transStack.push(Command.ConfigureResponseDOLData);
        transStack.push(Command.ConfigureOnlineDOLData);
    }

    /**
     * Adding additional options of configure
     */
    protected void addSecondConfigureDolData() {
    }

}
