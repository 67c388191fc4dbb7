/*
 * Maps the Aisina reader's error codes, constant names and descriptions onto enum constants, and
 * translates them into library-wide AllReaderError values. Each constant carries a group (LOCAL,
 * GENERAL or CUSTOM), an integer code and a description. Lookups compare codes as decimal strings
 * and scan values() in declaration order. getByCode and getByType limit their search by group
 * through predicates built with CompareSpecification, and getByCodeOrType chains them, using the
 * type only when the code converts to AllReaderError.UNKNOWN. Every conversion to AllReaderError
 * goes through one static switch, which leaves most constants at UNKNOWN. Each constant also holds
 * a settable description of another reader's error, shared by every user of that constant.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

import ru.fenvavo.cardreaderlib.util.compare.CompareSpecification;
import ru.fenvavo.cardreaderlib.util.compare.SpecificationStart;

public enum ErrorEnumAisina implements ErrorEnumInterface {

    /**
     * The four LOCAL codes 2 to 5 are also used by the CUSTOM entries LOAD_AID through
     * COMPLETE_TRANSACTION, so lookups that scan every constant without a group filter reach these
     * LOCAL entries first.
     */
    PAN_EQULSE(ErrorGroup.LOCAL, 2, ""),
    USER_TIME_OUT(ErrorGroup.LOCAL, 3, ""),
    AIDS_LOADING(ErrorGroup.LOCAL, 4, ""),
    UNKNOWN_LOCAL(ErrorGroup.LOCAL, 5, ""),
    /**
     * UNKNOWN is the fallback of getEnumByName, getCommonEnumByCode and
     * getCommonEnumByDescription. Its code 1 is shared with the CUSTOM entry LOAD_PUBLIC_KEY,
     * which the unfiltered code scans never reach for "1".
     */
    UNKNOWN(ErrorGroup.GENERAL, 1, "Unknown"),
    ERR_EMV_RESPONSE(ErrorGroup.GENERAL, -2, "Error Status Word returned by card"),
    ERR_APP_BLOCK(ErrorGroup.GENERAL, -3, "Application already blocked"),
    ERR_NO_APP(ErrorGroup.GENERAL, -4, "No more candidate for selection"),
    ERR_USER_CANCEL(ErrorGroup.GENERAL, -5, "User canceled"),
    ERR_TIMEOUT(ErrorGroup.GENERAL, -6, "Operation timeout"),
    ERR_EMV_DATA(ErrorGroup.GENERAL, -7, "Error data returned by card"),
    ERR_NOT_ACCEPT(ErrorGroup.GENERAL, -8, "Transaction not accepted, should terminate"),
    ERR_EMV_DENIAL(ErrorGroup.GENERAL, -9, "Transaction declined"),
    ERR_KEY_EXPIRED(ErrorGroup.GENERAL, -10, "CA public key already expired"),
    ERR_NO_PINPAAD(ErrorGroup.GENERAL, -11, "PINpad malfunction"),
    ERR_NO_PIN(ErrorGroup.GENERAL, -12, "Cardholder bypassed the PIN entry process"),
    ERR_CAPK_CHECKSUM(ErrorGroup.GENERAL, -13, "CA public key checksum error"),
    ERR_NOT_FOUND(ErrorGroup.GENERAL, -14, "Data object not found"),
    ERR_NO_DATA(ErrorGroup.GENERAL, -15, "Data object does not have any value"),
    ERR_OVERFLOW(ErrorGroup.GENERAL, -16, "Memory overflow"),
    ERR_NO_TRANS_LOG(ErrorGroup.GENERAL, -17, "No transaction log"),
    ERR_NO_RECORD(ErrorGroup.GENERAL, -18, "No item in transaction log"),
    ERR_NO_LOG_ITEM(ErrorGroup.GENERAL, -19, "No specified data object in transaction log"),
    ERR_ICC_RESET(ErrorGroup.GENERAL, -20, "IC card reset error"),
    ERR_ICC_CMD(ErrorGroup.GENERAL, -21, "IC card command exchange error"),
    ERR_ICC_BLOCK(ErrorGroup.GENERAL, -22, "Card already blocked"),
    ERR_ICC_NO_RECORD(ErrorGroup.GENERAL, -23, "No more record in card"),
    ERR_GENAC1_6985(ErrorGroup.GENERAL, -24, "No description"),
    ERR_USE_CONTACT(ErrorGroup.GENERAL, -25, "Please use contact interface instead"),
    ERR_APP_EXPIRED(ErrorGroup.GENERAL, -26, "Application already expired"),
    ERR_BLACK_LIST(ErrorGroup.GENERAL, -27, "Card is detected in exception file"),
    ERR_GPO_RESPONSE(ErrorGroup.GENERAL, -28, "GPO response data error"),
    ERR_TRANS_LIMIT_EXCEEDED(ErrorGroup.GENERAL, -30, "Transaction amount exceeds limit"),
    ERR_QPBOC_FDDA_FAIL(ErrorGroup.GENERAL, -31, "qPBOC fDDA authentication failed"),
    ERR_UNSUPPORTED(ErrorGroup.GENERAL, -32, "Function not supported"),
    ERR_NO_FILE(ErrorGroup.GENERAL, -33, "No description"),
    ERR_DENIAL_FOR_ECC(ErrorGroup.GENERAL, -34, "Transaction declined for the Electronic Cash Card"),
    ERR_R_MAC(ErrorGroup.GENERAL, -35, "No description"),
    ERR_RF_NO_TAG_9F66(ErrorGroup.GENERAL, -36, "No description"),
    ERR_MAC_CHECK(ErrorGroup.GENERAL, -37, "No description"),
    ERR_MEMORY_ERROR(ErrorGroup.GENERAL, -38, "No description"),
    ERR_LEN_ERROR(ErrorGroup.GENERAL, -39, "No description"),
    ERR_CONDITION_NOT_SATISFIED(ErrorGroup.GENERAL, -40, "No description"),
    ERR_CMD_NO_EXIST(ErrorGroup.GENERAL, -41, "No description"),
    ERR_CMD_NOT_SUPPORT(ErrorGroup.GENERAL, -42, "No description"),
    ERR_TC_UNAVAILABLE(ErrorGroup.GENERAL, -43, "No description"),
    ERR_READ_LAST_RECORD(ErrorGroup.GENERAL, -44, "Last record read failed for qPBOC transaction"),
    ERR_EC_BALANCE_SHORT(ErrorGroup.GENERAL, -45, "Balance not enough for Electronic Cash Card"),
    ERR_APP_LIMIT(ErrorGroup.GENERAL, -100, "There are too many terminal application list"),
    ERR_EMV_FILE(ErrorGroup.GENERAL, -101, "Terminal file operation failed"),
    ERR_PARAM(ErrorGroup.GENERAL, -102, "Parameter error"),
    ERR_PIN_BLOCK(ErrorGroup.GENERAL, -103, "Cardholder PIN blocked"),
    ERR_DATA_EXIST(ErrorGroup.GENERAL, -104, "Data duplicated"),
    /**
     * PED entries run from -4501 to -4550 and then from -4575 to -4580. Of these, only the input
     * timeout and input cancel entries convert to a specific AllReaderError; the rest become
     * UNKNOWN.
     */
    PED_RET_ERR_NO_KEY(ErrorGroup.GENERAL, -4501, "Key doesn’t exist"),
    PED_RET_ERR_KEYIDX_ERR(ErrorGroup.GENERAL, -4502, "Key index wrong/out of rang"),
    PED_RET_ERR_DERIVE_ERR(ErrorGroup.GENERAL, -4503, "Source key type is wrong or lower than dest key"),
    PED_RET_ERR_CHECK_KEY_FAIL(ErrorGroup.GENERAL, -4504, "Check key failed"),
    PED_RET_ERR_NO_PIN_INPUT(ErrorGroup.GENERAL, -4505, "No pin input"),
    PED_RET_ERR_INPUT_CANCEL(ErrorGroup.GENERAL, -4506, "PIN input canceled"),
    PED_RET_ERR_WAIT_INTERVAL(ErrorGroup.GENERAL, -4507, "Lower than the minimum time interval"),
    PED_RET_ERR_CHECK_MODE_ERR(ErrorGroup.GENERAL, -4508, "KCV mode is wrong or not supported"),
    PED_RET_ERR_NO_RIGHT_USE(ErrorGroup.GENERAL, -4509, "No authority to use the key"),
    PED_RET_ERR_KEY_TYPE_ERR(ErrorGroup.GENERAL, -4510, "Key type error"),
    PED_RET_ERR_EXPLEN_ERR(ErrorGroup.GENERAL, -4511, "Exponent length error"),
    PED_RET_ERR_DSTKEY_IDX_ERR(ErrorGroup.GENERAL, -4512, "The dest key index error"),
    PED_RET_ERR_SRCKEY_IDX_ERR(ErrorGroup.GENERAL, -4513, "Source key index error or its type is lower than the dest key when writing key"),
    PED_RET_ERR_KEY_LEN_ERR(ErrorGroup.GENERAL, -4514, "Key length error"),
    PED_RET_ERR_INPUT_TIMEOUT(ErrorGroup.GENERAL, -4515, "Input PIN timeout"),
    PED_RET_ERR_NO_ICC(ErrorGroup.GENERAL, -4516, "IC card doesn’t exist"),
    PED_RET_ERR_ICC_NO_INIT(ErrorGroup.GENERAL, -4517, "IC card not initialized"),
    PED_RET_ERR_GROUP_IDX_ERR(ErrorGroup.GENERAL, -4518, "DUKPT group index error"),
    PED_RET_ERR_PARAM_PTR_NULL(ErrorGroup.GENERAL, -4519, "Parameter is NULL (ErrorGroup.GENERAL, invalid)"),
    PED_RET_ERR_TAMPERED(ErrorGroup.GENERAL, -4520, "PED tempered"),
    PED_RET_ERROR(ErrorGroup.GENERAL, -4521, "PED error"),
    PED_RET_ERR_NOMORE_BUF(ErrorGroup.GENERAL, -4522, "Not enough buffer"),
    PED_RET_ERR_NEED_ADMIN(ErrorGroup.GENERAL, -4523, "Need admin"),
    PED_RET_ERR_DUKPT_OVERFLOW(ErrorGroup.GENERAL, -4524, "DUKPT overflow"),
    PED_RET_ERR_KCV_CHECK_FAIL(ErrorGroup.GENERAL, -4525, "KCV check failed"),
    PED_RET_ERR_SRCKEY_TYPE_ERR(ErrorGroup.GENERAL, -4526, "Src type error"),
    PED_RET_ERR_UNSPT_CMD(ErrorGroup.GENERAL, -4527, "Command not supported"),
    PED_RET_ERR_COMM_ERR(ErrorGroup.GENERAL, -4528, "Communication error"),
    PED_RET_ERR_NO_UAPUK(ErrorGroup.GENERAL, -4529, "No user puk"),
    PED_RET_ERR_ADMIN_ERR(ErrorGroup.GENERAL, -4530, "Admin error"),
    PED_RET_ERR_DOWNLOAD_INACTIVE(ErrorGroup.GENERAL, -4531, "Download inactive"),
    PED_RET_ERR_KCV_ODD_CHECK_FAIL(ErrorGroup.GENERAL, -4532, "KCV check failed"),
    PED_RET_ERR_PED_DATA_RW_FAIL(ErrorGroup.GENERAL, -4533, "Read PED data failed"),
    PED_RET_ERR_ICC_CMD_ERR(ErrorGroup.GENERAL, -4534, "Icc comand error"),
    PED_RET_ERR_KEY_VALUE_INVALID(ErrorGroup.GENERAL, -4535, "Invalid key value"),
    PED_RET_ERR_KEY_VALUE_EXIST(ErrorGroup.GENERAL, -4536, "The key exist that has the same value"),
    PED_RET_ERR_UART_PARAM_INVALID(ErrorGroup.GENERAL, -4537, "Invalid uart param"),
    PED_RET_ERR_KEY_INDEX_NOT_SELECT_OR_NOT_MATCH(ErrorGroup.GENERAL, -4538, "Key index not select or not match"),
    PED_RET_ERR_INPUT_CLEAR(ErrorGroup.GENERAL, -4539, "Input clear"),
    PED_RET_ERR_LOAD_TRK_FAIL(ErrorGroup.GENERAL, -4540, "Load tpk fail"),
    PED_RET_ERR_TRK_VERIFY_FAIL(ErrorGroup.GENERAL, -4541, "Tpk verify fail"),
    PED_RET_ERR_MSR_STATUS_INVALID(ErrorGroup.GENERAL, -4542, "Invalid msr status"),
    PED_RET_ERR_NO_FREE_FLASH(ErrorGroup.GENERAL, -4543, "No free flash"),
    PED_RET_ERR_DUKPT_NEED_INC_KSN(ErrorGroup.GENERAL, -4544, "DUKPT KSN need to be added by 1"),
    PED_RET_ERR_KCV_MODE_ERR(ErrorGroup.GENERAL, -4545, "Kcv mode error"),
    PED_RET_ERR_DUKPT_NO_KCV(ErrorGroup.GENERAL, -4546, "Dukpt no kcv"),
    PED_RET_ERR_PIN_BYPASS_BYFUNKEY(ErrorGroup.GENERAL, -4547, "Pin by pass by fun key"),
    PED_RET_ERR_MAC_ERR(ErrorGroup.GENERAL, -4548, "Mac error"),
    PED_RET_ERR_CRC_ERR(ErrorGroup.GENERAL, -4549, "Crc error"),
    PED_RET_DATA_LEN_ERR(ErrorGroup.GENERAL, -4550, "Data length error"),
    PED_RET_ERR_KEY_KCV_TAB_NULL(ErrorGroup.GENERAL, -4575, "Key kcv tab null"),
    PED_RET_ERR_PED_CFG_RW_FAIL(ErrorGroup.GENERAL, -4576, "Ped cfg rw fail"),
    PED_RET_NOT_INIT(ErrorGroup.GENERAL, -4577, "Not init"),
    PED_RET_NOT_FMT(ErrorGroup.GENERAL, -4578, "Not fmt"),
    PED_RET_ERR_MODE_ERR(ErrorGroup.GENERAL, -4579, "Mode error"),
    PED_RET_ERR_DSTKEY_TYPE_ERR(ErrorGroup.GENERAL, -4580, "Dst type error"),


    /**
     * CUSTOM entries use codes -1 to 15 and are the ones getByType looks for. UNKNOWN_CUSTOM is
     * its fallback when nothing matches.
     */
    UNKNOWN_CUSTOM(ErrorGroup.CUSTOM, -1, "Unknown error"),
    CONNECT(ErrorGroup.CUSTOM, 0, "Connection error"),
    LOAD_PUBLIC_KEY(ErrorGroup.CUSTOM, 1, "Load public key error"),
    LOAD_AID(ErrorGroup.CUSTOM, 2, "Load aid error"),
    LOAD_KEYS(ErrorGroup.CUSTOM, 3, "Load keys error"),
    PAYMENT(ErrorGroup.CUSTOM, 4, "Payment process error"),
    COMPLETE_TRANSACTION(ErrorGroup.CUSTOM, 5, "Complete payment error"),
    GET_TLV(ErrorGroup.CUSTOM, 6, "Get tlv error"),
    GET_VERSION(ErrorGroup.CUSTOM, 7, "Get version error"),
    GET_KSN(ErrorGroup.CUSTOM, 8, "Get ksn error"),
    READ_CARD(ErrorGroup.CUSTOM, 9, "Read card error"),
    UNSUPPORTED_OPERATION(ErrorGroup.CUSTOM, 10, "Unsupported operation"),
    GET_SERIAL_NUMBER(ErrorGroup.CUSTOM, 11, "Get serial number error"),
    LOAD_DES_MASTER_KEY(ErrorGroup.CUSTOM, 12, "Load des master key error"),
    LOAD_DES_DATA_KEY(ErrorGroup.CUSTOM, 13, "Load des data key error"),
    WRITE_BDK_AND_KSN(ErrorGroup.CUSTOM, 14, "Write bdk and ksn error"),
    WRITE_DUKPT_KEY(ErrorGroup.CUSTOM, 15, "Write dukpt key error");

    /**
     * The group is the only thing that tells LOCAL or GENERAL entries apart from CUSTOM entries
     * with the same code, so the group-filtered lookups depend on it.
     */
    private enum ErrorGroup {
        GENERAL, LOCAL, CUSTOM
    }

    private ErrorGroup errorGroup;
    private String description;
    /**
     * Stored as an int, but every lookup compares it through getCode as a decimal string.
     */
    private int errorCode;
    /**
     * Starts null for every constant. An enum constant is a single shared instance, so a value
     * stored by setOtherErrorReaderDescription is visible to every holder of that constant until
     * it is overwritten.
     */
    private String otherReaderError;
    /**
     * Same fixed value for every constant; returned by getInformationReader.
     */
    private String readerInformation = "Aisina";

    /**
     * Only group, code and description vary per constant. readerInformation comes from its field
     * initializer, and otherReaderError stays null.
     */
    ErrorEnumAisina(ErrorGroup errorGroup, int errorCode, String description) {
        this.description = description;
        this.errorCode = errorCode;
        this.errorGroup = errorGroup;
    }

    /**
     * Matches the exact, case-sensitive constant name via name(). A null or unknown name yields
     * UNKNOWN rather than null. Names are unique, so the loop finds at most one match even though
     * it does not stop early.
     */
    public static ErrorEnumInterface getEnumByName(String name) {
        ErrorEnumAisina errorEnumAisina = UNKNOWN;
        if (name != null) {
            for (ErrorEnumAisina errorEnumSpireCurrent : ErrorEnumAisina.values()) {
                if (errorEnumSpireCurrent.name().equals(name)) {
                    errorEnumAisina = errorEnumSpireCurrent;
                }
            }
        }
        return errorEnumAisina;
    }

    public ErrorGroup getErrorGroup() {
        return errorGroup;
    }

    // Looks up the code among the reader's own (non-custom) errors.
    public static ErrorEnumAisina getByCode(String code) {

        // Codes are compared as strings, so "-21" finds ERR_ICC_CMD, while "-021" or " -21" finds
        // nothing. A null code or no match returns UNKNOWN_LOCAL, never null. Among entries that
        // pass the group predicate, the first in declaration order wins.
        SpecificationStart<ErrorGroup> specification = CompareSpecification.isNo((ErrorGroup) null).andNo(ErrorGroup.CUSTOM);

        if (code != null) {
            for (ErrorEnumAisina error : ErrorEnumAisina.values()) {
                if (specification.result(error.getErrorGroup())) {
                    if (error.getCode().equals(code)) {
                        return error;
                    }
                }
            }
        }
        return UNKNOWN_LOCAL;
    }

    // Looks up the code among the custom errors only.
    public static ErrorEnumAisina getByType(String code) {

        // Same scan as getByCode, but with a different group predicate and UNKNOWN_CUSTOM as the
        // non-null fallback. For example, "9" gives READ_CARD, the only entry with code 9.
        SpecificationStart<ErrorGroup> specification = CompareSpecification.isNo((ErrorGroup) null).and(ErrorGroup.CUSTOM);

        if (code != null) {
            for (ErrorEnumAisina error : ErrorEnumAisina.values()) {
                if (specification.result(error.getErrorGroup())) {
                    if (error.getCode().equals(code)) {
                        return error;
                    }
                }
            }
        }
        return UNKNOWN_CUSTOM;
    }

    // Falls back to the custom error type when the code maps to no known common error.
    public static ErrorEnumAisina getByCodeOrType(String code, String type) {

        // getByCode never returns null, so its result always reaches the conversion check below.
        ErrorEnumAisina error = getByCode(code);

        SpecificationStart<ErrorEnumAisina> specification = CompareSpecification.isNo((ErrorEnumAisina) null);

        // The code's entry is kept only when it converts to a specific AllReaderError. Example:
        // code "-5" gives ERR_USER_CANCEL, which converts to EMV_PIN_CANCEL and is returned. Code
        // "-14" gives ERR_NOT_FOUND, which converts to UNKNOWN, so the result becomes
        // getByType(type): READ_CARD for type "9", or UNKNOWN_CUSTOM for an unmatched type. An
        // unmatched code lands on UNKNOWN_LOCAL and falls back the same way. The null test comes
        // first, so the switch never receives null.
        if (!specification.result(error) || (convertToAllReaderError(error) == AllReaderError.UNKNOWN)){
            error = getByType(type);
        }
        return error;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        // Integer.toString gives plain decimal with a leading minus, so -4501 becomes "-4501".
        // This string form is what every code lookup matches against.
        return Integer.toString(errorCode);
    }

    @Override
    public String getDescriptionByCode(String code) {
        // Returns null, not a default description, when the code is null or matches nothing.
        String descriptionResult = null;
        if (code != null) {
            for (ErrorEnumAisina errorEnumAisina : ErrorEnumAisina.values()) {
                // Stops at the first match, so a shared code returns the earlier LOCAL or GENERAL
                // entry's description. For example, "1" gives "Unknown", not "Load public key
                // error". This is the same order as getCommonEnumByCode.
                if (errorEnumAisina.getCode().equals(code)) {
                    descriptionResult = errorEnumAisina.description;
                    break;
                }
            }
        }
        return descriptionResult;
    }

    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        // Descriptions repeat ("No description" on many entries, "KCV check failed" on two), and
        // the loop has no break, so the last matching constant in declaration order wins. Example:
        // "Load aid error" matches only LOAD_AID and converts to AIDS_LOADING. A null or unmatched
        // description stays UNKNOWN and converts to AllReaderError.UNKNOWN.
        ErrorEnumAisina errorEnumAisina = UNKNOWN;
        if (description != null) {
            for (ErrorEnumAisina errorEnumAisinaCurrent : ErrorEnumAisina.values()) {
                if (errorEnumAisinaCurrent.description.equals(description)) {
                    errorEnumAisina = errorEnumAisinaCurrent;
                }
            }
        }
        return convertToAllReaderError(errorEnumAisina);
    }

    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        // Null or unmatched codes stay UNKNOWN and so convert to AllReaderError.UNKNOWN. Example:
        // "-21" gives ERR_ICC_CMD and then CHIP_ACCESS, while "-20" gives ERR_ICC_RESET, which has
        // no case and also converts to UNKNOWN.
        ErrorEnumAisina errorEnumAisina = UNKNOWN;
        if (code != null) {
            // Stops at the first match, so a code shared across groups resolves to the earlier
            // LOCAL or GENERAL entry. For example, "2" gives PAN_EQULSE, not LOAD_AID.
            for (ErrorEnumAisina errorEnumAisinaCurrent : ErrorEnumAisina.values()) {
                if (errorEnumAisinaCurrent.getCode().equals(code)) {
                    errorEnumAisina = errorEnumAisinaCurrent;
                    break;
                }
            }
        }
        return convertToAllReaderError(errorEnumAisina);
    }

    @Override
    public String getInformationReader() {
        return readerInformation;
    }

    @Override
    public String getCodeHostReaderError() {
        // Returns null for every constant, so callers must handle a null host code.
        return null;
    }

    @Override
    public void setHostError(String codeHostError) {

    }

    @Override
    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        otherReaderError = otherErrorReaderDescription;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        // Null until some caller sets it on this constant.
        return otherReaderError;
    }

    @Override
    public String getFinalDescriptionError() {
        // Returns null for every constant, as getHostReaderErrorDescription does.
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
     * Instance form of the static conversion below, for callers that already hold a constant.
     */
    public AllReaderError convertToAllReaderError() {
        return convertToAllReaderError(this);
    }

    /**
     * Groups several reader codes into one library-wide value. Any constant without a case,
     * including UNKNOWN, UNKNOWN_LOCAL, UNKNOWN_CUSTOM, CONNECT and PAYMENT, falls to UNKNOWN.
     * Because this switches on an enum, a null argument would throw NullPointerException, so
     * callers pass only non-null constants.
     */
    private static AllReaderError convertToAllReaderError(ErrorEnumAisina errorEnumAisina) {
        AllReaderError e;
        switch (errorEnumAisina) {
            // LOAD_DES_DATA_KEY (CUSTOM, code 13) is the only entry mapped to TPK_ACCESS.
            case LOAD_DES_DATA_KEY:
                e = AllReaderError.TPK_ACCESS;
                break;
            case PAN_EQULSE:
                e = AllReaderError.PAN_EQULSE;
                break;
            // Timeouts from three sources collapse into one value: LOCAL code 3, GENERAL code -6
            // and PED code -4515.
            case USER_TIME_OUT:
            case ERR_TIMEOUT:
            case PED_RET_ERR_INPUT_TIMEOUT:
                e = AllReaderError.USER_TIME_OUT;
                break;
            case ERR_NO_PIN:
                e = AllReaderError.ERROR_PIN_BY_PASS;
                break;
            case PED_RET_ERR_INPUT_CANCEL:
            case ERR_USER_CANCEL:
                e = AllReaderError.EMV_PIN_CANCEL;
                break;
            // The LOCAL and CUSTOM AID entries (codes 4 and 2) and three application-selection
            // errors all share AIDS_LOADING.
            case AIDS_LOADING:
            case LOAD_AID:
            case ERR_NO_APP:
            case ERR_APP_BLOCK:
            case ERR_APP_EXPIRED:
                e = AllReaderError.AIDS_LOADING;
                break;
            case ERR_KEY_EXPIRED:
            case LOAD_PUBLIC_KEY:
                e = AllReaderError.PUBLIC_KEY_LOADING;
                break;
            case ERR_ICC_CMD:
            case ERR_USE_CONTACT:
            case READ_CARD:
                e = AllReaderError.CHIP_ACCESS;
                break;
            // Changing this set of cases also changes getByCodeOrType, which falls back to the
            // type lookup whenever the result here is UNKNOWN.
            default:
                e = AllReaderError.UNKNOWN;
                break;
        }
        return e;
    }
}
