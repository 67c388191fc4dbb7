/*
 * Add-card-reader flow; SendPrimaryDataInAddAdditionalCardReaderCommand checks for this handler
 * type before it runs.
 */
package ru.fenvavo.mpos.library.external.cardreader;

import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface AddAdditionalCardReaderCallbackHandler<T extends Result> extends SendCardReaderDataCallbackHandler<T> {

    void notAuthorized();
}
