package ru.fenvavo.mpos.service.internal;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

/**
 * getInformationAboutCardReaders is the only call here that returns its result directly. The
 * others return void and answer through their handler. loadTerminalKeys works on a given
 * CardReaderConv and an active key line. sendLoadTerminalKeysRequest takes only the operation type
 * and the session login and password. The primary and final data sends for an additional reader
 * take the same CardReaderInformationDto but use different handler types.
 */
public interface CardReaderConfigurationService {

    /**
     * метод инициирует требование на обновление ключей
     *
     * @param activeKeyLine     активная линейка ключей
     * @param cardReaderConv    платежное устройство
     * @param loadTerminalKeysHandler       хендлер для получения результата
     */
    void loadTerminalKeys(TerminalKey activeKeyLine, CardReaderConv cardReaderConv, LoadTerminalKeysHandler loadTerminalKeysHandler);

    /**
     * Выполняет операцию отправки данных на сервер и скачивания ключей
     *
     * @param type  - Тип производимой операции скачивание/обновление
     * @param login - Логин сессии
     * @param value - Значение пароля сессии
     * @param handler обработчик результата операции
     */
    void sendLoadTerminalKeysRequest(TerminalKeyType type, String login, String value,
                                     SendLoadTerminalKeysRequestHandler handler);

    /**
     * Добавление дополнительного ридера
     * @param handler обработчик
     * @param holder
     */
    void addAdditionalCardReader(AddAdditionalCardReaderHandler handler, DynamicDataHolder holder);

    /**
     * Получение данных о сочитанных ридерах
     */
    List<Reader> getInformationAboutCardReaders();

    /**
     * Завершение работы со сторонним ридером
     *
     * @param cardReaderConv    устройство для завершения операции
     * @param handler обрабочик для обработки результата
     */
    void completeCardReaderOperation(CardReaderConv cardReaderConv, CompleteCardReaderOperationHandler handler);

    /**
     * Отправка первичных данных для бескнопочного ридера
     *
     * @param cardReaderInformationDto          данные для ридера
     * @param handler обработчика для получения результата
     */
    void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataHandler handler);

    /**
     * Отправка завершающих данных для бескнопочника
     *
     * @param cardReaderInformationDto      дто с данными для ридера
     * @param handler устройство для получения результата
     */
    void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                AddAdditionalCardReaderFinalRequestHandler handler);
}
