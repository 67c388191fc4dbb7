/*
 * Maps error codes from the card reader, the host and the server onto one set of enum constants,
 * each with a fixed code string, a fixed group and an optional fixed message. Every constant also
 * carries mutable fields for host, server and reader details and for an explicit result code. The
 * static factories fill these in and return the constant itself. Because each enum constant is a
 * single shared instance, those values stay visible to every holder of the constant until a later
 * factory call or setter overwrites them. getFinalDescription and getResultCode combine the fixed
 * and mutable values into what is reported.
 */
package ru.fenvavo.mpos.service.hardware.error;

import java.util.HashSet;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public enum AllError implements ErrorHandler{
    /**
     * The second argument is the constant's code string, matched by exact string equality in
     * getCommonEnumByCode. An empty first argument makes getFinalDescription fall back to the
     * mutable host, reader and server descriptions.
     */
    PAN_EQULSE("", "0", ErrorGroup.READER),
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1", ErrorGroup.READER),
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "2", ErrorGroup.READER),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4", ErrorGroup.READER),
    TPK_ACCESS("Ошибка загрузки данных на картридер.\n", "6", ErrorGroup.READER),
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7", ErrorGroup.READER),
    PUBLIC_KEY_LOADING("Ошибка инициализации карт ридера (ключи RSA)\n", "8", ErrorGroup.READER),
    AIDS_LOADING("Ошибка инициализации карт ридера (ключи AIDS)\n", "9", ErrorGroup.READER),
    BATTERY_TOO_LOW("Низкий заряд батареи картридера, операция невозможна, выполните заряд ридера\n", "10", ErrorGroup.READER),
    TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11", ErrorGroup.READER),
    GENERAL_FAILURE("", "12", ErrorGroup.READER),
    APPLICATION_SELECTION_FAILURE("", "13", ErrorGroup.READER),
    INITIATE_APPLICATION_PROCESSING_FAILURE("", "14", ErrorGroup.READER),
    READ_APPLICATION_DATA_FAILURE("", "15", ErrorGroup.READER),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("", "16", ErrorGroup.READER),
    PROCESS_RESTRICTIONS_FAILURE("", "17", ErrorGroup.READER),
    TERMINAL_RISK_MANAGEMENT_FAILURE("", "18", ErrorGroup.READER),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("", "19", ErrorGroup.READER),
    TERMINAL_ACTION_ANALYSIS_FAILURE("", "20", ErrorGroup.READER),
    CARD_ACTION_ANALYSIS_FAILURE("", "21", ErrorGroup.READER),
    OLD_VERSION("Версия ПО в ПИН-паде не поддерживает данную функцию", "22", ErrorGroup.READER),
    /**
     * Shares code "39" with FIRMWARE_UPLOAD_ABORTED; getCommonEnumByCode("39") returns this
     * constant because the scan follows declaration order and stops at the first match.
     */
    COMPLETION_FAILURE("", "39", ErrorGroup.READER),
    TRANSACTION_TERMINATED("", "23", ErrorGroup.READER),
    NO_ANSWER_TO_RESET("", "24", ErrorGroup.READER),
    SWIPED_READ_FAILURE("", "25", ErrorGroup.READER),
    CARD_REMOVED("", "26", ErrorGroup.READER),
    USER_CANCELLED("", "27", ErrorGroup.READER),
    NO_SUPPORTED_APPLICATIONS("", "28", ErrorGroup.READER),
    CARD_BLOCKED("", "29", ErrorGroup.READER),
    CHIP_READ_FAILURE("", "30", ErrorGroup.READER),
    USER_TIME_OUT("", "31", ErrorGroup.READER),
    DUKPT_KEY_FAILURE("", "32", ErrorGroup.READER),
    MKSK_KEY_FAILURE("", "33", ErrorGroup.READER),
    NOT_ALLOWED("", "34", ErrorGroup.READER),
    EXP_DATE("", "35", ErrorGroup.READER),
    MANDATORY_CHIP("", "36", ErrorGroup.READER),
    ACCEPT_CHIP_CARD("", "37", ErrorGroup.READER),
    ERROR_PIN_BY_PASS("", "38", ErrorGroup.READER),
    FIRMWARE_UPLOAD_ABORTED("", "39", ErrorGroup.READER),
    DUPLICATE_AID("", "40", ErrorGroup.READER),
    DOWLOAD_ERROR("Ошибка загрузки файла прошивки\n", "41", ErrorGroup.READER),
    /**
     * Returned for a null or unmatched code by getCommonEnumByCode and for an unmapped reader
     * error by convertByErrorHandler. convertByErrorHandler can overwrite its code string, after
     * which "999999" no longer matches it directly, though the lookup still returns UNKNOWN as its
     * default.
     */
    UNKNOWN("", "999999", ErrorGroup.UNKNOWN),
    DECLINE_REVERSAL("", "100", ErrorGroup.HOST),
    DECLINE_CAPTURE("", "101", ErrorGroup.HOST),
    DECLINE_REVERSAL_CAPTURE("", "102", ErrorGroup.HOST),
    DECLINE_NO_REQUIRES("", "103", ErrorGroup.HOST),
    /**
     * Shares code "22" with OLD_VERSION, so getCommonEnumByCode("22") returns OLD_VERSION, which
     * is declared earlier, and never this constant.
     */
    ALIPAY_REVERSAL_LAST_OPERATION("", "22", ErrorGroup.SERVER),
    SERVER_ERROR("", "9999999", ErrorGroup.SERVER),
    HOST_ERROR("", "99999999", ErrorGroup.HOST),
    HOST_READER_ERROR("", "999999999", ErrorGroup.HOST_READER);

    /**
     * All fields below except description, errorCodeString, errorGroup and the group set start as
     * null and are written only through setters, so each holds whatever the most recent caller
     * stored on this shared constant.
     */
    private String codeHostReaderError;
    private String descriptionHostReader;
    private String hostDescription;
    private String hostResultCode;
    private String otherReaderError;
    /**
     * When set, this overrides the result code that getResultCode would otherwise derive from the
     * code string.
     */
    private ResultCode resultCode;
    private String serverCode;
    private String serverDescription;
    private String description;
    private String errorCodeString;
    private ErrorGroup errorGroup;
    /**
     * Starts empty for every constant and grows through setErrorGroup. Being a set, repeated calls
     * with the same group leave one entry.
     */
    private HashSet<ErrorGroup> errorGroupArrayList;

    /**
     * Fixes the three per-constant values and gives each constant its own empty group set, so
     * groups added to one constant do not appear on another.
     */
    AllError(String description, String errorCodeString, ErrorGroup errorGroup) {
        this.description = description;
        this.errorCodeString = errorCodeString;
        this.errorGroup = errorGroup;
        this.errorGroupArrayList = new HashSet<>();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode(){
        return errorCodeString;
    }

    @Override
    public String getHostResultCode() {
        return hostResultCode;
    }

    @Override
    public void setHostResultCode(String hostResultCode) {
        this.hostResultCode = hostResultCode;
    }

    @Override
    public String getHostDescription() {
        return hostDescription;
    }

    @Override
    public void setHostDescription(String hostDescription) {
        this.hostDescription = hostDescription;
    }

    @Override
    public HashSet<ErrorGroup> getErrorGroupArrayList() {
        return errorGroupArrayList;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherReaderError;
    }

    @Override
    public void setOtherErrorDescription(String otherErrorDescription) {
        this.otherReaderError = otherErrorDescription;
    }

    /**
     * Adds to the group set rather than replacing errorGroup, so getErrorGroup keeps returning the
     * group given at construction.
     */
    @Override
    public void setErrorGroup(ErrorGroup errorGroup) {
         errorGroupArrayList.add(errorGroup);
    }

    /**
     * Replaces the code for every user of this constant, which changes what getCode returns, what
     * getCommonEnumByCode matches and what getResultCode derives.
     */
    @Override
    public void setErrorCodeString(String codeString){
        this.errorCodeString = codeString;
    }

    @Override
    public ErrorGroup getErrorGroup() {
        return errorGroup;
    }

    @Override
    public String getCodeHostReaderError() {
        return codeHostReaderError;
    }

    /**
     * Stores into codeHostReaderError, which getCodeHostReaderError returns.
     */
    @Override
    public void setHostError(String codeHostError) {
        this.codeHostReaderError = codeHostError;
    }

    @Override
    public void setServerDescription(String description) {
        this.serverDescription = description;
    }

    @Override
    public String getServerDescription() {
        return serverDescription;
    }

    @Override
    public void setDescriptionHostReader(String descriptionHostReader) {
        this.descriptionHostReader = descriptionHostReader;
    }

    @Override
    public String getHostReaderDescription() {
        return descriptionHostReader;
    }

    @Override
    public String getServerCode() {
        return serverCode;
    }

    @Override
    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }


    /**
     * Replaces the fixed message on the shared constant, so later getFinalDescription calls from
     * any caller see the new text, and setting it to "" turns on the fallback chain.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignores the constant it is called on and scans all constants in declaration order, returning
     * the first whose current code string equals the argument. A null argument or a code with no
     * match yields UNKNOWN. For example, "10" yields BATTERY_TOO_LOW.
     */
    @Override
    public ErrorHandler getCommonEnumByCode(String code) {
        AllError allErrorResult = AllError.UNKNOWN;
        if (code != null) {
            for (AllError allReaderError : AllError.values()) {
                if (allReaderError.errorCodeString.equals(code)) {
                    allErrorResult = allReaderError;
                    break;
                }
            }
        }
        return allErrorResult;
    }

    /**
     * An explicitly set resultCode wins. Otherwise the current code string is passed to
     * ResultCode.fromStringCode, and ResultCode.UNKNOWN is used when the code is null or that
     * lookup returns null. For example, with no explicit value, BATTERY_TOO_LOW reports whatever
     * fromStringCode gives for "10".
     */
    @Override
    public ResultCode getResultCode(){
        ResultCode finalResultCode = ResultCode.UNKNOWN;
        if (resultCode == null){
            if (getCode() != null) {
                ResultCode codeResult = ResultCode.fromStringCode(getCode());
                if (codeResult != null) {
                    finalResultCode = codeResult;
                }
            }
        }
        else finalResultCode = resultCode;
        return finalResultCode;
    }

    /**
     * Any constant not named UNKNOWN returns its own description when that description is not
     * empty. UNKNOWN, and any constant with an empty description, falls back, in this order: host
     * reader description, then other reader description, then server description, then "".
     */
    @Override
    public String getFinalDescription() {
        String finalDescription = "";
        // For example, EMV_PIN_CANCEL returns its fixed message even if a host reader description
        // was stored on it, while GENERAL_FAILURE, whose message is empty, returns a stored host
        // reader description first.
        if (!name().equals(AllReaderErrorConv.UNKNOWN.name()) && !"".equals(getDescription())){
                finalDescription = getDescription();
        }
        else if (getHostReaderDescription() != null){
            finalDescription = getHostReaderDescription();
        }else if (getOtherErrorReaderDescription() != null){
            finalDescription = getOtherErrorReaderDescription();
        }else if (getServerDescription() != null){
            finalDescription = getServerDescription();
        }
        return finalDescription;
    }

    /**
     * Fills the shared SERVER_ERROR constant with the given server description and code, clears
     * both host fields so values from an earlier four-argument call do not leak into this result,
     * and adds SERVER to its group set.
     */
    public static ErrorHandler getErrorHandlerServer (String serverDescription, String serverCode) {
        ErrorHandler errorHandler = AllError.SERVER_ERROR;
        errorHandler.setServerDescription(serverDescription);
        errorHandler.setServerCode(serverCode);
        errorHandler.setHostResultCode(null);
        errorHandler.setHostDescription(null);
        errorHandler.setErrorGroup(ErrorGroup.SERVER);
        return errorHandler;
    }

    /**
     * Unlike the two-argument form, this adds no group to the set. It also writes host fields,
     * which the two-argument form clears.
     */
    public static ErrorHandler getErrorHandlerServer (String serverDescription, String resultCode, String hostResultCode, String hostDescription) {
        ErrorHandler errorHandler = AllError.SERVER_ERROR;
        errorHandler.setServerDescription(serverDescription);
        errorHandler.setServerCode(resultCode);
        errorHandler.setHostResultCode(hostResultCode);
        errorHandler.setHostDescription(hostDescription);
        return errorHandler;
    }

    /**
     * Writes onto the shared HOST_READER_ERROR constant. Host fields from an earlier call are
     * overwritten, and a host result code set by the three-argument form is cleared.
     */
    public static ErrorHandler getErrorHandlerHostReader (String hostDescription, String hostCode) {
        ErrorHandler errorHandler = AllError.HOST_READER_ERROR;
        errorHandler.setDescriptionHostReader(hostDescription);
        errorHandler.setErrorGroup(ErrorGroup.HOST_READER);
        errorHandler.setHostError(hostCode);
        errorHandler.setHostResultCode(null);
        return errorHandler;
    }

    /**
     * Like the two-argument form, it records the host description and code and adds HOST_READER to
     * the group set, but stores the given host result code instead of clearing it.
     */
    public static ErrorHandler getErrorHandlerHostReader (String hostDescription, String hostCode, String hostResultCode) {
        ErrorHandler errorHandler = AllError.HOST_READER_ERROR;
        errorHandler.setErrorGroup(ErrorGroup.HOST_READER);
        errorHandler.setDescriptionHostReader(hostDescription);
        errorHandler.setHostError(hostCode);
        errorHandler.setHostResultCode(hostResultCode);
        return errorHandler;
    }

    /**
     * Translates a reader error into the constant of the same name. For a reader UNKNOWN, the
     * reader's host code, host description, other description and code string are first copied
     * onto the shared UNKNOWN constant, so getFinalDescription and getResultCode can report them.
     * A null argument fails the equality check and then throws NullPointerException at the switch.
     */
    public static ErrorHandler convertByErrorHandler(AllReaderErrorConv allReaderError) {
        AllError allReaderErrorEnum;
        if (allReaderError == AllReaderErrorConv.UNKNOWN){
            // Unknown reader errors keep the reader's own codes and descriptions
            allReaderErrorEnum = AllError.UNKNOWN;
            allReaderErrorEnum.setHostError(allReaderError.getCodeHostReaderError());
            allReaderErrorEnum.setDescriptionHostReader(allReaderError.getHostReaderErrorDescription());
            allReaderErrorEnum.setOtherErrorDescription(allReaderError.getOtherErrorReaderDescription());
            allReaderErrorEnum.setErrorCodeString(allReaderError.getCode());
        }
        else {
            // Each case returns the AllError constant with the same name, and the constant is
            // returned as is, with no mutable fields touched.
            switch (allReaderError) {
                case PAN_EQULSE:
                    allReaderErrorEnum = PAN_EQULSE;
                    break;
                case EMV_PIN_CANCEL:
                    allReaderErrorEnum = EMV_PIN_CANCEL;
                    break;
                case NOT_ACCEPTED:
                    allReaderErrorEnum = NOT_ACCEPTED;
                    break;
                case RETURNED_BY_TIMEOUT:
                    allReaderErrorEnum = RETURNED_BY_TIMEOUT;
                    break;
                case TPK_ACCESS:
                    allReaderErrorEnum = AllError.TPK_ACCESS;
                    break;
                case CHIP_ACCESS:
                    allReaderErrorEnum = AllError.CHIP_ACCESS;
                    break;
                case PUBLIC_KEY_LOADING:
                    allReaderErrorEnum = AllError.PUBLIC_KEY_LOADING;
                    break;
                case AIDS_LOADING:
                    allReaderErrorEnum = AllError.AIDS_LOADING;
                    break;
                case BATTERY_TOO_LOW:
                    allReaderErrorEnum = AllError.BATTERY_TOO_LOW;
                    break;
                case TIME_OUT:
                    allReaderErrorEnum = AllError.TIME_OUT;
                    break;
                case GENERAL_FAILURE:
                    allReaderErrorEnum = AllError.GENERAL_FAILURE;
                    break;
                case APPLICATION_SELECTION_FAILURE:
                    allReaderErrorEnum = AllError.APPLICATION_SELECTION_FAILURE;
                    break;
                case INITIATE_APPLICATION_PROCESSING_FAILURE:
                    allReaderErrorEnum = AllError.INITIATE_APPLICATION_PROCESSING_FAILURE;
                    break;
                case READ_APPLICATION_DATA_FAILURE:
                    allReaderErrorEnum = AllError.READ_APPLICATION_DATA_FAILURE;
                    break;
                case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                    allReaderErrorEnum = AllError.OFFLINE_DATA_AUTHENTICATION_FAILURE;
                    break;
                case PROCESS_RESTRICTIONS_FAILURE:
                    allReaderErrorEnum = AllError.PROCESS_RESTRICTIONS_FAILURE;
                    break;
                case TERMINAL_RISK_MANAGEMENT_FAILURE:
                    allReaderErrorEnum = AllError.TERMINAL_RISK_MANAGEMENT_FAILURE;
                    break;
                case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                    allReaderErrorEnum = AllError.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                    break;
                case TERMINAL_ACTION_ANALYSIS_FAILURE:
                    allReaderErrorEnum = AllError.TERMINAL_ACTION_ANALYSIS_FAILURE;
                    break;
                case CARD_ACTION_ANALYSIS_FAILURE:
                    allReaderErrorEnum = AllError.CARD_ACTION_ANALYSIS_FAILURE;
                    break;
                case COMPLETION_FAILURE:
                    allReaderErrorEnum = AllError.COMPLETION_FAILURE;
                    break;
                case TRANSACTION_TERMINATED:
                    allReaderErrorEnum = AllError.TRANSACTION_TERMINATED;
                    break;
                case NO_ANSWER_TO_RESET:
                    allReaderErrorEnum = AllError.NO_ANSWER_TO_RESET;
                    break;
                case SWIPED_READ_FAILURE:
                    allReaderErrorEnum = AllError.SWIPED_READ_FAILURE;
                    break;
                case CARD_REMOVED:
                    allReaderErrorEnum = AllError.CARD_REMOVED;
                    break;
                case USER_CANCELLED:
                    allReaderErrorEnum = AllError.USER_CANCELLED;
                    break;
                case NO_SUPPORTED_APPLICATIONS:
                    allReaderErrorEnum = AllError.NO_SUPPORTED_APPLICATIONS;
                    break;
                case CARD_BLOCKED:
                    allReaderErrorEnum = AllError.CARD_BLOCKED;
                    break;
                case CHIP_READ_FAILURE:
                    allReaderErrorEnum = AllError.CHIP_READ_FAILURE;
                    break;
                case USER_TIME_OUT:
                    allReaderErrorEnum = AllError.USER_TIME_OUT;
                    break;
                case DUKPT_KEY_FAILURE:
                    allReaderErrorEnum = AllError.DUKPT_KEY_FAILURE;
                    break;
                case MKSK_KEY_FAILURE:
                    allReaderErrorEnum = AllError.MKSK_KEY_FAILURE;
                    break;
                case NOT_ALLOWED:
                    allReaderErrorEnum = AllError.NOT_ALLOWED;
                    break;
                case EXP_DATE:
                    allReaderErrorEnum = AllError.EXP_DATE;
                    break;
                case MANDATORY_CHIP:
                    allReaderErrorEnum = AllError.MANDATORY_CHIP;
                    break;
                case ACCEPT_CHIP_CARD:
                    allReaderErrorEnum = AllError.ACCEPT_CHIP_CARD;
                    break;
                case ERROR_PIN_BY_PASS:
                    allReaderErrorEnum = AllError.ERROR_PIN_BY_PASS;
                    break;
                case FIRMWARE_UPLOAD_ABORTED:
                    allReaderErrorEnum = AllError.FIRMWARE_UPLOAD_ABORTED;
                    break;
                case DUPLICATE_AID:
                    allReaderErrorEnum = AllError.DUPLICATE_AID;
                    break;
                // Any reader error not listed above ends here and gets UNKNOWN without the copying
                // done in the first branch, so UNKNOWN keeps whatever reader details an earlier
                // conversion stored on it.
                default:
                    allReaderErrorEnum = AllError.UNKNOWN;
                    break;
            }
        }
        return allReaderErrorEnum;
    }
}
