package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

/**
 * Интерфейс для получения транзакционных данных.
 * При вызове метода readCardData(),
 * * список Aid приходит через метод                viewRoamApplicationIdentifierOfList();
 * * кредитные карты   -   через                    setRoamCompleteTransactionData(), и так:
 * * * (MAGNETIC_SWIP === MAGNETIC_ENCRYPTED) с двумя типами EMV - json and tlv;
 */

public interface ReadCardDataRoamResponseHandler {
    /**
     * @param typeCompleteTransaction - это Enum для определения препроцессинга.
     *
     * <p>
     *     MAGNETIC ,                          - значит использована магнитная часть карты;
     *     MAGNETIC_ENCRYPTED ,                - значит использована зашифрованная магнитная дорожка карты;
     *     MAGNETIC_SWIP,                      - значит использована магнитная часть ключом для замены id
     *     MAGNETIC_KID.                       - ключь проверки EMV ID-idGetKID
     * </p>
     *
     *     При успешном выполнении транзакции на экран приходяит METHOD_KIND :
      *    <tt>case EMV_CHIP :
     *                        - EMV_CHECK
     *                        - TVR
     *                        - Amount
     *                        - AID
     *                        - TLVData
     *             case MAGNETIC_ENCRYPTED :
     *                        - TRACK2
     *                        - TTK
     *                        - KSN</tt>
     */

    void setRoamCompleteTransactionData(Map<Parameter, Object> parameterObjectMap, TypeComplete typeCompleteTransaction);
    /**
     * Delivers the application identifiers found during readCardData so that one can be chosen.
     */
    void viewRoamApplicationIdentifierOfList(List<ApplicationIdentifier> transactionListRoamAIDS);
    /**
     * Online verification results, keyed by Parameter and tagged with the same TypeComplete kinds
     * as completed transaction data.
     */
    void setRoamOnlineVerificationResult (Map<Parameter, Object> parameterObjectMap, TypeComplete typeCompleteTransaction);
    /**
     * Receives the result of parserOfData as a Parameter-keyed map; which entries appear depends
     * on the ParserData request.
     */
    void setRoamParserData(Map<Parameter, Object> parameterObjectMap, TypeComplete typeCompleteTransaction);
}
