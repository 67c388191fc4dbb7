/*
 * Declares the operations for adding and configuring an extra card reader. They are two server
 * calls carrying reader information, a primary one and a final one, a lookup of known readers, a
 * request for terminal keys, writing a key into a reader, and ending the reader operation. Every
 * void operation reports its outcome through the handler it is given rather than through a return
 * value.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public interface CardReaderConfigurationModule {

    void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto data, SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler);
    void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto data, SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler);
    /**
     * The only member that returns its result directly instead of through a handler.
     */
    List<Reader> getInformationAboutCardReaders();
    void sendLoadTerminalKeysRequest(LoadTerminalKeysRequestDto data, SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler);
    /**
     * The outcome arrives as BaseOutputData of BaseResponse through the handler, the same shape
     * completeCardReaderOperation uses.
     */
    void loadTerminalKeys(TerminalKey terminalKey, CardReaderConv cardReader,
                          InternalHandler<BaseOutputData<BaseResponse>> handler);

    void completeCardReaderOperation(CardReaderConv cardReader, InternalHandler<BaseOutputData<BaseResponse>> handler);
}
