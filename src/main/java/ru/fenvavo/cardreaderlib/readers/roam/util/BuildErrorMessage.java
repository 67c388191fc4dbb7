/*
 * Builds the user-facing error text for a failed reader command from the error code, optional
 * details and the command that failed. Only five code cases keep the assembled text. Every other
 * outcome, including a null code, is replaced by a fixed message chosen by the command.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;

public class BuildErrorMessage {

    private final static String error = "Ошибка ";

    private final static String returnedByTimeout = ": Транзакция отменена по timeout";
    private final static String aidsLoadingError = "Ошибка инициализации карт ридера (ключи AIDS)";
    private final static String publicKeyLoadingError = "Ошибка инициализации карт ридера (ключи RSA)";
    private final static String timeOutError = "Превышено время ожидания соединения с терминалом.";
    private final static String tpkAccessError = "Ошибка загрузки данных на картридер.";



    private final static String chipAccessError = "Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом";

    private final static String notAccepted = " + (Not Accepted)";


    private final static String emvPinCancel = ": Операция отменена оператором";
    private final static String batteryTooLowError = "Низкий заряд батареи картридера, операция невозможна, выполните заряд ридера";


    /**
     * Example: PIN_ENTRY_ABORTED with details "x" gives "Ошибка : Операция отменена
     * оператором\nx". TimeoutExpired for ClearPublicKeys skips the timeout branch and ends as the
     * RSA key loading message.
     */
    public String create(ErrorCode errorCode, Object errorDetails, Command cmd){
        String outError = error;
        boolean isErrorMessageFix = false;
        if(errorCode != null){
            String errorCodeString = errorCode.toString();
            // NonEMVCardOrCardError leaves the flag false, so the text built here is replaced
            // further down by the command-based message.
            if (errorCode == ErrorCode.NonEMVCardOrCardError){
                errorCodeString += notAccepted;
            }else if(errorCode == ErrorCode.PIN_ENTRY_ABORTED){
                 errorCodeString = emvPinCancel;
                isErrorMessageFix = true;
            }else if(errorCode == ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand){
                errorCodeString = emvPinCancel;
                isErrorMessageFix = true;
            }else if(errorCode == ErrorCode.TimeoutExpired && cmd == Command.KeyPadControl){
                errorCodeString = returnedByTimeout;
                isErrorMessageFix = true;
            }else if(errorCode == ErrorCode.CommandNotValidAtThisPointE2E) {
                errorCodeString = returnedByTimeout;
                isErrorMessageFix = true;
            }else if(errorCode == ErrorCode.BatteryTooLowError){
                errorCodeString = batteryTooLowError;
                isErrorMessageFix = true;
            }

            outError += errorCodeString + "\n";
        }
        // Details are appended even without an error code, but they survive only when one of the
        // flag-setting branches ran.
        if(errorDetails != null){
            outError += errorDetails.toString();
        }
        if(!isErrorMessageFix){
            // Overwrites rather than appends: the code and details built above are dropped. Any
            // unlisted command, including null, gets the connection-timeout message.
            if(cmd == Command.RawCommand){
                outError = "Ошибка загрузки данных на картридер.\n";
            }else if(cmd == Command.ClearPublicKeys){
                outError = publicKeyLoadingError;
            }else if(cmd == Command.ClearAIDsList || cmd == Command.SubmitAIDsList || cmd == Command.SubmitContactlessAIDsList){
                outError = aidsLoadingError;
            }else{
                outError = timeOutError;
            }
        }
        return outError;
    }
}
