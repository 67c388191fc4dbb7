/*
 * Updates the card reader's firmware. The constructor loads the stored configuration for the
 * reader numbered in the DTO and takes its download URL. startTransaction downloads from that URL
 * when one is set and starts the install only after a successful download, or goes straight to
 * installing when no URL is stored. startUpload installs whatever content the preference store
 * returns, clears the stored URL after any install outcome, and reboots the reader only after a
 * successful install. Each path ends with handler.onSuccess or handler.onError.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import android.content.Context;

import java.util.Calendar;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.FirmwareDownloader;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.UpdateFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

public class UpdateFirmwareTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<UpdateFirmwareInternalHandler, ReconciliationRegisterResponse,
        InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;
    private DownloaderController downloaderController;
    private PreferenceUpdateFirmwareController preferenceUpdateFirmwareController;
    private Context context;
    /**
     * The name includes the current time as text, so each instance gets its own namespace. The
     * downloader and the preference manager are both built with this same value.
     */
    private String nameSpaceFirmware = "FirmwareUpdateFile" + Calendar.getInstance().getTime();
    /**
     * Stays null when no configuration is stored. An empty string is treated the same way and
     * skips the download.
     */
    private String url = null;

    public UpdateFirmwareTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                      CardReaderConv cardReader,
                                                      TransactionDto transactionDto,
                                                      TransactionData transactionData,
                                                      LocationListenerImpl locationListener) {
        super(dynamicDataHolder, null, null, locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        context = CurrentFirmwareHolder.getInstance().getContext();
        downloaderController = new FirmwareDownloader(context, nameSpaceFirmware);
        preferenceUpdateFirmwareController = new PreferenceUpdateFirmwareManager(context, nameSpaceFirmware);
        // Loads the configuration keyed by this reader's number. getConfigurationData then returns
        // what was loaded, or null if nothing is stored for this reader.
        ConfigurationHolder.getInstance().loadConfigurationDB(transactionDto.getCardReaderNumber());
        if (ConfigurationHolder.getInstance().getConfigurationData() != null) {
            url = ConfigurationHolder.getInstance().getConfigurationData().getUrl();
        }
    }

    @Override
    public void startTransaction(final UpdateFirmwareInternalHandler handler) {
        // With a null or empty URL the download is skipped and any stored content is installed
        // directly. saveEmptyUrl writes "" so that a later run skips the download.
        if (url != null && !url.equals("")) {
            downloaderController.load(url);
            // downloadOnSuccess has no action; the install starts only from onSuccess.
            downloaderController.start(new CardReaderFirmwareInternalHandler() {
                @Override
                public void downloadOnSuccess() {

                }

                @Override
                public void onSuccess() {
                    startUpload(handler);
                }

                @Override
                public void onSuccessException(ErrorEnumInterfaceConv error) {
                    // Both download failures report the same reader error to the handler with the
                    // transaction data, and no install is attempted.
                    handler.onError(AllError.getErrorHandlerHostReader(error.getDescription(), error.getCode()),
                            new TransactionErrorData(transactionData));
                }

                @Override
                public void onError(ErrorEnumInterfaceConv error) {
                    handler.onError(AllError.getErrorHandlerHostReader(error.getDescription(), error.getCode()),
                            new TransactionErrorData(transactionData));
                }
            });
        } else {
            startUpload(handler);
        }
    }

    @Override
    public void completeTransaction() {

    }

    public void startUpload(final UpdateFirmwareInternalHandler handler) {
        // Null content means nothing to install, and the handler is told the run succeeded.
        byte[] content = preferenceUpdateFirmwareController.loadFirmwareContent();
        if (content != null) {
            cardReader.installFirmWare(content, new StatusTransactionHandler() {
                @Override
                public void success() {
                    // The URL is cleared on success, on error and when the method is unsupported,
                    // so the next run does not download again whatever the outcome. Only a
                    // successful install leads to a reboot.
                    saveEmptyUrl();
                    restart(handler);
                }

                @Override
                public void error(ErrorEnumInterface err) {
                    saveEmptyUrl();
                    handler.onError(AllError.getErrorHandlerHostReader(err.getDescription(), err.getCode()),
                            new TransactionErrorData(transactionData));
                }

                @Override
                public void unsupportedMethod() {
                    // A reader that cannot install firmware counts as success, not as an error.
                    saveEmptyUrl();
                    handler.onSuccess();
                }
            });
        } else {
            handler.onSuccess();
        }
    }

    public void restart(final UpdateFirmwareInternalHandler handler) {
        // The reader is rebooted after the install. An unsupported reboot is also reported as
        // success, and only a reboot error reaches onError.
        cardReader.rebootTerminal(new StatusTransactionHandler() {
            @Override
            public void success() {
                handler.onSuccess();
            }

            @Override
            public void error(ErrorEnumInterface err) {
                handler.onError(AllError.getErrorHandlerHostReader(err.getDescription(), err.getCode()),
                        new TransactionErrorData(transactionData));
            }

            @Override
            public void unsupportedMethod() {
                handler.onSuccess();
            }
        });
    }

    private void saveEmptyUrl() {
        // No stored configuration for this reader: nothing to reset
        if (ConfigurationHolder.getInstance().getConfigurationData() == null) {
            return;
        }
        // The cleared URL is persisted, so the next instance built for this reader reads "" and
        // startTransaction goes straight to startUpload.
        ConfigurationHolder.getInstance().getConfigurationData().setUrl("");
        ConfigurationHolder.getInstance().saveConfigurationDB();
    }

}
