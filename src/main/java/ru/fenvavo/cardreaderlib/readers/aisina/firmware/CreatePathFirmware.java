/*
 * Writes firmware bytes given at construction to a file named "Firmware" plus a version plus
 * ".bin" in the app cache directory.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CreatePathFirmware {

    private Context context;
    private byte[] content;

    public CreatePathFirmware(Context context, byte[] content) {
        this.context = context;
        this.content = content;
    }

    public String createPath(String string) {
        return getPathFromByte(string);
    }
    /**
     * Returns the cache directory path, not the file path, or null if writing fails. Example:
     * version "1.2" writes Firmware1.2.bin, and a repeated version overwrites that file.
     */
    private String getPathFromByte(String version) {
        String pathToFile = context.getCacheDir().getAbsolutePath();
        final String NAME_FILE = "Firmware".concat(version).concat(".bin");
        File f = new File(pathToFile + "/" + NAME_FILE);
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(content);
            fos.close();
        } catch (Exception e) {
            pathToFile = null;
        }

        return pathToFile;
    }
}
