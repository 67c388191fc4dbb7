/*
 * Declares how data is exchanged with an outside application: incoming operation data is read in,
 * the parsed values are read back through the getters, and a response is written out for that
 * application.
 */
package ru.fenvavo.mpos.service.externalapplication;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;

public interface ExternalApplicationModule {

    /**
     * In the implementation this call also creates the store that outputExternalApplicationData
     * and getJsonResponse use, so it has to come before them.
     */
    void inputExternalApplicationData(String typeOperation, String jsonObject,
                                      String sharedPreferenceContentAuthority, String contentExchangeType);

    void outputExternalApplicationData(ExtAppResponseDto extAppResponseDto,
                                       ExtAppTypeOperation extAppTypeOperation);

    boolean isAllowedToken();

    void clearInternalData();

    /**
     * The implementation returns null, not zero, when no goods are held.
     */
    Long getAmount();

    List<GoodsData> getListOfGoodsData();

    ExtAppCardReaderContainer getCardReaderData();

    String getToken();

    String getPassword();

    String getLogin();

    TransactionNumber getNumberOfOperation();

    TypeOperationExtended getOperationType();

    String getJsonResponse();

    String getEMail();

    Long getRGid();

    LimitTransactionList getLimitTransactionList();

}
