/*
 * Chooses the Roam error for a failure from the reader's error code and the command that was
 * running. It checks exact code-and-command pairs first, then the code alone, or the command alone
 * when there is no code.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;

public class ErrorEnumRoamBuilder {

    public ErrorEnumRoamBuilder() {
    }

    public ErrorEnumRoam create(ErrorCode errorCode, Command command) {
        // Both null counts as a chip read failure; returning here also keeps the later switch on
        // command from ever receiving null.
        if(verifyFull(errorCode,null,command,null)){
            return ErrorEnumRoam.ERROR_CHIP_ACCESS;
        }else if(verifyFull(errorCode,ErrorCode.TimeoutExpired,command, Command.KeyPadControl)){
            return ErrorEnumRoam.ERROR_RETURNED_BY_TIMEOUT;
        }else if(verifyFull(errorCode,ErrorCode.InvalidCommandResponse,command, Command.KeyPadControl)){
            return ErrorEnumRoam.ERROR_PIN_BY_PASS;
        }else if(verifyFull(errorCode,ErrorCode.NonEMVCardOrCardError,command, Command.EMVTransactionData)){
            return ErrorEnumRoam.DECLINE_TRANSACTION;
        }

        if (errorCode != null) {
            switch (errorCode) {
                case PIN_ENTRY_ABORTED:
                    return ErrorEnumRoam.ERROR_EMV_PIN_CANCEL_SECOND;
                case CommandCancelledUponReceiptOfACancelWaitCommand:
                    return ErrorEnumRoam.ERROR_EMV_PIN_CANCEL;
                case NonEMVCardOrCardError:
                    return ErrorEnumRoam.ERROR_NOT_ACCEPTED;
                case CommandNotValidAtThisPointE2E:
                    return ErrorEnumRoam.ERROR_RETURNED_BY_TIMEOUT_SECOND;
                case BatteryTooLowError:
                    return ErrorEnumRoam.ERROR_BATTERY_TOO_LOW;
                case UnknownError:
                    return ErrorEnumRoam.ERROR_CHIP_ACCESS;
                case G4X_DECODE_SWIPE_FAIL:
                    return ErrorEnumRoam.ERROR_SWIPED_READ_FAILURE;
                case DuplicateAID:
                    return ErrorEnumRoam.DUPLICATE_AID;
            }
        } else {
            switch (command) {
                case RawCommand:
                    return ErrorEnumRoam.ERROR_TPK_ACCESS;
                case ClearPublicKeys:
                    return ErrorEnumRoam.ERROR_PUBLIC_KEY_LOADING;
                case ClearAIDsList:
                    return ErrorEnumRoam.ERROR_AIDS_LOADING;
            }
        }


        // Any code or command not listed above, such as TimeoutExpired with a command other than
        // KeyPadControl, ends here as ERROR_CHIP_ACCESS.
        return ErrorEnumRoam.ERROR_CHIP_ACCESS;

    }

    /**
     * Uses == because enum constants are unique, which also lets a null be matched without a
     * NullPointerException.
     */
    private boolean verifyFull(ErrorCode errorCodeComporator, ErrorCode errorCode, Command commandComporator, Command command) {
        return errorCodeComporator == errorCode && commandComporator == command;
    }
}
