/*
 * Stores the bound PclService and hands it back to the code that needs it.
 */
package m4bank.ru.icmplibrary.internal.connection;

import com.alnolix.pclservice.PclService;

public interface InternalPclServiceCallbackReceiver {

    void initPclService(PclService pclService);

    PclService getPclService();
}
