/*
 * Registers a Bluetooth fiscal printer and prints X and Z reports outside a transaction. Each
 * entry point first records the pending action in printingType. It then either calls the
 * transaction manager with a RegistrationPrintingCallbackHandlerImpl or, when Bluetooth is off,
 * asks the system to enable it, and onBluetoothEnabled resumes from the recorded action. Steps for
 * a missing paired printer and for choosing from a printer list push fragments; the chosen name
 * goes back through onDeviceSelected. closeFragment tells isActivatedPrinter to pop one pushed
 * fragment before refreshing the window from the saved printer name.
 */
package ru.fenvavo.basempos.transaction.flow.controller.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.flow.PrinterFragmentFactory;
import ru.fenvavo.basempos.transaction.flow.PrinterStep;
import ru.fenvavo.basempos.transaction.flow.RegistrationPrinterFragment;
import ru.fenvavo.basempos.transaction.flow.instruction.InstructionCreationData;
import ru.fenvavo.basempos.transaction.handling.printer.RegistrationPrintingCallbackHandlerImpl;
import ru.fenvavo.basempos.util.anim.enums.BluetoothDeviceType;
import ru.fenvavo.basempos.util.callbacs.BluetoothCallbackHandler;
import ru.fenvavo.basempos.util.callbacs.PrinterUpdateWindowListener;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class RegistrationFiscalPrinterController extends FiscalPrinterController {

    /**
     * Receives the switch between the "add printer" and "delete printer" window states; it must be
     * set before deletePrinter or isActivatedPrinter run.
     */
    private PrinterUpdateWindowListener printerUpdateWindowListener;
    /**
     * Holds the fragment most recently pushed by one of the two instruction steps.
     */
    private RegistrationPrinterFragment fragment;
    /**
     * Remembered so a retry after Bluetooth is enabled registers the same printer series.
     */
    private PrinterSeries printerSeries;
    /**
     * True when a pushed fragment should be removed; isActivatedPrinter pops one back-stack entry
     * and clears it.
     */
    private boolean closeFragment = false;
    /**
     * Cached saved-printer name from the transaction manager; null means no printer is registered.
     */
    private String savedPrinter = null;
    /**
     * Must be set before any path reaches startBluetoothAdapter or noBoundedPrinterFound, both of
     * which call it.
     */
    private BluetoothCallbackHandler bluetoothCallbackHandler;

    public RegistrationFiscalPrinterController(M4BankMposClientInterfaceFacade m4BankMposClientInterface,
                                               BaseActivity activity) {
        super(activity, m4BankMposClientInterface, 0L);
    }

    //установить слушатель обновления окна принтера.
    public void setPrinterUpdateWindowListener(PrinterUpdateWindowListener printerUpdateWindowListener) {
        this.printerUpdateWindowListener = printerUpdateWindowListener;
    }

    //добавить новый принтер.
    public void addNewPrinter(final PrinterSeries printerSeries) {
        this.printerSeries = printerSeries;
        closeFragment = false;
        // UNKNOWN marks the pending action as "add printer", which is the case onBluetoothEnabled
        // uses to call addNewPrinter again.
        printingType = PrintingType.UNKNOWN;
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            m4BankMposClientInterface.getTransactionManager().addNewPrinter(
                    new RegistrationPrintingCallbackHandlerImpl(this),
                    printerSeries);
        } else {
            startBluetoothAdapter();
        }
    }

    //удалить принтер.
    public void deletePrinter() {
        savedPrinter = null;
        m4BankMposClientInterface.getTransactionManager().clearSavedPrinterName();
        // Unlike isActivatedPrinter, this notifies the listener on the caller's thread.
        printerUpdateWindowListener.onShowAddedPrinter();
    }

    //проверить сохранённый принтер и обновить окно.
    public void isActivatedPrinter() {
        // The lookup runs on the calling thread; only the fragment pop and the listener calls are
        // posted to the UI thread.
        savedPrinter = m4BankMposClientInterface.getTransactionManager().isSavedPrinterName();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before popping, so a second refresh does not pop another
                // entry.
                if (closeFragment) {
                    closeFragment = false;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.popBackStackImmediate();
                }
                if (savedPrinter != null) {
                    printerUpdateWindowListener.onShowDeletedPrinter(savedPrinter);
                } else {
                    printerUpdateWindowListener.onShowAddedPrinter();
                }
            }
        });
    }

    /**
     * Resumes the action that was waiting for Bluetooth, chosen by printingType. The flag is set
     * first so the next isActivatedPrinter removes the fragment on screen. Types other than the
     * three handled only set the flag.
     */
    public void onBluetoothEnabled() {
        closeFragment = true;
        switch (printingType) {
            case UNKNOWN:
                addNewPrinter(printerSeries);
                // addNewPrinter resets closeFragment to false, so it is set again after the call.
                closeFragment = true;
                break;
            case X_REPORT:
                printReportX();
                break;
            case Z_REPORT:
                printReportZ();
                break;
        }
    }

    //вывод отчета х.
    public void printReportX() {
        // The type is recorded before the Bluetooth check, so onBluetoothEnabled can call this
        // method again. The progress dialog appears only when printing actually starts.
        printingType = PrintingType.X_REPORT;
        m4BankMposClientInterface.cancel();
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showProcessDialog(activity, printingType);
            m4BankMposClientInterface.getTransactionManager().printReport(
                    new RegistrationPrintingCallbackHandlerImpl(this),
                    PrintingType.X_REPORT);
        } else {
            startBluetoothAdapter();
        }
    }

    //вывод отчета z.
    public void printReportZ() {
        // Same flow as printReportX, with Z_REPORT recorded for the retry and sent to the printer.
        printingType = PrintingType.Z_REPORT;
        m4BankMposClientInterface.cancel();
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showProcessDialog(activity, printingType);
            m4BankMposClientInterface.getTransactionManager().printReport(
                    new RegistrationPrintingCallbackHandlerImpl(this),
                    PrintingType.Z_REPORT);
        } else {
            startBluetoothAdapter();
        }
    }

    //сопряжённый принтер не найден: показать инструкцию.
    public void noBoundedPrinterFound() {
        // The instruction fragment goes into fragment_container and onto the back stack.
        // closeFragment is left unchanged, so a later refresh does not pop this fragment.
        bluetoothCallbackHandler.onBluetoothDevice(BluetoothDeviceType.PRINTER);
        fragment = PrinterFragmentFactory.createFragment(PrinterStep.NO_PAIRED_PRINTER_FOUND,
                new InstructionCreationData());
        fragment.setRegistrationFiscalPrinterController(this);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Shows the printers to choose from. closeFragment is set so that isActivatedPrinter pops this
     * list after a choice. The container here is the first child of the activity's content view,
     * not fragment_container.
     */
    public void deviceToUseSelectionRequested(final List list) {
        closeFragment = true;
        fragment = PrinterFragmentFactory.createFragment(PrinterStep.SHOW_CARD_PRINTERS_LIST,
                new InstructionCreationData().cardPrinterList(list));
        fragment.setRegistrationFiscalPrinterController(this);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0).getId(), fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    //выбрать принтер из списка.
    public void onDeviceSelected(String namePrinter) {
        m4BankMposClientInterface.getTransactionManager().selectPrinter(namePrinter);
    }

    public void onPrintingReportComplete() {
        // Report results use transaction type UNKNOWN, so the dialog button only dismisses, and
        // the dialog stays cancelable.
        showInformation(activity, printingType, TransactionTypeConv.UNKNOWN, true);
    }

    public void onPrintingReportError(String errorMessage) {
        // The error text is shown in the success dialog, which maps the REPORT_ALREADY_CLOSED code
        // to readable text; other messages appear as given.
        showInformation(activity, printingType, TransactionTypeConv.UNKNOWN, errorMessage, true);
    }

    public void setBluetoothCallbackHandler(BluetoothCallbackHandler bluetoothCallbackHandler) {
        this.bluetoothCallbackHandler = bluetoothCallbackHandler;
    }

    /**
     * Notifies the handler, then requests Bluetooth with REQUEST_ENABLE_BT; onBluetoothEnabled is
     * where the pending action resumes.
     */
    private void startBluetoothAdapter() {
        bluetoothCallbackHandler.onBluetoothDevice(BluetoothDeviceType.PRINTER);
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, ToolbarActivity.REQUEST_ENABLE_BT);
    }
}
