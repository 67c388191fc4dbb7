package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Reader configuration operations built on the shared reader interface. Unlike the other methods,
 * getInformationAboutCardReaders returns its list directly rather than through a callback.
 */
public interface CardReaderConfigurationManager extends CardReaderCommonInterface {

    /**
     * Метод отправки типа или кода считывателя
     *
     * @param code тип или код считывателя
     */
    void sendCardReaderCodeAndPin(String code, String pin);

    /**
     * Метод получения списка считывателей, поддерживаемыми данным мерчантом
     *
     * @return список считывателей
     */
    List<Reader> getInformationAboutCardReaders();

    /**
     * Метод загрузки ключей терминала
     *
     * @param callbackHandler обработчик
     */
    void loadTerminalKeys(LoadTerminalKeysCallbackHandler callbackHandler);

    /**
     * Метод добавления дополнительного считывателя
     * @param callbackHandler обработчик
     */
    void addAdditionalCardReader(AddAdditionalCardReaderCallbackHandler callbackHandler);

}
