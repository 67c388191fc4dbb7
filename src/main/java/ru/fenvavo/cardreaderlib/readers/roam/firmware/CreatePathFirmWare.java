/*
 * Writes a byte array into a file in the app's cache directory and returns that file's absolute
 * path, or null if writing throws.
 */
package ru.fenvavo.cardreaderlib.readers.roam.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Класс создает путь к временному файлу, создаваемый из полученного содержимого
  */
public class CreatePathFirmWare {


    private Context context;
    private byte[] content;
    private String path = null;

    public CreatePathFirmWare(Context context, byte[] content){
        this.context = context;
        this.content = content;
    }

    public String createPath(){
        path = getPathFromByte();
        return path;
    }

    private String getPathFromByte(){
        // The file name is fixed, so each call overwrites the same cache file, and any path handed
        // out earlier now points at the newest content.
        String nameFile = "test_roam_firmware.uns";
        File file = new File(context.getCacheDir() + "/" + nameFile);
        try{
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content);
            fos.close();
        }catch (Exception e){
            return null;
        }
        path = file.getAbsolutePath();
        return path;
    }
}
