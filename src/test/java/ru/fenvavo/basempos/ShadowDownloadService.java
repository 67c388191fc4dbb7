/*
 * Keeps the parent shadow's bookkeeping and request id, then does the transfer on its own thread
 * so enqueue returns at once, as with the real service. The completion broadcast carries that same
 * id whether the copy succeeded or failed, so a receiver can look up the outcome by id.
 */
package ru.fenvavo.basempos;

import android.app.DownloadManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Android's download service, which Robolectric's DownloadManager only records: each request is fetched over HTTP
 * into its destination, marked successful or failed and announced by ACTION_DOWNLOAD_COMPLETE, as the system does.
 */
@Implements(DownloadManager.class)
public class ShadowDownloadService extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        // The request's shadow supplies the URI and destination to use and takes the size and
        // status that the manager later reports.
        ShadowRequest download = Shadow.extract(request);
        new Thread(() -> {
            File file = new File(download.getDestination().getPath());
            try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                // Creates missing parent directories, since otherwise the copy throws and the
                // download is marked failed.
                file.getParentFile().mkdirs();
                // Files.copy returns the bytes written, which serves as both total and progress: a
                // 2048-byte body reports 2048 of 2048.
                download.setTotalSize(Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING));
                download.setBytesSoFar(download.getTotalSize());
                download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                // Any failure opening the URL or writing the file lands here, and the broadcast
                // below is still sent.
                download.setStatus(DownloadManager.STATUS_FAILED);
            }
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }, "DownloadService").start();
        return id;
    }
}
