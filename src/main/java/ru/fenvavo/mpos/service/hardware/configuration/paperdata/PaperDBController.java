package ru.fenvavo.mpos.service.hardware.configuration.paperdata;

import android.content.Context;

import io.paperdb.Paper;

/**
 * Opens the Paper store that the key and configuration holders read and write.
 */
public class PaperDBController {

    public static void init(Context context) {
        Paper.init(context);
    }
}
