/*
 * Runs a PIN request as three reader commands: DisplayText, KeyPadControl, then DisplayText again.
 * The keypad result goes to the card-data handler after the last one. The keypad response map is
 * kept in a field because it arrives one command before it is reported. The second DisplayText
 * response converts that saved map and completes the operation.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.common.SameValueTypeMapConverter;
import com.example.dmitry.roamlib.external.conversion.enums.ParameterConverter;
import com.example.dmitry.roamlib.external.conversion.enums.ParameterMapConverter;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.interfaces.readerroam.util.BuilderHexText;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.Map;

public class PinRequestRoamOperation extends RoamOperation {
    /**
     * Tells the two DisplayText responses apart, since both reach the same case in the switch.
     */
    private Boolean isFirstDisplayText = true;
    private BuilderHexText builderHexText;
    private InternalDataForReader internalDataForReader;
    /**
     * Response map of the KeyPadControl step, held until the closing DisplayText.
     */
    private Map<Parameter, Object> dataMap;
    private ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler;

    public PinRequestRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler, ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler, InternalDataForReader internalDataForReader) {
        super(statusTransactionHandler);
        isFirstDisplayText = true;
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        this.readCardDataRoamResponseHandler = readCardDataRoamResponseHandler;
        this.internalDataForReader = internalDataForReader;
        builderHexText = new BuilderHexText();
        // Pushed in reverse, so the run order is DisplayText, KeyPadControl, DisplayText.
        transStack.push(Command.DisplayText);
        transStack.push(Command.KeyPadControl);
        transStack.push(Command.DisplayText);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {
            switch (cmd) {
                case KeyPadControl:
                    step = "KeyPadControl";
                    // Stores a screen of spaces in the shared reader data ahead of the closing
                    // DisplayText. The map is saved here because the base data field is replaced
                    // by the next response.
                    internalDataForReader.setTextScreen(builderHexText.createSpaceHexArray());
                    this.dataMap = data;
                    break;
                case DisplayText:
                    step = "DisplayText";
                    if (isFirstDisplayText) {
                        isFirstDisplayText = false;
                    } else {
                        // The saved keypad map passes through SameValueTypeMapConverter and then
                        // ParameterMapConverter, and is reported with TypeComplete.COMPLETE.
                        // nextAction is then cleared, so getNextAction returns false.
                        readCardDataRoamResponseHandler.setRoamOnlineVerificationResult(new ParameterMapConverter().forward (new SameValueTypeMapConverter(new ParameterConverter()).forward(dataMap)), TypeComplete.COMPLETE);
                        statusTransactionHandler.editStatusTransaction();
                        nextAction = false;
                    }
                    break;
                default:
                    step = "default";
                    break;
            }
            popStack();
        }
    }
}
