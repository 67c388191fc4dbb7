/*
 * Loads the active firm, its departments and its fiscal and non-fiscal print sets once from the
 * settings database, and forwards object reads and writes to a receipt database helper. init must
 * run before anything else, because only the private constructor fills the static fields. Before
 * that, the set getters and database calls throw NullPointerException, and getDepartments and
 * getActiveFirm return null.
 */
package ru.fenvavo.mpos.service;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import ru.fenvavo.mpos.service.controllers.DaoReceiptDbHelper;
import ru.fenvavo.mpos.service.controllers.SetDbResolver;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalDataHolder {

    /**
     * Lookup keys: TRANSACTION and Z REPORT index fiscalSets, while X REPORT and SLIP REPORT index
     * nonFiscalSets.
     */
    private static final String X_REPORT = "X REPORT";
    private static final String SLIP_REPORT = "SLIP REPORT";
    private static final String TRANSACTION = "TRANSACTION";
    private static final String Z_REPORT = "Z REPORT";

    private static FiscalDataHolder instance;

    private static List<Department> departments;

    private static Firm activeFirm;

    private static Map<String, ReceiptSet> fiscalSets;

    private static Map<String, SlipSet> nonFiscalSets;

    private static DaoReceiptDbHelper receiptDaoHelper;

    private SetDbResolver resolver;

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context and return the cached instance without reloading anything.
     */
    public static synchronized FiscalDataHolder init(Context context) {
        if (instance == null) {
            instance = new FiscalDataHolder(context);
        }
        return instance;
    }

    private FiscalDataHolder(Context context) {
        resolver = new SetDbResolver(context);
        receiptDaoHelper = new DaoReceiptDbHelper(context, "oper.db");
        // The firm is loaded first because the department and both set queries take it as their
        // argument.
        activeFirm = resolver.loadActiveFirmFromDb();
        departments = resolver.loadDepartmentsFromDb(activeFirm);
        fiscalSets = resolver.loadReceiptSetsFromDb(activeFirm);
        nonFiscalSets = resolver.loadSlipSetsFromDb(activeFirm);
    }

    /**
     * Returns null when the loaded map has no set under this key.
     */
    @Nullable
    public static ReceiptSet getFiscalTransactionSet() {
        return fiscalSets.get(TRANSACTION);
    }

    @Nullable
    public static ReceiptSet getZReportSet() {
        return fiscalSets.get(Z_REPORT);
    }

    @Nullable
    public static SlipSet getXReportSet() {
        return nonFiscalSets.get(X_REPORT);
    }

    @Nullable
    public static SlipSet getSlipReportSet() {
        return nonFiscalSets.get(SLIP_REPORT);
    }

    public static List<Department> getDepartments() {
        return departments;
    }

    public static Firm getActiveFirm() {
        return activeFirm;
    }

    /**
     * Both write overloads and the read method delegate to the helper opened on oper.db in the
     * constructor.
     */
    public static <T> void writeToDatabase(T object) {
        receiptDaoHelper.writeToDatabase(object);
    }

    public static <T> void writeToDatabase(List<T> objects) {
        receiptDaoHelper.writeToDatabase(objects);
    }

    public static <T> List<T> readFromDatabase(Class<T> objectType) {
        return receiptDaoHelper.readFromDatabase(objectType);
    }
}
