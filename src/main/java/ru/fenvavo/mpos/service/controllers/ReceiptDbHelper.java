package ru.fenvavo.mpos.service.controllers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

import ru.fenvavo.mpos.service.model.operdb.DaoMaster;

/**
 * Plain SQLite access to the operations database that DaoReceiptDbHelper writes, for
 * ReceiptDbProvider. Either helper creates the tables when it opens the file first.
 */
public class ReceiptDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "oper.db";

    public ReceiptDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DaoMaster.createAllTables(new StandardDatabase(db), true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
