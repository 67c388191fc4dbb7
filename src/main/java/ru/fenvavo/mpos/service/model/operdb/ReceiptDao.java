/*
 * Maps Receipt objects to rows of the SQLite table receipt through greenDAO. Properties gives each
 * field an ordinal that is at once its column's position in createTable, its cursor offset in
 * readEntity and, plus one, its parameter index in bindValues. DaoMaster calls createTable and
 * dropTable when it builds or clears the schema. An insert binds an entity's fields, lets SQLite
 * pick the id when none is set, and then writes that id back through updateKeyAfterInsert; reads
 * go the other way, from cursor columns into a new or an existing Receipt.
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
 * DAO for table "receipt". Every column except the key may be null, like the fields of Receipt.
 * Column order is fixed in Properties, createTable, bindValues and readEntity alike.
 */
public class ReceiptDao extends AbstractDao<Receipt, Long> {

    /**
     * createTable and dropTable spell this name out as a literal rather than using the constant,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "receipt";

    /**
     * Properties of entity Receipt.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * this property has the flag set, so receiptId is the key greenDAO uses for loads, updates
         * and deletes.
         */
        public final static Property ReceiptId = new Property(0, Long.class, "receiptId", true, "receiptid");
        public final static Property ReceiptOperation = new Property(1, String.class, "receiptOperation", false, "receiptoperation");
        /**
         * Long properties are stored in INTEGER columns and String ones in TEXT; that choice
         * decides whether bindValues uses bindLong or bindString and readEntity uses getLong or
         * getString.
         */
        public final static Property ReceiptZNumber = new Property(2, Long.class, "receiptZNumber", false, "receiptznumber");
        public final static Property ReceiptFiscalNumber = new Property(3, Long.class, "receiptFiscalNumber", false, "receiptfiscalnumber");
        public final static Property ReceiptOperatorName = new Property(4, String.class, "receiptOperatorName", false, "receiptoperatorname");
        public final static Property ReceiptTime = new Property(5, String.class, "receiptTime", false, "receipttime");
        public final static Property ReceiptCurrencyName = new Property(6, String.class, "receiptCurrencyName", false, "receiptcurrencyname");
        public final static Property ReceiptNumber = new Property(7, Long.class, "receiptNumber", false, "receiptnumber");
        public final static Property ReceiptFirmName = new Property(8, String.class, "receiptFirmName", false, "receiptfirmname");
        public final static Property ReceiptFirmFiscalNumber = new Property(9, String.class, "receiptFirmFiscalNumber", false, "receiptfirmfiscalnumber");
        /**
         * Amounts are whole Long values and pass through this class unchanged; no scaling or
         * rounding happens here.
         */
        public final static Property ReceiptAmount = new Property(10, Long.class, "receiptAmount", false, "receiptamount");
        public final static Property ReceiptTaxAmount = new Property(11, Long.class, "receiptTaxAmount", false, "receipttaxamount");
        public final static Property ReceiptBarCode = new Property(12, String.class, "receiptBarCode", false, "receiptbarcode");
        public final static Property ReceiptAddress = new Property(13, String.class, "receiptAddress", false, "receiptaddress");
        public final static Property ReceiptPhoneNumber = new Property(14, String.class, "receiptPhoneNumber", false, "receiptphonenumber");
        public final static Property ReceiptKkmNumber = new Property(15, String.class, "receiptKkmNumber", false, "receiptkkmnumber");
        public final static Property ReceiptKkmRegNumber = new Property(16, String.class, "receiptKkmRegNumber", false, "receiptkkmregnumber");
        public final static Property ReceiptSamNumber = new Property(17, String.class, "receiptSamNumber", false, "receiptsamnumber");
        public final static Property ReceiptTaxType = new Property(18, String.class, "receiptTaxType", false, "receipttaxtype");
        public final static Property ReceiptWebServiceLink = new Property(19, String.class, "receiptWebServiceLink", false, "receiptwebservicelink");
        public final static Property ReceiptHeader1 = new Property(20, String.class, "receiptHeader1", false, "receiptheader1");
        public final static Property ReceiptHeader2 = new Property(21, String.class, "receiptHeader2", false, "receiptheader2");
        public final static Property ReceiptHeader3 = new Property(22, String.class, "receiptHeader3", false, "receiptheader3");
        public final static Property ReceiptFooter1 = new Property(23, String.class, "receiptFooter1", false, "receiptfooter1");
        public final static Property ReceiptFooter2 = new Property(24, String.class, "receiptFooter2", false, "receiptfooter2");
        /**
         * The last ordinal, 25, makes 26 columns; a new property would take ordinal 26, statement
         * parameter 27 and cursor offset 26.
         */
        public final static Property ReceiptFooter3 = new Property(25, String.class, "receiptFooter3", false, "receiptfooter3");
    }

    public ReceiptDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning session on to the base class along with the configuration.
     */
    public ReceiptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in IF NOT EXISTS keeps the words apart from the quoted table name:
        // with true the statement begins CREATE TABLE IF NOT EXISTS "receipt", with false CREATE
        // TABLE "receipt", which fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only receiptid has a constraint; as an INTEGER PRIMARY KEY it is SQLite's row id, and
        // AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"receipt\" (" +
                "\"receiptid\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: receiptId
                "\"receiptoperation\" TEXT," + // 1: receiptOperation
                "\"receiptznumber\" INTEGER," + // 2: receiptZNumber
                "\"receiptfiscalnumber\" INTEGER," + // 3: receiptFiscalNumber
                "\"receiptoperatorname\" TEXT," + // 4: receiptOperatorName
                "\"receipttime\" TEXT," + // 5: receiptTime
                "\"receiptcurrencyname\" TEXT," + // 6: receiptCurrencyName
                "\"receiptnumber\" INTEGER," + // 7: receiptNumber
                "\"receiptfirmname\" TEXT," + // 8: receiptFirmName
                "\"receiptfirmfiscalnumber\" TEXT," + // 9: receiptFirmFiscalNumber
                "\"receiptamount\" INTEGER," + // 10: receiptAmount
                "\"receipttaxamount\" INTEGER," + // 11: receiptTaxAmount
                "\"receiptbarcode\" TEXT," + // 12: receiptBarCode
                "\"receiptaddress\" TEXT," + // 13: receiptAddress
                "\"receiptphonenumber\" TEXT," + // 14: receiptPhoneNumber
                "\"receiptkkmnumber\" TEXT," + // 15: receiptKkmNumber
                "\"receiptkkmregnumber\" TEXT," + // 16: receiptKkmRegNumber
                "\"receiptsamnumber\" TEXT," + // 17: receiptSamNumber
                "\"receipttaxtype\" TEXT," + // 18: receiptTaxType
                "\"receiptwebservicelink\" TEXT," + // 19: receiptWebServiceLink
                "\"receiptheader1\" TEXT," + // 20: receiptHeader1
                "\"receiptheader2\" TEXT," + // 21: receiptHeader2
                "\"receiptheader3\" TEXT," + // 22: receiptHeader3
                "\"receiptfooter1\" TEXT," + // 23: receiptFooter1
                "\"receiptfooter2\" TEXT," + // 24: receiptFooter2
                "\"receiptfooter3\" TEXT);"); // 25: receiptFooter3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing, which execSQL
        // raises as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"receipt\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; the SQLiteStatement overload below
     * repeats this body and both must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Receipt entity) {
        // Clearing first makes every field left unbound below read as NULL, so a null field cannot
        // keep a value bound for an earlier entity when a statement is reused.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then assigns the next row id on insert; a
        // set id, e.g. 7, is written as given.
        Long receiptId = entity.getReceiptId();
        if (receiptId != null) {
            // The null check above is what lets the Long unbox to long here without a
            // NullPointerException.
            stmt.bindLong(1, receiptId);
        }
        // Each later field follows the same pattern with parameter index equal to ordinal plus
        // one, since statement parameters count from 1 and ordinals from 0: receiptOperation,
        // ordinal 1, is parameter 2.
        String receiptOperation = entity.getReceiptOperation();
        if (receiptOperation != null) {
            stmt.bindString(2, receiptOperation);
        }
        // receiptZNumber is the first Long field after the key, bound with bindLong to match its
        // INTEGER column.
        Long receiptZNumber = entity.getReceiptZNumber();
        if (receiptZNumber != null) {
            stmt.bindLong(3, receiptZNumber);
        }
        // receiptFiscalNumber is a Long while receiptFirmFiscalNumber, parameter 10, is a String;
        // the two are bound with different methods and must not be swapped.
        Long receiptFiscalNumber = entity.getReceiptFiscalNumber();
        if (receiptFiscalNumber != null) {
            stmt.bindLong(4, receiptFiscalNumber);
        }
        String receiptOperatorName = entity.getReceiptOperatorName();
        if (receiptOperatorName != null) {
            stmt.bindString(5, receiptOperatorName);
        }
        // receiptTime is a text column, so whatever text form the entity holds is stored as is;
        // nothing here parses or checks it.
        String receiptTime = entity.getReceiptTime();
        if (receiptTime != null) {
            stmt.bindString(6, receiptTime);
        }
        String receiptCurrencyName = entity.getReceiptCurrencyName();
        if (receiptCurrencyName != null) {
            stmt.bindString(7, receiptCurrencyName);
        }
        Long receiptNumber = entity.getReceiptNumber();
        if (receiptNumber != null) {
            stmt.bindLong(8, receiptNumber);
        }
        String receiptFirmName = entity.getReceiptFirmName();
        if (receiptFirmName != null) {
            stmt.bindString(9, receiptFirmName);
        }
        String receiptFirmFiscalNumber = entity.getReceiptFirmFiscalNumber();
        if (receiptFirmFiscalNumber != null) {
            stmt.bindString(10, receiptFirmFiscalNumber);
        }
        // receiptAmount, ordinal 10, lands in parameter 11.
        Long receiptAmount = entity.getReceiptAmount();
        if (receiptAmount != null) {
            stmt.bindLong(11, receiptAmount);
        }
        Long receiptTaxAmount = entity.getReceiptTaxAmount();
        if (receiptTaxAmount != null) {
            stmt.bindLong(12, receiptTaxAmount);
        }
        // An empty string is bound as an empty string, not NULL; only a null reference leaves the
        // column NULL.
        String receiptBarCode = entity.getReceiptBarCode();
        if (receiptBarCode != null) {
            stmt.bindString(13, receiptBarCode);
        }
        String receiptAddress = entity.getReceiptAddress();
        if (receiptAddress != null) {
            stmt.bindString(14, receiptAddress);
        }
        String receiptPhoneNumber = entity.getReceiptPhoneNumber();
        if (receiptPhoneNumber != null) {
            stmt.bindString(15, receiptPhoneNumber);
        }
        // receiptKkmNumber through receiptSamNumber, parameters 16 to 18, are all text columns.
        String receiptKkmNumber = entity.getReceiptKkmNumber();
        if (receiptKkmNumber != null) {
            stmt.bindString(16, receiptKkmNumber);
        }
        String receiptKkmRegNumber = entity.getReceiptKkmRegNumber();
        if (receiptKkmRegNumber != null) {
            stmt.bindString(17, receiptKkmRegNumber);
        }
        String receiptSamNumber = entity.getReceiptSamNumber();
        if (receiptSamNumber != null) {
            stmt.bindString(18, receiptSamNumber);
        }
        String receiptTaxType = entity.getReceiptTaxType();
        if (receiptTaxType != null) {
            stmt.bindString(19, receiptTaxType);
        }
        String receiptWebServiceLink = entity.getReceiptWebServiceLink();
        if (receiptWebServiceLink != null) {
            stmt.bindString(20, receiptWebServiceLink);
        }
        String receiptHeader1 = entity.getReceiptHeader1();
        if (receiptHeader1 != null) {
            stmt.bindString(21, receiptHeader1);
        }
        String receiptHeader2 = entity.getReceiptHeader2();
        if (receiptHeader2 != null) {
            stmt.bindString(22, receiptHeader2);
        }
        String receiptHeader3 = entity.getReceiptHeader3();
        if (receiptHeader3 != null) {
            stmt.bindString(23, receiptHeader3);
        }
        String receiptFooter1 = entity.getReceiptFooter1();
        if (receiptFooter1 != null) {
            stmt.bindString(24, receiptFooter1);
        }
        String receiptFooter2 = entity.getReceiptFooter2();
        if (receiptFooter2 != null) {
            stmt.bindString(25, receiptFooter2);
        }
        // Parameter 26 is the last; it matches the 26 columns of createTable and ends this
        // overload.
        String receiptFooter3 = entity.getReceiptFooter3();
        if (receiptFooter3 != null) {
            stmt.bindString(26, receiptFooter3);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; indexes
     * and null handling are identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Receipt entity) {
        // Cleared for the same reason as in the other overload.
        stmt.clearBindings();

        Long receiptId = entity.getReceiptId();
        if (receiptId != null) {
            stmt.bindLong(1, receiptId);
        }
        String receiptOperation = entity.getReceiptOperation();
        if (receiptOperation != null) {
            stmt.bindString(2, receiptOperation);
        }
        Long receiptZNumber = entity.getReceiptZNumber();
        if (receiptZNumber != null) {
            stmt.bindLong(3, receiptZNumber);
        }
        Long receiptFiscalNumber = entity.getReceiptFiscalNumber();
        if (receiptFiscalNumber != null) {
            stmt.bindLong(4, receiptFiscalNumber);
        }
        String receiptOperatorName = entity.getReceiptOperatorName();
        if (receiptOperatorName != null) {
            stmt.bindString(5, receiptOperatorName);
        }
        String receiptTime = entity.getReceiptTime();
        if (receiptTime != null) {
            stmt.bindString(6, receiptTime);
        }
        String receiptCurrencyName = entity.getReceiptCurrencyName();
        if (receiptCurrencyName != null) {
            stmt.bindString(7, receiptCurrencyName);
        }
        // receiptNumber, like the Z and fiscal numbers, is bound as a number, so it sorts
        // numerically in SQL.
        Long receiptNumber = entity.getReceiptNumber();
        if (receiptNumber != null) {
            stmt.bindLong(8, receiptNumber);
        }
        String receiptFirmName = entity.getReceiptFirmName();
        if (receiptFirmName != null) {
            stmt.bindString(9, receiptFirmName);
        }
        String receiptFirmFiscalNumber = entity.getReceiptFirmFiscalNumber();
        if (receiptFirmFiscalNumber != null) {
            stmt.bindString(10, receiptFirmFiscalNumber);
        }
        Long receiptAmount = entity.getReceiptAmount();
        if (receiptAmount != null) {
            stmt.bindLong(11, receiptAmount);
        }
        Long receiptTaxAmount = entity.getReceiptTaxAmount();
        if (receiptTaxAmount != null) {
            stmt.bindLong(12, receiptTaxAmount);
        }
        String receiptBarCode = entity.getReceiptBarCode();
        if (receiptBarCode != null) {
            stmt.bindString(13, receiptBarCode);
        }
        String receiptAddress = entity.getReceiptAddress();
        if (receiptAddress != null) {
            stmt.bindString(14, receiptAddress);
        }
        String receiptPhoneNumber = entity.getReceiptPhoneNumber();
        if (receiptPhoneNumber != null) {
            stmt.bindString(15, receiptPhoneNumber);
        }
        String receiptKkmNumber = entity.getReceiptKkmNumber();
        if (receiptKkmNumber != null) {
            stmt.bindString(16, receiptKkmNumber);
        }
        String receiptKkmRegNumber = entity.getReceiptKkmRegNumber();
        if (receiptKkmRegNumber != null) {
            stmt.bindString(17, receiptKkmRegNumber);
        }
        String receiptSamNumber = entity.getReceiptSamNumber();
        if (receiptSamNumber != null) {
            stmt.bindString(18, receiptSamNumber);
        }
        String receiptTaxType = entity.getReceiptTaxType();
        if (receiptTaxType != null) {
            stmt.bindString(19, receiptTaxType);
        }
        String receiptWebServiceLink = entity.getReceiptWebServiceLink();
        if (receiptWebServiceLink != null) {
            stmt.bindString(20, receiptWebServiceLink);
        }
        String receiptHeader1 = entity.getReceiptHeader1();
        if (receiptHeader1 != null) {
            stmt.bindString(21, receiptHeader1);
        }
        String receiptHeader2 = entity.getReceiptHeader2();
        if (receiptHeader2 != null) {
            stmt.bindString(22, receiptHeader2);
        }
        String receiptHeader3 = entity.getReceiptHeader3();
        if (receiptHeader3 != null) {
            stmt.bindString(23, receiptHeader3);
        }
        String receiptFooter1 = entity.getReceiptFooter1();
        if (receiptFooter1 != null) {
            stmt.bindString(24, receiptFooter1);
        }
        String receiptFooter2 = entity.getReceiptFooter2();
        if (receiptFooter2 != null) {
            stmt.bindString(25, receiptFooter2);
        }
        String receiptFooter3 = entity.getReceiptFooter3();
        if (receiptFooter3 != null) {
            stmt.bindString(26, receiptFooter3);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row; the key is the first of them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Receipt readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must stay in Receipt's constructor order; each isNull test
        // matters because getLong returns a primitive and cannot report NULL, so without it a
        // missing number would not come back as null.
        return new Receipt(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // receiptId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // receiptOperation
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // receiptZNumber
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // receiptFiscalNumber
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // receiptOperatorName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiptTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // receiptCurrencyName
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // receiptNumber
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // receiptFirmName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiptFirmFiscalNumber
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // receiptAmount
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // receiptTaxAmount
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // receiptBarCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // receiptAddress
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // receiptPhoneNumber
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // receiptKkmNumber
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // receiptKkmRegNumber
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // receiptSamNumber
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiptTaxType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // receiptWebServiceLink
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // receiptHeader1
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // receiptHeader2
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // receiptHeader3
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // receiptFooter1
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // receiptFooter2
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // receiptFooter3
        );
    }

    /**
     * Refills an existing Receipt from the current row, setting all 26 fields; a column that is
     * now NULL overwrites the old value with null.
     */
    @Override
    public void readEntity(Cursor cursor, Receipt entity, int offset) {
        // The key is overwritten too, so after this call the entity carries whatever id the row
        // holds.
        entity.setReceiptId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceiptOperation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReceiptZNumber(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceiptFiscalNumber(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceiptOperatorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiptTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReceiptCurrencyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReceiptNumber(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setReceiptFirmName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiptFirmFiscalNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Amounts come back through getLong, so a value stored by bindLong returns unchanged.
        entity.setReceiptAmount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setReceiptTaxAmount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReceiptBarCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReceiptAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReceiptPhoneNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReceiptKkmNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceiptKkmRegNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReceiptSamNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReceiptTaxType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReceiptWebServiceLink(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReceiptHeader1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReceiptHeader2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReceiptHeader3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setReceiptFooter1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReceiptFooter2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // The last read is at offset plus 25, so the cursor row must hold at least 26 columns from
        // offset on.
        entity.setReceiptFooter3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    /**
     * rowId is the id SQLite gave the new row, which for an INTEGER PRIMARY KEY table is receiptid
     * itself; writing it into the entity lets later updates and deletes find the row, e.g. an
     * insert with no id that gets row 42 leaves the entity with receiptId 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Receipt entity, long rowId) {
        entity.setReceiptId(rowId);
        // Returned boxed as the entity's key.
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has no id yet.
     */
    @Override
    public Long getKey(Receipt entity) {
        if (entity != null) {
            return entity.getReceiptId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, whether by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Receipt entity) {
        return entity.getReceiptId() != null;
    }

    /**
     * true lets greenDAO update stored Receipt rows in place through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
