/*
 * Shows one screen of a card transaction flow. The factory builds it from an Instruction and a
 * FragmentInflater, and the host then supplies the CardTransactionFlowController. When the view is
 * created, a fixed layout is inflated and filled from the instruction. On every start, the
 * instruction's onStart behavior is applied. That behavior either restarts the transaction on
 * every other start or wires the activity's reader list so that a tap passes a device name or a
 * Reader to the controller. Animation stop and restart come from the base class.
 */
package ru.fenvavo.basempos.transaction.flow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.controller.card.CardTransactionFlowController;
import ru.fenvavo.basempos.transaction.flow.inflate.FragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

public class CardTransactionFlowFragment extends CardReaderAnimatedFragment {

    /**
     * Filled only by newInstance. They are plain fields, not fragment arguments, so that factory
     * method is the only way to set them.
     */
    private Instruction instruction;
    private FragmentInflater fragmentInflater;
    /**
     * Alternates on each start that runs RESTART_TRANSACTION. The first start sets it, and the
     * next one clears it and restarts the controller.
     */
    private boolean afterComeToBluetoothSystemMenu = false;

    /**
     * Must be set before onStart reaches RESTART_TRANSACTION or a row is tapped, because both
     * paths use it without a null check.
     */
    private CardTransactionFlowController cardTransactionFlowController;

    public static CardTransactionFlowFragment newInstance(Instruction instruction, FragmentInflater fragmentInflater) {
        final CardTransactionFlowFragment fragment = new CardTransactionFlowFragment();
        fragment.fragmentInflater = fragmentInflater;
        fragment.instruction = instruction;
        return fragment;
    }

    public void setCardTransactionFlowController(CardTransactionFlowController cardTransactionFlowController) {
        this.cardTransactionFlowController = cardTransactionFlowController;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_transaction_flow_information_with_background, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the view exists, so the inflater can fill views of the layout returned by
        // onCreateView.
        fragmentInflater.inflate(this, instruction);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no behavior, nothing happens on start. A null onStart behavior is ignored inside
        // processBehavior.
        if (instruction.getBehavior() != null) {
            processBehavior(instruction.getBehavior().getOnStart());
        }
    }

    private void processBehavior(final BehaviorType behaviorType) {
        if (behaviorType != null) {
            switch (behaviorType) {
                case RESTART_TRANSACTION: {
                    // Example: the first start only sets the flag. After the fragment stops and
                    // starts again, the flag is true, so it is cleared and the transaction starts
                    // again.
                    if (afterComeToBluetoothSystemMenu) {
                        afterComeToBluetoothSystemMenu = false;
                        cardTransactionFlowController.start();
                    } else {
                        // first entry to bluetooth system menu
                        afterComeToBluetoothSystemMenu = true;
                    }
                    break;
                }
                case SELECT_READER: {
                    // Found through the activity, not this fragment's view, so readers_list must
                    // be attached to the activity when onStart runs.
                    final ListView cardReadersListView = (ListView) getActivity().findViewById(R.id.readers_list);
                    cardReadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                            // Reads the device name from the first child of the tapped row. The
                            // row must be a LinearLayout whose first child is a TextView, or the
                            // casts throw.
                            final String deviceName = ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
                            cardTransactionFlowController.onDeviceSelected(deviceName);
                        }
                    });
                    break;
                }
                case SELECT_READER_TYPES: {
                    // Same readers_list view as SELECT_READER, so the last behavior applied
                    // decides what a tap does.
                    final ListView cardReaderTypesListView = (ListView) getActivity().findViewById(R.id.readers_list);
                    cardReaderTypesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                            // Here the adapter's item at the tapped position is the Reader itself,
                            // so the adapter must hold Reader objects.
                            final Reader reader = (Reader) adapterView.getAdapter().getItem(position);
                            cardTransactionFlowController.onDeviceTypeSelected(reader);
                        }
                    });
                    break;
                }
            }
        }
    }

}
