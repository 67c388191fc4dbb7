/*
 * Reads a raw resource of the app into a byte array, finding it by file name with the extension
 * dropped; any lookup or read failure yields null.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class RawContentLoader {
    private final static String defType = "raw";
    private final Context context;

    public RawContentLoader(Context context) {
        this.context = context;
    }

    public byte[] loadContent(final String fileNameWithExtension) {
        byte[] content = null;
        String rawFileNameWithoutExtension = createName(fileNameWithExtension);
        if (rawFileNameWithoutExtension != null && context != null) {
            // getIdentifier gives 0 for an unknown name, and openRawResource then throws
            // Resources.NotFoundException, which is caught below.
            try (InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(rawFileNameWithoutExtension, defType, context.getPackageName()))) {
                // The array is sized from available() and filled by a single read call.
                content = new byte[inputStream.available()];
                inputStream.read(content);
            } catch (IOException | Resources.NotFoundException exception) {
                content = null;
            }
        }
        return content;
    }

    /**
     * Cuts at the last dot: "fw.v2.bin" becomes "fw.v2", a name without a dot is returned
     * unchanged, and ".bin" becomes an empty string.
     */
    public String createName(final String fileNameWithExtension) {
        String fileNameWithoutExtension;
        if (fileNameWithExtension.contains(".")) {
            fileNameWithoutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
        } else {
            fileNameWithoutExtension = fileNameWithExtension;
        }
        return fileNameWithoutExtension;
    }
}
