/*
 * Uploads a series of configuration files to the reader, one per step, inside a single chain
 * command. For each step the file is either generated by the reader library from ConfigurationData
 * or, for default types, loaded from a raw resource. The file is then hashed and compared with the
 * hash ConfigurationHolder keeps for that type. Unchanged files are skipped. A successful upload
 * saves the new hash, sets the reboot flag and passes the step's timeout to
 * TimeotBetweenConfigurationTimer before the next step. The manager gets onSuccessIteration only
 * after the step queue is empty.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.HashUtils;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.RebootHandler;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ConfigurationDataFileCreator;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationCommandData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.firmware.RawContentLoader;
import ru.fenvavo.mpos.service.hardware.firmware.TimeotBetweenConfigurationTimer;

import timber.log.Timber;

public class WriteConfigurationCommand implements ConfigurationCommand {

    private CardReaderConv cardReader;
    private ConfigurationResponseHandler handler;
    private RebootHandler rebootHandler;
    /**
     * Steps are removed with poll as they run, so each instance walks its list once.
     */
    private Queue<ConfigurationCommandData> queueSteps;
    /**
     * Left null by the single-argument constructor; only the generated-file branch reads it.
     */
    private ConfigurationData configurationData;

    private RawContentLoader rawContentLoader;

    /**
     * Six steps in a fixed order, each with a timeout of 0.
     */
    public WriteConfigurationCommand(ConfigurationData configurationData, RebootHandler rebootHandler) {
        this.configurationData = configurationData;
        this.rebootHandler = rebootHandler;
        queueSteps = new LinkedList<>();
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.CAKEYS_CONFIG, 0));
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.CONTACTLESS_CONFIG, 0));
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.ICCAPP_CONFIG, 0));
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.CURRENCY_CONFIG, 0));
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.SECURITYMODE_CONFIG, 0));
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.TERMINAL_CONFIG, 0));

        // The loader takes its context from ConfigurationHolder when the command is built, not
        // when it runs.
        rawContentLoader = new RawContentLoader(ConfigurationHolder.getInstance().getContext());
    }

    /**
     * A single MASTER_CONFIG step with a timeout of 2. This is the form
     * CardReaderBaseFirmwareManager uses.
     */
    public WriteConfigurationCommand(RebootHandler rebootHandler) {
        this.rebootHandler = rebootHandler;
        queueSteps = new LinkedList<>();
        queueSteps.add(new ConfigurationCommandData(TypeUploadFirmware.MASTER_CONFIG, 2));

        rawContentLoader = new RawContentLoader(ConfigurationHolder.getInstance().getContext());
    }

    @Override
    public void execute(final CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
        // Only the first step starts here. Each later step is started by writeOrEnd, either after
        // a skip or from the upload callback.
        writeToReader(queueSteps.poll());
    }

    private void writeToReader(final ConfigurationCommandData configurationCommandData) {
        final TypeUploadFirmware typeUploadFirmware = configurationCommandData.getTypeUploadFirmware();
        byte[] file;
        // Non-default types are generated by the reader library from the converted configuration
        // data. Default types come from the bundled raw resource named by getFileName.
        if (!typeUploadFirmware.isDefault()) {
            file = cardReader.createConfigurationFile(new ConfigurationDataFileCreator().convert(configurationData),
                    typeUploadFirmware);
        } else {
            file = filterForloadedFileFromRawResource(typeUploadFirmware);
        }

        final String newHash = HashUtils.createHash(file);
        // Stays empty when the holder has no stored data, and then no default-type file counts as
        // already loaded.
        String oldHash = "";
        if (ConfigurationHolder.getInstance().getConfigurationData() != null) {
            oldHash = ConfigurationHolder.getInstance().getConfigurationData().getConfig(typeUploadFirmware);
        }
        // Skip files that are missing, already loaded or unchanged since the last upload
        if (file == null || isLoadedFileFromRawResource(typeUploadFirmware, oldHash)
                || isLoadedFileFromServer(typeUploadFirmware, newHash, oldHash)) {
            writeOrEnd();
        } else {
            // Logs the file just before the upload.
            writeLogFile(typeUploadFirmware, file);
            cardReader.updateConfigurationFirmware(file, typeUploadFirmware, new StatusTransactionHandler() {
                @Override
                public void success() {
                    // The hash is stored only after the reader accepts the file. A failed upload
                    // therefore leaves the old hash, and the next run compares against it again.
                    ConfigurationHolder.getInstance().setConfigurationData(newHash, typeUploadFirmware);
                    // Any single accepted upload is enough to make RebootCommand reboot the reader
                    // later in the chain.
                    rebootHandler.setRequiredReboot(true);
                    TimeotBetweenConfigurationTimer.checkTimeout(configurationCommandData.getTimeout());
                    writeOrEnd();
                }

                @Override
                public void error(ErrorEnumInterface errorEnumInterface) {
                    // An error abandons the remaining steps of this command. The manager's
                    // onErrorIteration then decides the rest of the chain.
                    handler.onErrorIteration(
                            AllError.convertByErrorHandler(
                                    new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface)
                            ));
                }

                @Override
                public void unsupportedMethod() {
                    // Reports success straight to the manager instead of calling writeOrEnd. Any
                    // steps still queued in this command are not run.
                    handler.onSuccessIteration();
                }
            });
        }
    }

    private void writeLogFile(TypeUploadFirmware typeUploadFirmware, byte[] file) {
        if (file != null) {
            // Decoded with the platform default charset, for the debug log only.
            String configLog = new String(file);
            Timber.d("!!!" + typeUploadFirmware + ":> " + configLog);
        }
    }


    /**
     * On the skip path this is called synchronously from writeToReader, so a run of skipped steps
     * recurses once per step.
     */
    private void writeOrEnd() {
        if (!queueSteps.isEmpty()) {
            writeToReader(queueSteps.poll());
        } else {
            handler.onSuccessIteration();
        }
    }

    /**
     * Default-type files are uploaded at most once per saved hash. For example, a saved hash of
     * "abc" skips the file even if the bundled resource has since changed; only a null or empty
     * saved hash lets it upload.
     */
    private boolean isLoadedFileFromRawResource(TypeUploadFirmware typeUploadFirmware, String savedHash) {
        return typeUploadFirmware != null && typeUploadFirmware.isDefault() && (savedHash != null
                && !"".equals(savedHash));
    }

    /**
     * Generated files are compared by content. If the new hash equals the saved one, or hashing
     * gave null, the step is skipped.
     */
    private boolean isLoadedFileFromServer(TypeUploadFirmware typeUploadFirmware, String newHash,
                                           String oldHash) {
        return typeUploadFirmware != null && !typeUploadFirmware.isDefault() && (newHash == null
                || newHash.equals(oldHash));
    }

    /**
     * Returns null for non-default types. The caller only reaches this for default types, and a
     * null result from the loader is skipped as a missing file.
     */
    private byte[] filterForloadedFileFromRawResource(TypeUploadFirmware typeUploadFirmware) {
        byte[] file = null;
        if (typeUploadFirmware != null && typeUploadFirmware.isDefault()) {
            file = rawContentLoader.loadContent(typeUploadFirmware.getFileName());
        }
        return file;
    }
}
