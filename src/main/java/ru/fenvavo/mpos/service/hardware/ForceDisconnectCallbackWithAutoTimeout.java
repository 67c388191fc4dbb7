package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;

/**
 * Disconnect callback for which a disconnect that does not arrive in time counts as done.
 */
public abstract class ForceDisconnectCallbackWithAutoTimeout implements ForceDisconnectCallbackConv {

    @Override
    public void onTimeout() {
        onCardReaderForceDisconnected();
    }
}
