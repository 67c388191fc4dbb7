package ru.fenvavo.mpos.service.internal;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;

/**
 * Интерфейс сервиса для работы с ExternalApplication
 */
public interface ExternalApplicationService {

    /**
     * Устанавливает данные полученные от {@code ExternalApplication} в поля сервиса
     * @param responseDto данные полученные из {@code ExternalApplication}
     * @param typeOperation тип запроса
     * @param processStep шаг выполнения операции
     */
    void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, ExtAppTypeOperation typeOperation,
                                                     ProcessStep processStep);

    /**
     * Устанавливает данные полученные от {@code ExternalApplication} в поля сервиса
     * @param responseDto данные полученные из {@code ExternalApplication}
     * @param typeOperation тип запроса
     * @param processStep шаг выполнения операции
     * @param holder класс с данными
     */
    void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, DynamicDataHolder holder,
                                                     ExtAppTypeOperation typeOperation, ProcessStep processStep);

    /**
     * Устанавливает JSON с ошибкой
     * @param message текст ошибки
     * @param code код ошибки
     */
    void saveTransactionData(String message, String code, String uid, String rid);

    /**
     * Очищает все данные сервиса, полученные от {@code ExternalApplication}
     */
    void clearInternalData();

    /**
     * Возвращает Id последнего запроса
     */
    Long getRGid();

    /**
     * Возвращает пароль
     */
    String getPassword();

    /**
     * Возвращает логин
     */
    String getLogin();

    /**
     * Возвращает E-Mail
     */
    String getEMail();

    /**
     * Возвращает Token
     */
    String getToken();

    /**
     * Возвращает номер операции
     */
    TransactionNumber getNumberOfOperation();

    /**
     * Возвращает данные о способе платежа
     */
    ExtAppCardReaderContainer getCardReaderData();

    /**
     * Возвращает переданный тип операции
     */
    TypeOperationExtended getOperationType();

    /**
     * Возвращает сумму платежа
     */
    Long getAmount();

    /**
     * Возвращает информацию о товарах (услугах)
     */
    List<GoodsData> getListOfGoodsData();

    /**
     * Возвращает JSON для {@code ExternalApplication}
     */
    String getJsonResponse();

    /**
     * Возвращает лимиты переводов и отмены переводов
     */
    LimitTransactionList getLimitTransactionList();

    /**
     * Возращает существует ли {@code ExternalApplication} в системе для вызова
     */
    boolean isCallExternalApplication();

}
