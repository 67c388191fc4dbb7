/*
 * Shows one screen of an additional-operation flow for a card reader. The factory builds it from
 * an Instruction and a FragmentInflater, and the host then supplies the controller. When the view
 * is created, a fixed layout is inflated and the inflater fills it from the instruction. On every
 * start, the instruction's onStart behavior is applied. That behavior either restarts the
 * controller or wires the activity's reader list so that a tap reports the chosen device to the
 * controller. Animation stop and restart come from the base class.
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
import ru.fenvavo.basempos.transaction.flow.controller.AdditionalOperationFlowController;
import ru.fenvavo.basempos.transaction.flow.inflate.FragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

public class AdditionalOperationFlowFragment extends CardReaderAnimatedFragment {

    /**
     * Filled only by newInstance. These are plain fields, not fragment arguments, so that factory
     * method is the only route that sets them.
     */
    private Instruction instruction;
    private FragmentInflater fragmentInflater;
    /**
     * Flips on each start that runs RESTART_TRANSACTION. The first such start sets it, the next
     * one clears it and restarts the controller, and the one after that sets it again.
     */
    private boolean afterComeToBluetoothSystemMenu = false;

    /**
     * Must be set before onStart reaches RESTART_TRANSACTION or a list row is tapped, because both
     * paths call it without a null check.
     */
    private AdditionalOperationFlowController additionalOperationFlowController;

    public static AdditionalOperationFlowFragment newInstance(Instruction instruction, FragmentInflater fragmentInflater) {
        final AdditionalOperationFlowFragment fragment = new AdditionalOperationFlowFragment();
        fragment.fragmentInflater = fragmentInflater;
        fragment.instruction = instruction;
        return fragment;
    }

    public void setAdditionalOperationFlowController(AdditionalOperationFlowController additionalOperationFlowController) {
        this.additionalOperationFlowController = additionalOperationFlowController;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_transaction_flow_information_with_background, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the inflater can find and fill the views of the layout
        // inflated above.
        fragmentInflater.inflate(this, instruction);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing behavior skips everything. A behavior whose onStart is null is ignored inside
        // processBehavior.
        if (instruction.getBehavior() != null) {
            processBehavior(instruction.getBehavior().getOnStart());
        }
    }

    private void processBehavior(final BehaviorType behaviorType) {
        if (behaviorType != null) {
            switch (behaviorType) {
                case RESTART_TRANSACTION: {
                    // Example: the first start sets the flag and does nothing else. The fragment
                    // then stops and starts again, which finds the flag true, clears it and calls
                    // start().
                    if (afterComeToBluetoothSystemMenu) {
                        afterComeToBluetoothSystemMenu = false;
                        additionalOperationFlowController.start();
                    } else {
                        // first entry to bluetooth system menu
                        afterComeToBluetoothSystemMenu = true;
                    }
                    break;
                }
                case SELECT_READER: {
                    // The list is looked up in the activity, not in this fragment's view, so
                    // readers_list must be in the activity's hierarchy when onStart runs.
                    final ListView cardReadersListView = (ListView) getActivity().findViewById(R.id.readers_list);
                    cardReadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                            // Each row is expected to be a LinearLayout whose first child is a
                            // TextView. The device name is that TextView's text, and any other row
                            // layout makes the casts throw.
                            final String deviceName = ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
                            additionalOperationFlowController.onDeviceSelected(deviceName);
                        }
                    });
                    break;
                }
                case SELECT_READER_TYPES: {
                    // Uses the same readers_list view as SELECT_READER, so whichever behavior ran
                    // last owns the click listener.
                    final ListView cardReaderTypesListView = (ListView) getActivity().findViewById(R.id.readers_list);
                    cardReaderTypesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                            // Unlike SELECT_READER, here the adapter's item at the tapped position
                            // is itself the Reader, so the adapter must hold Reader objects.
                            final Reader reader = (Reader) adapterView.getAdapter().getItem(position);
                            additionalOperationFlowController.onDeviceTypesSelected(reader);
                        }
                    });
                    break;
                }
            }
        }
    }

}
