/*
 * Turns a CardTransactionStep into a ready AdditionalOperationFlowFragment. A data factory is
 * chosen per step, and that one factory supplies both the Instruction and the FragmentInflater, so
 * the two always match. The controller is not set here, so callers must still call
 * setAdditionalOperationFlowController before the fragment starts.
 */
package ru.fenvavo.basempos.transaction.flow;

import ru.fenvavo.basempos.transaction.flow.factory.AdditionalOperationInProgressFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.CardTransactionFragmentDataAbstractFactory;
import ru.fenvavo.basempos.transaction.flow.factory.NoPairFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.ShowCardReaderTypesListFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.ShowCardReadersListFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.TryToConnectFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.UseCardFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public class AdditionalOperationFlowFragmentFactory {
    public static AdditionalOperationFlowFragment createFragment(CardTransactionStep transactionStep,
                                                                 InstructionCreationData instructionData) {

        // The switch covers all seven CardTransactionStep constants, so this stays null only if
        // the step itself is null, and in that case the switch throws first.
        CardTransactionFragmentDataAbstractFactory fragmentDataFactory = null;
        switch (transactionStep) {
            case NO_PAIRED_DEVICE_FOUND: {
                fragmentDataFactory = new NoPairFragmentDataFactory();
                break;
            }
            case SHOW_CARD_READERS_LIST: {
                fragmentDataFactory = new ShowCardReadersListFragmentDataFactory();
                break;
            }
            case SHOW_CARD_READER_TYPES_LIST: {
                fragmentDataFactory = new ShowCardReaderTypesListFragmentDataFactory();
                break;
            }
            // A reader that is off gets the same connect screen as an ongoing connection attempt.
            case DEVICE_OFF:
            case TRY_TO_CONNECT: {
                fragmentDataFactory = new TryToConnectFragmentDataFactory();
                break;
            }
            case USE_CARD: {
                fragmentDataFactory = new UseCardFragmentDataFactory();
                break;
            }
            // In this flow, the in-progress step uses the additional-operation screen. The
            // card-transaction factory maps the same step to a reconciliation screen instead.
            case ADDITIONAL_OPERATION_IN_PROGRESS: {
                fragmentDataFactory = new AdditionalOperationInProgressFragmentDataFactory();
                break;
            }

        }

        // The instruction is built from the caller's data before the fragment exists. The fragment
        // only reads it later, in onViewCreated and onStart.
        final Instruction instruction = fragmentDataFactory.createInstruction(instructionData);

        return AdditionalOperationFlowFragment.newInstance(instruction, fragmentDataFactory.createFragmentInflater());
    }
}
