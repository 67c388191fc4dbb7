/*
 * Reads a file from the public Downloads directory into a static byte array. Callers build the
 * File with getFile, load it with getInputStreamFromFile, then fetch the bytes with getOutput.
 * Each load replaces the one array that all callers share.
 */
package ru.fenvavo.mpos.service.hardware;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {

    private static byte[] output;

    public static File getFile(String nameFile) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File (path, nameFile);
    }

    public static void getInputStreamFromFile(File file) throws Exception {
        FileInputStream fin = new FileInputStream(file);
        try {
            convertStreamToBytes(fin);
        } finally {
            // Closing in finally releases the file even when reading throws.
            fin.close();
        }
    }

    public static void convertStreamToBytes(InputStream is) throws Exception {
        // The array is sized by the byte count the stream reports as available at the moment of
        // the call.
        output = new byte[is.available()];
        is.read(output);
    }

    public static byte[] getOutput() {
        return output;
    }
}
