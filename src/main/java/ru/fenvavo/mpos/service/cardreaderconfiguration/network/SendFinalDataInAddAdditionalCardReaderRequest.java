package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Запрос на отправку данных о последовательном номере и PIN на сервер, в рамках добавления нового кардрида<br>
 */
@JsonPath("/json/AddReaderFinal")
public class SendFinalDataInAddAdditionalCardReaderRequest extends BaseRequest {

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
     * @param login                 Логин
     * @param session               Текущая сессия
     * @param keySerialNumber       Серийный номер ключа считывателя
     * @param chipSerialNumber      Серийный номер чипа считывателя
     * @param cardReaderSerial      Серийный номер считывателя
     * @param pin                   ПИН-номер считывателя, который задал пользователь
     */
    public SendFinalDataInAddAdditionalCardReaderRequest(String login, String session, String keySerialNumber,
                                                         String chipSerialNumber, String cardReaderSerial, String pin) {
        // The slots in order are code, key serial, chip serial, reader serial, PIN and two
        // trailing fields. This constructor sends key, chip and reader serials with the PIN and
        // leaves the code slot null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null, session, null);
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null, keySerialNumber, chipSerialNumber,
                cardReaderSerial, pin, null, null);
    }


    /**
     * Конструктор для сериализации {@link CardReaderInformationDto}
     *
     * @param cardReaderInformationDto данные о кардридере для настройки
     */
    public SendFinalDataInAddAdditionalCardReaderRequest(CardReaderInformationDto cardReaderInformationDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(cardReaderInformationDto.getLogin(),
                null, cardReaderInformationDto.getSession(), null);
        // Unlike the constructor above, the chip serial stays null and firmware information fills
        // the sixth slot. The first slot is the reader code, which the primary request sends. It
        // is null here, so this final step relies on serial numbers and the PIN.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null,
                cardReaderInformationDto.getKeySerialNumber(), null,
                cardReaderInformationDto.getSerialNumber(), cardReaderInformationDto.getPin(),
                cardReaderInformationDto.getFirmwareInformation(), null);
    }
}
