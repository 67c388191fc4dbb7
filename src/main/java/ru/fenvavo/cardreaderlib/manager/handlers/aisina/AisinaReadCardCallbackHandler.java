/*
 * Callbacks a caller implements to learn how a card read ended: success with the read data, a
 * CommandError, a fallback, a chip-preferable notice, or a choice among card applications.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaReadCardCallbackHandler {

    /**
     * Success response on reading card
     */
    void onReadCardSuccess(ReadCardResultData readCardResultData);

    /**
     * Error callback
     */
    void onError(CommandError error);

    void onFallback(boolean isChipLocked, ReadCardStatus readCardStatus);

    public void onMagneticWithChipPreferable();

    /**
     * selectionValue and flagWhenSelected are mutable shared holders, so any value an
     * implementation writes into them is seen by whoever holds the same instances.
     */
    void onPromptApplicationSelection(List<ApplicationId> applicationIds,
                                      AtomicInteger selectionValue,
                                      AtomicBoolean flagWhenSelected);
}
