/*
 * Maps reader-library errors to message string resources and builds the error text the user sees
 * for an error handler. getFinalDescription picks a builder by the handler's error group. Host and
 * server errors combine the server code, the server description and the host-code message from
 * ErrorHostResult. Reader errors come from this table, and host-reader errors go through a chain
 * of explicit description, host code, reader reason and then UNKNOWN. Unknown-group errors try the
 * other builders in turn, and getResultCode separately picks a result code from the same handler.
 * All messages are resolved through the application's resource lookup.
 */
package ru.fenvavo.basempos.util.error;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.basempos.util.HostReaderResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public enum ErrorLibEnum {

    /**
     * Each entry pairs a string resource with one reader error constant; the lookups compare that
     * constant with the handler by identity.
     */
    PAN_EQULSE(R.string.originalPanError, AllError.PAN_EQULSE),
    EXP_DATE(R.string.extd_error, AllError.EXP_DATE),
    MANDATORY_CHIP(R.string.mandatory_chip_error, AllError.MANDATORY_CHIP),
    ACCEPT_CHIP_CARD(R.string.magnetic_only_error, AllError.ACCEPT_CHIP_CARD),
    EMV_PIN_CANCEL(R.string.emv_pin_cancel, AllError.EMV_PIN_CANCEL),
    NOT_ACCEPTED(R.string.not_accepted_error, AllError.NOT_ACCEPTED),
    RETURNED_BY_TIMEOUT(R.string.returned_by_timeout, AllError.RETURNED_BY_TIMEOUT),
    TPK_ACCESS(R.string.tpk_access_error, AllError.TPK_ACCESS),
    CHIP_ACCESS(R.string.chip_acces_error, AllError.CHIP_ACCESS),
    PUBLIC_KEY_LOADING(R.string.public_key_loading_error, AllError.PUBLIC_KEY_LOADING),
    AIDS_LOADING(R.string.aids_loading_error, AllError.AIDS_LOADING),
    BATTERY_TOO_LOW(R.string.battery_too_low_error, AllError.BATTERY_TOO_LOW),
    TIME_OUT(R.string.time_out_error, AllError.TIME_OUT),
    GENERAL_FAILURE(R.string.general_failure_error, AllError.GENERAL_FAILURE),
    APPLICATION_SELECTION_FAILURE(R.string.application_selection_failure, AllError.APPLICATION_SELECTION_FAILURE),
    INITIATE_APPLICATION_PROCESSING_FAILURE(R.string.initiate_application_processing_failure, AllError.INITIATE_APPLICATION_PROCESSING_FAILURE),
    READ_APPLICATION_DATA_FAILURE(R.string.read_application_data_failure, AllError.READ_APPLICATION_DATA_FAILURE),
    OFFLINE_DATA_AUTHENTICATION_FAILURE(R.string.offline_data_authentication_failure, AllError.OFFLINE_DATA_AUTHENTICATION_FAILURE),
    PROCESS_RESTRICTIONS_FAILURE(R.string.process_restrictions_failure, AllError.PROCESS_RESTRICTIONS_FAILURE),
    TERMINAL_RISK_MANAGEMENT_FAILURE(R.string.terminal_risk_management_failure, AllError.TERMINAL_RISK_MANAGEMENT_FAILURE),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE(R.string.cardholder_verification_method_failure, AllError.CARDHOLDER_VERIFICATION_METHOD_FAILURE),
    TERMINAL_ACTION_ANALYSIS_FAILURE(R.string.terminal_action_analysis_failure, AllError.TERMINAL_ACTION_ANALYSIS_FAILURE),
    CARD_ACTION_ANALYSIS_FAILURE(R.string.card_action_analysis_failure, AllError.CARD_ACTION_ANALYSIS_FAILURE),
    COMPLETION_FAILURE(R.string.completion_failure, AllError.COMPLETION_FAILURE),
    TRANSACTION_TERMINATED(R.string.transaction_terminated, AllError.TRANSACTION_TERMINATED),
    NO_ANSWER_TO_RESET(R.string.no_answer_to_reset, AllError.NO_ANSWER_TO_RESET),
    SWIPED_READ_FAILURE(R.string.read_failure, AllError.SWIPED_READ_FAILURE),
    CARD_REMOVED(R.string.card_removed, AllError.CARD_REMOVED),
    USER_CANCELLED(R.string.user_cancelled, AllError.USER_CANCELLED),
    NO_SUPPORTED_APPLICATIONS(R.string.no_supported_applications, AllError.NO_SUPPORTED_APPLICATIONS),
    CARD_BLOCKED(R.string.card_blocked, AllError.CARD_BLOCKED),
    CHIP_READ_FAILURE(R.string.chip_read_failure, AllError.CHIP_READ_FAILURE),
    USER_TIME_OUT(R.string.user_time_out, AllError.USER_TIME_OUT),
    DUKPT_KEY_FAILURE(R.string.dukpt_key_failure, AllError.DUKPT_KEY_FAILURE),
    MKSK_KEY_FAILUR(R.string.mksk_key_failure, AllError.MKSK_KEY_FAILURE),
    NOT_ALLOWED(R.string.error_not_allowed,AllError.NOT_ALLOWED),
    UNKNOWN(R.string.unknown_error, AllError.UNKNOWN);

    /**
     * String resource id of the message; getDescriptionByEnum returns this id as is instead of
     * resolving it.
     */
    private Integer description;
    /**
     * Compared by reference against the handler passed to the lookups.
     */
    private AllError readerError;

    ErrorLibEnum(Integer id, AllError readerError) {
        this.description = id;
        this.readerError = readerError;
    }

    /**
     * Returns the resource id of the entry whose reader error is the same object as the handler,
     * or 0 when no entry is. The loop has no break, so the last matching entry in declaration
     * order sets the result.
     */
    public static Integer getDescriptionByEnum(ErrorHandler errorHandler) {
        Integer descript = 0;
        for (ErrorLibEnum errorLibEnum : ErrorLibEnum.values()) {
            if (errorHandler == errorLibEnum.readerError) {
                descript = errorLibEnum.description;
            }
        }
        return descript;
    }

    /**
     * HOST and SERVER share the server-text builder; any group without a case here yields an empty
     * string.
     */
    public static String getFinalDescription(ErrorHandler errorHandler) {
        String errorDescription;
        switch (errorHandler.getErrorGroup()) {
            case HOST:
                errorDescription = getServerError(errorHandler);
                break;
            case READER:
                errorDescription = getReaderError(errorHandler);
                break;
            case SERVER:
                errorDescription = getServerError(errorHandler);
                break;
            case UNKNOWN:
                errorDescription = getUnknownDescription(errorHandler);
                break;
            case HOST_READER:
                errorDescription = getFinalHostReaderDescription(errorHandler);
                break;
            default:
                errorDescription = "";
                break;
        }
        return errorDescription;
    }

    /**
     * The order of precedence is an explicit host-reader description first, then a host-code
     * message, then the reader reason text, then the UNKNOWN message.
     */
    private static String getFinalHostReaderDescription(ErrorHandler errorHandler) {
        String descriptionReader = "";
        String descriptionHost = "";
        String errorDescription = "";
        // The reason id is looked up before the explicit description is checked. A reason of 0
        // means there is no reader text, so no resource is fetched for it.
        int idDescription = HostReaderResult.getByResultCode(errorHandler.getCodeHostReaderError()).getReason();

        // A non-empty host-reader description wins outright, even when a host result code is also
        // present.
        if (errorHandler.getHostReaderDescription() != null && !errorHandler.getHostReaderDescription().equals("")) {
            return errorHandler.getHostReaderDescription();
        }

        if (idDescription != 0)
            descriptionReader = SberbankMposApplication.getResourceString(idDescription);

        // A host code whose message is empty, such as "0" or an unlisted code, falls through to
        // the reader text. For example, "55" still returns the reader_host_error_55 message even
        // when reason text exists.
        if (errorHandler.getHostResultCode() != null) {
            descriptionHost = ErrorHostResult.getFinalDescriptionHostResult(errorHandler);

            if (descriptionHost != null && !descriptionHost.equals(""))
                return descriptionHost;
        }

        // Falls back to the reader reason text, then to the UNKNOWN message.
        if (!descriptionReader.equals("") && !descriptionHost.equals(""))
            errorDescription = descriptionReader + " " + descriptionHost;
        else if (!isEmptyString(descriptionReader))
            errorDescription = descriptionReader;
        else if (isEmptyString(errorDescription))
            errorDescription = SberbankMposApplication.getResourceString(ErrorLibEnum.UNKNOWN.description);

        return errorDescription;
    }

    /**
     * True for null or the empty string; text made only of whitespace counts as non-empty.
     */
    private static boolean isEmptyString(final String stringExpression) {
        return stringExpression == null || "".equals(stringExpression);
    }


    /**
     * Resolves the message of the entry whose reader error is this handler by identity; no match
     * gives an empty string, not the UNKNOWN message.
     */
    private static String getReaderError(ErrorHandler errorHandler) {
        String errorReaderDescription = "";
        for (ErrorLibEnum errorLibEnum : ErrorLibEnum.values()) {
            if (errorLibEnum.readerError == errorHandler) {
                errorReaderDescription = SberbankMposApplication.getResourceString(errorLibEnum.description);
            }
        }
        return errorReaderDescription;
    }

    private static String getServerError(ErrorHandler errorHandler) {
        String errorServerDescription = "";
        // The full form needs both a server description and a host code, and the server code is
        // put in front when present. For example, server code "E7", description "Declined" and
        // host code "51" give "E7: Declined51: " followed by the message for 51.
        if (errorHandler.getServerDescription() != null && !errorHandler.getServerDescription().equals("") && errorHandler.getHostResultCode() != null && !errorHandler.getHostResultCode().equals("")) {
            if (errorHandler.getServerCode() != null && !errorHandler.getServerCode().equals(""))
                errorServerDescription = errorHandler.getServerCode() + ": " + errorHandler.getServerDescription() + errorHandler.getHostResultCode() + ": " + ErrorHostResult.getFinalDescriptionHostResult(errorHandler);
            else
                errorServerDescription = errorHandler.getServerDescription() + errorHandler.getHostResultCode() + ": " + ErrorHostResult.getFinalDescriptionHostResult(errorHandler);
        }

        // Runs only when the full form was not built. A server description on its own is returned
        // as is; otherwise a host code on its own gives, for example, "0: " with nothing after it,
        // since code 0 maps to no text. With neither, the result stays empty.
        if (errorServerDescription.equals("") && errorHandler.getServerDescription() != null && !errorHandler.getServerDescription().equals(""))   // TODO  - здесь указать работу со строками аналогичнос предыдущим if
            errorServerDescription = errorHandler.getServerDescription();
        else if (errorServerDescription.equals("") && errorHandler.getHostResultCode() != null && !errorHandler.getHostResultCode().equals(""))
            errorServerDescription = errorHandler.getHostResultCode() + ": " + ErrorHostResult.getFinalDescriptionHostResult(errorHandler);

        return errorServerDescription;
    }

    /**
     * Tries the reader table, then the server builder, then the host-reader chain, and takes the
     * first non-empty result. Each builder that succeeds runs twice, once to test and once to
     * assign.
     */
    private static String getUnknownDescription(ErrorHandler errorHandler) {
        String description = "";
        if (!getReaderError(errorHandler).equals(""))
            description = getReaderError(errorHandler);
        else if (!getServerError(errorHandler).equals(""))
            description = getServerError(errorHandler);
        else if (!getFinalHostReaderDescription(errorHandler).equals(""))
            description = getFinalHostReaderDescription(errorHandler);

        return description;
    }

    /**
     * Prefers the handler's own result code unless it is null or UNKNOWN. Next it converts the
     * host-reader code string through ResultCode.fromStringCode, and with neither it returns
     * UNKNOWN.
     */
    public static ResultCode getResultCode(ErrorHandler errorHandler) {
        if (errorHandler.getResultCode()!=null && !errorHandler.getResultCode().equals(ResultCode.UNKNOWN))
            return errorHandler.getResultCode();
        else if (errorHandler.getCodeHostReaderError()!=null && !errorHandler.getCodeHostReaderError().equals(""))
            return ResultCode.fromStringCode(errorHandler.getCodeHostReaderError());
        else
            return ResultCode.UNKNOWN;
    }
}
