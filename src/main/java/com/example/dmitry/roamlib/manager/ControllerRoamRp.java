/*
 * Drives a Roam card reader through one operation at a time. Each public request checks the
 * inherited connection flag, prepares its input in a shared ReceiptDataForCommand, wraps it in a
 * RoamOperation and passes it to startCardReaderOper, which hands it to a RoamOperationsController
 * to run against the DeviceManager. connect must run before any request, because it builds the
 * controller, the response handler and the ReceiptDataForCommand that every request and callback
 * writes into. Reader callbacks such as parserOfData and sendTLVinReader store data in the same
 * InternalDataForReader and then resume the current operation through executeCommand. Subclasses
 * supply the reader-specific pieces: the device manager, command lists, parameter map and card
 * interaction stack.
 */
package com.example.dmitry.roamlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.example.dmitry.roamlib.enums.StatusTransaction;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.PublicKey;
import com.example.dmitry.roamlib.external.common.ListConverter;
import com.example.dmitry.roamlib.external.common.SetConverter;
import com.example.dmitry.roamlib.external.conversion.ApplicationIdentifierConverter;
import com.example.dmitry.roamlib.external.conversion.PublicKeyConverter;
import com.example.dmitry.roamlib.external.conversion.SelectApplicationIdentifierConverter;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;
import com.example.dmitry.roamlib.external.interfaces.DeviceStatusHandler;
import com.example.dmitry.roamlib.interfaces.readerroam.RoamOperationsController;
import com.example.dmitry.roamlib.interfaces.readerroam.executor.manager.ReceiptDataForCommand;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.GetParameterMap;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation.CardInteractionOperationCreater;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.CardInteractionRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.DisableContactlessRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.EnableContactlessRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.GetKsnRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.GetSerialNumberRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.InstallFirmwareRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.PinRequestRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.ReadVersionRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.RoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.StopRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.WriteAidsRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.WritePublicKeysRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.WriteTmkRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.WriteTpkRoamOperation;
import com.example.dmitry.roamlib.interfaces.readerroam.util.BuilderHexText;
import com.example.dmitry.roamlib.interfaces.readerroam.util.Util;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.DeviceManager;
import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements both the input-side controller interface and StatusTransactionHandler, so operations
 * receive this object and call back into it to feed data and reset the transaction status.
 */
public abstract class ControllerRoamRp extends ControllerRoam implements com.example.dmitry.roamlib.manager.handler.input.ControllerRoam, StatusTransactionHandler {

    /**
     * Returned by currentDeviceManager and used by startCardReaderOper and disconnect; this class
     * only ever clears it, so it stays null unless a subclass assigns a reader.
     */
    protected DeviceManager     mRoamReader = null;
    /**
     * Also serves as the connected marker in onReaderSelected: null means connect has not run yet
     * or disconnect has cleared it.
     */
    protected DeviceStatusHandler mRoamReaderStatusHandler = null;
    protected DeviceResponseHandler mRoamReaderResponseHandler = null;
    protected Context context;

    /**
     * Created in connect and shared by every operation; it holds the command lists, the parameter
     * map and the InternalDataForReader that requests and callbacks overwrite, so each new request
     * replaces the previous request's input.
     */
    private ReceiptDataForCommand receiptDataForCommand;
    private RoamOperationsController roamOperationsController = null;

    /**
     * Starts as ALLOWED and becomes BANNED once an operation or data callback is started; only
     * editStatusTransaction puts it back to ALLOWED.
     */
    private StatusTransaction statusTransaction;

    public ControllerRoamRp(Context context) {
        this.context = context;
        this.statusTransaction = StatusTransaction.ALLOWED;
    }

    public void InitRoamController() {

        // The controller is built first because the response handler is an inner-class instance
        // bound to it, so reader responses reach this particular controller.
        roamOperationsController = new RoamOperationsController();
        mRoamReaderStatusHandler = new ControllerRoam.RoamReaderStatusHandler();
        mRoamReaderResponseHandler = roamOperationsController.new RoamReaderResponseHandler();
    }

    @Override
    public void init(
            CardReaderRoamConnectionHandler cardReaderRoamConnectionHandler) {
        super.init(cardReaderRoamConnectionHandler);
    }

    /**
     * Called on every readCardData to build a fresh interaction stack for the reader type of that
     * transaction.
     */
    public  abstract CardInteractionOperationCreater createCardInteractionTypeStack(TypeReaderContactRoam typeReaderContactRoam);

    // Hooks for concrete readers; the base implementations provide nothing.
    public DeviceManager currentDeviceManager() {
        return mRoamReader;
    }

    public Device getDevice(int index) {
        return null;
    }

    public InitCommandList currentInitCommandList() {
        return null;
    }

    /**
     * connect passes the same BuilderParameter that it then stores in InternalDataForReader, so
     * the parameter map and the reader data share one object.
     */
    public GetParameterMap currentGetInputMap(BuilderParameter builderParameter) {
        return null;
    }

    @Override
    public void connect() {
        // Recreates the controller and both handlers on every call, so a second connect replaces
        // the controller that held any earlier operation.
        InitRoamController();
        // The returned manager is not used here; any effect comes from a subclass override.
        currentDeviceManager();
        BuilderParameter builderParameter = new BuilderParameter();
        GetParameterMap getParameterMap = currentGetInputMap(builderParameter);
        // The base version returns null, so a subclass must override it or the following calls
        // throw a NullPointerException.
        InitCommandList initCommandList = currentInitCommandList();
        initCommandList.setAmountDoList();
        initCommandList.setOnlineDOLList();
        initCommandList.setResponseDOLList();
        InternalDataForReader internalDataForReader = new InternalDataForReader();
        internalDataForReader.setBuilderParameter(builderParameter);
        receiptDataForCommand = new ReceiptDataForCommand(initCommandList, getParameterMap, internalDataForReader);
        // Runs last so the controller is initialised with the response handler created by
        // InitRoamController.
        roamOperationsController.InitRoamController(context, mRoamReaderResponseHandler);

    }

    @Override
    public void readCardData(TransactionData transactionData, ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler, CardReaderRoamProgressHandler cardReaderRoamProgressHandler, StatusRoamTransactionHandler statusRoamTransactionHandler) {
        // The handlers are stored even when not connected; startCardReaderOper later attaches this
        // progress handler to every operation, including those started by other requests.
        this.readCardDataRoamResponseHandler = readCardDataRoamResponseHandler;
        this.cardReaderRoamProgressHandler = cardReaderRoamProgressHandler;
        // When not connected, the request fails at once with an error that carries no code,
        // details or command, and no operation starts; the other requests follow the same pattern.
        if (statusConnect) {
            // Each read resets the shared reader data: new transaction data, a fixed raw command
            // string and an empty PaymentData that is handed to the card interaction operation.
            receiptDataForCommand.getInternalDataForReader().setTransactionData(transactionData);
            receiptDataForCommand.getInternalDataForReader().setRawStr("FF84000000");
            receiptDataForCommand.getInternalDataForReader().setPaymentData(new PaymentData());
            BuilderParameter builderParameter = receiptDataForCommand.getInternalDataForReader().getBuilderParameter();
            PaymentData paymentData = receiptDataForCommand.getInternalDataForReader().getPaymentData();
            startCardReaderOper(new CardInteractionRoamOperation(createCardInteractionTypeStack(transactionData.getTypeReaderContactRoam()), transactionData.getContactlessModeRoam(), paymentData, builderParameter, transactionData.getTypeTransRoam(), transactionData.isTagCryptogramInformationData(), statusRoamTransactionHandler, readCardDataRoamResponseHandler,this, receiptDataForCommand.getInternalDataForReader()));
            // Set after the start call, so it records that an operation was launched, not whether
            // it succeeded.
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void readVersion(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if(statusConnect) {
            startCardReaderOper(new ReadVersionRoamOperation(statusRoamTransactionHandler,this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void writeAidList(List<ApplicationIdentifier> aids, List<ApplicationIdentifier> aidsContactLes, AidsComponentData aidsComponentData, StatusRoamTransactionHandler statusRoamTransactionHandler) {
        boolean AidMark = false;
        boolean AidContactlessMark = false;
        // Copying into HashSets drops entries that are equal, so a duplicated identifier is sent
        // once; a null list stays null and is passed on as null.
        Set<ApplicationIdentifier> aidsHashSet = aids != null ? new HashSet<ApplicationIdentifier>(aids): null;
        Set<ApplicationIdentifier> aidsContactLesHashSet = aidsContactLes != null ? new HashSet<ApplicationIdentifier>(aidsContactLes): null;
        if (aids != null && !aids.isEmpty()) {
            AidMark = true;
        }
        // Contactless AIDs are written only for a contactless reader
        if (aidsContactLes != null && !aidsContactLes.isEmpty() && aidsComponentData.getTypeReaderContactRoam() == TypeReaderContactRoam.CONTACTLESS) {
            AidContactlessMark = true;
        }
        // Example: an empty contact list and three contactless AIDs on a contact reader give two
        // false flags, so the request fails and nothing is written. With one contact AID it
        // proceeds.
        if ((AidMark || AidContactlessMark) && statusConnect) {
            receiptDataForCommand.setAidList(new SetConverter<>(new ApplicationIdentifierConverter()).backward(aidsHashSet), aidsComponentData.getTypeTransRoam(), aidsComponentData.getCountryCode());
            // The contactless list is stored even when its flag is false; the two flags passed to
            // the operation carry which lists qualified.
            receiptDataForCommand.setContaclessAidList(new SetConverter<>(new ApplicationIdentifierConverter()).backward(aidsContactLesHashSet), aidsComponentData.getTypeTransRoam(), aidsComponentData.getCountryCode());
            startCardReaderOper(new WriteAidsRoamOperation(AidMark,AidContactlessMark,statusRoamTransactionHandler, this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null, null, null);
        }
    }

    @Override
    public void writePublicKey(List<PublicKey> publicKeyElements, StatusRoamTransactionHandler statusRoamTransactionHandler) {
        // A null list leaves sizePk at 0 and fails below, while an empty list still starts an
        // operation with a count of 0.
        int sizePk = 0;
        if (publicKeyElements != null) {
            sizePk = publicKeyElements.size();
        }
        if (publicKeyElements != null && statusConnect) {
            receiptDataForCommand.setPublicKeyList(new ListConverter<>(new PublicKeyConverter()).backward(publicKeyElements));
            // The list is converted again rather than reusing the result stored on the line above.
            startCardReaderOper(new WritePublicKeysRoamOperation(sizePk, new ListConverter<>(new PublicKeyConverter()).backward(publicKeyElements), statusRoamTransactionHandler,this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null, null, null);
        }
    }

    @Override
    public void writeTpk(String key, StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if (key != null && statusConnect ) {
            // The key travels in the shared raw string and overwrites the value set by
            // readCardData; writeTmk uses the same slot.
            receiptDataForCommand.getInternalDataForReader().setRawStr(key);
            startCardReaderOper(new WriteTpkRoamOperation(statusRoamTransactionHandler, this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null, null, null);
        }
    }

    @Override
    public void writeTmk(String key, StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if (key != null && statusConnect ) {
            receiptDataForCommand.getInternalDataForReader().setRawStr(key);
            startCardReaderOper(new WriteTmkRoamOperation(statusRoamTransactionHandler, this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null, null, null);
        }
    }

    @Override
    public void getKsn(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if(statusConnect) {
            startCardReaderOper(new GetKsnRoamOperation(statusRoamTransactionHandler,this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void getSerialNumber(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if(statusConnect) {
            startCardReaderOper(new GetSerialNumberRoamOperation(statusRoamTransactionHandler,this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void enableContactLess(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if(statusConnect) {
            startCardReaderOper(new EnableContactlessRoamOperation(statusRoamTransactionHandler,this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void  disableContactLess(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        if(statusConnect) {
            startCardReaderOper(new DisableContactlessRoamOperation(statusRoamTransactionHandler,this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void installFirmWare(String pathFile, StatusRoamTransactionHandler statusRoamTransactionHandler) {
        // A null path fails the same way as a missing connection; any other string is stored
        // without checks.
        if (pathFile != null && statusConnect) {
            receiptDataForCommand.setFirmWareContent(pathFile);
            startCardReaderOper(new InstallFirmwareRoamOperation(statusRoamTransactionHandler, this));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null, null, null);
        }
    }

    @Override
    public void requestPinForMagnetic(PinCodeMagneticData pinCodeMagneticData, ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler,StatusRoamTransactionHandler statusRoamTransactionHandler) {
        // Requires the last four PAN digits. The currency, exponent and amount come from the
        // TransactionData that readCardData last stored in this class.
        if (pinCodeMagneticData != null && pinCodeMagneticData.getLast4Pan() != null && statusConnect) {
            // The same PinCodeMagneticData object is stored both as parser data and as PIN data.
            receiptDataForCommand.getInternalDataForReader().setParserData(pinCodeMagneticData);
            receiptDataForCommand.getInternalDataForReader().setPinCodeMagneticData(pinCodeMagneticData);
            String  currencyCode   = receiptDataForCommand.getInternalDataForReader().getTransactionData().getCurrency();
            String  currencyExp   = receiptDataForCommand.getInternalDataForReader().getTransactionData().getCurrencyExponent();
            String amount = receiptDataForCommand.getInternalDataForReader().getTransactionData().getAmount();
            // The exponent string is parsed as an int, so a non-numeric exponent throws
            // NumberFormatException before any operation starts. The screen text combines a fixed
            // prompt, the currency code and the amount formatted by Util.buildAmount with that
            // exponent.
            String textOnScreenReader = new BuilderHexText().createText("ПИН: [____]          СУММА", currencyCode , Util.buildAmount(amount, Integer.parseInt(currencyExp)));
            receiptDataForCommand.getInternalDataForReader().setTextScreen(textOnScreenReader);
            startCardReaderOper(new PinRequestRoamOperation(statusRoamTransactionHandler, this, readCardDataRoamResponseHandler, receiptDataForCommand.getInternalDataForReader()));
            statusTransaction = StatusTransaction.BANNED;
        } else {
            statusRoamTransactionHandler.error(null,null,null);
        }
    }

    @Override
    public void  stopCommand(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        // Unlike the other requests, it skips the connection check and leaves the status
        // unchanged; it dereferences receiptDataForCommand, so connect must have run.
        startCardReaderOper(new StopRoamOperation(this, statusRoamTransactionHandler, receiptDataForCommand.getInternalDataForReader()));
    }

    @Override
    public void disconnect() {
        // Clearing the status handler makes the next onReaderSelected run a full connect; the
        // operations controller and receiptDataForCommand are kept.
        if(mRoamReader != null){
            mRoamReader.release();
            mRoamReader = null;
            mRoamReaderStatusHandler = null;
            mRoamReaderResponseHandler = null;
        }
    }

    @Override
    public void onReaderSelected(Device device) {
        savedRP750Device = device;
        // A null status handler means there has been no connect since construction or since
        // disconnect, so a full connect runs; otherwise only the device manager hook is called
        // again.
        if(mRoamReaderStatusHandler == null)
        {
            connect();
        } else
        {
            currentDeviceManager();
        }
    }

    @Override
    public void onApplicationIdentifierSelected(com.example.dmitry.roamlib.external.ApplicationIdentifier applicationIdentifier) {
        // Converts the chosen identifier to the reader's form, stores it in the shared reader data
        // and resumes the current operation.
        receiptDataForCommand.getInternalDataForReader().setApplicationIdentifier(new SelectApplicationIdentifierConverter().backward(applicationIdentifier));
        executeCommand();
    }

    @Override
    public void parserOfData(ParserData parserData) {
        // Marks a transaction in progress before the parsed data is stored and the current
        // operation resumes.
        statusTransaction = StatusTransaction.BANNED;
        receiptDataForCommand.getInternalDataForReader().setParserData(parserData);
        executeCommand();
    }

    @Override
    public void sendTLVinReader(PaymentData paymentData) {
        statusTransaction = StatusTransaction.BANNED;
        receiptDataForCommand.getInternalDataForReader().setPaymentData(paymentData);
        executeCommand();
    }

    public void  startCardReaderOper(RoamOperation roamOperation) {
        // Prepares the operation with the progress handler from readCardData and the shared
        // executor data, then makes it the controller's current operation before the transaction
        // starts on mRoamReader.
        roamOperation.setHandler(cardReaderRoamProgressHandler);
        roamOperation.updateExecutorGetterData(receiptDataForCommand.getExecutorGetterData());
        roamOperationsController.setTypeOper(roamOperation);
        roamOperationsController.startTransaction(mRoamReader, receiptDataForCommand.getExecutorGetterData());
    }

    public void executeCommand() {
        // Guards the case where InitRoamController has not run yet, so a callback arriving before
        // connect does nothing.
        if (roamOperationsController != null) {
            roamOperationsController.executeOperation();
        }
    }

    // Stops the running operation, then starts the given one whatever the stop result.
    public void autoStopCommand(final RoamOperation roamOperation) {
       // The stop is built without an InternalDataForReader, unlike stopCommand. Both callbacks
       // reset the status to ALLOWED before starting the queued operation, and this path does not
       // set it back to BANNED.
       startCardReaderOper(new StopRoamOperation(this, new StatusRoamTransactionHandler() {
           @Override
           public void success(Object result)
           {
               editStatusTransaction();
           startCardReaderOper(roamOperation);
           }

           @Override
           public void error(ErrorCode errorCode, Object errorDetails, Command cmd) {
                 editStatusTransaction();
                 startCardReaderOper(roamOperation);
           }
       }, null));
    }

    @Override
    public void editStatusTransaction() {
        // After construction this is the only way the status returns to ALLOWED; autoStopCommand
        // calls it before chaining the next operation.
        this.statusTransaction = StatusTransaction.ALLOWED;
    }
}
