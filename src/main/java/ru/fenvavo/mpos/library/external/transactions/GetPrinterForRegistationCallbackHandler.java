/*
 * Callbacks the client gets while a printer for registration is found: no authorization, no bound
 * printer, or a list of printer names to pick from.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Choice of the printer; the answer goes to selectPrinter.
 */
public interface GetPrinterForRegistationCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void notAuthorized();

    void onPrinterForRegistrationGettingCompleted();

    void onNoBoundedPrinterFound();

    void onPrinterToUseSelectionRequested(List<String> printers);
}
