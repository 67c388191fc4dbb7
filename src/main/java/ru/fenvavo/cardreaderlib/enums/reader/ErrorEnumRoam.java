/*
 * Lists error outcomes reported for the Roam card reader, each with a Russian operator message and
 * a numeric string code, and translates them into the shared AllReaderError values. Lookups by
 * code or by description scan values() in declaration order and pass the found constant, or
 * UNKNOWN, to the private converter, so callers get a common error whatever reader produced it.
 * The host-error members return null or do nothing; of the setters, only the other-reader
 * description is stored.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum ErrorEnumRoam implements ErrorEnumInterface {
    /**
     * Codes are decimal strings compared with equals, not numbers, and some constants share a code
     * or a text, so lookups depend on declaration order.
     */
    PAN_EQULSE("", "0"),
    /**
     * This constant and the next carry identical text, so getCommonEnumByDescription finds this
     * one first; both convert to EMV_PIN_CANCEL, so the common result is unchanged.
     */
    ERROR_EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1"),
    ERROR_EMV_PIN_CANCEL_SECOND("Ошибка : Операция отменена оператором\n", "2"),
    ERROR_NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "3"),
    /**
     * The two timeout texts differ only by the space before the line break, so a description
     * lookup tells them apart, though both convert to RETURNED_BY_TIMEOUT.
     */
    ERROR_RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4"),
    ERROR_RETURNED_BY_TIMEOUT_SECOND("Ошибка : Транзакция отменена по timeout \n", "5"),
    ERROR_TPK_ACCESS("Ошибка загрузки данных на картридер.\n", "6"),
    ERROR_CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7"),
    ERROR_PUBLIC_KEY_LOADING("Ошибка инициализации карт ридера (ключи RSA)\n", "8"),
    ERROR_AIDS_LOADING("Ошибка инициализации карт ридера (ключи AIDS)\n", "9"),
    ERROR_BATTERY_TOO_LOW("Низкий заряд батареи картридера, операция невозможна, выполните заряд ридера\n", "10"),
    ERROR_SWIPED_READ_FAILURE("", "11"),
    ERROR_TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11"),
    ERROR_PIN_BY_PASS("", "12"),
    DUPLICATE_AID("", "13"),
    /**
     * Neither decline constant has a case in convertToAllReaderEnum, so both become
     * AllReaderError.UNKNOWN.
     */
    DECLINE_TRANSACTION("", "14"),
    DECLINE_TRANSACTION_AND_REVERSAL("", "15"),
    UNKNOWN("", "99");

    private ErrorEnumRoam(String description, String code) {
        this.description = description;
        this.code = code;
    }

    private String description;
    private String code;
    /**
     * Fixed for every constant and returned by getInformationReader to tag errors as coming from
     * this reader.
     */
    private String informationReader = "Roam";

    /**
     * Reads the field straight from the argument, so a null argument throws NullPointerException.
     */
    public static String getDescription(ErrorEnumRoam errorEnumRoam) {
        return errorEnumRoam.description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Stops at the first match, as getCommonEnumByCode does: "11" returns ERROR_SWIPED_READ_FAILURE's
     * text. A null or unmatched code gives null.
     */
    @Override
    public String getDescriptionByCode(String code) {
        String descriptionResult = null;
        for (ErrorEnumRoam errorEnumRoam : values()) {
            if (errorEnumRoam.code.equals(code)) {
                descriptionResult = errorEnumRoam.description;
                break;
            }
        }
        return descriptionResult;
    }

    /**
     * Like the code lookup, this ignores the constant it is called on and searches all values, so
     * any constant can serve as the entry point; null or unmatched text gives
     * AllReaderError.UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        ErrorEnumRoam errorEnumRoam = UNKNOWN;
        if (description != null) {
            for (ErrorEnumRoam errorEnumRoamCurrent : values()) {
                if (errorEnumRoamCurrent.description.equals(description)) {
                    errorEnumRoam = errorEnumRoamCurrent;
                    break;
                }
            }
        }
        return convertToAllReaderEnum(errorEnumRoam);
    }

    /**
     * Stops at the first match, so "11" resolves to ERROR_SWIPED_READ_FAILURE, as in
     * getDescriptionByCode. Null or unmatched codes give UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        ErrorEnumRoam errorEnumRoam = UNKNOWN;
        if (code != null) {
            for (ErrorEnumRoam errorEnumRoamCurrent : values()) {
                if (errorEnumRoamCurrent.code.equals(code)) {
                    errorEnumRoam = errorEnumRoamCurrent;
                    break;
                }
            }
        }
        return convertToAllReaderEnum(errorEnumRoam);
    }

    @Override
    public String getInformationReader() {
        return informationReader;
    }

    /**
     * No host error is kept for this reader: this getter returns null and setHostError discards
     * its argument.
     */
    @Override
    public String getCodeHostReaderError() {
        return null;
    }

    @Override
    public void setHostError(String codeHostError) {

    }

    /**
     * Enum constants are single shared instances, so a description set here is seen by every
     * holder of the same constant until it is set again.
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
     * Converts this constant through the same table the lookups use.
     */
    public AllReaderError convertToAllReaderEnum() {
        return convertToAllReaderEnum(this);
    }

    /**
     * Paired variants collapse: both PIN cancels give EMV_PIN_CANCEL and both timeout returns give
     * RETURNED_BY_TIMEOUT; UNKNOWN and the decline constants fall to the default.
     */
    private AllReaderError convertToAllReaderEnum(ErrorEnumRoam roamEnum) {
        AllReaderError allReaderErrorEnum = AllReaderError.UNKNOWN;

        switch (roamEnum) {
            case ERROR_AIDS_LOADING:
                allReaderErrorEnum = AllReaderError.AIDS_LOADING;
                break;
            case ERROR_BATTERY_TOO_LOW:
                allReaderErrorEnum = AllReaderError.BATTERY_TOO_LOW;
                break;
            case ERROR_CHIP_ACCESS:
                allReaderErrorEnum = AllReaderError.CHIP_ACCESS;
                break;
            case ERROR_EMV_PIN_CANCEL:
            case ERROR_EMV_PIN_CANCEL_SECOND:
                allReaderErrorEnum = AllReaderError.EMV_PIN_CANCEL;
                break;
            case ERROR_NOT_ACCEPTED:
                allReaderErrorEnum = AllReaderError.NOT_ACCEPTED;
                break;
            case ERROR_PUBLIC_KEY_LOADING:
                allReaderErrorEnum = AllReaderError.PUBLIC_KEY_LOADING;
                break;
            case ERROR_RETURNED_BY_TIMEOUT:
            case ERROR_RETURNED_BY_TIMEOUT_SECOND:
                allReaderErrorEnum = AllReaderError.RETURNED_BY_TIMEOUT;
                break;
            case ERROR_TIME_OUT:
                allReaderErrorEnum = AllReaderError.TIME_OUT;
                break;
            case PAN_EQULSE:
                allReaderErrorEnum = AllReaderError.PAN_EQULSE;
                break;
            case ERROR_PIN_BY_PASS:
                allReaderErrorEnum = AllReaderError.ERROR_PIN_BY_PASS;
                break;
            case DUPLICATE_AID:
                allReaderErrorEnum = AllReaderError.DUPLICATE_AID;
                break;
            case ERROR_SWIPED_READ_FAILURE:
                allReaderErrorEnum = AllReaderError.SWIPED_READ_FAILURE;
                break;
            case ERROR_TPK_ACCESS:
                allReaderErrorEnum = AllReaderError.TPK_ACCESS;
                break;
            default:
                allReaderErrorEnum = AllReaderError.UNKNOWN;
                break;

        }
        return allReaderErrorEnum;
    }
}
