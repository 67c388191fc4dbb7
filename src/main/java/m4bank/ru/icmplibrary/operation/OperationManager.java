/*
 * Terminal operations. Each one takes the PclService to use as an argument instead of holding one,
 * so the caller decides which bound service it runs against.
 */
package m4bank.ru.icmplibrary.operation;

import com.alnolix.pclservice.PclService;

import m4bank.ru.icmplibrary.dto.TransactionInputData;

public interface OperationManager {

    void getInformation(PclService pclService);

    void makeTransaction(PclService pclService, TransactionInputData transactionInputData);

    void getMerchantIdGroup(PclService pclService);

    void stopServiceCheck(PclService pclService);

    void startServiceCheck(PclService pclService);
}
