/*
 * Turns a finished card-reader configuration step into a card read. When configuration succeeds,
 * or succeeds with a reader warning, onSuccess builds a TransactionComponentsConv from several
 * sources: the transaction DTO, the custom configuration and merchant singletons, and any
 * encryption keys present. It then stamps type, amount and date onto the shared TransactionData,
 * tells the handler configuration is done and starts readCard. Reader progress events reach the
 * handler only when it also implements CardStatusInternalHandler. Each failure path first
 * disconnects the reader without callbacks and reports the error to the handler only once the
 * forced disconnect has finished.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.Date;

import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationInternalHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CustomSettingTerminalConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptionKeysConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;
import ru.fenvavo.mpos.service.transactions.conversion.ContactlessModeConverter;
import ru.fenvavo.mpos.service.transactions.conversion.InternalGoodsDataConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

import timber.log.Timber;

/**
 * Класс для работы с конфигурацией считывателя перед работой с картой. Получает состояние конфигурации, формирует объект
 * для {@link CardReaderConv#readCard(TransactionComponentsConv, CardReaderResponseExternalHandlerConv, CardReaderProgressHandlerConv,
 * CardDataStatusTransactionHandlerConv, PinCodeResponseHandlerConv)}
 */
public class CardTransactionConfigurationComponent implements CardReaderConfigurationInternalHandler {

    /**
     * Fallback used only when the DTO's country code is null; any non-null DTO value, even an
     * empty one, takes precedence.
     */
    private static final String DEFAULT_COUNTRY_CODE = "643";
    /**
     * Fallback for terminal capabilities, applied the same way as the country code default: only
     * on a null DTO value.
     */
    private static final String DEFAULT_TERMINAL_CAPABILITIES = "E0C0F8";

    /**
     * Source of all request fields; onSuccessException also writes the reader error description
     * back into it before the read starts.
     */
    private final TransactionDto transactionDto;
    /**
     * Shared transaction record. It is filled with type, amount and date before the read and
     * passed into every TransactionErrorData built here. Its only-contact flag is consumed when
     * the contactless limit is built.
     */
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;
    /**
     * Receives configuration completion and errors; progress events reach it only if it is also a
     * CardStatusInternalHandler.
     */
    private final TransactionInternalHandler handler;
    /**
     * Passed straight to readCard together with the PIN handler; this class never calls either of
     * them itself.
     */
    private final CardReaderResponseExternalHandlerConv cardReaderCallbackHandler;
    private final PinCodeResponseHandlerConv pinCodeResponseHandler;

    public CardTransactionConfigurationComponent(TransactionDto transactionDto, TransactionData transactionData,
                                                    CardReaderConv cardReader, TransactionInternalHandler handler,
                                                    CardReaderResponseExternalHandlerConv cardReaderCallbackHandler,
                                                    PinCodeResponseHandlerConv pinCodeResponseHandler) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardReaderCallbackHandler = cardReaderCallbackHandler;
        this.pinCodeResponseHandler = pinCodeResponseHandler;
    }

    @Override
    public void onSuccess() {
        TransactionComponentsConv transactionComponents = new TransactionComponentsConv();
        transactionComponents.setTransactionType(transactionDto.getTransactionType());
        transactionComponents.setAmount(String.valueOf(transactionDto.getTransactionAmount()));
        transactionComponents.setCurrency(transactionDto.getTransactionCurrency().getCurrency3DigitCode());
        transactionComponents.setCountryCode(transactionDto.getCountryCode() != null ? transactionDto.getCountryCode() : DEFAULT_COUNTRY_CODE);
        transactionComponents.setCurrencyExponent(String.valueOf(transactionDto.getTransactionCurrency().getExponent()));
        transactionComponents.setTerminalCapabilities(transactionDto.getTerminalCapabilities() != null ?
                transactionDto.getTerminalCapabilities() : DEFAULT_TERMINAL_CAPABILITIES);
        transactionComponents.setRrn(transactionDto.getRrn());
        transactionComponents.setMaskedPan(transactionDto.getCardNumber());
        transactionComponents.setMerchantId(transactionDto.getMerchantId());
        // Converters are created per call and map the DTO's contactless mode and goods data into
        // the reader library's types.
        transactionComponents.setContactlessMode(new ContactlessModeConverter().convert(transactionDto.getContactlessMode()));
        transactionComponents.setGoodsData(new InternalGoodsDataConverter().convert(transactionDto.getGoodsDatas()));

        // Offline mode and the Visa test flag are read from the global CustomConfigurationHolder
        // at the moment of this call, so the values in effect now are the ones sent to the reader.
        transactionComponents.setCustomSettingTerminalConv(new CustomSettingTerminalConv.Builder()
                .setOfflineMode(CustomConfigurationHolder.getInstance().isOfflineMode())
                .setVisaTest23Completed(CustomConfigurationHolder.getInstance().isVisaTest23Completed())
                .build());
        transactionComponents.setMerchantCatecoryCode(MerchantDataHolder.getInstance().getMerchantCategoryCode());
        transactionComponents.setMerchantNameAndLocation(MerchantDataHolder.getInstance().getMerchantNameAndLocation());
        transactionComponents.setAdditionalTerminalCapabilities(transactionDto.getAdditionalTerminalCapabilities());
        // поддержка терминала
        transactionComponents.setTerminalType(transactionDto.getTerminalType());
        // A limit is set only when configuration data with default limits exists; otherwise the
        // components carry no limit. The lookup reads the currency back from
        // transactionComponents, so it depends on setCurrency having run earlier in this method.
        if (transactionDto.getConfigurationData() != null && transactionDto.getConfigurationData()
                .getDefaultLimitData() != null) {
            transactionComponents.setLimit(installPatametersForOnlyContactTransaction(transactionDto.getConfigurationData()
                    .getDefaultLimitData().getCurrentContactlessLimit(transactionComponents.getCurrency())));
        }
        // Each key is taken only when its whole chain (configuration data, key data, key) is
        // non-null; a missing link leaves that key null instead of failing.
        String pk = null;
        if (transactionDto.getConfigurationData() != null && transactionDto.getConfigurationData().getTpkData() != null
                && transactionDto.getConfigurationData().getTpkData().getKey() != null) {
            pk = transactionDto.getConfigurationData().getTpkData().getKey();
        }
        String mk = null;
        if (transactionDto.getConfigurationData() != null && transactionDto.getConfigurationData().getMacKeyData()
                != null && transactionDto.getConfigurationData().getMacKeyData().getKey() != null) {
            mk = transactionDto.getConfigurationData().getMacKeyData().getKey();
        }

        String dk = null;
        if (transactionDto.getConfigurationData() != null && transactionDto.getConfigurationData().getDataKeyData()
                != null && transactionDto.getConfigurationData().getDataKeyData().getKey() != null) {
            dk = transactionDto.getConfigurationData().getDataKeyData().getKey();
        }
        // The key container is created only if at least one of the three keys exists; with none,
        // null is passed and the reader gets no key object. Example: only a MAC key present gives
        // an object whose PIN and data keys are null.
        EncryptionKeysConv encryptionKeys = null;
        if (pk != null || mk != null || dk != null) {
            encryptionKeys = new EncryptionKeysConv();
            encryptionKeys.setPinEncryptionKey(pk);
            encryptionKeys.setMacGenerationKey(mk);
            encryptionKeys.setDataEncryptionKey(dk);
        }
        transactionComponents.setEncryptionKeys(encryptionKeys);

        // Recorded in the shared data before the read, so error reports built from it already
        // carry type, amount and the start time.
        transactionData.setTransactionType(transactionDto.getTransactionType());
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        transactionData.setTransactionDate(new Date());

        // The handler learns configuration is done before readCard is called, so its reaction runs
        // ahead of any reader callback triggered by the read.
        handler.onConfigurationCompleted();

        cardReader.readCard(transactionComponents,
                cardReaderCallbackHandler,
                new CardReaderProgressHandlerConv() {
                    @Override
                    public void onPleaseInsertCard() {
                        // Each progress event is always logged but forwarded only when the handler
                        // can take card status events; otherwise it is dropped.
                        if (isValidationHandler()) {
                            ((CardStatusInternalHandler) handler).onPleaseInsertCard();
                        }
                        Timber.d("CardReaderProgressHandler insert card");
                    }

                    @Override
                    public void onPleaseRemoveCard() {
                        if (isValidationHandler()) {
                            ((CardStatusInternalHandler) handler).onPleaseRemoveCard();
                        }
                        Timber.d("CardReaderProgressHandler remove card");
                    }

                    @Override
                    public void onCardInserted() {
                        if (isValidationHandler()) {
                            ((CardStatusInternalHandler) handler).onCardInserted();
                        }
                        Timber.d("CardReaderProgressHandler card inserted");
                    }

                    @Override
                    public void useChip() {
                        if (isValidationHandler()) {
                            ((CardStatusInternalHandler) handler).useChip();
                        }
                        Timber.d("CardReaderProgressHandler use chip");
                    }
                },
                new CardDataStatusTransactionHandlerConv() {
                    @Override
                    public void success(CardDataConv cardData) {
                        // Successful card data is only logged here; this progress handler takes no
                        // other action on it.
                        Timber.d("CardDataStatusTransactionHandler success");
                    }

                    @Override
                    public void error(final ErrorEnumInterfaceConv errorEnumInterface) {
                        // On a card data error the reader is disconnected first. Once
                        // disconnection completes, the error code is mapped through
                        // getCommonEnumByCode and AllError into an ErrorHandler and reported with
                        // the shared transaction data.
                        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                            @Override
                            public void onCardReaderForceDisconnected() {
                                handler.onError(AllError.convertByErrorHandler(errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())),
                                        new TransactionErrorData(transactionData));
                            }
                        }, null);
                    }

                    @Override
                    public void unsupportedMethod() {
                        Timber.d("CardDataStatusTransactionHandler unsupportedMethod");
                    }
                },
                pinCodeResponseHandler);
    }

    /**
     * Applies a one-shot only-contact setting. When the shared flag is true, the contactless
     * transaction limit is overwritten with "00000000" and the flag is reset to false, so a later
     * call leaves the limit as given. When the flag is null or false the limit is returned
     * unchanged. The limit is modified in place, so it must be non-null whenever the flag is set.
     */
    public ContactlessLimitConv installPatametersForOnlyContactTransaction(ContactlessLimitConv limit) {
        if (transactionData.getOnlyContactOperation() != null && transactionData.getOnlyContactOperation()) {
            limit.setContactlessTransactionLimit("00000000");
            transactionData.setOnlyContactOperation(false);
        }
        return limit;
    }

    @Override
    public void onSuccessException(ErrorHandler errorHandler) {
        // A reader warning does not stop the transaction. Its final description, if any, is stored
        // in the DTO as the reader error, and then the normal onSuccess path runs in full.
        if (errorHandler.getFinalDescription() != null) {
            transactionDto.setReaderError(errorHandler.getFinalDescription());
        }
        onSuccess();
    }

    @Override
    public void onError(final ErrorHandler errorHandler) {
        // A configuration failure ends the session: the reader is disconnected without callbacks,
        // and the handler receives the original error handler only after the forced disconnect.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onError(errorHandler, new TransactionErrorData(transactionData));
            }
        }, null);
    }

    /**
     * True when the handler also implements CardStatusInternalHandler; this check guards the casts
     * in the progress callbacks.
     */
    private boolean isValidationHandler() {
        return handler instanceof CardStatusInternalHandler;
    }
}
