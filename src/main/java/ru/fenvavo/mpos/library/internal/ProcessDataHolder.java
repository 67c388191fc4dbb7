/*
 * Keeps the in-memory state of a payment session in keyed concurrent maps and exposes it through
 * typed getter and setter pairs. Values are split across maps by role: account, terminal and
 * device selection state; data for the transaction in progress; workflow parameter lists; and
 * paging and filter settings for fetched lists. Nearly every setter goes through one private
 * helper that removes the key when given null or an empty collection. As a result, no map holds a
 * null value and an absent entry means "not set". Getters cast the stored object back to the
 * setter's type, and many turn a missing entry into a default such as false, zero, UNKNOWN or an
 * empty list.
 */
package ru.fenvavo.mpos.library.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Each key constant below is written by at most one setter, with a fixed parameter type, which is
 * what keeps the unchecked casts in the getters from failing; writing a second type under an
 * existing key from a new method would make the matching getter throw ClassCastException.
 */
public class ProcessDataHolder {

    /**
     * Key strings only need to be distinct within the map that uses them; which map a key belongs
     * to is fixed by the getter and setter that use it, not by its name, so check the accessor
     * before assuming where a value lives.
     */
    private static final String CONFIGURATION_TERMINAL_KEY = "ConfigurationTermiinalKey";
    private static final String CONFIGURATION_LOAD_TERMINAL_KEY_STEP = "ConfigurationLoadTermiinalKeyStep";
    private static final String SELECTED_CURRENCY_KEY = "SelectedCurrencyKey";
    private static final String FULL_NAME_KEY = "fullName";
    private static final String DESTINATION_KEY = "destination";
    private static final String ACTIVATION_CODE_KEY = "activationCode";
    private static final String ACTIVATION_TYPE_KEY = "activationType";
    private static final String LOGIN_KEY = "login";
    private static final String PASSWORD_KEY = "password";
    private static final String TOKEN_KEY = "token";
    private static final String PUSH_TOKEN_KEY = "pushToken";
    private static final String SESSION_KEY = "session";
    private static final String OLD_PASSWORD_KEY = "oldPassword";
    private static final String NEW_PASSWORD_KEY = "newPassword";
    private static final String CARD_READER_CODE_KEY = "cardReaderCode";
    private static final String CARD_READER_PIN_KEY = "cardReaderPin";
    private static final String REQUESTED_WORKFLOW_STEP = "transactionRequestedStep";
    private static final String CARD_READER_SERIAL_NUMBER_KEY = "cardReaderSerialNumber";
    private static final String CARD_READER_KEY_SERIAL_NUMBER_KEY = "cardReaderKeySerialNumber";
    private static final String CARD_READER_FIRMWARE_INFORMATION_KEY = "cardReaderFirmwareInformation";
    private static final String PAYMENT_WORK_FLOW_KEY = "paymentWorkFlow";
    private static final String PAYMENT_WORKFLOW_PARAMETERS_KEY = "paymentWorkFlowParameters";
    private static final String REGISTER_WORKFLOW_PARAMETERS_KEY = "registerWorkFlowParameters";
    private static final String TRANSACTION_WAIT_FOR_USER_DATA_KEY = "transactionWaitForUserData";
    private static final String TRANSACTION_NUMBER_KEY = "transactionNumber";
    private static final String TRANSACTION_ACTIVITY_KEY = "transactionActivity";
    private static final String MOBILE_TERMINAL_ID_KEY = "mobileTerminalId";
    private static final String TRANSACTION_REGISTERED_CARD_READERS_KEY = "transactionRegisteredCardReaders";
    private static final String TRANSACTION_PIN_PAD_BUTTONS_CONTAINER_KEY = "transactionPinPadButtonsContainer";
    private static final String OPERATIONAL_DAY_NUMBER_KEY = "operationalDayNumber";
    private static final String IS_REQUIRED_STATU_TRANSACTION = "isRequiredStatusTransaction";
    private static final String TRANSACTION_CARD_READER_TO_USE_KEY = "transactionCardReaderToUse";
    private static final String TRANSACTION_DEVICE_TO_USE_KEY = "transactionDeviceToUse";
    private static final String TRANSACTION_CARD_SHORT_PAN_KEY = "transactionCardShortPan";
    private static final String SKIP_COMPLETE_TRANSACTION = "skipCompleteTransaction";
    private static final String TRANSACTION_DATE_KEY = "transactionDate";
    private static final String TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY = "transactionWaitForSendOnline";
    private static final String TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY = "transactionWaitForUserSignature";
    private static final String TRANSACTION_RECONCILIATION_REQUIRED_KEY = "transactionReconciliationRequired";
    private static final String TRANSACTION_USER_SIGNATURE_KEY = "transactionUserSignature";
    private static final String TRANSACTION_USER_PHONE_KEY = "transactionUserPhone";
    private static final String TRANSACTION_USER_EMAIL_KEY = "transactionUserEmail";
    private static final String TRANSACTION_REVERT_MODE_KEY = "transactionRevertModeKey";
    private static final String SELECTED_TRANSACTION_KEY = "selectedTransaction";
    private static final String SELECTED_PRINTER_KEY = "selectedPrinter";
    private static final String SELECTED_CARD_READER_KEY = "selectedCardReader";
    private static final String ONLINE_TAG__KEY = "onlinetag";
    private static final String PRINTING_TYPE_KEY = "printingType";
    private static final String PRINTER_INPUT_DATA_KEY = "printerInputData";
    private static final String TRANSACTION_TYPE_KEY = "transactionType";
    private static final String TRANSACTION_MONEY_INTERACTION_TYPE_KEY = "transactionMoneyInteractionType";
    private static final String TRANSACTION_AMOUNT_KEY = "transactionAmount";
    private static final String TRANSACTION_APPLICATION_IDENTIFIER = "transactionApplicationIdentifierToUse";
    private static final String TRANSACTION_BAR_CODE_KEY = "transactionBarCode";
    private static final String PRINTER_GOODS_KEY = "printerGoodsData";
    private static final String PRINTER_SERIAL_NUMBER_KEY = "printerSerialNumber";
    private static final String PRINTER_INFORMATION_DATA_KEY = "printerInformationData";
    private static final String TRANSACTION_ECOM_FORM_URL_KEY = "transactionEcomFormUrlKey";
    private static final String TRANSACTION_ECOM_QR_CODE_KEY = "transactionEcomQrCode";
    private static final String REGISTER_REQUEST_DATA_KEY = "registerRequestData";
    private static final String TRANSACTION_PART_REFUND_ENABLED_KEY = "transactionPartRefundEnabled";
    private static final String LIST_LIMIT_KEY = "listLimit";
    private static final String LIST_LIMIT_KEY_USERS = "listLimitUsers";
    private static final String LIST_OFFSET_KEY = "listOffset";
    private static final String LIST_OFFSET_KEY_USERS = "listOffsetUsers";
    private static final String LIST_GET_OPERATION_TYPE_KEY = "listGetOperationTypeKey";
    private static final String OPERATION_FILTER_DATA = "operationFilterData";
    private static final String PRINTER_SERIES_MODEL = "printerSeries";
    private static final String EXTERNAL_LAST_REVERSAL_DATA_KEY = "externalLastReversalData";


    /**
     * Holds account, terminal and device-selection values such as the terminal key, currency,
     * activation and login data, tokens, chosen card reader and printer, operational day,
     * transaction number, revert mode and online tag; no method here clears it except
     * clearAllData.
     */
    private final ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<>();
    /**
     * Holds the values of the transaction being processed, such as amount, type, goods, printer
     * input, reader objects, waiting flags, customer contacts and the Activity; individual entries
     * leave only when their setter receives null or an empty list, or through clearAllData.
     */
    private final ConcurrentHashMap<String, Object> transactionDataMap = new ConcurrentHashMap<>();
    /**
     * Typed to List<WorkFlowParameter>, so its two getters return the stored list without a cast;
     * an empty list passed to either setter is removed rather than stored, so those getters return
     * null in that case.
     */
    private final ConcurrentHashMap<String, List<WorkFlowParameter>> workFlowParametersMap
            = new ConcurrentHashMap<>();
    /**
     * Holds paging values for two separate lists (a general one and a users one), the list
     * operation type and the operation filter object.
     */
    private final ConcurrentHashMap<String, Object> getElementsFilterMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> configurationMap = new ConcurrentHashMap<>();

    /**
     * Empties all five maps one after another; afterwards every getter returns its absent-value
     * result, which is null for plain getters and the documented default (false, 0, UNKNOWN, SHOW,
     * empty list) for the others.
     */
    public void clearAllData() {
        dataMap.clear();
        transactionDataMap.clear();
        workFlowParametersMap.clear();
        getElementsFilterMap.clear();
        configurationMap.clear();
    }

    /**
     * Reads the same key that setTerminalKey writes; the null check only decides between returning
     * the cast value and null, so an unset key gives null.
     */
    public TerminalKey getTerminalKey() {
        return dataMap.get(CONFIGURATION_LOAD_TERMINAL_KEY_STEP) != null
                ? (TerminalKey) dataMap.get(CONFIGURATION_LOAD_TERMINAL_KEY_STEP) : null;
    }

    /**
     * Passing null removes the stored terminal key rather than storing null, since the helper
     * never puts null into a map.
     */
    public void setTerminalKey(TerminalKey terminalKey) {
        updateOrRemoveDataInDataMap(CONFIGURATION_LOAD_TERMINAL_KEY_STEP, terminalKey);
    }

    /**
     * Returns null when no currency has been selected or after setCurrency(null).
     */
    public Currency getCurrency() {
        return dataMap.get(SELECTED_CURRENCY_KEY) != null ? ((Currency) dataMap.get(SELECTED_CURRENCY_KEY)) : null;
    }

    public void setCurrency(Currency currency) {
        updateOrRemoveDataInDataMap(SELECTED_CURRENCY_KEY, currency);
    }

    /**
     * Like the other plain getters in this class, this one returns null when the value was never
     * set, was set to null, or the maps were cleared.
     */
    public ActivationType getActivationType() {
        return (ActivationType) dataMap.get(ACTIVATION_TYPE_KEY);
    }

    public void setActivationType(ActivationType activationType) {
        updateOrRemoveDataInDataMap(ACTIVATION_TYPE_KEY, activationType);
    }

    /**
     * Declared as Integer and null when unset, so a caller assigning the result to an int gets a
     * NullPointerException from unboxing in that case.
     */
    public Integer getOperationalDayNumber() {
        return (Integer) dataMap.get(OPERATIONAL_DAY_NUMBER_KEY);
    }

    /**
     * Stored in dataMap, not transactionDataMap, even though its key carries a transaction prefix.
     */
    public void setRevertMode(RevertMode revertMode) {
        updateOrRemoveDataInDataMap(TRANSACTION_REVERT_MODE_KEY, revertMode);
    }
    public RevertMode getRevertMode() {
        return (RevertMode) dataMap.get(TRANSACTION_REVERT_MODE_KEY);
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        updateOrRemoveDataInDataMap(OPERATIONAL_DAY_NUMBER_KEY, operationalDayNumber);
    }

    /**
     * Also kept in dataMap despite the transaction-prefixed key, alongside the operational day
     * number.
     */
    public Integer getTransactionNumber() {
        return (Integer) dataMap.get(TRANSACTION_NUMBER_KEY);
    }

    public void setTransactionNumber(Integer transactionNumber) {
        updateOrRemoveDataInDataMap(TRANSACTION_NUMBER_KEY, transactionNumber);
    }

    public Integer getMobileTerminalId() {
        return (Integer) dataMap.get(MOBILE_TERMINAL_ID_KEY);
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        updateOrRemoveDataInDataMap(MOBILE_TERMINAL_ID_KEY, mobileTerminalId);
    }

    /**
     * Declared as Boolean but never returns null: a missing entry reads as false.
     */
    public Boolean getRequiredStatusTransaction() {
        Boolean requiredStatusTransaction = (Boolean) dataMap.get(IS_REQUIRED_STATU_TRANSACTION);
        return requiredStatusTransaction != null && requiredStatusTransaction;
    }

    /**
     * The primitive parameter is autoboxed, so this call can never remove the entry; false is
     * stored as an entry, and reading it gives the same false as an unset value.
     */
    public void setRequiredStatusTransaction(boolean requiredStatusTransaction) {
        updateOrRemoveDataInDataMap(IS_REQUIRED_STATU_TRANSACTION, requiredStatusTransaction);
    }

    public String getFullName() {
        return (String) dataMap.get(FULL_NAME_KEY);
    }

    public void setFullName(String fullName) {
        updateOrRemoveDataInDataMap(FULL_NAME_KEY, fullName);
    }

    public String getDestination() {
        return (String) dataMap.get(DESTINATION_KEY);
    }

    public void setDestination(String destination) {
        updateOrRemoveDataInDataMap(DESTINATION_KEY, destination);
    }

    public String getActivationCode() {
        return (String) dataMap.get(ACTIVATION_CODE_KEY);
    }

    public void setActivationCode(String activationCode) {
        updateOrRemoveDataInDataMap(ACTIVATION_CODE_KEY, activationCode);
    }

    public String getLogin() {
        return (String) dataMap.get(LOGIN_KEY);
    }

    public void setLogin(String login) {
        updateOrRemoveDataInDataMap(LOGIN_KEY, login);
    }

    public String getPassword() {
        return (String) dataMap.get(PASSWORD_KEY);
    }

    public void setPassword(String password) {
        updateOrRemoveDataInDataMap(PASSWORD_KEY, password);
    }

    public String getToken() {
        return (String) dataMap.get(TOKEN_KEY);
    }

    public void setToken(String token) {
        updateOrRemoveDataInDataMap(TOKEN_KEY, token);
    }

    public String getPushToken() {
        return (String) dataMap.get(PUSH_TOKEN_KEY);
    }

    public void setPushToken(String pushToken) {
        updateOrRemoveDataInDataMap(PUSH_TOKEN_KEY, pushToken);
    }

    public String getSession() {
        return (String) dataMap.get(SESSION_KEY);
    }

    public void setSession(String session) {
        updateOrRemoveDataInDataMap(SESSION_KEY, session);
    }

    public String getOldPassword() {
        return (String) dataMap.get(OLD_PASSWORD_KEY);
    }

    public void setOldPassword(String oldPassword){
        updateOrRemoveDataInDataMap(OLD_PASSWORD_KEY, oldPassword);
    }

    public String getNewPassword() {
        return (String) dataMap.get(NEW_PASSWORD_KEY);
    }

    public void setNewPassword(String newPassword) {
        updateOrRemoveDataInDataMap(NEW_PASSWORD_KEY, newPassword);
    }

    public String getCardReaderCode() {
        return (String) dataMap.get(CARD_READER_CODE_KEY);
    }

    public void setCardReaderCode(String cardReaderCode) {
        updateOrRemoveDataInDataMap(CARD_READER_CODE_KEY, cardReaderCode);
    }

    public String getCardReaderPin() {
        return (String) dataMap.get(CARD_READER_PIN_KEY);
    }

    public void setCardReaderPin(String cardReaderPin) {
        updateOrRemoveDataInDataMap(CARD_READER_PIN_KEY, cardReaderPin);
    }

    /**
     * Holds the workflow step name as a plain String; this class does not check it against any
     * workflow.
     */
    public String getRequestedWorkflowStep() {
        return (String) dataMap.get(REQUESTED_WORKFLOW_STEP);
    }

    public void setRequestedWorkflowStep(String requestedWorkflowStep) {
        updateOrRemoveDataInDataMap(REQUESTED_WORKFLOW_STEP, requestedWorkflowStep);
    }

    public String getCardReaderSerialNumber() {
        return (String) dataMap.get(CARD_READER_SERIAL_NUMBER_KEY);
    }

    public void setCardReaderSerialNumber(String cardReaderSerialNumber) {
        updateOrRemoveDataInDataMap(CARD_READER_SERIAL_NUMBER_KEY, cardReaderSerialNumber);
    }

    public String getCardReaderKeySerialNumber() {
        return (String) dataMap.get(CARD_READER_KEY_SERIAL_NUMBER_KEY);
    }

    public void setCardReaderKeySerialNumber(String cardReaderKeySerialNumber) {
        updateOrRemoveDataInDataMap(CARD_READER_KEY_SERIAL_NUMBER_KEY, cardReaderKeySerialNumber);
    }

    public String getCardReaderFirmwareInformation() {
        return (String) dataMap.get(CARD_READER_FIRMWARE_INFORMATION_KEY);
    }

    public void setCardReaderFirmwareInformation(String cardReaderFirmwareVersion) {
        updateOrRemoveDataInDataMap(CARD_READER_FIRMWARE_INFORMATION_KEY, cardReaderFirmwareVersion);
    }

    /**
     * The selected reader is kept here as a String in dataMap, separately from the Reader and
     * CardReaderConv objects that transactionDataMap holds for the current transaction; setting
     * one does not update the others.
     */
    public String getSelectedCardReader() {
        return (String) dataMap.get(SELECTED_CARD_READER_KEY);
    }

    public void setSelectedCardReader(String selectedCardReader) {
        updateOrRemoveDataInDataMap(SELECTED_CARD_READER_KEY, selectedCardReader);
    }

    /**
     * Like the selected card reader, the chosen printer is a String in dataMap, separate from the
     * printer serial number and information kept in transactionDataMap.
     */
    public String getSelectedPrinter() {
        return (String) dataMap.get(SELECTED_PRINTER_KEY);
    }

    public void setSelectedPrinter(String selectedPrinter) {
        updateOrRemoveDataInDataMap(SELECTED_PRINTER_KEY, selectedPrinter);
    }

    public PrinterSeries getPrinterSeriesModel() {
        return (PrinterSeries) dataMap.get(PRINTER_SERIES_MODEL);
    }

    public void setPrinterSeriesModel(PrinterSeries printerSeries) {
        updateOrRemoveDataInDataMap(PRINTER_SERIES_MODEL, printerSeries);
    }


    /**
     * The cast is unchecked, so element types are not verified at runtime. Because an empty list
     * is removed on write, setGoodsData(new ArrayList<>()) followed by getGoodsData() returns
     * null, not an empty list.
     */
    @SuppressWarnings("unchecked")
    public List<GoodsData> getGoodsData() {
        return (List<GoodsData>) transactionDataMap.get(PRINTER_GOODS_KEY);
    }

    public void setGoodsData(List<GoodsData> transactionGoods) {
        updateOrRemoveData(transactionDataMap, PRINTER_GOODS_KEY, transactionGoods);
    }

    public FiscalPrinterInputDto getPrinterInputData() {
        return (FiscalPrinterInputDto) transactionDataMap.get(PRINTER_INPUT_DATA_KEY);
    }

    public void setPrinterInputData(FiscalPrinterInputDto fiscalPrinterInputDto) {
        updateOrRemoveData(transactionDataMap, PRINTER_INPUT_DATA_KEY, fiscalPrinterInputDto);
    }

    /**
     * Returns the stored String through toString, or null when no serial number is set.
     */
    public String getPrinterSerialNumber() {
        return transactionDataMap.get(PRINTER_SERIAL_NUMBER_KEY) != null ?
                transactionDataMap.get(PRINTER_SERIAL_NUMBER_KEY).toString() : null;
    }

    public void setPrinterSerialNumber(String printerSerialNumber) {
        updateOrRemoveData(transactionDataMap, PRINTER_SERIAL_NUMBER_KEY, printerSerialNumber);
    }

    public PrinterInformationCheck getPrinterInformationData() {
        return (PrinterInformationCheck) transactionDataMap.get(PRINTER_INFORMATION_DATA_KEY);
    }

    public void setPrinterInformationData(PrinterInformationCheck printerInformationCheck) {
        updateOrRemoveData(transactionDataMap, PRINTER_INFORMATION_DATA_KEY, printerInformationCheck);
    }

    /**
     * Unlike the flag getters on transactionDataMap, this returns the stored Boolean as is, so an
     * unset tag reads as null rather than false.
     */
    public Boolean getOnlineTag() {
        return (Boolean) dataMap.get(ONLINE_TAG__KEY);
    }

    public void setOnlineTag(Boolean onlineTag) {
        updateOrRemoveDataInDataMap(ONLINE_TAG__KEY, onlineTag);
    }

    /**
     * Returns null both when never set and when the last set was an empty list, since the helper
     * removes empty collections.
     */
    public List<WorkFlowParameter> getRegisterWorkFlowParameters() {
        return workFlowParametersMap.get(REGISTER_WORKFLOW_PARAMETERS_KEY);
    }

    public void setRegisterWorkflowParameters(List<WorkFlowParameter> workFlowParameters) {
        updateOrRemoveData(workFlowParametersMap, REGISTER_WORKFLOW_PARAMETERS_KEY, workFlowParameters);
    }

    /**
     * A missing entry reads as UNKNOWN, so storing UNKNOWN explicitly and storing nothing look the
     * same to callers.
     */
    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        TransactionMoneyInteractionType transactionMoneyInteractionType = (TransactionMoneyInteractionType)
                transactionDataMap.get(TRANSACTION_MONEY_INTERACTION_TYPE_KEY);
        if (transactionMoneyInteractionType == null) {
            transactionMoneyInteractionType = TransactionMoneyInteractionType.UNKNOWN;
        }
        return transactionMoneyInteractionType;
    }

    public void setTransactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_MONEY_INTERACTION_TYPE_KEY, transactionMoneyInteractionType);
    }

    /**
     * Defaults to PrintingType.UNKNOWN when unset, the same pattern as the money interaction type.
     */
    public PrintingType getPrintingType() {
        PrintingType printingType = (PrintingType) transactionDataMap.get(PRINTING_TYPE_KEY);
        if(printingType == null) {
            printingType = PrintingType.UNKNOWN;
        }
        return printingType;
    }

    public void setPrintingType(PrintingType printingType) {
        updateOrRemoveData(transactionDataMap, PRINTING_TYPE_KEY, printingType);
    }

    /**
     * Defaults to TransactionTypeConv.UNKNOWN when unset or after setTransactionType(null).
     */
    public TransactionTypeConv getTransactionType() {
        TransactionTypeConv transactionType = (TransactionTypeConv) transactionDataMap.get(TRANSACTION_TYPE_KEY);
        if(transactionType == null) {
            transactionType = TransactionTypeConv.UNKNOWN;
        }
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_TYPE_KEY, transactionType);
    }

    /**
     * Kept apart from the payment WorkFlow object, which lives in transactionDataMap; setting one
     * does not change the other.
     */
    public List<WorkFlowParameter> getPaymentWorkFlowParameters() {
        return workFlowParametersMap.get(PAYMENT_WORKFLOW_PARAMETERS_KEY);
    }

    public void setPaymentWorkflowParameters(List<WorkFlowParameter> workFlowParameters) {
        updateOrRemoveData(workFlowParametersMap, PAYMENT_WORKFLOW_PARAMETERS_KEY, workFlowParameters);
    }

    /**
     * An unset amount reads as 0L; for example, after clearAllData this returns 0.
     */
    public Long getTransactionAmount() {
        Long transactionAmount = (Long) transactionDataMap.get(TRANSACTION_AMOUNT_KEY);
        return transactionAmount == null ? 0L :  transactionAmount;
    }

    /**
     * The primitive long is autoboxed, so the amount is always stored; setTransactionAmount(0)
     * keeps an entry of 0L, which reads the same as an unset amount.
     */
    public void setTransactionAmount(long transactionAmount) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_AMOUNT_KEY, transactionAmount);
    }

    /**
     * When unset, a new IdentityCodeType is built on every call and is not put into the map, so
     * changes a caller makes to that object are lost unless passed to setTransactionBarCode.
     */
    public IdentityCodeType getTransactionBarCode() {
        return transactionDataMap.get(TRANSACTION_BAR_CODE_KEY) == null ? new IdentityCodeType()
                : ((IdentityCodeType) transactionDataMap.get(TRANSACTION_BAR_CODE_KEY));
    }

    public void setTransactionBarCode(IdentityCodeType identityCodeType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_BAR_CODE_KEY, identityCodeType);
    }

    /**
     * Stored in transactionDataMap while its parameter list lives in workFlowParametersMap; each
     * has its own setter and neither updates the other.
     */
    public void setPaymentWorkFlow(WorkFlow paymentWorkFlow) {
        updateOrRemoveData(transactionDataMap, PAYMENT_WORK_FLOW_KEY, paymentWorkFlow);
    }

    public WorkFlow getPaymentWorkFlow() {
        return (WorkFlow) transactionDataMap.get(PAYMENT_WORK_FLOW_KEY);
    }

    public Transaction getSelectedTransaction() {
        return (Transaction) transactionDataMap.get(SELECTED_TRANSACTION_KEY);
    }

    public void setSelectedTransaction(Transaction selectedTransaction) {
        updateOrRemoveData(transactionDataMap, SELECTED_TRANSACTION_KEY, selectedTransaction);
    }

    /**
     * When unset, or last set to an empty list, a new empty ArrayList is returned and not stored,
     * so adding readers to it changes nothing here; a non-empty stored list is returned by
     * reference, so changes to it are seen by later reads.
     */
    @SuppressWarnings("unchecked")
    public List<Reader> getRegisteredCardReaders() {
        List<Reader> registeredCardReaders = (List<Reader>) transactionDataMap.get(TRANSACTION_REGISTERED_CARD_READERS_KEY);
        if (registeredCardReaders == null) {
            registeredCardReaders = new ArrayList<>();
        }
        return registeredCardReaders;
    }

    public void setRegisteredCardReaders(List<Reader> registeredReaderList) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_REGISTERED_CARD_READERS_KEY, registeredReaderList);
    }

    /**
     * Holds a Reader object, while getDeviceToUse holds a CardReaderConv under a separate key; the
     * two are set independently and can differ.
     */
    public Reader getCardReaderToUse() {
        return (Reader) transactionDataMap.get(TRANSACTION_CARD_READER_TO_USE_KEY);
    }

    public void setCardReaderToUse(Reader cardReaderToUse) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_CARD_READER_TO_USE_KEY, cardReaderToUse);
    }

    public CardReaderConv getDeviceToUse() {
        return (CardReaderConv) transactionDataMap.get(TRANSACTION_DEVICE_TO_USE_KEY);
    }

    public void setDeviceToUse(CardReaderConv cardReaderToUse) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DEVICE_TO_USE_KEY, cardReaderToUse);
    }

    public String getCardShortPan() {
        return (String) transactionDataMap.get(TRANSACTION_CARD_SHORT_PAN_KEY);
    }

    public void setCardShortPan(String cardShortPan) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_CARD_SHORT_PAN_KEY, cardShortPan);
    }

    /**
     * The Date is stored by reference, so a caller that later mutates the same Date object changes
     * the value this getter returns.
     */
    public Date getTransactionDate() {
        return (Date) transactionDataMap.get(TRANSACTION_DATE_KEY);
    }

    public void setTransactionDate(Date transactionDate) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DATE_KEY, transactionDate);
    }

    /**
     * An absent entry reads as false; the setter accepts a Boolean, and passing null removes the
     * entry, which also reads as false.
     */
    public boolean getWaitForSendTransactionOnline() {
        Boolean flag = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY);
        return flag != null && flag;
    }

    public void setWaitForSendTransactionOnline(Boolean flag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY, flag);
    }

    /**
     * Same flag pattern: null or missing reads as false, and only a stored true returns true.
     */
    public boolean getWaitForUserData() {
        Boolean flag = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_USER_DATA_KEY);
        return flag != null && flag;
    }

    public void setWaitForUserData(Boolean flag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_USER_DATA_KEY, flag);
    }

    /**
     * Returns true only when TRUE was stored; setReconciliationRequired(null) and
     * setReconciliationRequired(false) both read back as false.
     */
    public boolean isReconciliationRequired() {
        Boolean flag = (Boolean) transactionDataMap.get(TRANSACTION_RECONCILIATION_REQUIRED_KEY);
        return flag != null && flag;
    }

    public void setReconciliationRequired(Boolean flag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_RECONCILIATION_REQUIRED_KEY, flag);
    }

    public ButtonKeyboardDto getButtonKeyboard() {
        return (ButtonKeyboardDto) transactionDataMap.get(TRANSACTION_PIN_PAD_BUTTONS_CONTAINER_KEY);
    }

    public void setButtonKeyboard(ButtonKeyboardDto buttonKeyboardDto) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_PIN_PAD_BUTTONS_CONTAINER_KEY, buttonKeyboardDto);
    }

    /**
     * The Activity is held by reference in transactionDataMap until replaced, set to null, or
     * removed by clearAllData.
     */
    public Activity getActivity() {
        return (Activity)transactionDataMap.get(TRANSACTION_ACTIVITY_KEY);
    }

    public void setActivity(Activity activity) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ACTIVITY_KEY, activity);
    }

    /**
     * Follows the same null-as-false rule as the other waiting flags.
     */
    public boolean getWaitForUserSignature() {
        Boolean flag = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY);
        return flag != null && flag;
    }

    public void setWaitForUserSignature(Boolean flag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY, flag);
    }

    public String getUserSignature() {
        return (String) transactionDataMap.get(TRANSACTION_USER_SIGNATURE_KEY);
    }

    public void setUserSignature(String userSignature){
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_SIGNATURE_KEY, userSignature);
    }

    public String getUserPhone(){
        return (String) transactionDataMap.get(TRANSACTION_USER_PHONE_KEY);
    }

    public void setUserPhone(String userPhone){
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_PHONE_KEY, userPhone);
    }

    public String getUserEmail(){
        return (String) transactionDataMap.get(TRANSACTION_USER_EMAIL_KEY);
    }

    public void setUserEmail(String userEmail){
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_EMAIL_KEY, userEmail);
    }

    public String getEcomQrCode() {
        return (String) transactionDataMap.get(TRANSACTION_ECOM_QR_CODE_KEY);
    }

    public void setEcomQrCode(String qrCode) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ECOM_QR_CODE_KEY, qrCode);
    }

    public String getEcomFormUrl() {
        return (String) transactionDataMap.get(TRANSACTION_ECOM_FORM_URL_KEY);
    }

    public void setEcomFormUrl(String formUrl) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ECOM_FORM_URL_KEY, formUrl);
    }

    /**
     * Reads false when the flag was never set; the setter takes a primitive boolean, so once set
     * the entry stays until clearAllData.
     */
    public boolean isPartRefundEnabled() {
        Boolean result = (Boolean) transactionDataMap.get(TRANSACTION_PART_REFUND_ENABLED_KEY);
        return result != null ? result : false;
    }

    /**
     * Passing null removes the entry, which isExternalLastReversal then reports as false.
     */
    public void setExternalLastReversal(Boolean isExternalLastReversal) {
        updateOrRemoveData(transactionDataMap, EXTERNAL_LAST_REVERSAL_DATA_KEY, isExternalLastReversal);
    }

    /**
     * Declared as Boolean but never null: a missing entry is returned as false.
     */
    public Boolean isExternalLastReversal() {
        Object isCheck = transactionDataMap.get(EXTERNAL_LAST_REVERSAL_DATA_KEY);
        return isCheck != null ? (Boolean) isCheck : false;
    }

    public void setPartRefundEnabled(boolean partRefundEnabled) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_PART_REFUND_ENABLED_KEY, partRefundEnabled);
    }

    /**
     * The primitive int is autoboxed and always stored, so setLimit(0) keeps an entry of 0 that
     * reads the same as no limit set.
     */
    public void setLimit(int limit) {
        updateOrRemoveData(getElementsFilterMap, LIST_LIMIT_KEY, limit);
    }
    /**
     * Uses its own key, so the users list keeps a limit independent of the general list limit.
     */
    public void setLimitUsers(int limit) {
        updateOrRemoveData(getElementsFilterMap, LIST_LIMIT_KEY_USERS, limit);
    }

    /**
     * Returns 0 when no limit is stored; for example, after clearAllData getLimit() returns 0.
     */
    public int getLimit() {
        Integer limit = null;
        if (getElementsFilterMap.get(LIST_LIMIT_KEY) != null) {
            limit = (Integer) getElementsFilterMap.get(LIST_LIMIT_KEY);
        }
        return limit != null ? limit : 0;
    }
    /**
     * Mirrors getLimit for the users list key, also falling back to 0.
     */
    public int getLimitUsers() {
        Integer limit = null;
        if (getElementsFilterMap.get(LIST_LIMIT_KEY_USERS) != null) {
            limit = (Integer) getElementsFilterMap.get(LIST_LIMIT_KEY_USERS);
        }
        return limit != null ? limit : 0;
    }
    /**
     * Offset is stored under its own key; like the limit, an offset of 0 and an unset offset read
     * the same.
     */
    public void setOffset(int offset) {
        updateOrRemoveData(getElementsFilterMap, LIST_OFFSET_KEY, offset);
    }

    public void setOffsetUsers(int offset) {
        updateOrRemoveData(getElementsFilterMap, LIST_OFFSET_KEY_USERS, offset);
    }

    /**
     * Passing null removes the entry, after which getListOperationType falls back to SHOW.
     */
    public void setListOperationType(GetOperationType getOperationType) {
        updateOrRemoveData(getElementsFilterMap, LIST_GET_OPERATION_TYPE_KEY, getOperationType);
    }
    /**
     * Missing entry reads as false, so completion is not skipped unless true was stored.
     */
    public boolean getSkipCompleteTransaction() {
        Boolean result = (Boolean) transactionDataMap.get(SKIP_COMPLETE_TRANSACTION);
        return result != null ? result : false;
    }
    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        updateOrRemoveData(transactionDataMap, SKIP_COMPLETE_TRANSACTION, skipCompleteTransaction);
    }

    /**
     * When nothing is stored this returns GetOperationType.SHOW, so callers always get a non-null
     * operation type.
     */
    public GetOperationType getListOperationType() {
        GetOperationType getOperationType = null;
        if (getElementsFilterMap.get(LIST_GET_OPERATION_TYPE_KEY) != null) {
            getOperationType = (GetOperationType) getElementsFilterMap.get(LIST_GET_OPERATION_TYPE_KEY);
        }
        return getOperationType != null ? getOperationType : GetOperationType.SHOW;
    }

    /**
     * Returns 0 when unset, so a fresh holder starts paging from offset 0.
     */
    public int getOffset() {
        Integer getOffset  = null;
        if (getElementsFilterMap.get(LIST_OFFSET_KEY)!= null) {
            getOffset  = (Integer) getElementsFilterMap.get(LIST_OFFSET_KEY);
        }
        return getOffset  != null ? getOffset  : 0;
    }
    /**
     * Mirrors getOffset for the users list key, with the same fallback to 0.
     */
    public int getOffsetUsers() {
        Integer getOffset  = null;
        if (getElementsFilterMap.get(LIST_OFFSET_KEY_USERS)!= null) {
            getOffset  = (Integer) getElementsFilterMap.get(LIST_OFFSET_KEY_USERS);
        }
        return getOffset  != null ? getOffset  : 0;
    }
    /**
     * Kept in dataMap, so it stays across transactions until replaced, nulled or cleared.
     */
    public void setRegisterRequestData(RegisterRequestData registerRequestData) {
        updateOrRemoveDataInDataMap(REGISTER_REQUEST_DATA_KEY, registerRequestData);
    }

    public RegisterRequestData getRegisterRequestData() {
        return (RegisterRequestData) dataMap.get(REGISTER_REQUEST_DATA_KEY);
    }

    /**
     * Returns null only before the first setOperationFilterData call or after clearAllData, since
     * the setter never removes the entry.
     */
    public TransactionFilterData getOperationFilterData() {
        return (TransactionFilterData) getElementsFilterMap.get(OPERATION_FILTER_DATA);
    }

    /**
     * Bypasses the remove-on-null helper: a null argument resets the filter to one built from an
     * empty Builder instead of removing it, which also keeps null out of the ConcurrentHashMap,
     * whose put rejects null values.
     */
    public void setOperationFilterData(TransactionFilterData operationFilterData) {
        if (operationFilterData == null) {
            operationFilterData = new TransactionFilterData.Builder().build();
        }
        getElementsFilterMap.put(OPERATION_FILTER_DATA, operationFilterData);
    }

    /**
     * The null check only chooses between the cast value and null; an unset identifier returns
     * null.
     */
    public ApplicationIdConv getApplicationIdentifier() {
        Object applicationIdentifier = transactionDataMap.get(TRANSACTION_APPLICATION_IDENTIFIER);
        return applicationIdentifier != null ? (ApplicationIdConv) applicationIdentifier : null;
    }

    public void setApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_APPLICATION_IDENTIFIER, applicationIdentifier);
    }

    /**
     * Shortcut for the common case of writing to dataMap through the same remove-on-null rule.
     */
    private void updateOrRemoveDataInDataMap(String key, Object data) {
        updateOrRemoveData(dataMap, key, data);
    }

    // Null values and empty collections remove the entry instead of being stored
    private <K, V> void updateOrRemoveData(ConcurrentHashMap<K, V> map, K key, V data) {
        // ConcurrentHashMap.put throws NullPointerException for a null value, so removing on null
        // is what lets every setter accept null as "clear". Only values that are Collections count
        // as empty: a List with no elements is removed, while a non-collection value is stored as
        // given.
        if (data == null || (data instanceof Collection<?> && ((Collection<?>) data).isEmpty())) {
            map.remove(key);
        } else {
            // put replaces any previous value under the key, so the last write wins.
            map.put(key, data);
        }
    }

}
