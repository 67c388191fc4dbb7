/* Stand-in for the maker's Aisino reader library (not served): answer to reading the card. */
package ru.fenvavo.aisino_common.handlers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface ReadCardCallbackHandler {

    void onReadCardSuccess(ReadCardResultData readCardResultData);

    void onFallback(boolean isChipLocked, ReadCardStatus readCardStatus);

    void onMagneticWithChipPreferable();

    /** The driver sets selectionValue to the chosen index, then flagWhenSelected to true. */
    void onPromptApplicationSelection(List<ApplicationId> applicationIds, AtomicInteger selectionValue, AtomicBoolean flagWhenSelected);

    void onError(CommandError commandError);
}
