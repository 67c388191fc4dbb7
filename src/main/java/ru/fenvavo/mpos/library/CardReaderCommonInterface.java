package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Card reader choice shared by the managers whose operations run on a card reader.
 */
public interface CardReaderCommonInterface {

    /**
     * Answers onDeviceToConnectSelectionRequested with the device to connect to.
     */
    void selectCardReader(String cardReader);

    /**
     * Answers onDeviceToUseSelectionRequested with the registered reader to use.
     */
    void setCardReaderToUse(Reader cardReader);
}
