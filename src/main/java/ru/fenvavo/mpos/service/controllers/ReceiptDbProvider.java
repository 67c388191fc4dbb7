/*
 * Exposes the receipt, receiptdetail and zreport tables of the operations database to other apps
 * and services, for reading. A static UriMatcher turns each uri into one of six codes, a list form
 * and an id form per table, and query and getType both switch on that code. query also picks the
 * table's projection map, which limits callers to the table's default columns. query opens the
 * database through the helper created in onCreate, which the platform runs before it dispatches
 * calls to the provider. insert, update and delete change nothing.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

import ru.fenvavo.mpos.service.model.OperDbContract;

/**
 * Content provider (стандартный способ Android для обмена данными между сервисами
 * и другими приложениями) для обмена записями таблиц receipt, receiptdetail и zreport базы операций
 */
public class ReceiptDbProvider extends ContentProvider {
    /**
     * Each map sends a column name to itself and is built from the contract's DEFAULT_PROJECTION
     * in the static block. SQLiteQueryBuilder uses it as the list of columns callers may name, and
     * as the columns returned when the caller passes no projection.
     */
    private static HashMap<String, String> receiptProjectionMap;
    private static HashMap<String, String> receiptDetailProjectionMap;
    private static HashMap<String, String> zReportProjectionMap;

    /**
     * Match codes returned by uriMatcher: the odd values select a whole table and the even values
     * select one row of it by numeric id.
     */
    private static final int RECEIPT = 1;
    private static final int RECEIPT_ID = 2;
    private static final int RECEIPT_DETAIL = 3;
    private static final int RECEIPT_DETAIL_ID = 4;
    private static final int Z_REPORT = 5;
    private static final int Z_REPORT_ID = 6;

    private static final UriMatcher uriMatcher;
    static {
        // NO_MATCH is returned for any uri not added below, and such a uri lands in the default
        // branch of query and getType. The "#" wildcard matches only a numeric segment, so path
        // receipt/42 gives RECEIPT_ID while receipt/abc gives no match.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receipt", RECEIPT);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receipt/#", RECEIPT_ID);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receiptdetail", RECEIPT_DETAIL);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receiptdetail/#", RECEIPT_DETAIL_ID);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "zreport", Z_REPORT);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "zreport/#", Z_REPORT_ID);

        receiptProjectionMap = new HashMap<>();
        receiptDetailProjectionMap = new HashMap<>();
        zReportProjectionMap = new HashMap<>();

        for (int i = 0; i < OperDbContract.Receipt.DEFAULT_PROJECTION.length; i++) {
            receiptProjectionMap.put(OperDbContract.Receipt.DEFAULT_PROJECTION[i], OperDbContract.Receipt.DEFAULT_PROJECTION[i]);
        }
        for (int i = 0; i < OperDbContract.ReceiptDetail.DEFAULT_PROJECTION.length; i++) {
            receiptDetailProjectionMap.put(OperDbContract.ReceiptDetail.DEFAULT_PROJECTION[i],
                    OperDbContract.ReceiptDetail.DEFAULT_PROJECTION[i]);
        }
        for (int i = 0; i < OperDbContract.ZReport.DEFAULT_PROJECTION.length; i++) {
            zReportProjectionMap.put(OperDbContract.ZReport.DEFAULT_PROJECTION[i],
                    OperDbContract.ZReport.DEFAULT_PROJECTION[i]);
        }
    }

    /** Класс для работы с БД операций */
    private ReceiptDbHelper databaseHelper;

    @Override
    public boolean onCreate() {
        // The helper is only constructed here; query asks it for a readable database on each call.
        databaseHelper = new ReceiptDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode refuses requested columns that are not keys of the projection map, including
        // aliased expressions such as "x AS y" that non-strict mode would pass through.
        queryBuilder.setStrict(true);
        String sortBy = null;

        switch (uriMatcher.match(uri)) {
            case RECEIPT:
                queryBuilder.setTables("receipt");
                queryBuilder.setProjectionMap(receiptProjectionMap);
                sortBy = "receiptid ASC";
                break;
            case RECEIPT_ID:
                queryBuilder.setTables("receipt");
                queryBuilder.setProjectionMap(receiptProjectionMap);
                // For path receipt/42 the segments are "receipt" and "42", so this adds
                // receiptid=42. SQLiteQueryBuilder ANDs this condition with any selection the
                // caller passes.
                queryBuilder.appendWhere("receiptid" + "="
                        + uri.getPathSegments().get(1));
                sortBy = "receiptid ASC";
                break;
            case RECEIPT_DETAIL:
                queryBuilder.setTables("receiptdetail");
                queryBuilder.setProjectionMap(receiptDetailProjectionMap);
                sortBy = "receiptdetailid ASC";
                break;
            case RECEIPT_DETAIL_ID:
                queryBuilder.setTables("receiptdetail");
                queryBuilder.setProjectionMap(receiptDetailProjectionMap);
                queryBuilder.appendWhere("receiptdetailid" + "="
                        + uri.getPathSegments().get(1));
                sortBy = "receiptdetailid ASC";
                break;
            case Z_REPORT:
                queryBuilder.setTables("zreport");
                queryBuilder.setProjectionMap(zReportProjectionMap);
                sortBy = "zid ASC";
                break;
            case Z_REPORT_ID:
                queryBuilder.setTables("zreport");
                queryBuilder.setProjectionMap(zReportProjectionMap);
                queryBuilder.appendWhere("zid" + "="
                        + uri.getPathSegments().get(1));
                sortBy = "zid ASC";
                break;
            default:
                // Ошибка
                throw new IllegalArgumentException("Unknown uri " + uri);
        }

        // Every matched uri gets an ascending order by its table's id column, chosen in the switch
        // above; grouping and having are not used.
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        Cursor resultCursor = queryBuilder.query(database, projection, selection,
                selectionArgs, null, null, sortBy);

        // Registers the cursor for change notifications on the requested uri, so observers holding
        // it are told when something calls notifyChange on that uri.
        resultCursor.setNotificationUri(getContext().getContentResolver(), uri);

        return resultCursor;
    }

    @Override
    public String getType(Uri uri) {
        String resultString;

        // The list uris have a dir type and the id uris an item type; other uris reach the exception.
        switch (uriMatcher.match(uri)) {
            case RECEIPT:
                resultString = "vnd.android.cursor.dir/vnd.ru.m4bank.receipt";
                break;
            case RECEIPT_ID:
                resultString = "vnd.android.cursor.item/vnd.ru.m4bank.receipt";
                break;
            case RECEIPT_DETAIL:
                resultString = "vnd.android.cursor.dir/vnd.ru.m4bank.receiptdetail";
                break;
            case RECEIPT_DETAIL_ID:
                resultString = "vnd.android.cursor.item/vnd.ru.m4bank.receiptdetail";
                break;
            case Z_REPORT:
                resultString = "vnd.android.cursor.dir/vnd.ru.m4bank.zreport";
                break;
            case Z_REPORT_ID:
                resultString = "vnd.android.cursor.item/vnd.ru.m4bank.zreport";
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }

        return resultString;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Nothing is written through this provider: insert returns null, and delete and update
        // report zero affected rows without touching the database.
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
}
