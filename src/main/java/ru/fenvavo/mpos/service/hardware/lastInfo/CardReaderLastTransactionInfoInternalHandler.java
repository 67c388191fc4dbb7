/*
 * Callback contract for a last-transaction request: onComplite takes the TransactionCompletionData
 * result, and onError takes an ErrorEnumInterfaceConv error value.
 */
package ru.fenvavo.mpos.service.hardware.lastInfo;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public interface CardReaderLastTransactionInfoInternalHandler {

    void onComplite(TransactionCompletionData data);
    void onError(ErrorEnumInterfaceConv errorID);

}
