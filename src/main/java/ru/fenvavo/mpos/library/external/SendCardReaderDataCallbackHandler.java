package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the card reader code and PIN; the answer goes to sendCardReaderCodeAndPin.
 */
public interface SendCardReaderDataCallbackHandler<T extends Result> extends GetCardReaderInformationCallbackHandler<T>,
        RepeatCallbackHandler {

    void onCardReaderCodeAndPinRequested();
}
