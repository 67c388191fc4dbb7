/*
 * Persists one object to an app-private file by Java serialization and reads it back under the
 * same name. Each write replaces earlier contents, and a read yields the last written object or
 * null. Failures are printed and swallowed, never thrown to callers.
 */
package ru.fenvavo.mpos.service.commons.preferences;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSaver {

    public final static String reversalDataConstName = "ru.fenvavo.mpos.service.transactions.data.LastReversalData";

    private String fileName = null;
    private Context context = null;

    /**
     * The context and file name are fixed per instance, so writes and reads always target the same
     * file.
     */
    public ObjectSaver(Context context, String fileName){
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * The object must be serializable; otherwise writeObject throws, the error is printed, and the
     * file may be left partial.
     */
    public void writeObjectToFile(Object object) {

        FileOutputStream outStream = null;
        ObjectOutputStream objectOut = null;

        try {
            outStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOut = new ObjectOutputStream(outStream);
            objectOut.writeObject(object);
            // Asks the OS to push the file's bytes to storage before the streams are closed.
            outStream.getFD().sync();

        } catch (Exception e) {
            // Отладка
            e.printStackTrace();
        } finally {
            if (outStream != null){
                try {
                    outStream.close();
                } catch (IOException e) {
                    // Отладка
                    e.printStackTrace();
                }
            }
            if (objectOut != null)
            try {
                objectOut.close();
            } catch (IOException e) {
                // Отладка
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the deserialized object or null; callers must cast it and handle the empty case.
     */
    public Object readObjectFromFile() {


        Object object = null;

        FileInputStream inStream = null;
        BufferedInputStream bufIn = null;
        ObjectInputStream objectIn = null;

        try {
            // Opening through the application context resolves the same internal file that the
            // write targets.
            inStream = context.getApplicationContext().openFileInput(fileName);
            bufIn = new BufferedInputStream(inStream);
            objectIn = new ObjectInputStream(bufIn);
            // A missing file is the normal empty case and stays silent; I/O, unknown-class or
            // bad-argument errors are printed and also yield null.
            object = objectIn.readObject();
        } catch (FileNotFoundException e) {
            // Нет сохранённого файла - возвращаем null
        } catch (IOException e) {
            // Отладка
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // Отладка
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // Отладка
            e.printStackTrace();
        } finally {
            // Streams close from outermost to innermost, each guarded so that one failing close
            // does not skip the rest.
            if (objectIn != null)
                try {
                    objectIn.close();
                } catch (IOException e) {
                    // Отладка
                    e.printStackTrace();
                }
            if (bufIn != null)
                try {
                    bufIn.close();
                } catch (Exception e) {
                    // Отладка
                    e.printStackTrace();
                }
            if (inStream != null)
                try {
                    inStream.close();
                } catch (Exception e) {
                    // Отладка
                    e.printStackTrace();
                }
        }

        return object;
    }


}
