/*
 * Read-only content provider over a local settings database. query takes the last path segment of
 * the URI as the table name, checks it against a fixed table list and queries the readable
 * database. insert, update and delete change nothing. The nested helper creates each table from
 * its default projection the first time the database is opened, then seeds one active firm, two
 * receipt sets and two slip sets. TABLES drives both the query check and the schema, so a table
 * added there is both created and queryable.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.model.SetDbContract;

/**
 * Content provider of the settings database (firm, departments, receipt and slip print settings)
 * that SetDbResolver reads. The database starts with one active firm whose documents print every
 * part.
 */
public class SetDbProvider extends ContentProvider {

    /**
     * Maps each table name to its columns. It is the list of names a URI may select and also the
     * column list used when each table is created.
     */
    private static final Map<String, String[]> TABLES = new HashMap<>();

    static {
        TABLES.put("firm", SetDbContract.Firm.DEFAULT_PROJECTION);
        TABLES.put("department", SetDbContract.Department.DEFAULT_PROJECTION);
        TABLES.put("receiptset", SetDbContract.ReceiptSet.DEFAULT_PROJECTION);
        TABLES.put("slipset", SetDbContract.SlipSet.DEFAULT_PROJECTION);
    }

    private SQLiteOpenHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new SetDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For example, a URI ending in /receiptset selects "receiptset". Any name outside TABLES
        // is rejected before it reaches SQL, because a table name cannot be bound as an argument.
        String table = uri.getLastPathSegment();
        if (!TABLES.containsKey(table)) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(table);
        // Selection, its arguments and the sort order go straight to SQLite. No grouping or having
        // clause is used.
        return queryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Builds a MIME type per table; for example, a URI ending in firm gives a type ending in
        // .firm. The segment is not checked here.
        return "vnd.android.cursor.dir/vnd.ru.m4bank." + uri.getLastPathSegment();
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Returning null here, and 0 from delete and update, tells the caller that nothing was
        // written.
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    private static class SetDbHelper extends SQLiteOpenHelper {

        SetDbHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version would leave the existing
            // tables unchanged.
            super(context, "set.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Joins the columns with " NUMERIC, " and appends it after the last one. For example,
            // columns a and b in table t give "CREATE TABLE t (a NUMERIC, b NUMERIC)".
            for (Map.Entry<String, String[]> table : TABLES.entrySet()) {
                // Numeric affinity, so the ids and flags bound as text by the resolver match.
                db.execSQL("CREATE TABLE " + table.getKey() + " (" + TextUtils.join(" NUMERIC, ", table.getValue()) + " NUMERIC)");
            }
            // The firm row sets only its id and active flag, so its other columns stay null.
            ContentValues firm = new ContentValues();
            firm.put("firmid", 1);
            firm.put("firmactive", 1);
            db.insert("firm", null, firm);
            // Creates receipt sets 1 and 2 and slip sets 1 and 2. Each starts with every column
            // set to 1, then insertSet overwrites the id and operation.
            insertSet(db, "receiptset", "receipt", 1, "TRANSACTION");
            insertSet(db, "receiptset", "receipt", 2, "Z REPORT");
            insertSet(db, "slipset", "slip", 1, "X REPORT");
            insertSet(db, "slipset", "slip", 2, "SLIP REPORT");
        }

        /**
         * A set of the firm for the operation with every part printed.
         */
        private void insertSet(SQLiteDatabase db, String table, String prefix, long id, String operation) {
            ContentValues set = new ContentValues();
            // The projection must include prefix + "setid" and prefix + "operation". Otherwise the
            // put adds a column the table lacks and insert returns -1 without storing the row.
            for (String column : TABLES.get(table)) {
                set.put(column, 1);
            }
            set.put(prefix + "setid", id);
            set.put(prefix + "operation", operation);
            db.insert(table, null, set);
        }

        /**
         * Empty, so a change of version keeps the schema and data as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
