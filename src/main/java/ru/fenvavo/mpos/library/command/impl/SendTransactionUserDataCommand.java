/*
 * Sends the collected signature, email, phone, e-commerce QR code and payment URL to the service
 * dispatcher as one confirmation object. canBeExecuted allows this only while user data is
 * awaited, only when a signature is present if one is awaited, and only for a transaction-flow
 * callback handler. execute then clears both wait flags before it builds and dispatches the data.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;

public class SendTransactionUserDataCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendTransactionUserDataCommand(ServiceDispatcher serviceDispatcher,
                                          ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // Both wait flags are reset before the data is sent, which ends the waiting state that
        // canBeExecuted reads.
        processDataHolder.setWaitForUserData(null);
        processDataHolder.setWaitForUserSignature(null);
        serviceDispatcher.sendTransactionUserData(new TransactionConfirmationDto.Builder()
                .signature(processDataHolder.getUserSignature())
                .email(processDataHolder.getUserEmail())
                .phone(processDataHolder.getUserPhone())
                .qrCode(processDataHolder.getEcomQrCode())
                .paymentUrl(processDataHolder.getEcomFormUrl())
                .build());
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        boolean invoke = processDataHolder.getWaitForUserData();
        if (invoke) {
            // While a signature is awaited and none has been supplied, the command stays blocked.
            // For example, waitForUserData true, waitForUserSignature true and signature null give
            // false.
            if (processDataHolder.getWaitForUserSignature() && processDataHolder.getUserSignature() == null) {
                invoke = false;
            }
        }
        return invoke && callbackHandler instanceof TransactionFlowCallbackHandler;
    }
}
