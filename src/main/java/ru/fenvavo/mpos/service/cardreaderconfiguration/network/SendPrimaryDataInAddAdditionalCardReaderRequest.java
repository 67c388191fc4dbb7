package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Запрос первона аллизации кардридера<br>
 */
@JsonPath("/json/AddReaderPrimary")
public class SendPrimaryDataInAddAdditionalCardReaderRequest extends BaseRequest {

    /**
     * Коллектор с аутентификационными данными
     */
    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    /**
     * Коллектор с данными для добавления нового кардрида
     */
    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    /**
     * Конструктор, принимающий все требуемые параметры запроса для получения результата об установки связи со
     * считывателем
     *
     * @param login            Логин
     * @param session          Текущая сессия
     * @param cardReaderCode   Код считывателя
     * @param pin              ПИН-номер считывателя, который задал пользователь
     */
    public SendPrimaryDataInAddAdditionalCardReaderRequest(String login, String session, String cardReaderCode,
                                                           String pin) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null, session, null);
        // The primary step sends only the reader code and the PIN. All serial-number and firmware
        // slots stay null, and the final-data request fills them later.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(cardReaderCode, null,
                null, null, pin, null, null);
    }

    /**
     * Конструктор для инкапсуляции {@link CardReaderInformationDto}
     *
     * @param cardReaderInformationDto данные о кардридере, необходимые для настройки
     */
    public SendPrimaryDataInAddAdditionalCardReaderRequest(CardReaderInformationDto cardReaderInformationDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(cardReaderInformationDto.getLogin(),
                null, cardReaderInformationDto.getSession(), null);
        // This builds the same payload as the four-argument constructor, with login, session, code
        // and PIN taken from the DTO. Other DTO fields are ignored here.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(cardReaderInformationDto.getCode(),
                null, null,
                null, cardReaderInformationDto.getPin(), null, null);
    }
}
