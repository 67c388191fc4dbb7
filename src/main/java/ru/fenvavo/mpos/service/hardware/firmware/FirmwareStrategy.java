/*
 * Each strategy runs one step of the firmware update cycle, picked by the stored status.
 * DownloadStrategy fetches the file and marks it LOADED, UpdateStrategy installs the stored
 * content and marks REBOOT, RebootStrategy restarts the reader and marks NO_REQUIRED, and
 * UnknownStrategy does nothing. Each step writes its next status before calling the outer handler,
 * so the following update call carries on with the cycle. Reader errors are translated into the
 * app's own error type with ErrorEnumInterfaceConverter.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareController;

public interface FirmwareStrategy {
    void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController preferenceUpdateFirmwareController);

    /**
     * Used for any status with no pending step; it only reports completion.
     */
    class UnknownStrategy implements FirmwareStrategy {
        @Override
        public void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController preferenceUpdateFirmwareController) {
            handler.onSuccess();
        }
    }

    class RebootStrategy implements FirmwareStrategy {
        private CardReaderConv cardReader;
        public RebootStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        @Override
        public void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController preferenceUpdateFirmwareController) {
            // The stored content only acts as a gate here: without it the reboot is skipped and
            // the status is not changed.
            byte[] content = preferenceUpdateFirmwareController.loadFirmwareContent();
            if (content != null) {
                cardReader.rebootTerminal(new StatusTransactionHandler() {
                    @Override
                    public void success() {
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.NO_REQUIRED);
                        handler.onSuccess();
                    }

                    @Override
                    public void error(ErrorEnumInterface errorEnumInterface) {
                        // An error leaves the status at REBOOT, so the next update tries the
                        // reboot again.
                        handler.onError(convertError(errorEnumInterface));
                    }

                    @Override
                    public void unsupportedMethod() {
                        // A reader that cannot reboot on command still ends the cycle as done.
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.NO_REQUIRED);
                        handler.onSuccess();
                    }
                });
            } else {
                handler.onSuccess();
            }
        }

        /**
         * Maps the library's error type to the app's converted type, using the converter's
         * backward direction.
         */
        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface errorEnumInterface) {
            ErrorEnumInterfaceConverter converter = new ErrorEnumInterfaceConverter();
            return converter.backward(errorEnumInterface);
        }
    }

    class UpdateStrategy implements FirmwareStrategy {
        private CardReaderConv cardReader;
        public UpdateStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        @Override
        public void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController preferenceUpdateFirmwareController) {
            byte[] content = preferenceUpdateFirmwareController.loadFirmwareContent();
            // With no stored content there is nothing to install, so success is reported and the
            // status is not changed.
            if (content != null) {
                cardReader.installFirmWare(content, new StatusTransactionHandler() {
                    @Override
                    public void success() {
                        // Marks REBOOT before reporting, so the next update call runs
                        // RebootStrategy; the outer handler is told through downloadOnSuccess, the
                        // same call that a finished download uses.
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.REBOOT);
                        saveEmptyUrl();
                        handler.downloadOnSuccess();
                    }

                    @Override
                    public void error(ErrorEnumInterface errorEnumInterface) {
                        // The status stays LOADED on error, so the install is retried on the next
                        // update.
                        handler.onError(convertError(errorEnumInterface));
                    }

                    @Override
                    public void unsupportedMethod() {
                        // If the reader does not support installing, the cycle is closed as
                        // NO_REQUIRED.
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.NO_REQUIRED);
                        handler.onSuccess();
                    }
                });
            } else {
                handler.onSuccess();
            }
        }

        /**
         * Blanks the configured firmware URL and writes the configuration to storage once the
         * install has succeeded.
         */
        private void saveEmptyUrl() {
            ConfigurationHolder.getInstance().getConfigurationData().setUrl("");
            ConfigurationHolder.getInstance().saveConfigurationDB();
        }

        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface errorEnumInterface) {
            ErrorEnumInterfaceConverter converter = new ErrorEnumInterfaceConverter();
            return converter.backward(errorEnumInterface);
        }
    }

    class DownloadStrategy implements FirmwareStrategy {
        private DownloaderController downloaderController;
        public DownloadStrategy(DownloaderController downloaderController) {
            this.downloaderController = downloaderController;
        }

        @Override
        public void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController preferenceUpdateFirmwareController) {
            String url = preferenceUpdateFirmwareController.loadFirmwareUrl();
            // With no stored URL, the status falls back to UNKNOWN and completion is reported, so
            // a later loadFromServer can promote it to a download.
            if (url == null) {
                preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.UNKNOWN);
                handler.onSuccess();
            } else {
                // The URL is handed over before start, which then reports through the wrapper
                // handler below.
                downloaderController.load(url);
                downloaderController.start(new CardReaderFirmwareInternalHandler() {
                    @Override
                    public void onSuccess() {
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.LOADED);
                        handler.downloadOnSuccess();
                    }

                    @Override
                    public void downloadOnSuccess() {
                        handler.downloadOnSuccess();
                    }

                    @Override
                    public void onError(ErrorEnumInterfaceConv errorEnumInterface) {
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.NO_REQUIRED);
                        handler.onError(errorEnumInterface);
                    }

                    @Override
                    public void onSuccessException(ErrorEnumInterfaceConv errorEnumInterface) {
                        preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.NO_REQUIRED);
                        handler.onError(errorEnumInterface);
                    }
                });
            }
        }
    }
}
