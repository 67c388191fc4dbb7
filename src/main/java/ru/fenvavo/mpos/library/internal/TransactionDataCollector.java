/*
 * Builds the transaction DTO for an operation from the process data in two passes. The first pass
 * goes by how money moves. Cash, Alipay and e-commerce get the amount plus the bar code or email,
 * while card assembles the reader configuration of application identifiers, public keys and the
 * PIN and master keys. The second pass goes by transaction type. It adds the original
 * transaction's references for refund and cancel, or reader details for reconciliation-like, TID
 * request and firmware update types, and may overwrite fields the first pass set.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifier;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ApplicationIdentifierConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TpkData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * @hide
 */
public class TransactionDataCollector {

    /**
     * Reads the holder only; both switches dereference their enum values, so a null interaction
     * type or transaction type throws NullPointerException, and any value with no case here adds
     * nothing in that pass.
     */
    public TransactionDto collectDataForTransaction(ProcessDataHolder processDataHolder){
        TransactionDto transactionData = new TransactionDto();

        TransactionTypeConv transactionType = processDataHolder.getTransactionType();
        transactionData.setTransactionType(transactionType);

        TransactionMoneyInteractionType transactionMoneyInteractionType = processDataHolder.getTransactionMoneyInteractionType();
        transactionData.setTransactionMoneyInteractionType(transactionMoneyInteractionType);

        // set merchant id
        transactionData.setMerchantId(Long.toString(MerchantDataHolder.getInstance().getMerchantId()));

        // In this pass only the card case reads the chosen card reader.
        switch (transactionMoneyInteractionType) {
            case CASH:
                transactionData.setTransactionAmount(processDataHolder.getTransactionAmount());
                break;
            case ALIPAY:
                // The bar code from the process data is stored through setIdentityCodeType.
                transactionData.setIdentityCodeType(processDataHolder.getTransactionBarCode());
                transactionData.setTransactionAmount(processDataHolder.getTransactionAmount());
                break;
            case CARD:
                transactionData.setGoodsDatas(processDataHolder.getGoodsData());
                transactionData.setTransactionAmount(processDataHolder.getTransactionAmount());
                // Requires getCardReaderToUse to be non-null; the reader's name becomes the card
                // reader number here, and the same field is set again to the serial number for
                // firmware updates.
                transactionData.setCardReaderNumber(processDataHolder.getCardReaderToUse().getReaderName());
                transactionData.setCardReader(processDataHolder.getDeviceToUse());
                transactionData.setCountryCode(processDataHolder.getCardReaderToUse().getCountryCode());
                transactionData.setTerminalCapabilities(processDataHolder.getCardReaderToUse().getTerminalCapabilities());

                ListConverter<ApplicationIdentifier, ApplicationIdConv> converter = ListConverter.wrap(new ApplicationIdentifierConverter());

                ApplicationIdComponentsConv applicationIdComponents = new ApplicationIdComponentsConv();
                // Country code is read back from the DTO, so it must be set above first.
                applicationIdComponents.setTransactionType(transactionType);
                applicationIdComponents.setCountryCode(transactionData.getCountryCode());

                // Contact and contactless identifier lists are converted separately but share the
                // same components, built from transaction type and country code.
                ApplicationIdsData applicationIdsData = new ApplicationIdsData(converter.convertAll(processDataHolder.getCardReaderToUse().getContactApplicationIdentifiers()),
                        converter.convertAll(processDataHolder.getCardReaderToUse().getContactlessApplicationIdentifiers()), applicationIdComponents);
                PublicKeysData publicKeysData = new PublicKeysData(ListConverter.wrap(new PublicKeyConverter()).convertAll(processDataHolder.getCardReaderToUse().getPublicKeys()));

                TpkData tpkData;
                // The new PIN key wins only when it, its key and its check value are all non-null;
                // with any missing, the older key and key check value are used, whatever they
                // hold.
                if (processDataHolder.getCardReaderToUse().getTerminalPinKeyNew() != null && processDataHolder.getCardReaderToUse().getTerminalPinKeyNew().getKey() != null && processDataHolder.getCardReaderToUse().getTerminalPinKeyNew().getKcv() != null)
                    tpkData = new TpkData(processDataHolder.getCardReaderToUse().getTerminalPinKeyNew().getKey(),
                            processDataHolder.getCardReaderToUse().getTerminalPinKeyNew().getKcv());
                else {
                    tpkData = new TpkData(processDataHolder.getCardReaderToUse().getTerminalPinKey(),
                            processDataHolder.getCardReaderToUse().getKeyCheckValue());
                }

                TmkData tmkData;
                // The master key has no older fallback: without a complete new key the
                // configuration gets null.
                if (processDataHolder.getCardReaderToUse().getTerminalMasterKeyNew() != null && processDataHolder.getCardReaderToUse().getTerminalMasterKeyNew().getKey() != null && processDataHolder.getCardReaderToUse().getTerminalMasterKeyNew().getKcv() != null)
                    tmkData = new TmkData(processDataHolder.getCardReaderToUse().getTerminalMasterKeyNew().getKey(),
                            processDataHolder.getCardReaderToUse().getTerminalMasterKeyNew().getKcv());
                else tmkData = null;

                // Built only for card transactions, so every other interaction type leaves the
                // configuration unset.
                ConfigurationData configurationData = new ConfigurationData(applicationIdsData, publicKeysData, tpkData, tmkData, null, null, true, null);
                transactionData.setConfigurationData(configurationData);

                transactionData.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionData.setKeySerialNumber(processDataHolder.getCardReaderKeySerialNumber());
                transactionData.setSerialNumber(processDataHolder.getCardReaderSerialNumber());
                transactionData.setFirmwareInformation(processDataHolder.getCardReaderFirmwareInformation());

                // Saved reader name is set here and again in the reader-related transaction-type
                // cases, with the same value.
                transactionData.setSavedCardReaderName(processDataHolder.getSelectedCardReader());

                break;
            case ECOM:
                transactionData.setTransactionAmount(processDataHolder.getTransactionAmount());
                transactionData.setEmail(processDataHolder.getUserEmail());
                break;
        }

        // Runs after the interaction-type pass, so values set here replace any set above.
        switch (transactionType) {
            case REFUND:
                // Refund copies the original transaction's number, operational day, mobile
                // terminal id, RRN and masked card number; it needs a selected transaction.
                transactionData.setOriginalTransactionNumber(processDataHolder.getSelectedTransaction().getTransactionNumber());
                transactionData.setOriginalOperationalDayNumber(processDataHolder.getSelectedTransaction().getOperationalDayNumber());
                transactionData.setMobileTerminalId(processDataHolder.getSelectedTransaction().getMobileTerminalId());
                transactionData.setRrn(processDataHolder.getSelectedTransaction().getRrn());
                transactionData.setCardNumber(processDataHolder.getSelectedTransaction().getMaskedPan());
                break;
            case CANCEL:
                // Cancel takes amount and currency from the selected transaction, replacing the
                // amount set above, and marks the card method as unknown.
                transactionData.setTransactionAmount(processDataHolder.getSelectedTransaction().getAmount());
                transactionData.setTransactionCurrencyCode(processDataHolder.getSelectedTransaction().getCurrency3DigitCode());
                transactionData.setCardNumber(processDataHolder.getSelectedTransaction().getMaskedPan());
                transactionData.setCardMethod(CardTransTypeConv.UNKNOWN);
                if (processDataHolder.getSelectedTransaction() != null) {
                    if (processDataHolder.getSelectedTransaction().getPiDataType() != null) {
                        // The PI data type is copied only when the selected transaction has one,
                        // so a null leaves the DTO's value as it was.
                        transactionData.setPiDataType(processDataHolder.getSelectedTransaction().getPiDataType());
                    }
                }

                if (processDataHolder.getSelectedTransaction() != null) {
                    // The same number and operational day go into both the original fields and the
                    // for-reversal fields.
                    transactionData.setOriginalTransactionNumber(processDataHolder.getSelectedTransaction().getTransactionNumber());
                    transactionData.setOriginalOperationalDayNumber(processDataHolder.getSelectedTransaction().getOperationalDayNumber());
                    transactionData.setOperationalDayNumberForReversal(processDataHolder.getSelectedTransaction().getOperationalDayNumber());
                    transactionData.setTransactionNumberForReversal(processDataHolder.getSelectedTransaction().getTransactionNumber());
                }
                break;
            case RECONCILIATION:
                // RECONCILIATION, TID_REQUEST and RECONCILIATION_NOT_CLOSE_DAY each need a chosen
                // card reader and copy the saved name, reader type and device, even for non-card
                // interaction types.
                transactionData.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                transactionData.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionData.setCardReader(processDataHolder.getDeviceToUse());
                break;
            case TID_REQUEST:
                transactionData.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                transactionData.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionData.setCardReader(processDataHolder.getDeviceToUse());
                break;
            case RECONCILIATION_NOT_CLOSE_DAY:
                transactionData.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                transactionData.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionData.setCardReader(processDataHolder.getDeviceToUse());
                break;
            case UPDATE_FIRMWARE:
                transactionData.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                transactionData.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionData.setCardReader(processDataHolder.getDeviceToUse());
                // Firmware update also sets the card reader number, but to the reader serial
                // number rather than the reader name used by the card case.
                transactionData.setCardReaderNumber(processDataHolder.getCardReaderSerialNumber());
                break;
        }

        // Fields of cases not reached stay at whatever TransactionDto's constructor left them.
        return transactionData;
    }
}
