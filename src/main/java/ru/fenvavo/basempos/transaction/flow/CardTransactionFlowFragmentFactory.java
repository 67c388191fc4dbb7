/*
 * Turns a CardTransactionStep into a ready CardTransactionFlowFragment. A data factory is chosen
 * per step, and it supplies both the Instruction and the matching FragmentInflater. The controller
 * is left unset, so the caller must call setCardTransactionFlowController before the fragment
 * starts.
 */
package ru.fenvavo.basempos.transaction.flow;

import ru.fenvavo.basempos.transaction.flow.factory.CardTransactionFragmentDataAbstractFactory;
import ru.fenvavo.basempos.transaction.flow.factory.NoPairFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.ReconciliationInProgressDuringTransactionFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.ShowCardReaderTypesListFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.ShowCardReadersListFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.TryToConnectFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.factory.UseCardFragmentDataFactory;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public class CardTransactionFlowFragmentFactory {
    public static CardTransactionFlowFragment createFragment(CardTransactionStep transactionStep,
                                                             InstructionCreationData instructionData) {

        // All seven steps are covered below, so this can only stay null for a null step, and the
        // switch throws on a null step first.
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
            // A reader that is off shows the same screen as an active connection attempt.
            case DEVICE_OFF:
            case TRY_TO_CONNECT: {
                fragmentDataFactory = new TryToConnectFragmentDataFactory();
                break;
            }
            case USE_CARD: {
                fragmentDataFactory = new UseCardFragmentDataFactory();
                break;
            }
            // During a card transaction, this step shows a reconciliation-in-progress screen
            // rather than the additional-operation screen.
            case ADDITIONAL_OPERATION_IN_PROGRESS: {
                fragmentDataFactory = new ReconciliationInProgressDuringTransactionFragmentDataFactory();
                break;
            }

        }

        // Built eagerly from the caller's data. The fragment only reads it later, when its view is
        // created and when it starts.
        final Instruction instruction = fragmentDataFactory.createInstruction(instructionData);

        return CardTransactionFlowFragment.newInstance(instruction, fragmentDataFactory.createFragmentInflater());
    }
}
