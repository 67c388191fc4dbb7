/*
 * Holds the shared machinery for reader operations: a stack of commands still to run, the fields
 * parsed from the latest reader response, and the handlers that results and errors go to. For each
 * response, getDataOfReader fills cmd, responseCode, responseType, errorCode and data. Then
 * controlTransactionController checks for errors, and the subclasses act on cmd and pop the stack.
 * Error responses pass through ErrorSkippingStrategy, which decides whether the operation carries
 * on or stops and reports the error. controlOnProgress routes reader progress messages to an
 * optional progress handler.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.example.dmitry.roamlib.external.conversion.enums.CommandConverter;
import com.example.dmitry.roamlib.external.conversion.enums.ErrorCodeConverter;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;
import com.example.dmitry.roamlib.interfaces.readerroam.executor.manager.ExecutorGetterData;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.constants.ProgressMessage;
import com.roam.roamreaderunifiedapi.constants.ResponseCode;
import com.roam.roamreaderunifiedapi.constants.ResponseType;

import java.util.Map;
import java.util.Stack;

import timber.log.Timber;

public abstract class RoamOperation {
    /**
     * True while the operation may carry on. It is reset on each response by
     * controlTransactionController and cleared by subclasses when they finish.
     */
    protected boolean nextAction = true;
    protected Command cmd;
    protected ResponseCode responseCode;
    protected ResponseType responseType;
    protected Map<Parameter, Object> data;
    protected String step = "";
    protected ErrorCode errorCode;
    protected CardReaderRoamProgressHandler cardReaderRoamProgressHandler;
    /**
     * Null unless a subclass constructor sets it; the error reporting in
     * controlTransactionController calls it directly.
     */
    protected StatusRoamTransactionHandler statusRoamTransactionHandler = null;
    /**
     * Commands still to run, with the next one on top; subclasses push them in reverse order of
     * execution.
     */
    protected Stack<Command> transStack = new Stack<>();
    protected ExecutorGetterData executorGetterData;
    protected StatusTransactionHandler statusTransactionHandler;

    public RoamOperation(StatusTransactionHandler statusTransactionHandler) {
        this.statusTransactionHandler = statusTransactionHandler;
    }

    /**
     * Gives the next command to send, or null once every command has been popped.
     */
    public Command getCommand() {
        return !transStack.isEmpty() ? transStack.peek() : null;
    }

    public void updateExecutorGetterData(ExecutorGetterData executorGetterData) {
        this.executorGetterData = executorGetterData;
    }

    /**
     * Base value -1; WritePublicKeysRoamOperation overrides it with its key counter.
     */
    public int getCurrPublicKeyIndex() {
        return -1;
    }

    /**
     * Removes the finished command and returns true when the stack is then empty, which subclasses
     * use to detect the last step. On an already empty stack it just returns true.
     */
    public boolean popStack() {
        if (!transStack.isEmpty())
            transStack.pop();
        return transStack.isEmpty();
    }

    /**
     * Must run before controlTransactionController, which reads every field set here. The SDK
     * command and error code are converted to the library's enums.
     */
    public void getDataOfReader(Map<Parameter, Object> data) {
        this.data = data;
        cmd = new CommandConverter().forward((com.roam.roamreaderunifiedapi.constants.Command) data.get(Parameter.Command));
        responseCode = (ResponseCode) data.get(Parameter.ResponseCode);
        responseType = (ResponseType) data.get(Parameter.ResponseType);
        errorCode = new ErrorCodeConverter().forward((com.roam.roamreaderunifiedapi.constants.ErrorCode) data.get(Parameter.ErrorCode));
    }

    public void setHandler(CardReaderRoamProgressHandler cardReaderRoamProgressHandler) {
        this.cardReaderRoamProgressHandler = cardReaderRoamProgressHandler;
    }

    public void controlTransactionController(Context context) {
        Timber.d("Command : " + cmd + " = " + responseCode + " - " + responseType);
        nextAction = true;
        if (responseCode == ResponseCode.Error) {
            ErrorSkippingStrategy errorSkippingStrategy = new ErrorSkippingStrategy(data, context);
            // executorGetterData must already be set through updateExecutorGetterData, because
            // skipErrorRoam reads the reader data from it without a null check.
            nextAction = errorSkippingStrategy.skipErrorRoam(executorGetterData);
            // An error that is not skipped is reported once here, together with the response's
            // error details and command. nextAction stays false, so subclasses do nothing for this
            // response.
            if (!nextAction) {
                Object errorDetails = data.get(Parameter.ErrorDetails);
                statusRoamTransactionHandler.error(errorCode, errorDetails, cmd);
                statusTransactionHandler.editStatusTransaction();
            }
        }
    }

    public boolean getNextAction() {
        return nextAction;
    }

    public void controlOnProgress(ProgressMessage progressMessage) {
        // With no progress handler every message is ignored; messages not listed below fall
        // through as well.
        if (cardReaderRoamProgressHandler != null) {
            switch (progressMessage) {
                case PleaseInsertCard:
                    cardReaderRoamProgressHandler.onRoamPleaseInsertCard();
                    break;

                case PleaseRemoveCard:
                    cardReaderRoamProgressHandler.onRoamPleaseRemoveCard();
                    break;

                case CardInserted:
                    cardReaderRoamProgressHandler.onRoamCardInserted();
                    break;

                case ICCErrorSwipeCard:
                    cardReaderRoamProgressHandler.onRoamICCErrorSwipeCard();
                    break;

                case CardHolderPressedCancelKey:
                    cardReaderRoamProgressHandler.onRoamCardHolderPressedCancelKey();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Decides, for each error response, whether the operation may go on. It reads the command and
     * error code from the map itself rather than from the outer fields.
     */
    private class ErrorSkippingStrategy {
        private Map<Parameter, Object> data;
        private ErrorCode errorCode;
        private Command cmd;
        private Context context;

        public ErrorSkippingStrategy(Map<Parameter, Object> data, Context context) {
            this.errorCode = new ErrorCodeConverter().forward((com.roam.roamreaderunifiedapi.constants.ErrorCode) data.get(Parameter.ErrorCode));
            this.cmd = new CommandConverter().forward((com.roam.roamreaderunifiedapi.constants.Command) data.get(Parameter.Command));
            this.data = data;
            this.context = context;
        }

        public boolean skipErrorRoam(ExecutorGetterData executorGetterData) {
            boolean skip = false;
            boolean stripeIsSuccess = true;
            InternalDataForReader internalDataForReader = executorGetterData.getInternalDataForReader();
            boolean pinByPass = false;
            // pinByPass stays false when the reader data or its parser data is missing.
            if (internalDataForReader != null && internalDataForReader.getParserData() != null) {
                pinByPass = internalDataForReader.getParserData().isPinByPass();
            }

            if (ErrorCode.CardExpired == errorCode)
                skip = true;

            if (ErrorCode.RSAKeyNotFound == errorCode)
                skip = true;

            if (ErrorCode.NonCertifiedEMVKernelConfiguration == errorCode)
                skip = true;

            if (Command.SubmitPublicKey == cmd)
                skip = true;

            // Because && binds tighter than ||, this matches an InvalidCommandResponse on
            // KeyPadControl with PIN bypass, or PIN_ENTRY_ABORTED on any command with PIN bypass.
            // Both cases are rewritten to PIN_ENTRY_ABORTED in the shared response map and in the
            // outer errorCode.
            if (ErrorCode.InvalidCommandResponse == errorCode && cmd == Command.KeyPadControl && pinByPass
                    || ErrorCode.PIN_ENTRY_ABORTED == errorCode && pinByPass) {
                com.roam.roamreaderunifiedapi.constants.ErrorCode readerCode = toReaderErrorCode(ErrorCode.PIN_ENTRY_ABORTED);
                if (readerCode != null) {
                    data.put(Parameter.ErrorCode, readerCode);
                }
                errorCode = ErrorCode.PIN_ENTRY_ABORTED;
                RoamOperation.this.errorCode = ErrorCode.PIN_ENTRY_ABORTED;
                skip = true;
            }

            // Any error whose response type is LIST_OF_AIDS is skipped, whatever its command.
            if (data.get(Parameter.ResponseType) == ResponseType.LIST_OF_AIDS) {
                skip = true;
            }

            if (ErrorCode.CommandNotValidAtThisPointE2E != errorCode && cmd == Command.EMVStartTransaction && stripeIsSuccess && !skip) {
            }

            if (cmd == Command.EnergySaverModeTime || cmd == Command.ShutDownModeTime) {
                skip = true;
            }

            // DisplayText errors never stop an operation, so the PIN and stop operations still
            // reach their display steps.
            if (cmd == Command.DisplayText) {
                skip = true;
            }

            return skip;
        }

        /**
         * Scans every SDK error code and returns the first one that the converter maps to the
         * given code, or null when none does.
         */
        private com.roam.roamreaderunifiedapi.constants.ErrorCode toReaderErrorCode(ErrorCode code) {
            ErrorCodeConverter converter = new ErrorCodeConverter();
            for (com.roam.roamreaderunifiedapi.constants.ErrorCode readerCode : com.roam.roamreaderunifiedapi.constants.ErrorCode.values()) {
                if (converter.forward(readerCode) == code) {
                    return readerCode;
                }
            }
            return null;
        }
    }

}
