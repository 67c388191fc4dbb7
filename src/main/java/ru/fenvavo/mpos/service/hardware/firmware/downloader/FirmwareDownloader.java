/*
 * Downloads a firmware file with the Android DownloadManager into the public Downloads directory,
 * under the name given at construction. A caller first stores a URL with load(url) and then calls
 * start with a handler. If no URL was stored, start does nothing. Otherwise it registers a
 * completion receiver on the context, enqueues the request and passes the receiver the download
 * id. stop unregisters that receiver again.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

public class FirmwareDownloader implements DownloaderController {

    private DownLoadBroadcastReceiver downLoadBroadcastReceiver;
    /**
     * Null until load(url) is called, and start checks it before any download begins.
     */
    private String url = null;
    private Context context;
    private String nameSpaceFirmware;

    public FirmwareDownloader(Context context, String nameSpaceFirmware) {
        this.context = context;
        this.nameSpaceFirmware = nameSpaceFirmware;
    }

    @Override
    public void load(String url) {
        this.url = url;
    }

    @Override
    public void start(final CardReaderFirmwareInternalHandler cardReaderFirmwareInternalHandler) {
        if (url != null) {
            load(context, url, nameSpaceFirmware, cardReaderFirmwareInternalHandler);
        }
    }

    @Override
    public void stop() {
        // Expects a receiver that an earlier start registered when it ran a download.
        context.unregisterReceiver(downLoadBroadcastReceiver);
    }

    private void load(final Context context, final String url, final String name, CardReaderFirmwareInternalHandler cardReaderFirmwareInternalHandler) {
        // Below API level 9 the method returns without building a request or registering a
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription(name);
            request.setTitle(name);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // The same name serves as title, description and file name, so the file is saved as
            // Downloads/<name>.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

            // get download service and enqueue file
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            // The receiver is registered before enqueue and gets the id right after, so it holds
            // the id returned for this download.
            downLoadBroadcastReceiver = new DownLoadBroadcastReceiver(manager, cardReaderFirmwareInternalHandler);
            context.registerReceiver(downLoadBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downLoadBroadcastReceiver.setEnqueue(manager.enqueue(request));
        }
    }
}
