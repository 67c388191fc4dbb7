package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;

/**
 * Обработчик внешних данных о транзакции во время работы. <b>Endpoint для общения с пользователем</b>
 * <b>Используется как callback, для взаимодействия со слоем работы с внешкой</b>
 */
@SuppressWarnings("unused")
public interface CardReaderResponseExternalHandler {
    /**
     * Метод завершения оплаты
     *
     * @param completeType   тип завершения
     * @param completeAction действие в процессе
     * @param customMessage  ответное сообщение от хоста
     */
    void onCompleteTransaction(CompleteType completeType, CompleteAction completeAction, String customMessage);

    /**
     * Метод показывающий пользователю полученные данные от терминала
     *
     * @param data карточные данные
     */
    void onReceiveCardData(CardData data);

    /**
     * Метод обработки необходимости пользовательского выбора идентификатора приложения
     *
     * @param applicationIds массив идентификаторов приложений платежных систем
     */
    void onRequiredApplicationSelection(List<ApplicationId> applicationIds);

    /**
     * Метод вызова при необходимости выбора хоста терминалом
     */
    void onRequiredHostAddress();

    /**
     * некоторая оплата требует подтверждения
     *
     * @param data возможно понадабятся данные для подтверждения
     */
    void onRequiredOnlineVerification(CardData data, boolean isOn);

    /**
     * Завершение транзакции
     * @param transactionCompletionData результаты транзакции
     */
    void onTransactionWithHostCompleted(TransactionCompletionData transactionCompletionData);

    /**
     * какой-то ответ пользователя если требуется
     */
    void confirmOnlineVerification();
}
