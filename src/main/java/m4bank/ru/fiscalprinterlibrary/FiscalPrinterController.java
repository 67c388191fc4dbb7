/*
 * Drives a fiscal printer for one client: it prepares connection settings and a chosen device,
 * then runs print jobs whose results go to an ExternalPrinterCallbackReceiver. Setup and each
 * print job run on a new thread under one shared lock, so they never overlap. The order the code
 * needs is: set the receiver, call initPreferences, answer onDeviceList (if it comes) with
 * setSelectedDevice, then print once settings exist. Without a receiver, setup, selection and
 * printing all do nothing.
 */
package m4bank.ru.fiscalprinterlibrary;

import android.content.Context;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterInputData;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;
import m4bank.ru.fiscalprinterlibrary.operation.PrintOperationManager;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.InstructionFactory;
import m4bank.ru.fiscalprinterlibrary.operation.instruction.strategy.Instruction;
import m4bank.ru.fiscalprinterlibrary.registration.RegistrationManager;

public class FiscalPrinterController {

    /**
     * Java gives no fairness on this lock, so queued print jobs may start in a different order
     * than they were requested.
     */
    private final Object connectionLock = new Object();
    private ExternalPrinterCallbackReceiver externalPrinterCallbackReceiver;
    private RegistrationManager registrationManager;
    private PrintOperationManager printOperationManager;
    private Context context;
    /**
     * Stored by configurationPreferences even when no receiver is set, and read by
     * setSelectedDevice and by each print thread when it runs.
     */
    private PrinterSeries printerSeries;

    public FiscalPrinterController(Context context) {
        this.context = context;
        this.registrationManager = new RegistrationManager(context);
        this.printOperationManager = new PrintOperationManager();
        // Caches the default adapter in a static field, which every Bluetooth state check and
        // enable request made during setup then uses.
        BluetoothManager.getInstance();
    }

    public void setExternalPrinterCallbackReceiver(ExternalPrinterCallbackReceiver externalPrinterCallbackReceiver) {
        this.externalPrinterCallbackReceiver = externalPrinterCallbackReceiver;
    }

    public void initPreferences(boolean newSettings, String address, String port, PrinterSeries printerSeries) {
        configurationPreferences(newSettings, address, port, printerSeries);
    }

    public void initPreferences(boolean newSettings, PrinterSeries printerSeries) {
        configurationPreferences(newSettings, null, null, printerSeries);
    }

    private void configurationPreferences(final boolean newSettings, final String address, final String port, final PrinterSeries printerSeries) {
        this.printerSeries = printerSeries;
        if (externalPrinterCallbackReceiver != null) {
            // The body executes on a background thread. The method returns without waiting for
            // the lock work to complete.
            new Thread() {
                public void run() {
                    synchronized (connectionLock) {
                        // Repeats the enable request until the adapter reports STATE_ON. Each
                        // request acts only from STATE_OFF. Without an adapter, or when it
                        // refuses, the settings go on with the radio off.
                        while (!BluetoothManager.isStateBluetooth())
                            if (!BluetoothManager.enableBluetooth()) break;
                        // Saved settings are reused unless newSettings is true, and the client
                        // then hears onInitializationPreferences at once, with no device list.
                        if (registrationManager.isSettings() != null && !newSettings)
                            externalPrinterCallbackReceiver.onInitializationPreferences();
                        else {
                            registrationManager.connectionSettings(address, port);
                            List<String> listOfDevices = registrationManager.getDeviceList(printerSeries);
                            // A list of exactly one device is picked without asking; a null, empty
                            // or longer list goes to onDeviceList for the client to choose from.
                            if (listOfDevices != null && listOfDevices.size() == 1)
                                setSelectedDevice(listOfDevices.get(0));
                            else
                                externalPrinterCallbackReceiver.onDeviceList(listOfDevices);
                        }
                    }
                }
            }.start();
        }
    }

    public String isSavedPrinter() {
        return registrationManager.isSavedNamePrinter();
    }

    public void clearSavedPrinter() {
        registrationManager.clearNamePrinter();
    }

    /**
     * Reached from setup, this runs on the worker thread inside connectionLock; called by the
     * client, it runs on the caller's thread without the lock.
     */
    public void setSelectedDevice(String deviceName) {
        if (externalPrinterCallbackReceiver != null) {
            registrationManager.setSelectedDevice(deviceName, printerSeries);
            externalPrinterCallbackReceiver.onInitializationPreferences();
        }
    }

    public void print(final TypePrint typePrint, final FiscalPrinterInputData fiscalPrinterInputData) {
        // With no saved settings or no receiver, the request is dropped and no callback fires.
        if (registrationManager.isSettings() != null && externalPrinterCallbackReceiver != null) {
            // The receiver of this request is kept: a later call may set another one before this
            // thread gets the lock.
            final ExternalPrinterCallbackReceiver receiver = externalPrinterCallbackReceiver;
            new Thread() {
                public void run() {
                    synchronized (connectionLock) {
                        // Settings and printerSeries are read under the lock, so the job uses
                        // whatever setup finished before it got the lock.
                        Instruction instruction = InstructionFactory.getInstruction(context, registrationManager.isSettings(), typePrint, fiscalPrinterInputData, printerSeries);
                        printOperationManager.print(instruction, receiver);
                    }
                }
            }.start();
        }
    }
}
