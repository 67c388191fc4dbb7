/*
 * A receiver bound to a single download id. setEnqueue must be given the id that DownloadManager
 * returned, otherwise completions of that download are ignored. On a matching completion it
 * queries that download's row, reads its status and calls exactly one of the handler's onSuccess
 * or onError.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

/**
 * Waits for the end of the firmware download enqueued in the DownloadManager and reports whether
 * the file arrived.
 */
public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    private final DownloadManager manager;
    private final CardReaderFirmwareInternalHandler handler;
    /**
     * The id of the one download this receiver reports on.
     */
    private long enqueue = -1;

    public DownLoadBroadcastReceiver(DownloadManager manager, CardReaderFirmwareInternalHandler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public void setEnqueue(long enqueue) {
        this.enqueue = enqueue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Completions of other downloads share this broadcast action, so both the action and the
        // id must match before the handler is told anything.
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                || intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != enqueue) {
            return;
        }
        // Starts as failed, so a null cursor or an empty result reports an error rather than
        // success.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(enqueue));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            // Closed whether or not a row was found, to release the query.
            cursor.close();
        }
        // Any status other than successful, such as paused or pending, is reported as
        // DOWLOAD_ERROR.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            handler.onSuccess();
        } else {
            handler.onError(AllReaderErrorConv.DOWLOAD_ERROR);
        }
    }
}
