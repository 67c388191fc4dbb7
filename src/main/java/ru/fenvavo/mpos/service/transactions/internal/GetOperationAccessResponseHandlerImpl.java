/*
 * Turns a successful operation-access response into the reader configuration for a card
 * transaction and then starts the transaction, or releases the reader and reports a server error
 * on failure. onResult reads the response's reader block to fill the shared TransactionDto and
 * TransactionData. It builds ConfigurationData from limits, application identifiers, public keys
 * and terminal keys, and loads the PublicKeyHolder, TmkHolder and ConfigurationHolder singletons
 * for this reader. It then hands control to the execution strategy: straight to a host-reader
 * start, or through a firmware-URL update and a base firmware update first. onRepeat only forwards
 * retry attempts to the internal handler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifier;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ApplicationIdentifierConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ContactlessLimitConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.DataKeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.DefaultLimitData;
import ru.fenvavo.mpos.service.hardware.configuration.data.MacKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TpkData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TmkHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderUpdateFirmwareManager;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class GetOperationAccessResponseHandlerImpl implements GetOperationAccessResponseHandler {

    private final CardTransactionInternalHandler handler;
    private final AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;
    private final CardReaderConv cardReader;
    /**
     * These objects are shared, not owned here. onResult writes the country code, external ids,
     * configuration, contactless mode and terminal fields into them, for the execution strategy
     * and the handler to read later.
     */
    private TransactionDto transactionDto;
    private TransactionData transactionData;
    private CardReaderUpdateFirmwareManager cardReaderUpdateFirmwareManager;

    public GetOperationAccessResponseHandlerImpl(CardReaderConv cardReader, TransactionDto transactionDto, TransactionData transactionData,
                                                 CardTransactionInternalHandler handler,
                                                 AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy, CardReaderUpdateFirmwareManager cardReaderUpdateFirmwareManager) {
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.handler = handler;
        this.abstractCardTransactionExecutionStrategy = abstractCardTransactionExecutionStrategy;
        this.cardReaderUpdateFirmwareManager = cardReaderUpdateFirmwareManager;
    }

    @Override
    public void onResult(GetOperationAccessOutputData data) {
        // Both conditions are required. A SUCCESSFUL result with a null response falls into the
        // failure branch below.
        if (data.getResultType() == ResultType.SUCCESSFUL && data.getResponse() != null) {
            ListConverter converterLimits = ListConverter.wrap(new ContactlessLimitConverter());
            DefaultLimitData defaultLimitData = new DefaultLimitData(converterLimits
                    .convertAll(data.getResponse().getReader().getContactlessLimits()));

            // This is built after DefaultLimitData because the identifier converter is given the
            // current contactless limit for the transaction's three-digit currency code. Every
            // converted application identifier therefore carries that one limit.
            ListConverter<ApplicationIdentifier, ApplicationIdConv> converter = ListConverter.wrap(
                    new ApplicationIdentifierConverter(defaultLimitData.getCurrentContactlessLimit(transactionDto
                            .getTransactionCurrency().getCurrency3DigitCode())));
            ApplicationIdComponentsConv applicationIdComponents = new ApplicationIdComponentsConv();
            applicationIdComponents.setTransactionType(transactionDto.getTransactionType());
            // The reader's country code is written to the DTO before the application id components
            // read it back from the DTO below. Reordering these steps would give the components
            // whatever country code the DTO held before.
            transactionDto.setCountryCode(data.getResponse().getReader().getCountryCode());
            transactionData.setCountryCode(data.getResponse().getReader().getCountryCode());
            transactionData.setTerminalExternalId(data.getResponse().getReader().getExternalTerminalId());
            transactionData.setFirmExternalId(data.getResponse().getReader().getExternalFirmId());

            applicationIdComponents.setCountryCode(transactionDto.getCountryCode());
            // Contact and contactless identifier lists go through the same converter, so both
            // share the currency limit and the same components object.
            ApplicationIdsData applicationIdsData = new ApplicationIdsData(
                    converter.convertAll(data.getResponse()
                            .getReader()
                            .getContactApplicationIdentifiers()),
                    converter.convertAll(data.getResponse()
                            .getReader()
                            .getContactlessApplicationIdentifiers()),
                    applicationIdComponents
            );
            PublicKeysData publicKeysData = new PublicKeysData(
                    ListConverter.wrap(new PublicKeyConverter()).convertAll(data.getResponse().getReader().getPublicKeys()));
            // Each holder loads its stored database for this reader and records the reader's type
            // code and serial; the configuration load is keyed by serial only. This must happen
            // before saveUpdateUrl, which reads and saves the ConfigurationHolder's configuration
            // data.
            PublicKeyHolder.getInstance().loadPublicKeyDB(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
            PublicKeyHolder.getInstance().setInformationReader(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
            TmkHolder.getInstance().loadTmkDB(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
            TmkHolder.getInstance().setInformationReader(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
            ConfigurationHolder.getInstance().loadConfigurationDB(transactionDto.getSerialNumber());
            ConfigurationHolder.getInstance().setInformationReader(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
            TpkData tpkData;
            // A new terminal PIN key with its KCV takes precedence. Otherwise the legacy key and
            // key check value fields are used, so TpkData is always built.
            if (data.getResponse().getReader().getTerminalPinKeyNew() != null) {
                tpkData = new TpkData(data.getResponse().getReader().getTerminalPinKeyNew().getKey(), data.getResponse().getReader().getTerminalPinKeyNew().getKcv());
            } else {
                tpkData = new TpkData(data.getResponse().getReader().getTerminalPinKey(), data.getResponse().getReader().getKeyCheckValue());
            }
            // Unlike the PIN key, the master key has no legacy fallback. Without a new master key,
            // ConfigurationData receives null here.
            TmkData tmkData = null;
            if (data.getResponse().getReader().getTerminalMasterKeyNew() != null) {
                tmkData = new TmkData(data.getResponse().getReader().getTerminalMasterKeyNew().getKey(), data.getResponse().getReader().getTerminalMasterKeyNew().getKcv());
            }

            // The MAC and data encryption keys are wrapped with a null second value. Each stays
            // null when the response lacks it.
            MacKeysData macKeyData = null;
            if (data.getResponse().getReader().getMacGenerationKey() != null) {
                macKeyData = new MacKeysData(data.getResponse().getReader().getMacGenerationKey(), null);
            }
            DataKeyData dataKeyData = null;
            if (data.getResponse().getReader().getDataEncryptionKey() != null) {
                dataKeyData = new DataKeyData(data.getResponse().getReader().getDataEncryptionKey(), null);
            }
            ConfigurationData configurationData = new ConfigurationData(
                    applicationIdsData,
                    publicKeysData,
                    tpkData,
                    tmkData,
                    macKeyData,
                    dataKeyData,
                    cardReader.isTypeContactLess(),
                    defaultLimitData
            );
            transactionDto.setConfigurationData(configurationData);

            ContactlessType contactlessType = data.getResponse().getReader().getContactlessType();
            // The mode is derived from the reader's chip and magnetic contactless flags.
            transactionDto.setContactlessMode(ContactlessMode.getContactlessMode(contactlessType.isChip(), contactlessType.isMagnetic()));

            transactionDto.setCardReaderNumber(data.getResponse().getReader().getReaderName());
            String tc;
            // Refunds use the refund-specific terminal capabilities string; every other
            // transaction type uses the general one.
            if (transactionDto.getTransactionType() == TransactionTypeConv.REFUND) {
                tc = data.getResponse().getReader().getTerminalCapabilitiesForRefund();
            } else {
                tc = data.getResponse().getReader().getTerminalCapabilities();
            }
            transactionDto.setTerminalCapabilities(tc);
            transactionDto.setAdditionalTerminalCapabilities(data.getResponse().getReader().getAdditionalTerminalCapabilities());
            transactionDto.setTerminalType(data.getResponse().getReader().getTerminalType());
            // Host readers start the transaction immediately. Other readers first record or clear
            // the firmware URL, then go through the base firmware update before the transaction
            // starts.
            if (cardReader.isHostReader()) {
                abstractCardTransactionExecutionStrategy.startTransactionWithHostReader();
            } else {
                String url = null;
                if (data.getResponse().getReader() != null && data.getResponse().getReader().getFirmware() != null) {
                    url = data.getResponse().getReader().getFirmware().getFirmwareUrl();
                }
                // With a URL, the address and the critical flag are stored and persisted. Without
                // one, only the holder's URL is set to null and nothing is saved.
                if (url != null) {
                    saveUpdateUrl(url, data);
                } else {
                    saveUpdateUrl();
                }
                abstractCardTransactionExecutionStrategy.updateBaseFirmwareThenStartTransaction();
            }
        } else {

            // On failure the reader's transaction is completed with true and the reader is
            // disconnected without callbacks. Only when the forced disconnect is reported does the
            // handler receive the server error built from the description and result code.
            cardReader.completeTransaction(true, () -> cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()), new TransactionErrorData(transactionData));
                }
            }, null));
        }
    }

    /**
     * Sets the URL in two places, the holder and its configuration data, plus the critical flag,
     * then persists the configuration database. The holder must already have loaded that
     * configuration.
     */
    private void saveUpdateUrl(String url, GetOperationAccessOutputData data) {

        ConfigurationHolder.getInstance().setURL(url);
        ConfigurationHolder.getInstance().setCritical(data.getResponse().getReader().getFirmware().isCritical());
        ConfigurationHolder.getInstance().getConfigurationData().setUrl(url);
        ConfigurationHolder.getInstance().saveConfigurationDB();
    }

    private void saveUpdateUrl() {
        ConfigurationHolder.getInstance().setURL(null);
    }

    /**
     * Retry attempts are passed through unchanged to the internal handler.
     */
    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }
}
