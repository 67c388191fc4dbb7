/*
 * Fragment used during fiscal printer registration. Its content comes from an Instruction and a
 * PrinterFragmentInflater given to newInstance, and on each start it acts on the instruction's
 * onStart behavior. RESTART_TRANSACTION toggles a flag, so that the return start pops the back
 * stack and notifies the controller that Bluetooth is enabled. SELECT_PRINTER wires the printers
 * list so that a tapped row's text reaches the controller. setRegistrationFiscalPrinterController
 * must be called before either behavior fires.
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
import ru.fenvavo.basempos.transaction.flow.controller.printer.RegistrationFiscalPrinterController;
import ru.fenvavo.basempos.transaction.flow.inflate.PrinterFragmentInflater;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;

public class RegistrationPrinterFragment extends PrinterAnimatedFragment {

    private PrinterFragmentInflater fragmentInflater;
    private Instruction instruction;
    private RegistrationFiscalPrinterController registrationFiscalPrinterController;
    /**
     * Tracks whether the previous start already marked leaving for the Bluetooth settings.
     */
    private boolean afterComeToBluetoothSystemMenu = false;

    /**
     * Instruction and inflater are assigned straight to fields rather than through an arguments
     * Bundle.
     */
    public static RegistrationPrinterFragment newInstance(Instruction instruction, PrinterFragmentInflater fragmentInflater) {
        RegistrationPrinterFragment fragment = new RegistrationPrinterFragment();
        fragment.fragmentInflater = fragmentInflater;
        fragment.instruction = instruction;
        return fragment;
    }

    public void setRegistrationFiscalPrinterController(RegistrationFiscalPrinterController registrationFiscalPrinterController) {
        this.registrationFiscalPrinterController = registrationFiscalPrinterController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every instruction shares the same base layout; the inflater fills it in onViewCreated.
        return inflater.inflate(R.layout.fragment_card_transaction_flow_information_with_background, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentInflater.inflate(this, instruction);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Instructions without a behavior skip processing, and processBehavior itself ignores a
        // null onStart value.
        if (instruction.getBehavior() != null) processBehavior(instruction.getBehavior().getOnStart());
    }

    private void processBehavior(BehaviorType behaviorType) {

        if (behaviorType == null) return;

        switch (behaviorType) {
            case RESTART_TRANSACTION: {
                // The first start marks the leave to the Bluetooth settings, the next one is the return from them.
                if (afterComeToBluetoothSystemMenu) {
                    afterComeToBluetoothSystemMenu = false;
                    getActivity().getSupportFragmentManager().popBackStack();
                    registrationFiscalPrinterController.onBluetoothEnabled();
                } else {
                    afterComeToBluetoothSystemMenu = true;
                }
                break;
            }
            case SELECT_PRINTER: {

                // The list is looked up in the activity's view hierarchy, not in this fragment's
                // own view.
                final ListView cardReadersListView = (ListView) getActivity().findViewById(R.id.printers_list);

                cardReadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each row is expected to be a LinearLayout whose first child is a
                        // TextView; that text is what the controller receives as the selected
                        // device.
                        registrationFiscalPrinterController.onDeviceSelected(
                                ((TextView)((LinearLayout)view).getChildAt(0)).getText().toString());
                    }
                });

                break;
            }

        }

    }

}
