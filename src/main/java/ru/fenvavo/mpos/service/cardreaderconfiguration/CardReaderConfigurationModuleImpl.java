/*
 * Configures card readers in two ways. It sends three kinds of POST requests through the shared
 * RetrofitNetworkManager singleton, each with a callback receiver that wraps the caller's handler,
 * and it drives a CardReaderConv directly to write keys and disconnect. The reader list comes from
 * the dynamic data holder and falls back to the configured reader types when no reader data is
 * stored. Every outcome, from the network or the hardware, returns through the handler passed in,
 * so none of the void methods yields a result itself.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl.ConfigurationStatusCardReaderInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class CardReaderConfigurationModuleImpl implements CardReaderConfigurationModule {

    /**
     * Shared dynamic data, of which only the card-reader data holder is read, for stored readers
     * and reader types.
     */
    private final DynamicDataHolder dataHolder;

    public CardReaderConfigurationModuleImpl(DynamicDataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto data, SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler) {
        try {
            // The response class tells the manager how to parse the body. The receiver turns
            // success, error or exception into a single onResult on the handler.
            RetrofitNetworkManager.getInstance().executePostRequest(new SendPrimaryDataInAddAdditionalCardReaderRequest(data),
                    SendPrimaryDataInAddAdditionalCardReaderResponse.class,
                    new SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto data, SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler) {
        try {
            // Same pattern as the primary call, but with the final-stage request, its response
            // type and its own callback handler.
            RetrofitNetworkManager.getInstance().executePostRequest(new SendFinalDataInAddAdditionalCardReaderRequest(data),
                    SendFinalDataInAddAdditionalCardReaderResponse.class,
                    new SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        // Stored readers are returned as they are, and the fallback below runs only when that list
        // is empty.
        List<Reader> readers = dataHolder.getCardReadersDataHolder().getReadersData();
        if(readers.isEmpty()) {
            // Each configured reader type becomes a Reader with its type and description, so two
            // types yield two Readers in the same order.
            readers = ListConverter.wrap(new ReaderTypeToReaderConverter()).convertAll(dataHolder.getCardReadersDataHolder().getReaderTypes());
            // The device check runs only on this fallback path, never on stored reader data.
            readers = equalsWposReader(readers);
        }


        return readers;
    }

    // On a built-in terminal device the reader list is replaced by that device's own reader
    private List<Reader> equalsWposReader(List<Reader> readers){

            // At most one branch applies, checked in this order. It clears the list and refills it
            // with a single Reader whose info is the enum constant's name. On a device that
            // matches none of the checks, the converted list passes through unchanged.
            if (VirtualDeviceUtils.isWangPos() && readers!=null){
                readers.clear();
                Reader out = new Reader();
                out.setCardReaderType(CardReaderType.WANG_POS);
                out.setInfo(CardReaderType.WANG_POS.name());
                readers.add(out);
            } else if (VirtualDeviceUtils.isV1B18() && readers!=null) {
                readers.clear();
                Reader out = new Reader();
                out.setCardReaderType(CardReaderType.ORANGE_ROAM_PAD);
                out.setInfo(CardReaderType.ORANGE_ROAM_PAD.name());
                readers.add(out);
            } else if (VirtualDeviceUtils.isAisinoA90() && readers!=null) {
                readers.clear();
                Reader out = new Reader();
                out.setCardReaderType(CardReaderType.AISINO_A90);
                out.setInfo(CardReaderType.AISINO_A90.name());
                readers.add(out);
            }

        return readers;
    }

    @Override
    public void sendLoadTerminalKeysRequest(LoadTerminalKeysRequestDto data, SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler) {
        try {
            // The terminal-key request is tied to a session handler rather than to the card-reader
            // data handler used by the two calls above.
            RetrofitNetworkManager.getInstance().executePostRequest(new LoadTerminalKeysRequest(data),
                    LoadTerminalKeysResponse.class,
                    new LoadTerminalKeysRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadTerminalKeys(TerminalKey terminalKey, CardReaderConv cardReader,
                                 InternalHandler<BaseOutputData<BaseResponse>> handler) {
        // The reader reports the write result through this adapter, which is built around the
        // caller's handler.
        ConfigurationStatusTransactionHandlerConv configurationStatusTransactionHandlerConv = new ConfigurationStatusCardReaderInternalHandler(handler);

        // The key type picks the reader command: Tmk goes to writeTmk and Tpk to writeTpk, and
        // each gets the key value and its check value.
        switch (terminalKey.getTerminalKeyType()) {
            case Tmk:
                cardReader.writeTmk(terminalKey.getTerminalKeyValue(), terminalKey.getTerminalKeyCheckValue(), configurationStatusTransactionHandlerConv);
                break;
            case Tpk:
                cardReader.writeTpk(terminalKey.getTerminalKeyValue(), terminalKey.getTerminalKeyCheckValue(), configurationStatusTransactionHandlerConv);
                break;
            default:
                // Any other key type is not written at all. The handler is answered at once with
                // WITH_EXCEPTION and null fields, and the adapter above is never used.
                handler.onResult(new BaseOutputData<>(ResultType.WITH_EXCEPTION, null, null, null));
                break;
        }
    }

    @Override
    public void completeCardReaderOperation(CardReaderConv cardReader, InternalHandler<BaseOutputData<BaseResponse>> handler) {
        // Success is reported only when the reader signals a forced disconnect through this
        // callback, because this override is the only code here that calls the handler.
        ForceDisconnectCallbackConv disconnectCallbackConv = new ForceDisconnectCallbackWithAutoTimeout(){
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
            }
        };
        cardReader.disconnectWithOutCallBacks(disconnectCallbackConv);
    }

}
