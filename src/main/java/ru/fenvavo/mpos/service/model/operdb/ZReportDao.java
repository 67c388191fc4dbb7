/*
 * Maps ZReport entities to and from the "zreport" SQLite table through the greenDAO base class.
 * Properties fixes each column's ordinal, which is also its cursor offset and, plus one, its
 * statement bind index. createTable and dropTable manage the schema, the bindValues overloads
 * write an entity into a prepared statement, and the readEntity/readKey methods rebuild it from a
 * cursor. After an insert, updateKeyAfterInsert copies the generated row id back into the entity,
 * so later hasKey and getKey calls see it as stored.
 */
package ru.fenvavo.mpos.service.model.operdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by the nullable Long zId, so an entity without an id counts as not yet inserted.
 */
public class ZReportDao extends AbstractDao<ZReport, Long> {

    /**
     * createTable and dropTable spell out the same table name inline, so a rename has to change
     * all three places.
     */
    public static final String TABLENAME = "zreport";

    /**
     * Each Property's first argument is its ordinal, which must match the column position in
     * createTable, the cursor offset in readEntity and the bind index minus one in bindValues. For
     * example, FirmName has ordinal 5, is read at offset + 5 and is bound at index 6. The fourth
     * argument marks the primary key, and only ZId sets it.
     */
    public static class Properties {

        /**
         * The key column, filled by SQLite on insert when no id is bound.
         */
        public final static Property ZId = new Property(0, Long.class, "zId", true, "zid");

        public static final Property ZNumber = new Property(1, Long.class, "zNumber", false, "znumber");

        public static final Property ZTotal = new Property(2, Long.class, "zTotal", false, "ztotal");

        public static final Property FirmFiscalNumber = new Property(3, String.class, "firmFiscalNumber", false, "firmfiscalnumber");

        public static final Property Address = new Property(4, String.class, "address", false, "address");

        public static final Property FirmName = new Property(5, String.class, "firmName", false, "firmname");

        public static final Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "phonenumber");

        public static final Property OpenDate = new Property(7, String.class, "openDate", false, "opendate");

        public static final Property CloseDate = new Property(8, String.class, "closeDate", false, "closedate");

        public static final Property TaxAmount = new Property(9, Long.class, "taxAmount", false, "taxamount");

        public static final Property OperationsQty = new Property(10, Long.class, "operationsQty", false, "operationsqty");

        public static final Property CurrencyCode = new Property(11, String.class, "currencyCode", false, "currencycode");

        public static final Property Header1 = new Property(12, String.class, "header1", false, "header1");

        public static final Property Header2 = new Property(13, String.class, "header2", false, "header2");

        public static final Property Header3 = new Property(14, String.class, "header3", false, "header3");

        public static final Property Footer1 = new Property(15, String.class, "footer1", false, "footer1");

        public static final Property Footer2 = new Property(16, String.class, "footer2", false, "footer2");

        public static final Property Footer3 = new Property(17, String.class, "footer3", false, "footer3");

    }

    /**
     * Used when no session is available, so there is no link back to a DaoSession.
     */
    public ZReportDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class so this DAO works within that session.
     */
    public ZReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, "IF NOT EXISTS " is spliced in and an existing table is left
     * untouched; with false, creating a table that already exists fails in SQLite. Every column
     * except zid is NOT NULL, so an insert with a null in any of them is rejected. The column
     * order here must stay in step with Properties and the bind and read indexes.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"zreport\" (" +
                "\"zid\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"znumber\" INTEGER NOT NULL ," +
                "\"ztotal\" INTEGER NOT NULL ," +
                "\"firmfiscalnumber\" TEXT NOT NULL ," +
                "\"address\" TEXT NOT NULL ," +
                "\"firmname\" TEXT NOT NULL ," +
                "\"phonenumber\" TEXT NOT NULL ," +
                "\"opendate\" TEXT NOT NULL ," +
                "\"closedate\" TEXT NOT NULL ," +
                "\"taxamount\" INTEGER NOT NULL ," +
                "\"operationsqty\" INTEGER NOT NULL ," +
                "\"currencycode\" TEXT NOT NULL ," +
                "\"header1\" TEXT NOT NULL ," +
                "\"header2\" TEXT NOT NULL ," +
                "\"header3\" TEXT NOT NULL ," +
                "\"footer1\" TEXT NOT NULL ," +
                "\"footer2\" TEXT NOT NULL ," +
                "\"footer3\" TEXT NOT NULL );");
    }

    /**
     * ifExists adds "IF EXISTS ", so dropping a missing table is a no-op instead of an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"zreport\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are 1-based, so column ordinal i is bound at i + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZReport entity) {
        // Statements are reused across entities, and clearing first keeps the previous entity's id
        // from carrying over when this one has none.
        stmt.clearBindings();

        Long zid = entity.getZId();
        // A null id leaves slot 1 as NULL, and the AUTOINCREMENT key column then receives a new
        // row id from SQLite.
        if (zid != null) {
            stmt.bindLong(1, zid);
        }
        stmt.bindLong(2, entity.getZNumber());
        stmt.bindLong(3, entity.getZTotal());
        stmt.bindString(4, entity.getFirmFiscalNumber());
        stmt.bindString(5, entity.getAddress());
        stmt.bindString(6, entity.getFirmName());
        stmt.bindString(7, entity.getPhoneNumber());
        stmt.bindString(8, entity.getOpenDate());
        stmt.bindString(9, entity.getCloseDate());
        stmt.bindLong(10, entity.getTaxAmount());
        stmt.bindLong(11, entity.getOperationsQty());
        stmt.bindString(12, entity.getCurrencyCode());
        stmt.bindString(13, entity.getHeader1());
        stmt.bindString(14, entity.getHeader2());
        stmt.bindString(15, entity.getHeader3());
        stmt.bindString(16, entity.getFooter1());
        stmt.bindString(17, entity.getFooter2());
        stmt.bindString(18, entity.getFooter3());
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement type. Both must bind
     * the same values at the same indexes, or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZReport entity) {
        stmt.clearBindings();

        Long zid = entity.getZId();
        if (zid != null) {
            stmt.bindLong(1, zid);
        }
        stmt.bindLong(2, entity.getZNumber());
        stmt.bindLong(3, entity.getZTotal());
        stmt.bindString(4, entity.getFirmFiscalNumber());
        stmt.bindString(5, entity.getAddress());
        stmt.bindString(6, entity.getFirmName());
        stmt.bindString(7, entity.getPhoneNumber());
        stmt.bindString(8, entity.getOpenDate());
        stmt.bindString(9, entity.getCloseDate());
        stmt.bindLong(10, entity.getTaxAmount());
        stmt.bindLong(11, entity.getOperationsQty());
        stmt.bindString(12, entity.getCurrencyCode());
        stmt.bindString(13, entity.getHeader1());
        stmt.bindString(14, entity.getHeader2());
        stmt.bindString(15, entity.getHeader3());
        stmt.bindString(16, entity.getFooter1());
        stmt.bindString(17, entity.getFooter2());
        stmt.bindString(18, entity.getFooter3());
    }


    /**
     * offset is where this entity's columns begin in the cursor, which lets a joined query place
     * them after other columns. A NULL key is returned as null, not as 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ZReport readEntity(Cursor cursor, int offset) {
        // Arguments go in the ZReport constructor's order, and cursor offset + i holds the column
        // with Properties ordinal i. Only zId is null-checked; the other columns are declared NOT
        // NULL.
        ZReport entity = new ZReport(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // zId
                cursor.getLong(offset + 1), // zNumber
                cursor.getLong(offset + 2), // zTotal
                cursor.getString(offset + 3), // firmFiscalNumber
                cursor.getString(offset + 4), // address
                cursor.getString(offset + 5), // firmName
                cursor.getString(offset + 6), // phoneNumber
                cursor.getString(offset + 7), // openDate
                cursor.getString(offset + 8), // closeDate
                cursor.getLong(offset + 9), // taxAmount
                cursor.getLong(offset + 10), // operationsQty
                cursor.getString(offset + 11), // currencyCode
                cursor.getString(offset + 12), // header1
                cursor.getString(offset + 13), // header2
                cursor.getString(offset + 14), // header3
                cursor.getString(offset + 15), // footer1
                cursor.getString(offset + 16), // footer2
                cursor.getString(offset + 17) // footer3
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZReport entity, int offset) {
        entity.setZId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZNumber(cursor.getLong(offset + 1));
        entity.setZTotal(cursor.getLong(offset + 2));
        entity.setFirmFiscalNumber(cursor.getString(offset + 3));
        entity.setAddress(cursor.getString(offset + 4));
        entity.setFirmName(cursor.getString(offset + 5));
        entity.setPhoneNumber(cursor.getString(offset + 6));
        entity.setOpenDate(cursor.getString(offset + 7));
        entity.setCloseDate(cursor.getString(offset + 8));
        entity.setTaxAmount(cursor.getLong(offset + 9));
        entity.setOperationsQty(cursor.getLong(offset + 10));
        entity.setCurrencyCode(cursor.getString(offset + 11));
        entity.setHeader1(cursor.getString(offset + 12));
        entity.setHeader2(cursor.getString(offset + 13));
        entity.setHeader3(cursor.getString(offset + 14));
        entity.setFooter1(cursor.getString(offset + 15));
        entity.setFooter2(cursor.getString(offset + 16));
        entity.setFooter3(cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(ZReport entity, long rowId) {
        entity.setZId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZReport entity) {
        if (entity != null) {
            return entity.getZId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZReport entity) {
        return entity.getZId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
