/*
 * Turns the parser's answer for a read card into reader settings, or ends the transaction with an
 * error. On success, PAN, expiry, card type and holder name are copied into the transaction DTO,
 * the shared card data object and the transaction data. CVM and terminal action code checks then
 * build a settings section. A final validation decides between handing those settings back to the
 * reader and force-disconnecting it to report the validation error. On a failed result, the
 * reader's transaction is completed, then the reader is disconnected, and only then is the server
 * error reported; retries are passed straight through.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.SettingsSectionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardFormatTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementUtil;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators.ValidationUtils;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators.ValidatorTacs;

public class ParserResponseHandlerImpl implements ParserResponseHandler {

    private final CardReaderConv cardReader;
    /**
     * Mutated in place by onResult and then attached to the parser components, so the caller's
     * instance carries the card fields to the reader.
     */
    private final CardDataConv cardData;

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardTransactionInternalHandler handler;


    public ParserResponseHandlerImpl(CardReaderConv cardReader, CardDataConv cardData, TransactionDto transactionDto,
                                     TransactionData transactionData, CardTransactionInternalHandler handler) {
        this.cardReader = cardReader;
        this.cardData = cardData;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.handler = handler;
    }

    @Override
    public void onResult(ParserOutputData data) {
        if (data.getResultType() == ResultType.SUCCESSFUL) {

            transactionDto.setCardNumber(data.getResponse().getPan());
            cardData.setCardNumber(data.getResponse().getPan());

            transactionDto.setCardExpiryDate(data.getResponse().getExpDate());
            cardData.setCardExpireDate(data.getResponse().getExpDate());

            // The DTO keeps the raw card type string, while the card data receives it converted
            // through CardFormatTypeConv.getByCode.
            transactionDto.setCardPaymentSystemType(data.getResponse().getCardType());
            cardData.setCardFormat(CardFormatTypeConv.getByCode(data.getResponse().getCardType()));

            transactionDto.setCardHolderName(data.getResponse().getCardHolderName());
            cardData.setCardHolder(data.getResponse().getCardHolderName());

            transactionData.setCardNumber(data.getResponse().getPan());
            transactionData.setCardExpiryDate(data.getResponse().getExpDate());


            // The payment system type is copied only when it is non-null, non-empty and has no
            // "UNKNOWN" substring; a null or "" card type leaves whatever value transactionData
            // already had.
            if ((data.getResponse().getCardType() != null) && (!data.getResponse().getCardType().isEmpty())
                    && (!data.getResponse().getCardType().contains("UNKNOWN"))) {

                transactionData.setCardPaymentSystemType(data.getResponse().getCardType());
            }

            transactionData.setCardHolderName(data.getResponse().getCardHolderName());

            // Combines the system CVM requirement, the card's PIN flag and whether the reader is a
            // PIN pad; below, only VerificationMethod.PIN and PinByPass.ALLOWED turn the two
            // settings flags on, and any other value yields false.
            CVMManagementResult cvmManagementResult = new CVMManagementUtil().manage(data.getResponse().getSystemCVMRequirement(), data.getResponse().getPinRequired(), cardReader.isPinPad());

            ValidatorTacs validatorTacs = new ValidatorTacs();

            ParserComponentsConv parserComponents = new ParserComponentsConv();

            SettingsSectionConv settingsSection = new SettingsSectionConv();
            settingsSection.setRequiredOnlinePin(cvmManagementResult.getVerificationMethod() == VerificationMethod.PIN);
            settingsSection.setPinByPassIsAllowed(cvmManagementResult.getPinByPass() == PinByPass.ALLOWED);

            // Terminal action codes are attached only when the validator accepts all three
            // together; otherwise the settings section goes to the reader without tacsComponents.
            if (validatorTacs.isTaksValid(data.getResponse().getTacDefault(), data.getResponse().getTacDenial(),
                    data.getResponse().getTacOnline())) {

                TacsComponentsConv tacsComponents = new TacsComponentsConv();
                tacsComponents.setTacDefault(data.getResponse().getTacDefault());
                tacsComponents.setTacDenial(data.getResponse().getTacDenial());
                tacsComponents.setTacOnline(data.getResponse().getTacOnline());

                settingsSection.setTacsComponents(tacsComponents);
            }

            // Limit, T9f1d and terminal capabilities are set to null on every call rather than
            // carried over.
            settingsSection.setLimit(null);
            settingsSection.setT9f1d(null);
            settingsSection.setTerminalCapabilities(null);

            parserComponents.setCardData(cardData);
            parserComponents.setSettingsSection(settingsSection);

            // The expiry date is read back from transactionDto, so this must stay after it is
            // copied there above; the current date comes from ServerTimeHolder, not the device
            // clock.
            final ValidationUtils validationUtils =
                    new ValidationUtils(transactionDto.getCardExpiryDate(), data.getResponse().getSkipExpireDateChecking(), ServerTimeHolder.getInstance().getDate(), transactionDto.isFallback(),
                            transactionDto.getCardMethod(), data.getResponse().getAcceptOnlyChipCards(), data.getResponse().getAcceptOnlyMagneticCards());

            // isValid() yields null when every check passes and an error value otherwise; it is
            // evaluated again inside the callback to supply that error to the handler.
            if (validationUtils.isValid() != null) {
                // The handler's onError is deferred until the forced disconnect finishes, so the
                // error is reported only after the reader is released.
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onError(validationUtils.isValid(), new TransactionErrorData(transactionData));
                    }
                }, null);
            } else {
                // On the valid path, no handler method is called here; the flow continues with the
                // reader acting on the returned settings.
                cardReader.setCardDataProcessResultWithAdditionalSettings(parserComponents);
            }

        } else {
            // The three steps nest: completeTransaction(true, ...) first, the disconnect in its
            // completion callback, and the error built from the description and result code in the
            // disconnect callback.
            cardReader.completeTransaction(true, () -> {
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onError(AllError.getErrorHandlerServer(data.getDescription(),
                                data.getResultCode()), new TransactionErrorData(transactionData));
                    }
                }, null);
            });

        }

    }

    @Override
    public void onRepeat(int attemptNumber) {
        // Retry notifications are forwarded unchanged with the same attempt number.
        handler.onRepeat(attemptNumber);
    }
}
