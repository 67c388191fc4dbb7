/*
 * Reads settings for a firm from another content provider through the application's
 * ContentResolver and copies each row into model objects. The receipt, slip and department loaders
 * each take a Firm and bind its id into their selection, so a Firm from loadActiveFirmFromDb can
 * feed them. Each loader runs a parameterised query with the contract's default projection, walks
 * the cursor, closes it, and returns a default object or an empty collection when the cursor is
 * null or has no rows. Apart from the stored context, calls share no state.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.model.SetDbContract;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * Класс для работы с SetDb через Content Resolver
 */
public class SetDbResolver {
    /**
     * Used only to reach getContentResolver; the constructor stores it and no method replaces it.
     */
    private Context appContext;

    /**
     * The selections use ? placeholders, and the resolver binds the entries of the selectionArgs
     * array to them in order, so the values never become part of the SQL text.
     * FIRM_ID_DEPART_ACTIVE_SELECTION takes two arguments: the firm id first, then the active
     * flag.
     */
    private static final String FIRM_ACTIVE_SELECTION = "firmactive = ?";
    private static final String FIRM_ID_SELECTION = "firmid = ?";
    private static final String FIRM_ID_DEPART_ACTIVE_SELECTION = "firmid = ? AND departactive = ?";

    /**
     * Value bound for firmactive and departactive in the active-only selections.
     */
    private static final String ACTIVE = "1";

    public SetDbResolver(Context applicationContext) {
        appContext = applicationContext;
    }

    /**
     * Метод для загрузки из БД активной фирмы
     *
     * @return активная фирма
     */
    public Firm loadActiveFirmFromDb() {
        // No sort order is passed, so the provider decides which row comes first. Only that first
        // row is read below, so if several firms are active, the others are dropped.
        Cursor firmCursor = appContext.getContentResolver().query(
                SetDbContract.Firm.CONTENT_URI,
                SetDbContract.Firm.DEFAULT_PROJECTION,
                FIRM_ACTIVE_SELECTION,
                new String[]{ACTIVE},
                null);

        // Created before the cursor is read, so the method never returns null. With a null cursor
        // or no active row, the caller gets a Firm holding whatever the Firm constructor sets, and
        // passing it to the other loaders binds that default id.
        Firm resultFirm = new Firm();

        if (firmCursor != null) {
            if (firmCursor.moveToFirst()) {
                // Columns are located by name with getColumnIndex rather than by position, so the
                // order of DEFAULT_PROJECTION does not matter. Each name must still be in that
                // projection, because getColumnIndex returns -1 for a name the cursor lacks.
                resultFirm.setFirmId(firmCursor.getLong(firmCursor.getColumnIndex("firmid")));
                resultFirm.setCountryId(firmCursor.getLong(firmCursor.getColumnIndex("countryid")));
                resultFirm.setFirmName(firmCursor.getString(firmCursor.getColumnIndex("firmname")));
                resultFirm.setFirmFiscalNumber(firmCursor.getString(firmCursor.getColumnIndex("firmfiscalnumber")));
                resultFirm.setFirmFiscalNumber2(firmCursor.getString(firmCursor.getColumnIndex("firmfiscalnumber2")));
                resultFirm.setFirmAddress(firmCursor.getString(firmCursor.getColumnIndex("firmaddress")));
                resultFirm.setFirmPhone(firmCursor.getString(firmCursor.getColumnIndex("firmphone")));
                resultFirm.setFirmPhone2(firmCursor.getString(firmCursor.getColumnIndex("firmphone2")));
                resultFirm.setFirmTaxType(firmCursor.getString(firmCursor.getColumnIndex("firmtaxtype")));
                resultFirm.setFirmReceiptHeader1(firmCursor.getString(firmCursor.getColumnIndex("firmreceiptheader1")));
                resultFirm.setFirmReceiptHeader2(firmCursor.getString(firmCursor.getColumnIndex("firmreceiptheader2")));
                resultFirm.setFirmReceiptHeader3(firmCursor.getString(firmCursor.getColumnIndex("firmreceiptheader3")));
                resultFirm.setFirmReceiptFooter1(firmCursor.getString(firmCursor.getColumnIndex("firmreceiptfooter1")));
                resultFirm.setFirmReceiptFooter2(firmCursor.getString(firmCursor.getColumnIndex("firmreceiptfooter2")));
                resultFirm.setFirmReceiptFooter3(firmCursor.getString(firmCursor.getColumnIndex("firmreceiptfooter3")));
                resultFirm.setFirmFisStoreIp(firmCursor.getString(firmCursor.getColumnIndex("firmfisstoreip")));
                resultFirm.setFirmFisStorePort(firmCursor.getLong(firmCursor.getColumnIndex("firmfisstoreport")));
                resultFirm.setFirmActive(firmCursor.getLong(firmCursor.getColumnIndex("firmactive")));
            }

            // The cursor is released before the Firm is returned; the Firm keeps copied values,
            // not the cursor.
            firmCursor.close();
        }

        return resultFirm;
    }

    /**
     * Метод для загрузки из БД настроечной таблицы для чеков
     *
     * @param firm фирма, для которой следует загрузить настроечную таблицу
     * @return ассоциативный массив настроечных таблиц для каждого типа операции
     */
    public Map<String, ReceiptSet> loadReceiptSetsFromDb(Firm firm) {
        // Keyed by the operation string read from receiptoperation. If two rows share an
        // operation, the later row in the cursor replaces the earlier one. A row with a null
        // operation is stored under the null key, which HashMap allows.
        Map<String, ReceiptSet> receiptSetsByOperationMap = new HashMap<>();
        // String.valueOf turns the firm's id into the text argument; for example, id 7 binds "7"
        // to firmid = ?. firm must not be null, since its id is read before the query.
        Cursor receiptSetsCursor = appContext.getContentResolver().query(
                SetDbContract.ReceiptSet.CONTENT_URI,
                SetDbContract.ReceiptSet.DEFAULT_PROJECTION,
                FIRM_ID_SELECTION,
                new String[]{String.valueOf(firm.getFirmId())},
                null);

        if (receiptSetsCursor != null) {
            // moveToFirst returns false for an empty result, which skips the loop and leaves the
            // map empty. Otherwise the do-while visits each row once, until moveToNext returns
            // false.
            if (receiptSetsCursor.moveToFirst()) {
                do {
                    ReceiptSet set = new ReceiptSet();

                    set.setSetId(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptsetid")));
                    set.setFirmId(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("firmid")));
                    // Operation is the only column read as a string here. Every other receipt
                    // setting column is read as a long, and the slip settings below follow the
                    // same split.
                    set.setOperation(receiptSetsCursor.getString(receiptSetsCursor.getColumnIndex("receiptoperation")));
                    set.setzNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptznumber")));
                    set.setFiscalNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptfiscalnumber")));
                    set.setOperatorName(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptoperatorname")));
                    set.setTime(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receipttime")));
                    set.setCurrencyName(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptcurrencyname")));
                    set.setNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptnumber")));
                    set.setFirmName(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptfirmname")));
                    set.setFirmFiscalNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptfirmfiscalnumber")));
                    set.setAmount(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptamount")));
                    set.setTaxAmount(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receipttaxamount")));
                    set.setHash(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receipthash")));
                    set.setAddress(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptaddress")));
                    set.setPhoneNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptphonenumber")));
                    set.setKkmNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptkkmnumber")));
                    set.setKkmRegNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptkkmregnumber")));
                    set.setSamNumber(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptsamnumber")));
                    set.setTaxType(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receipttaxtype")));
                    set.setWebServiceLink(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptwebservicelink")));
                    set.setHeader1(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptheader1")));
                    set.setHeader2(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptheader2")));
                    set.setHeader3(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptheader3")));
                    set.setFooter1(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptfooter1")));
                    set.setFooter2(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptfooter2")));
                    set.setFooter3(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptfooter3")));
                    set.setDetailDepartmentName(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptdetaildepartname")));
                    set.setDetailName(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptdetailname")));
                    set.setDetailQty(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptdetailqty")));
                    set.setDetailAmount(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptdetailamount")));
                    set.setDetailTaxAmount(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptdetailtaxamount")));
                    set.setDetailTaxPercent(receiptSetsCursor.getLong(receiptSetsCursor.getColumnIndex("receiptdetailtaxpercent")));

                    receiptSetsByOperationMap.put(set.getOperation(), set);
                } while (receiptSetsCursor.moveToNext());
            }

            // When the cursor is null, this is skipped and the empty map is returned rather than
            // null.
            receiptSetsCursor.close();
        }

        return receiptSetsByOperationMap;
    }

    /**
     * Метод для загрузки из БД настроечной таблицы для слипов
     *
     * @param firm фирма, для которой следует загрузить настроечную таблицу
     * @return ассоциативный массив настроечных таблиц для каждого типа операции
     */
    public Map<String, SlipSet> loadSlipSetsFromDb(Firm firm) {
        // Same shape as the receipt settings map: one SlipSet per operation from slipoperation,
        // with later rows for the same operation overwriting earlier ones.
        Map<String, SlipSet> slipSetsByOperationMap = new HashMap<>();
        Cursor slipSetsCursor = appContext.getContentResolver().query(
                SetDbContract.SlipSet.CONTENT_URI,
                SetDbContract.SlipSet.DEFAULT_PROJECTION,
                FIRM_ID_SELECTION,
                new String[]{String.valueOf(firm.getFirmId())},
                null);

        // A null cursor skips both reading and closing and yields the empty map.
        if (slipSetsCursor != null) {
            // Uses the same walk from moveToFirst through moveToNext as the receipt settings, so
            // an empty cursor leaves the map empty.
            if (slipSetsCursor.moveToFirst()) {
                do {
                    SlipSet set = new SlipSet();

                    // The column names here carry the slip prefix, such as slipsetid and
                    // slipoperation, and must be present in
                    // SetDbContract.SlipSet.DEFAULT_PROJECTION for getColumnIndex to find them.
                    set.setSetId(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipsetid")));
                    set.setFirmId(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("firmid")));
                    set.setOperation(slipSetsCursor.getString(slipSetsCursor.getColumnIndex("slipoperation")));
                    set.setOperatorName(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipoperatorname")));
                    set.setTime(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("sliptime")));
                    set.setCurrencyName(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipcurrencyname")));
                    set.setNumber(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipnumber")));
                    set.setFirmName(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipfirmname")));
                    set.setFirmFiscalNumber(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipfirmfiscalnumber")));
                    set.setAmount(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipamount")));
                    set.setAddress(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipaddress")));
                    set.setPhoneNumber(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipphonenumber")));
                    set.setTermNumber(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("sliptermnumber")));
                    set.setPaySysName(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slippaysysname")));
                    set.setCardNumber(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipcardnumber")));
                    set.setAid(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipaid")));
                    set.setResult(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipresult")));
                    set.setAnswer(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipanswer")));
                    set.setHeader1(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipheader1")));
                    set.setHeader2(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipheader2")));
                    set.setHeader3(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipheader3")));
                    set.setFooter1(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipfooter1")));
                    set.setFooter2(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipfooter2")));
                    set.setFooter3(slipSetsCursor.getLong(slipSetsCursor.getColumnIndex("slipfooter3")));

                    slipSetsByOperationMap.put(set.getOperation(), set);
                } while (slipSetsCursor.moveToNext());
            }

            // Closed once all rows are copied; the returned map holds only SlipSet objects, not
            // the cursor.
            slipSetsCursor.close();
        }

        return slipSetsByOperationMap;
    }

    /**
     * Метод для загрузки из БД списка активных отделов фирмы
     *
     * @param firm фирма, для которой следует загрузить список отделов
     * @return список отделов
     */
    public List<Department> loadDepartmentsFromDb(Firm firm) {
        // Unlike the settings loaders, this keeps every row: a list allows duplicates and keeps
        // the cursor's order, which the provider decides because no sort order is passed.
        List<Department> departments = new ArrayList<>();
        // The two placeholders get the firm id and ACTIVE, in that order. For example, firm id 7
        // gives the arguments "7" and "1", so only that firm's rows with departactive equal to the
        // active flag come back.
        Cursor departmentsCursor = appContext.getContentResolver().query(
                SetDbContract.Department.CONTENT_URI,
                SetDbContract.Department.DEFAULT_PROJECTION,
                FIRM_ID_DEPART_ACTIVE_SELECTION,
                new String[]{String.valueOf(firm.getFirmId()), ACTIVE},
                null
        );

        if (departmentsCursor != null) {
            // An empty result skips the loop, and an empty list is returned.
            if (departmentsCursor.moveToFirst()) {
                do {
                    Department depart = new Department();

                    depart.setDepartId(departmentsCursor.getLong(departmentsCursor.getColumnIndex("departid")));
                    depart.setFirmId(departmentsCursor.getLong(departmentsCursor.getColumnIndex("firmid")));
                    depart.setTaxRate(departmentsCursor.getLong(departmentsCursor.getColumnIndex("taxrate")));
                    // departname is the only text column; the ids, tax rate and active flag are
                    // read as longs.
                    depart.setDepartName(departmentsCursor.getString(departmentsCursor.getColumnIndex("departname")));
                    depart.setDepartActive(departmentsCursor.getLong(departmentsCursor.getColumnIndex("departactive")));

                    departments.add(depart);
                } while (departmentsCursor.moveToNext());
            }

            // Closed only when non-null; a null cursor leaves the list empty.
            departmentsCursor.close();
        }

        return departments;
    }
}
