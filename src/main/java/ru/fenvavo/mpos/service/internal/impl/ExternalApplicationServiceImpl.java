/*
 * Adapts an external-application module to the service interface, mostly by forwarding calls,
 * while reshaping server responses before they go back out. Request data enters through
 * saveTransactionData. That method also copies card-reader details into the last-transaction
 * singleton when the shared ExternalApplicationHolder reports them valid. Results leave through
 * the four-argument saveServerInformationForExternalApplication. It normalises the result code and
 * text, and reuses a DTO kept in responseDataHolder when its check passes for the operation type.
 * It then fills counters, amount, card and reader fields, saves the DTO back and passes it to the
 * module's output. The responseDataHolder field is the only state this class carries from one call
 * to the next.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.externalapplication.ExternalApplicationModule;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.ResponseDataHolder;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class ExternalApplicationServiceImpl implements ExternalApplicationService {
    /**
     * Per-instance store of the last built response, consulted by check and getResponseDto so that
     * later steps of the same operation type update one DTO instead of starting over.
     */
    private ResponseDataHolder responseDataHolder = new ResponseDataHolder();
    private final ExternalApplicationModule externalApplicationModule;

    public ExternalApplicationServiceImpl(ExternalApplicationModule externalApplicationModule) {
        this.externalApplicationModule = externalApplicationModule;
    }


    @Override
    public void clearInternalData() {
        externalApplicationModule.clearInternalData();
    }

    @Override
    public ExtAppCardReaderContainer getCardReaderData() {
        return externalApplicationModule.getCardReaderData();
    }

    @Override
    public boolean isCallExternalApplication() {
        // Because && binds tighter than ||, this reads as "token allowed, or password non-null and
        // non-empty"; the password is only fetched when the token test is false.
        return externalApplicationModule.isAllowedToken()
                || externalApplicationModule.getPassword() != null && !externalApplicationModule.getPassword().isEmpty();
    }

    @Override
    public void saveTransactionData(String type, String data, String contentAuthority, String exchangeType) {
        // The module receives the raw input first; the reader check that follows reads the
        // ExternalApplicationHolder singleton, not these arguments.
        externalApplicationModule.inputExternalApplicationData(type, data, contentAuthority, exchangeType);
        if (ExternalApplicationHolder.getInstance().hasValidCardReaderData()) {
            // Reader type and number are copied only when the holder calls them valid; otherwise
            // the last-transaction reader info is left untouched.
            LastTransactionHolder.getInstance().setInformationReader(
                    ExternalApplicationHolder.getInstance().getCardReaderType(),
                    ExternalApplicationHolder.getInstance().getCardReaderNumer()
                    );
        }
    }

    @Override
    public String getToken() {
        return externalApplicationModule.getToken();
    }
    @Override
    public String getPassword() {
        return externalApplicationModule.getPassword();
    }

    @Override
    public String getLogin() {
        return externalApplicationModule.getLogin();
    }

    @Override
    public Long getAmount() {
        return externalApplicationModule.getAmount();
    }

    @Override
    public List<GoodsData> getListOfGoodsData() {
        return externalApplicationModule.getListOfGoodsData();
    }

    @Override
    public TransactionNumber getNumberOfOperation() {
        return externalApplicationModule.getNumberOfOperation();
    }

    @Override
    public TypeOperationExtended getOperationType() {
        return externalApplicationModule.getOperationType();
    }

    @Override
    public void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, ExtAppTypeOperation operationType,
                                                            ProcessStep processStep) {
        // This overload ignores processStep and bypasses responseDataHolder, so the DTO reaches
        // the module exactly as given, with no code normalisation or merging.
        externalApplicationModule.outputExternalApplicationData(responseDto, operationType);
    }

    @Override
    public void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, DynamicDataHolder dynamicDataHolder,
                                                            ExtAppTypeOperation operationType, ProcessStep processStep) {
        // Assigned on every branch below, including the default and null-response paths, so the
        // final output call always has a value.
        ExtAppResponseDto responseDtoObj;
        if (responseDto != null) {
            Integer resultCode = null;
            try {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric string,
                // so such codes leave resultCode null; for example "abc" ends up null here.
                resultCode = Integer.parseInt(responseDto.getResultCode());
            } catch (NumberFormatException ignore) {
            }

            String resultCodeString;
            // An unparsable code, or a success code during the PROCESS step, is reported as "30";
            // any other parsed code keeps its original string, e.g. "abc" becomes "30".
            if (resultCode == null || (resultCode == ResultCode.SUCCESS.getCode() && processStep == ProcessStep.PROCESS)) {
                resultCodeString = "30";
            } else {
                resultCodeString = responseDto.getResultCode();
            }

            String resultStr;
            // Same condition as the code choice above, so code and text always switch together:
            // whenever "30" replaces the code, the text is emptied.
            if (resultCode == null || (resultCode == ResultCode.SUCCESS.getCode() && processStep == ProcessStep.PROCESS)) {
                resultStr = "";
            } else {
                resultStr = responseDto.getResultStr();
            }


            ExtAppTransactionResponseDto finalResponse;

            // operationType must be non-null, since switching on a null enum throws
            // NullPointerException.
            switch (operationType) {
                case GET_OPERATION_LIST:
                    // List responses are rebuilt fresh each time and never merged with a stored
                    // DTO; the cast needs the caller to pass the matching subtype or a
                    // ClassCastException follows.
                    responseDtoObj = new ExtAppGetOperationListResponseDto(resultCodeString, resultStr,
                                    ((ExtAppGetOperationListResponseDto)responseDto).getTransactionData());
                    responseDataHolder.save(responseDtoObj, operationType, processStep);
                    break;
                case CARD_PAYMENT:
                    // When the holder already has a DTO for this type, it is reused and updated in
                    // place. Fields from earlier steps survive, because the copy helpers below
                    // skip null values rather than clearing them.
                    if (!responseDataHolder.check(operationType)) {
                        responseDtoObj = new ExtAppTransactionResponseDto(resultCodeString, resultStr);
                    } else {
                        responseDtoObj = responseDataHolder.getResponseDto();
                    }

                    // Needed for the reused DTO, which still carries the previous step's code and
                    // text; for a freshly built one it repeats the constructor values.
                    responseDtoObj.setResultCode(resultCodeString);
                    responseDtoObj.setResultStr(resultStr);

                    // Assumes whatever the holder returned for a card payment is an
                    // ExtAppTransactionResponseDto.
                    finalResponse = (ExtAppTransactionResponseDto)responseDtoObj;
                    ExtAppTransactionResponseDto cardPaymentResponse = (ExtAppTransactionResponseDto)responseDto;

                    // Counters come from the dynamic data holder, while amount, masked card and
                    // reader come from the server response; all of these are set before save so
                    // the stored DTO is complete.
                    setTransactionData(finalResponse, dynamicDataHolder);
                    setCardTransactionData(finalResponse, cardPaymentResponse);
                    setReaderData(finalResponse, cardPaymentResponse);
                    // Saving the merged DTO lets the next call for the same operation type find it
                    // through check and continue from it.
                    responseDataHolder.save(finalResponse, operationType, processStep);
                    break;
                case CARD_REFUND:
                    // Card refunds follow the card-payment flow exactly: counters, amount, masked
                    // card number and reader data.
                    if (!responseDataHolder.check(operationType)) {
                        responseDtoObj = new ExtAppTransactionResponseDto(resultCodeString, resultStr);
                    } else {
                        responseDtoObj = responseDataHolder.getResponseDto();
                    }

                    responseDtoObj.setResultCode(resultCodeString);
                    responseDtoObj.setResultStr(resultStr);

                    finalResponse = (ExtAppTransactionResponseDto)responseDtoObj;
                    ExtAppTransactionResponseDto cardRefundResponse = (ExtAppTransactionResponseDto)responseDto;

                    setTransactionData(finalResponse, dynamicDataHolder);
                    setCardTransactionData(finalResponse, cardRefundResponse);
                    setReaderData(finalResponse, cardRefundResponse);
                    responseDataHolder.save(finalResponse, operationType, processStep);
                    break;
                case CASH_PAYMENT:
                    // Cash operations copy only counters and amount; no card mask or reader data
                    // is set here.
                    if (!responseDataHolder.check(operationType)) {
                        responseDtoObj = new ExtAppTransactionResponseDto(resultCodeString, resultStr);
                    } else {
                        responseDtoObj = responseDataHolder.getResponseDto();
                    }

                    responseDtoObj.setResultCode(resultCodeString);
                    responseDtoObj.setResultStr(resultStr);

                    finalResponse = (ExtAppTransactionResponseDto)responseDtoObj;
                    ExtAppTransactionResponseDto cashPaymentResponse = (ExtAppTransactionResponseDto)responseDto;

                    setTransactionData(finalResponse, dynamicDataHolder);
                    setAmountTransactionData(finalResponse, cashPaymentResponse);
                    responseDataHolder.save(finalResponse, operationType, processStep);
                    break;
                case CASH_REFUND:
                    // Cash refunds fill the same fields as cash payments.
                    if (!responseDataHolder.check(operationType)) {
                        responseDtoObj = new ExtAppTransactionResponseDto(resultCodeString, resultStr);
                    } else {
                        responseDtoObj = responseDataHolder.getResponseDto();
                    }

                    responseDtoObj.setResultCode(resultCodeString);
                    responseDtoObj.setResultStr(resultStr);

                    finalResponse = (ExtAppTransactionResponseDto)responseDtoObj;
                    ExtAppTransactionResponseDto cashRefundResponse = (ExtAppTransactionResponseDto)responseDto;

                    setTransactionData(finalResponse, dynamicDataHolder);
                    setAmountTransactionData(finalResponse, cashRefundResponse);
                    responseDataHolder.save(finalResponse, operationType, processStep);
                    break;
                case REVERSAL:
                    // Reversals copy counters and reader data but no amount or card mask.
                    if (!responseDataHolder.check(operationType)) {
                        responseDtoObj = new ExtAppTransactionResponseDto(resultCodeString, resultStr);
                    } else {
                        responseDtoObj = responseDataHolder.getResponseDto();
                    }

                    responseDtoObj.setResultCode(resultCodeString);
                    responseDtoObj.setResultStr(resultStr);

                    finalResponse = (ExtAppTransactionResponseDto)responseDtoObj;
                    ExtAppTransactionResponseDto reversalResponse = (ExtAppTransactionResponseDto)responseDto;

                    setTransactionData(finalResponse, dynamicDataHolder);
                    setReaderData(finalResponse, reversalResponse);
                    responseDataHolder.save(finalResponse, operationType, processStep);
                    break;
                case RECONCILIATION:
                    // Reconciliation fills the same fields as a reversal: counters plus reader
                    // type and number.
                    if (!responseDataHolder.check(operationType)) {
                        responseDtoObj = new ExtAppTransactionResponseDto(resultCodeString, resultStr);
                    } else {
                        responseDtoObj = responseDataHolder.getResponseDto();
                    }

                    responseDtoObj.setResultCode(resultCodeString);
                    responseDtoObj.setResultStr(resultStr);

                    finalResponse = (ExtAppTransactionResponseDto)responseDtoObj;
                    ExtAppTransactionResponseDto reconciliationResponse = (ExtAppTransactionResponseDto)responseDto;

                    setTransactionData(finalResponse, dynamicDataHolder);
                    setReaderData(finalResponse, reconciliationResponse);
                    responseDataHolder.save(finalResponse, operationType, processStep);
                    break;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    // Built fresh like the list cases, carrying over the server's reconciliation
                    // data under the normalised code and text.
                    responseDtoObj =
                            new ExtAppReconciliationNotCloseDayDto(
                                    resultCodeString,
                                    resultStr,
                                    ((ExtAppReconciliationNotCloseDayDto)responseDto).getReconciliationData()
                    );
                    responseDataHolder.save(responseDtoObj, operationType, processStep);
                    break;
                case GET_RECONCILIATION_LIST:
                    // The reconciliation list is likewise rebuilt from the incoming DTO's data
                    // with the normalised code and text.
                    responseDtoObj =
                            new ExtAppGetReconciliationListResponseDto(
                                    resultCodeString,
                                    resultStr,
                                    ((ExtAppGetReconciliationListResponseDto)responseDto).getReconciliationData()
                    );
                    responseDataHolder.save(responseDtoObj, operationType, processStep);
                    break;

                default:
                    // Any other operation type gets an empty DTO, so the server's code and text
                    // are not passed on.
                    responseDtoObj = new ExtAppResponseDto();
                    responseDataHolder.save(responseDtoObj, operationType, processStep);
                    break;
            }
        } else {
            // A null server response still produces a saved, empty DTO so that the module output
            // below has something to send.
            responseDtoObj = new ExtAppResponseDto();
            responseDataHolder.save(responseDtoObj, operationType, processStep);
        }

        // Every branch ends here, so each call outputs exactly one DTO, the one just saved.
        externalApplicationModule.outputExternalApplicationData(responseDtoObj, operationType);
    }

    private void setTransactionData(ExtAppTransactionResponseDto responseDto, DynamicDataHolder dynamicDataHolder) {
        // The chained call works because setOperDay returns the DTO; both values are read from
        // CountersDataHolder at the moment of the call.
        responseDto.setOperDay(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber())
                .setTransNum(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
    }

    /**
     * The parameter name says card, but cash cases use this too; a null amount keeps whatever
     * amount the target already holds.
     */
    private void setAmountTransactionData(ExtAppTransactionResponseDto responseDto, ExtAppTransactionResponseDto cardTransaction) {
        if (cardTransaction.getAmount() != null) {
            responseDto.setAmount(cardTransaction.getAmount());
        }
    }

    /**
     * Amount and masked card number are each copied only when present, so a response lacking one
     * keeps the earlier value.
     */
    private void setCardTransactionData(ExtAppTransactionResponseDto responseDto, ExtAppTransactionResponseDto cardTransaction) {
        setAmountTransactionData(responseDto, cardTransaction);
        if (cardTransaction.getMaskCardNumber() != null) {
            responseDto.setMaskCardNumber(cardTransaction.getMaskCardNumber());
        }
    }

    /**
     * Type and number are checked separately, so one can be updated while the other keeps its old
     * value.
     */
    private void setReaderData(ExtAppTransactionResponseDto responseDto, ExtAppTransactionResponseDto cardTransaction) {
        if (cardTransaction.getReaderType() != null) {
            responseDto.setReaderType(cardTransaction.getReaderType());
        }
        if (cardTransaction.getReaderNumber() != null) {
            responseDto.setReaderNumber(cardTransaction.getReaderNumber());
        }
    }

    /**
     * Plain forwards from here on: the JSON response, e-mail, RGid and limit list come straight
     * from the module with no processing in this class.
     */
    @Override
    public String getJsonResponse() {
        return externalApplicationModule.getJsonResponse();
    }
    @Override
    public String getEMail() {
        return externalApplicationModule.getEMail();
    }
    @Override
    public Long getRGid() {
        return externalApplicationModule.getRGid();
    }

    @Override
    public LimitTransactionList getLimitTransactionList() {
        return externalApplicationModule.getLimitTransactionList();
    }

}
