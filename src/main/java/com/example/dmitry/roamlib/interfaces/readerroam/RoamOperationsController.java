package com.example.dmitry.roamlib.interfaces.readerroam;

import android.content.Context;

import com.example.dmitry.roamlib.external.conversion.enums.CommandConverter;
import com.example.dmitry.roamlib.interfaces.readerroam.executor.manager.CommandExecutor;
import com.example.dmitry.roamlib.interfaces.readerroam.executor.manager.ExecutorGetterData;
import com.example.dmitry.roamlib.interfaces.readerroam.operation.RoamOperation;
import com.roam.roamreaderunifiedapi.DeviceManager;
import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.Command;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.constants.ProgressMessage;

import java.util.Map;

/**
 * Drives a RoamOperation as a chain of reader commands. One command is sent, and each response
 * lets the operation decide whether the next one is sent.
 */
public class RoamOperationsController {
    private Context context;
    private RoamOperation roamOperation;
    private DeviceManager mRoamReader = null;
    private DeviceResponseHandler mRoamReaderResponseHandler = null;
    private Command cmd = null;
    private CommandExecutor commandExecutor = null;
    private boolean isAlive = false;

    public RoamOperationsController() {
        isAlive = true;
    }


    /**
     * Must be called before startTransaction. Each new CommandExecutor is given the handler stored
     * here, so a later call affects only executors created after it.
     */
    public void InitRoamController(Context context, DeviceResponseHandler responseHandler) {
        mRoamReaderResponseHandler = responseHandler;
        this.context = context;
    }


    /**
     * setTypeOper must be called first, because executeOperation reads roamOperation. Every call
     * builds a new CommandExecutor bound to the current reader, handler, data and operation.
     */
    public void startTransaction(DeviceManager roamReader, ExecutorGetterData receiptData) {
        mRoamReader = roamReader;

        //Команда выполняется. Изменился объект reader, вследствие чего изменилось CommandExecutor - параметр не менялся а создавался новый объект
        commandExecutor = new CommandExecutor(mRoamReader, mRoamReaderResponseHandler, receiptData, roamOperation);

        executeOperation();
    }

    /**
     * Nothing is sent when the operation maps to no command or no reader is set. The first command
     * runs on a new thread, so the caller returns at once.
     */
    public void executeOperation() {
        cmd = new CommandConverter().backward(roamOperation.getCommand());
        final Command command = cmd;
        if (cmd != null && mRoamReader != null) {
            new Thread() {
                public void run() {
                    synchronized (this) {
                        executeCommand(command);
                    }
                }
            }.start();
        }
    }


    public void setTypeOper(RoamOperation roamOperation) {
        this.roamOperation = roamOperation;
    }

    public RoamOperation getTypeOper() {
        return roamOperation;
    }


    /**
     * startTransaction must already have created commandExecutor. A null command is ignored.
     */
    public void executeCommand(Command cmd) {
        if (cmd != null) {
            commandExecutor.execute(cmd);
        }
    }

    protected void setIsAlive(boolean result) {isAlive = result;}

    public class RoamReaderResponseHandler implements DeviceResponseHandler {

        @Override
        public void onResponse(Map<Parameter, Object> parameters) {

            // Responses are acted on only while isAlive is true.
            if (isAlive == true) {

                // The operation takes in this response before it updates its state and picks the
                // next step. getNextAction and getCommand therefore both reflect this response.
                // Its callbacks may already have started the next operation, which sends its own
                // first command (read by that thread from the field): the next step is read from
                // the operation that took the response and kept apart from that field.
                RoamOperation operation = roamOperation;
                operation.getDataOfReader(parameters);

                operation.controlTransactionController(context);

                boolean action;

                action = operation.getNextAction();

                Command next = new CommandConverter().backward(operation.getCommand());

                // The chain continues only when getNextAction is true and the new command
                // converts. Otherwise no further command is sent.
                if (next != null && action == true) executeCommand(next);

            }
        }

        @Override
        public void onProgress(ProgressMessage progressMessage, String additionalMessage) {
            if (progressMessage != null) {
                roamOperation.controlOnProgress(progressMessage);
            }
        }
    }
}
