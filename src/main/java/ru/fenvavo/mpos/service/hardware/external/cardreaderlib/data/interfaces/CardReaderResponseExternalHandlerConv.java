package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;

/**
 * Ответ после завершения или закрытия транзакции
 */
public interface CardReaderResponseExternalHandlerConv {

    /**
     * Вызывается, когда завершается транзакция.
     *
     * @param completeType тип активности после данной транзакции
     * @param action       действие, которое необходимо выполнить пользователю
     * @param message      сообщение, подсказка последнего состояния
     */
    void onCompleteTransaction(CompleteTypeConv completeType, CompleteActionConv action, String message);

    /**
     * Срабатывает на событие получения данных карты
     *
     * @param card объект, который содержит информацию по карте
     */
    void onReceiveCardData(CardDataConv card);

    /**
     * Срабатывает на необходимость проведения верификации для подтверждения операции
     *
     * @param card        объект, который содержит информацию по карте
     * @param onlinePin   true - Авторизация с вводом PIN кода. false - Авторизация без ввода PIN кода
     */
    void onRequiredOnlineVerification(CardDataConv card, boolean onlinePin);

    /**
     * Возвращает список приложений по полученной карте
     *
     * @param list список доступных приложений на карте
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> list);

    /**
     * Срабатывает после проведения верификации по карте. Позвращает данные верификации
     *
     * @param completion данные по верификации
     */
    void onTransactionWithHostCompleted(TransactionCompletionDataConv completion);

    /**
     * Требуется указание IP адреса и порта сервера для реализации эквайринга по стандарту EMV
     */
    void onRequiredHostAddress();

    /**
     * Takes no arguments, unlike onRequiredOnlineVerification. An implementation that needs the
     * card data or the PIN flag here must keep what that earlier callback delivered.
     */
    void confirmOnlineVerification();
}
