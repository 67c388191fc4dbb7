package ru.fenvavo.mpos.service.model.operdb;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the operations database (receipts, their lines and Z reports): creates and drops its
 * tables and opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all entities. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ReceiptDao.createTable(db, ifNotExists);
        ReceiptDetailDao.createTable(db, ifNotExists);
        ZReportDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all entities. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ReceiptDao.dropTable(db, ifExists);
        ReceiptDetailDao.dropTable(db, ifExists);
        ZReportDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ReceiptDao.class);
        registerDaoClass(ReceiptDetailDao.class);
        registerDaoClass(ZReportDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new; subclasses decide what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
