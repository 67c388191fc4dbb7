/*
 * Lists EMV and card-handling failures reported by the Spire reader, each with a numeric string
 * code, and converts them to the AllReaderError values of the same name. Every constant is given
 * the same description literal. The name, code and description lookups scan all of values()
 * without stopping at a match and default to UNKNOWN, which the converter leaves as
 * AllReaderError.UNKNOWN. Host-error members return null or do nothing, while the other-reader
 * description is stored on the constant itself.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum ErrorEnumSpire implements ErrorEnumInterface {
    /**
     * Codes run from 0 to 23 without gaps or repeats, plus 99 for UNKNOWN, so a code lookup
     * matches at most one constant.
     */
    PAN_EQULSE("", "0"),
    GENERAL_FAILURE("","1"),
    APPLICATION_SELECTION_FAILURE("","2"),
    INITIATE_APPLICATION_PROCESSING_FAILURE("","3"),
    READ_APPLICATION_DATA_FAILURE("","4"),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("","5"),
    PROCESS_RESTRICTIONS_FAILURE("","6"),
    TERMINAL_RISK_MANAGEMENT_FAILURE("","7"),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("","8"),
    TERMINAL_ACTION_ANALYSIS_FAILURE("","9"),
    CARD_ACTION_ANALYSIS_FAILURE("","10"),
    COMPLETION_FAILURE("","11"),
    TRANSACTION_TERMINATED("","12"),
    NO_ANSWER_TO_RESET("","13"),
    SWIPED_READ_FAILURE("","14"),
    CARD_REMOVED("","15"),
    USER_CANCELLED("","16"),
    NO_SUPPORTED_APPLICATIONS("","17"),
    CARD_BLOCKED("","18"),
    CHIP_READ_FAILURE("","19"),
    USER_TIME_OUT("","20"),
    DUKPT_KEY_FAILURE("","21"),
    MKSK_KEY_FAILURE("","22"),
    NOT_ALLOWED("","23"),
    UNKNOWN("","99");

    private String description;
    /**
     * Fixed for every constant and returned by getInformationReader to mark errors from this
     * reader.
     */
    private String readerInformation = "Spire";
    private String errorCode;
    private ErrorEnumSpire(String description, String errorCode) {
        this.description = description;
        this.errorCode = errorCode;
    }

    /**
     * Matches the constant's Java name exactly, case included; names are unique, so scanning on
     * past a match changes nothing. For example, "CARD_BLOCKED" gives CARD_BLOCKED, while
     * "card_blocked", an unknown name or null gives UNKNOWN.
     */
    public static ErrorEnumInterface getEnumByName(String name) {
        ErrorEnumSpire errorEnumSpire = UNKNOWN;
        if (name!= null){
            for (ErrorEnumSpire errorEnumSpireCurrent: values()) {
                if (errorEnumSpireCurrent.name().equals(name)){
                    errorEnumSpire = errorEnumSpireCurrent;
                }
            }
        }
        return errorEnumSpire;
    }
    @Override
    public String getDescription(){
        return description;
    }

    @Override
    public String getCode(){
        return errorCode;
    }

    /**
     * Null or unmatched codes give null; a known code gives that constant's description, which is
     * the same literal for every constant.
     */
    @Override
    public String getDescriptionByCode(String code) {
        String descriptionResult = null;
        if (code != null){
            for (ErrorEnumSpire errorEnumSpire: values()) {
                if (errorEnumSpire.getCode().equals(code)){
                    descriptionResult = errorEnumSpire.description;
                    break;
                }
            }
        }
        return descriptionResult;
    }

    /**
     * Every constant holds the same description, so text that matches one matches all, and because
     * the loop keeps going the last constant, UNKNOWN, wins; any input therefore yields
     * AllReaderError.UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        ErrorEnumSpire errorEnumSpire = UNKNOWN;
        if (description!= null){
            for (ErrorEnumSpire errorEnumSpireCurrent: values()) {
                if (errorEnumSpireCurrent.description.equals(description)){
                    errorEnumSpire = errorEnumSpireCurrent;
                }
            }
        }
        return convertByAllReaderError(errorEnumSpire);
    }

    /**
     * Codes are unique, so scanning past the match still returns it. For example, "14" gives
     * SWIPED_READ_FAILURE and then AllReaderError.SWIPED_READ_FAILURE, while "99", "100" or null
     * give AllReaderError.UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        ErrorEnumSpire errorEnumSpire = UNKNOWN;
        if (code!= null){
            for (ErrorEnumSpire errorEnumSpireCurrent: values()) {
                if (errorEnumSpireCurrent.errorCode.equals(code)){
                    errorEnumSpire = errorEnumSpireCurrent;
                }
            }
        }
        return convertByAllReaderError(errorEnumSpire);
    }

    @Override
    public String getInformationReader() {
        return readerInformation;
    }

    /**
     * This reader keeps no host error: the host getters return null and the host setters discard
     * their argument.
     */
    @Override
    public String getCodeHostReaderError() {
        return null;
    }

    @Override
    public void setHostError(String codeHostError) {

    }

    /**
     * Stored on the shared enum constant, so the value persists across calls and is visible to
     * every holder of that constant until it is overwritten.
     */
    private String otherReaderError;

    @Override
    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherReaderError = otherErrorReaderDescription;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return this.otherReaderError;
    }

    @Override
    public String getFinalDescriptionError() {
        return null;
    }

    @Override
    public String getHostReaderErrorDescription() {
        return null;
    }

    @Override
    public void setHostReaderErrorDescription(String hostReaderErrorDescription) {

    }

    /**
     * Each constant except UNKNOWN has a case mapping it to the AllReaderError of the same name.
     * UNKNOWN has no case and keeps the initial AllReaderError.UNKNOWN, as would any constant
     * added later without a case. Callers here always pass a non-null constant, which the switch
     * requires.
     */
    private AllReaderError convertByAllReaderError(ErrorEnumSpire errorEnumSpire){
        AllReaderError allReaderErrorEnum = AllReaderError.UNKNOWN;
        switch (errorEnumSpire){
            case APPLICATION_SELECTION_FAILURE:
                allReaderErrorEnum = AllReaderError.APPLICATION_SELECTION_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allReaderErrorEnum = AllReaderError.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allReaderErrorEnum = AllReaderError.CARD_ACTION_ANALYSIS_FAILURE;
                break;
            case CARD_BLOCKED:
                allReaderErrorEnum = AllReaderError.CARD_BLOCKED;
                break;
            case CARD_REMOVED:
                allReaderErrorEnum = AllReaderError.CARD_REMOVED;
                break;
            case CHIP_READ_FAILURE:
                allReaderErrorEnum = AllReaderError.CHIP_READ_FAILURE;
                break;
            case COMPLETION_FAILURE:
                allReaderErrorEnum = AllReaderError.COMPLETION_FAILURE;
                break;
            case DUKPT_KEY_FAILURE:
                allReaderErrorEnum = AllReaderError.DUKPT_KEY_FAILURE;
                break;
            case GENERAL_FAILURE:
                allReaderErrorEnum = AllReaderError.GENERAL_FAILURE;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allReaderErrorEnum = AllReaderError.INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case MKSK_KEY_FAILURE:
                allReaderErrorEnum = AllReaderError.MKSK_KEY_FAILURE;
                break;
            case NOT_ALLOWED:
                allReaderErrorEnum = AllReaderError.NOT_ALLOWED;
                break;
            case NO_ANSWER_TO_RESET:
                allReaderErrorEnum = AllReaderError.NO_ANSWER_TO_RESET;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allReaderErrorEnum = AllReaderError.NO_SUPPORTED_APPLICATIONS;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allReaderErrorEnum = AllReaderError.OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case PAN_EQULSE:
                allReaderErrorEnum = AllReaderError.PAN_EQULSE;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allReaderErrorEnum = AllReaderError.PROCESS_RESTRICTIONS_FAILURE;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allReaderErrorEnum = AllReaderError.READ_APPLICATION_DATA_FAILURE;
                break;
            case SWIPED_READ_FAILURE:
                allReaderErrorEnum = AllReaderError.SWIPED_READ_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allReaderErrorEnum = AllReaderError.TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allReaderErrorEnum = AllReaderError.TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case TRANSACTION_TERMINATED:
                allReaderErrorEnum = AllReaderError.TRANSACTION_TERMINATED;
                break;
            case USER_CANCELLED:
                allReaderErrorEnum = AllReaderError.USER_CANCELLED;
                break;
            case USER_TIME_OUT:
                allReaderErrorEnum = AllReaderError.USER_TIME_OUT;
                break;
        }
        return allReaderErrorEnum;
    }
}
