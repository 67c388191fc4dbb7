/*
 * Drives a card-reading transaction by working through a command stack built by a
 * CardInteractionOperationCreater. After the base controller has handled each reader response, and
 * only if nextAction is set, it pops the stack and dispatches on cmd. The start and
 * final-selection steps either request application selection or parse card data. RawCommand merges
 * its raw response into the saved start data. The completion and transaction-data steps judge the
 * cryptogram result. Every path that reports to readCardDataRoamResponseHandler also calls
 * editStatusTransaction and clears nextAction, which ends the current round.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.common.ListConverter;
import com.example.dmitry.roamlib.external.common.SameValueTypeMapConverter;
import com.example.dmitry.roamlib.external.conversion.SelectApplicationIdentifierConverter;
import com.example.dmitry.roamlib.external.conversion.enums.ParameterConverter;
import com.example.dmitry.roamlib.external.conversion.enums.ParameterMapConverter;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation.CardInteractionOperationCreater;
import com.example.dmitry.roamlib.interfaces.readerroam.util.AnalyzerCryptogramInformationData;
import com.example.dmitry.roamlib.interfaces.readerroam.util.ParserRawCommandUtil;
import com.example.dmitry.roamlib.interfaces.readerroam.util.ReplacementEmvData;
import com.example.dmitry.roamlib.interfaces.readerroam.util.df6f.AnalyzerContactlessModeRoam;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.CardType;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.constants.ResponseType;

import java.util.List;
import java.util.Map;

/**
 * Operation of card interaction transaction
 */
public class CardInteractionRoamOperation extends RoamOperation {

    /**
     * This is compared against the card's contactless information when a contactless EMV
     * transaction completes.
     */
    private ContactlessModeRoam contactlessModeRoam;
    private PaymentData paymentData;
    /**
     * This flag is passed to the cryptogram analysis only in EMVCompleteTransaction. The other
     * steps pass false.
     */
    private boolean tagCryptogramInformationData;
    private TypeTransRoam typeTransRoam;
    private ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler;
    /**
     * Holds the EMVStartTransaction response so that RawCommand and EMVCompleteTransaction can use
     * it later.
     */
    private Map<Parameter, Object> dataStartTransaction;
    private BuilderParameter builderParameter;
    private InternalDataForReader internalDataForReader;
    private AnalyzerCryptogramInformationData analyzerCryptogramInformationData;

    /**
     * Instance
     *
     * @param baseCreater
     * @param contactlessModeRoam
     * @param paymentData
     * @param builderParameter
     * @param typeTransRoam
     * @param tagCryptogramInformationData
     * @param statusRoamTransactionHandler
     * @param readCardDataRoamResponseHandler
     * @param statusTransactionHandler
     * @param internalDataForReader
     */
    public CardInteractionRoamOperation(CardInteractionOperationCreater baseCreater,
                                        ContactlessModeRoam contactlessModeRoam,
                                        PaymentData paymentData,
                                        BuilderParameter builderParameter,
                                        TypeTransRoam typeTransRoam,
                                        boolean tagCryptogramInformationData,
                                        StatusRoamTransactionHandler statusRoamTransactionHandler,
                                        ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler,
                                        StatusTransactionHandler statusTransactionHandler,
                                        InternalDataForReader internalDataForReader) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        this.readCardDataRoamResponseHandler = readCardDataRoamResponseHandler;
        this.tagCryptogramInformationData = tagCryptogramInformationData;
        this.typeTransRoam = typeTransRoam;
        this.paymentData = paymentData;
        this.contactlessModeRoam = contactlessModeRoam;
        // build receives the inherited transStack and fills it in place; its return value is
        // assigned back to the field.
        this.transStack = baseCreater.build(transStack);
        this.builderParameter = builderParameter;
        this.internalDataForReader = internalDataForReader;
        // One analyzer instance is created here and shared by every step that judges the
        // cryptogram.
        this.analyzerCryptogramInformationData = new AnalyzerCryptogramInformationData();
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {
            // popStack runs before the switch here, unlike in the single-command operations, so
            // anything the handlers below push onto transStack is pushed after it runs.
            popStack();
            switch (cmd) {
                case EMVStartTransaction:
                    step = "EMVStartTransaction";
                    // The start response is saved before branching, because later steps read card
                    // type and contactless data from this map.
                    dataStartTransaction = data;
                    // A list of AIDs leads to selection. Magnetic stripe and contactless EMV are
                    // parsed at once. Any other card type does nothing here, and nextAction stays
                    // set.
                    if (responseType == ResponseType.LIST_OF_AIDS) {
                        onSelectApplicationIdentifier(false);
                    } else if (data.get(Parameter.CardType) == CardType.MagneticStripe ||
                            data.get(Parameter.CardType) == CardType.ContactlessEMV) {
                        onParserRequest(data);
                    }

                    break;
                case EMVFinalApplicationSelection:
                    step = "EMVFinalApplicationSelection";
                    if (responseType == ResponseType.LIST_OF_AIDS) {
                        onSelectApplicationIdentifier(true);
                    } else {
                        onParserRequest(data);
                    }
                    break;
                case RawCommand:
                    step = "RawCommand";
                    ParserRawCommandUtil parserRawCommandUtil = new ParserRawCommandUtil();
                    Object rawResponse = data.get(Parameter.RawResponse);
                    // The raw response is merged into the saved start map, and that combined map,
                    // not this response, is what gets reported.
                    dataStartTransaction = parserRawCommandUtil.addData(dataStartTransaction, rawResponse);
                    onParserRequest(dataStartTransaction);
                    break;
                case EMVCompleteTransaction:
                    step = "EMVCompleteTransaction";
                    // For non-contactless cards, the result comes only from the cryptogram
                    // information data combined with the flag.
                    TypeComplete typeComplete = analyzerCryptogramInformationData.getCompleteTransaction(
                            data.get(Parameter.CryptogramInformationData), tagCryptogramInformationData);
                    // For contactless EMV, the cryptogram verdict is replaced. A mode mismatch or
                    // an invalid-CID decline gives DECLINE; otherwise the result is COMPLETE. For
                    // example, if checkType is true and the CID check is false, the result is
                    // COMPLETE even when the CID analysis returned DECLINE.
                    if (dataStartTransaction.get(Parameter.CardType) == CardType.ContactlessEMV) {
                        AnalyzerContactlessModeRoam analyzerContactlessModeRoam = new AnalyzerContactlessModeRoam();
                        boolean checkType = analyzerContactlessModeRoam.checkValidTypeCardAccess(
                                dataStartTransaction.get(Parameter.ContactlessInformationOut), contactlessModeRoam);
                        boolean isinvalidCidValidation = analyzerContactlessModeRoam.isDeclinedPaymentTransactionWithInvalidCid(
                                typeComplete, typeTransRoam
                        );
                        if (checkType == false || isinvalidCidValidation == true) {
                            typeComplete = TypeComplete.DECLINE;
                        } else {
                            typeComplete = TypeComplete.COMPLETE;
                        }
                    }
                    // The map is converted in two passes: values go through ParameterConverter
                    // inside SameValueTypeMapConverter, then ParameterMapConverter turns the whole
                    // map into the external form.
                    this.readCardDataRoamResponseHandler.setRoamCompleteTransactionData(
                            new ParameterMapConverter().forward(
                                    new SameValueTypeMapConverter(new ParameterConverter()).forward(data)), typeComplete);
                    statusTransactionHandler.editStatusTransaction();
                    // Clearing nextAction stops further dispatch in this round.
                    nextAction = false;
                    break;
                case EMVTransactionData:
                    step = "EMVTransactionData";
                    // Data is rewritten by ReplacementEmvData before analysis and reporting, so
                    // the handler sees the edited values.
                    data = ReplacementEmvData.editMapParameters(data);
                    // Here the flag is always false, whatever tagCryptogramInformationData is.
                    TypeComplete typeCompleteEMVTransactionData = analyzerCryptogramInformationData.getCompleteTransaction(
                            data.get(Parameter.CryptogramInformationData), false);
                    readCardDataRoamResponseHandler.setRoamOnlineVerificationResult(new ParameterMapConverter().forward(
                            new SameValueTypeMapConverter(new ParameterConverter()).forward(data)), typeCompleteEMVTransactionData);
                    statusTransactionHandler.editStatusTransaction();
                    nextAction = false;
                    break;
                // The configuration and stop commands only record the step name; their responses
                // are not examined.
                case ConfigureAmountDOLData:
                    step = "ConfigureAmountDOLData";
                    break;
                case ConfigureOnlineDOLData:
                    step = "ConfigureOnlineDOLData";
                    break;
                case ConfigureResponseDOLData:
                    step = "ConfigureResponseDOLData";
                    break;
                case ConfigureContactlessOnlineDOLData:
                    step = "ConfigureContactlessOnlineDOLData";
                    break;
                case ConfigureContactlessResponseDOLData:
                    step = "ConfigureContactlessResponseDOLData";
                    break;
                case ConfigureUserInterfaceOptions:
                    step = "ConfigureUserInterfaceOptions";
                    break;
                case ConfigureContactlessTransaction:
                    step = "ConfigureContactlessTransaction";
                    break;
                case ShutDownModeTime:
                    step = "ShutDownModeTime";
                    break;
                case EnergySaverModeTime:
                    step = "EnergySaverModeTime";
                    break;
                case EMVTransactionStop:
                    step = "EMVTransactionStop";
                    break;
                case DisplayControl:
                    step = "DisplayControl";
                    break;
                default:
                    step = "default";
                    break;
            }
        }
    }

    /**
     * On select application identifier
     * @param isRepeat
     */
    private void onSelectApplicationIdentifier(boolean isRepeat) {
        // The raw AID list is converted for display. The automatic choice below stores the
        // unconverted library object instead.
        List<ApplicationIdentifier> listOfAids = new ListConverter<>(
                new SelectApplicationIdentifierConverter()
        ).forward((List) data.get(Parameter.ListOfApplicationIdentifiers));
        // With exactly one AID, it is chosen without asking. Otherwise, on the first pass only,
        // the list (possibly null or empty) is shown and the round is paused. For example, with 3
        // AIDs the first call shows the list, while a repeat call from
        // EMVFinalApplicationSelection shows nothing.
        if (listOfAids != null && listOfAids.size() == 1) {
            internalDataForReader.setApplicationIdentifier(
                    (com.roam.roamreaderunifiedapi.data.ApplicationIdentifier)
                            ((List) data.get(Parameter.ListOfApplicationIdentifiers)).get(0));
        } else if (!isRepeat) {
            readCardDataRoamResponseHandler.viewRoamApplicationIdentifierOfList(listOfAids);
            statusTransactionHandler.editStatusTransaction();
            nextAction = false;
        }
        // This is pushed in every branch, so final selection is always the next command popped.
        transStack.push(Command.EMVFinalApplicationSelection);
    }

    /**
     * On parser request
     * @param data
     */
    private void onParserRequest(Map<Parameter, Object> data) {
        // The result stays COMPLETE for anything other than contactless EMV.
        TypeComplete typeComplete = TypeComplete.COMPLETE;
        if (data.get(Parameter.CardType) == CardType.ContactlessEMV) {
            // For contactless EMV, every pending command is dropped and only
            // EMVCompleteTransaction remains. RawCommand, EMVTransactionData and the stop commands
            // are therefore skipped.
            addCompleteOperation();
            typeComplete = analyzerCryptogramInformationData.getCompleteTransaction(
                    data.get(Parameter.CryptogramInformationData), false);
        }
        if (builderParameter != null) {
            // The reassignments here rebind the parameter, not the data field. Extra parameters
            // are added only when a builder was supplied.
            data = builderParameter.addParameters(data);
        }
        data = ReplacementEmvData.editMapParameters(data);
        readCardDataRoamResponseHandler.setRoamParserData(new ParameterMapConverter().forward(
                new SameValueTypeMapConverter(new ParameterConverter()).forward(data)), typeComplete);
        statusTransactionHandler.editStatusTransaction();
        nextAction = false;
    }

    /**
     * Adding command EMVCompleteTransaction
     */
    private void addCompleteOperation() {
        // Clearing also removes the trailing EMVTransactionStop that the creater placed at the
        // bottom.
        transStack.clear();
        transStack.push(Command.EMVCompleteTransaction);
    }
}
