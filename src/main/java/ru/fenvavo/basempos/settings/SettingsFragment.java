/*
 * Settings menu that starts card-reader operations, manages fiscal printer registration and opens
 * the reconciliation list. onActivityCreated runs a fixed sequence: find the buttons in the
 * activity's view tree, register for printer-state callbacks and query the printer, wire up
 * clicks, hide forbidden buttons and, when an external application made the call, hide the menu
 * and start the requested operation directly. Each click first disables all buttons under
 * rootLayout; they come back in onResume or on exit. printerRegistered, set by the printer
 * callbacks, keeps the registration button disabled whenever buttons are re-enabled.
 */
package ru.fenvavo.basempos.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.gui.dialogs.CloseDialogs;
import ru.fenvavo.basempos.transaction.flow.controller.AdditionalOperationFlowController;
import ru.fenvavo.basempos.transaction.flow.controller.printer.RegistrationFiscalPrinterController;
import ru.fenvavo.basempos.util.ViewsEnablingUtils;
import ru.fenvavo.basempos.util.callbacs.PrinterUpdateWindowListener;
import ru.fenvavo.mpos.library.ConfigurationManager;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;

public class SettingsFragment extends Fragment implements PrinterUpdateWindowListener, View.OnClickListener {

    /**
     * printerController must be set before onActivityCreated, which calls into it; controller must
     * be set before any operation starts.
     */
    private AdditionalOperationFlowController controller;
    private RegistrationFiscalPrinterController printerController;
    private View parentView;
    private LinearLayout rootLayout;
    private Button enterServiceMenu,
            registrationPrinter,
            reconciliation,
            reportZ,
            reportX,
            exitButton,
            reconciliationMedium,
            reconciliationList;

    private RelativeLayout layoutDelete;
    private ConfigurationManager configurationManager;
    /**
     * True after onShowDeletedPrinter, false after onShowAddedPrinter; read by enableButtons.
     */
    private boolean printerRegistered;

    public void setAdditionalController(AdditionalOperationFlowController controller) {
        this.controller = controller;
    }

    public void setPrinterController(RegistrationFiscalPrinterController printerController) {
        this.printerController = printerController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_settings, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        statusRegistration();
        onClickInit();
        configurationManager = ((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().getConfigurationManager();
        visibilityInit();
        extApiInit();
    }

    /**
     * Registers this fragment as the listener before calling isActivatedPrinter, so any printer
     * state reported to the listener reaches onShowAddedPrinter or onShowDeletedPrinter.
     */
    private void statusRegistration() {
        printerController.setPrinterUpdateWindowListener(this);
        printerController.isActivatedPrinter();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, undoing the disabling done in onClick.
        enableButtons();
    }

    /**
     * Re-enables every button under rootLayout, then turns the registration button off again while
     * a printer is registered.
     */
    private void enableButtons() {
        ViewsEnablingUtils.buttonsEnabling(rootLayout, true);
        if (printerRegistered) {
            registrationPrinter.setEnabled(false);
        }
    }

    @Override
    public void onShowAddedPrinter() {
        Button buttonRegistration = (Button) parentView.findViewById(R.id.buttonRegistrationPrinter);
        printerRegistered = false;
        buttonRegistration.setText(R.string.registration_printer_title);
        buttonRegistration.setEnabled(true);
        buttonRegistration.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.layoutDelete).setVisibility(View.GONE);
        getActivity().findViewById(R.id.buttonReportZ).setVisibility(View.GONE);
        getActivity().findViewById(R.id.buttonReportX).setVisibility(View.GONE);
    }

    @Override
    public void onShowDeletedPrinter(String printer) {
        Button buttonRegistration = (Button) parentView.findViewById(R.id.buttonRegistrationPrinter);
        printerRegistered = true;
        buttonRegistration.setText(printer);
        buttonRegistration.setEnabled(false);
        buttonRegistration.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.layoutDelete).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.buttonReportZ).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.buttonReportX).setVisibility(View.VISIBLE);
    }

    /**
     * Looks views up through the activity, so it must run once the fragment's view is attached, as
     * it is in onActivityCreated.
     */
    private void initViews() {
        rootLayout = (LinearLayout) getActivity().findViewById(R.id.root);
        reconciliation = (Button) getActivity().findViewById(R.id.buttonReconciliation);
        enterServiceMenu = (Button) getActivity().findViewById(R.id.buttonEnterServiceMenu);
        reconciliationMedium = (Button) getActivity().findViewById(R.id.buttonReconciliationMedium);
        layoutDelete = (RelativeLayout) getActivity().findViewById(R.id.layoutDelete);
        registrationPrinter = (Button) getActivity().findViewById(R.id.buttonRegistrationPrinter);
        reportZ = (Button) getActivity().findViewById(R.id.buttonReportZ);
        reportX = (Button) getActivity().findViewById(R.id.buttonReportX);
        exitButton = (Button) getActivity().findViewById(R.id.exitButton);
        reconciliationList = (Button) getActivity().findViewById(R.id.buttonReconciliationList);

        // Registration and report buttons start hidden; the printer callbacks decide which of them
        // to show.
        registrationPrinter.setVisibility(View.GONE);
        reportZ.setVisibility(View.GONE);
        reportX.setVisibility(View.GONE);
    }

    private void onClickInit() {
        reconciliation.setOnClickListener(this);
        enterServiceMenu.setOnClickListener(this);
        reconciliationMedium.setOnClickListener(this);
        layoutDelete.setOnClickListener(this);
        registrationPrinter.setOnClickListener(this);
        reportZ.setOnClickListener(this);
        reportX.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        reconciliationList.setOnClickListener(this);


    }

    /**
     * Hides buttons for operations the configuration forbids; this method only ever hides, never
     * shows.
     */
    private void visibilityInit() {
        if (!configurationManager.isOperationAllowed(OperationType.ADD_PRINTER)) {
            registrationPrinter.setVisibility(View.GONE);
        }

        if (!configurationManager.isOperationAllowed(OperationType.CLOSE_DAY)) {
            reconciliation.setVisibility(View.GONE);
        }

        if (!configurationManager.isOperationAllowed(OperationType.RECONCILIATION_PRELIMINARY)) {
            reconciliationMedium.setVisibility(View.GONE);
        }
    }

    private void extApiInit() {
        // When an external application made the call, the menu view is hidden and the requested
        // operation runs at once; any other operation type leaves the screen hidden and does
        // nothing else.
        if (((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().getExternalApplicationManager().isCallExternalApplication()) {
            parentView.setVisibility(View.GONE);
            switch (((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().getExternalApplicationManager()
                    .getOperationType()) {
                case RECONCILIATION_NOT_CLOSE_DAY:
                    startOperation(TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY);
                    break;
                case GET_RECONCILIATION_LIST:
                    showList();
                    break;
                case RECONCILIATION:
                    startOperation(TransactionTypeConv.RECONCILIATION);
                    break;
            }
        }
    }

        /**
         * Aborts whatever operation the controller holds, sets the new transaction type and starts
         * it; the reconciliation, service-menu and external-call paths all go through here.
         */
        private void startOperation(final TransactionTypeConv transactionTypeConv) {
            controller.abortOperation();
            controller.setTransactionType(transactionTypeConv);
            controller.start();
            return;
        }
    /**
     * Requires the host to be SettingsActivity; the list replaces this fragment.
     */
    private void showList() {
        ((SettingsActivity) getActivity()).showRecontiliationList();
        return;
    }


    @Override
    public void onClick(View v) {
        // All buttons are disabled before dispatch, so repeated taps cannot start a second action
        // until they are re-enabled.
        ViewsEnablingUtils.buttonsEnabling(rootLayout, false);
        int id = v.getId();
        if (id == R.id.buttonReconciliation) {
            startOperation(TransactionTypeConv.RECONCILIATION);
        } else if (id == R.id.buttonEnterServiceMenu) {
            startOperation(TransactionTypeConv.ENTER_SERVICE_MENU);
        } else if (id == R.id.buttonReconciliationMedium) {
            startOperation(TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY);
        } else if (id == R.id.layoutDelete) {
            printerController.deletePrinter();
        } else if (id == R.id.buttonRegistrationPrinter) {
            printerController.addNewPrinter(PrinterSeries.NEW_PRINTER);
        } else if (id == R.id.buttonReportZ) {
            // The report Z/X paths abort any controller operation first, as startOperation does.
            controller.abortOperation();
            printerController.printReportZ();
        } else if (id == R.id.buttonReportX) {
            controller.abortOperation();
            printerController.printReportX();
        } else if (id == R.id.exitButton) {
            // Buttons are re-enabled before the logout dialog, so they stay usable if the dialog
            // is dismissed.
            enableButtons();
            CloseDialogs.showOnLogoutDialog((BaseActivity) getActivity());
        } else if (id == R.id.buttonReconciliationList) {
            showList();
        }

    }
}
