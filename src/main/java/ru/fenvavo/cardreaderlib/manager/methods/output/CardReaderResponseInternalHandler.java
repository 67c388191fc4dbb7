/*
 * Declares callbacks a reader implementation uses to report application-identifier lists, online
 * verification results, advice requests, completion or decline, and parser data.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;

@SuppressWarnings("unused")
public interface CardReaderResponseInternalHandler {
    void viewApplicationIdentifierOfList(List<ApplicationId> applicationIdList);

    /**
     * The result payload is an untyped Object, and isSuccess carries the outcome separately.
     */
    void onlineVerificationResult(Object data, boolean isSuccess);

    void adviceRequiredTransactionData(String requiredData);

    void completeTransactionData(final CompleteAction info);

    void declineTransactionData(CompleteAction info);

    void setParserData(Object data);
}
