/*
 * Maps ReceiptDetail objects to rows of the "receiptdetail" SQLite table through greenDAO.
 * Properties gives each column a zero-based ordinal, and createTable lays out the columns in that
 * order. bindValues writes an entity into statement parameters at ordinal plus one, and readEntity
 * and readKey read cursor columns at offset plus ordinal. After an insert, updateKeyAfterInsert
 * copies the generated row id into the entity, and getKey and hasKey let the base class tell
 * stored entities from new ones.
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
 * DAO for table "receiptdetail".
*/
public class ReceiptDetailDao extends AbstractDao<ReceiptDetail, Long> {

    public static final String TABLENAME = "receiptdetail";

    /**
     * Properties of entity ReceiptDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; every ordinal must stay equal to the
         * column's position in createTable and to the bind and cursor indices below, or values
         * land in the wrong column.
         */
        public final static Property ReceiptDetailId = new Property(0, Long.class, "receiptDetailId", true, "receiptdetailid");
        /**
         * Links a detail row to its receipt by receipt id; the schema makes it NOT NULL but
         * declares no foreign key constraint.
         */
        public final static Property ReceiptId = new Property(1, Long.class, "receiptId", false, "receiptid");
        public final static Property ReceiptDetailDepartName = new Property(2, String.class, "receiptDetailDepartName", false, "receiptdetaildepartname");
        public final static Property ReceiptDetailName = new Property(3, String.class, "receiptDetailName", false, "receiptdetailname");
        public final static Property ReceiptDetailQty = new Property(4, Long.class, "receiptDetailQty", false, "receiptdetailqty");
        public final static Property ReceiptDetailAmount = new Property(5, Long.class, "receiptDetailAmount", false, "receiptdetailamount");
        public final static Property ReceiptDetailTaxAmount = new Property(6, Long.class, "receiptDetailTaxAmount", false, "receiptdetailtaxamount");
        public final static Property ReceiptDetailTaxPercent = new Property(7, Long.class, "receiptDetailTaxPercent", false, "receiptdetailtaxpercent");
    }


    public ReceiptDetailDao(DaoConfig config) {
        super(config);
    }
    
    public ReceiptDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // receiptid, quantity and amount are NOT NULL, which matches the unconditional bindLong
        // calls and the unchecked getLong reads for those three columns.
        db.execSQL("CREATE TABLE " + constraint + "\"receiptdetail\" (" + //
                "\"receiptdetailid\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: receiptDetailId
                "\"receiptid\" INTEGER NOT NULL ," + // 1: receiptId
                "\"receiptdetaildepartname\" TEXT," + // 2: receiptDetailDepartName
                "\"receiptdetailname\" TEXT," + // 3: receiptDetailName
                "\"receiptdetailqty\" INTEGER NOT NULL ," + // 4: receiptDetailQty
                "\"receiptdetailamount\" INTEGER NOT NULL ," + // 5: receiptDetailAmount
                "\"receiptdetailtaxamount\" INTEGER," + // 6: receiptDetailTaxAmount
                "\"receiptdetailtaxpercent\" INTEGER);"); // 7: receiptDetailTaxPercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"receiptdetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiptDetail entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound,
        // so clearing first makes them NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long receiptDetailId = entity.getReceiptDetailId();
        if (receiptDetailId != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT value
            // on insert.
            stmt.bindLong(1, receiptDetailId);
        }
        stmt.bindLong(2, entity.getReceiptId());
 
        String receiptDetailDepartName = entity.getReceiptDetailDepartName();
        if (receiptDetailDepartName != null) {
            stmt.bindString(3, receiptDetailDepartName);
        }
 
        String receiptDetailName = entity.getReceiptDetailName();
        if (receiptDetailName != null) {
            stmt.bindString(4, receiptDetailName);
        }
        stmt.bindLong(5, entity.getReceiptDetailQty());
        stmt.bindLong(6, entity.getReceiptDetailAmount());
 
        Long receiptDetailTaxAmount = entity.getReceiptDetailTaxAmount();
        if (receiptDetailTaxAmount != null) {
            stmt.bindLong(7, receiptDetailTaxAmount);
        }
 
        Long receiptDetailTaxPercent = entity.getReceiptDetailTaxPercent();
        if (receiptDetailTaxPercent != null) {
            stmt.bindLong(8, receiptDetailTaxPercent);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, but for a raw Android
     * SQLiteStatement; any change to the columns must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiptDetail entity) {
        stmt.clearBindings();
 
        Long receiptDetailId = entity.getReceiptDetailId();
        if (receiptDetailId != null) {
            stmt.bindLong(1, receiptDetailId);
        }
        stmt.bindLong(2, entity.getReceiptId());
 
        String receiptDetailDepartName = entity.getReceiptDetailDepartName();
        if (receiptDetailDepartName != null) {
            stmt.bindString(3, receiptDetailDepartName);
        }
 
        String receiptDetailName = entity.getReceiptDetailName();
        if (receiptDetailName != null) {
            stmt.bindString(4, receiptDetailName);
        }
        stmt.bindLong(5, entity.getReceiptDetailQty());
        stmt.bindLong(6, entity.getReceiptDetailAmount());
 
        Long receiptDetailTaxAmount = entity.getReceiptDetailTaxAmount();
        if (receiptDetailTaxAmount != null) {
            stmt.bindLong(7, receiptDetailTaxAmount);
        }
 
        Long receiptDetailTaxPercent = entity.getReceiptDetailTaxPercent();
        if (receiptDetailTaxPercent != null) {
            stmt.bindLong(8, receiptDetailTaxPercent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key can be read
        // even when other columns come first; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReceiptDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row; columns 1, 4 and 5 are read without a null check
        // because they are NOT NULL, and the other columns map SQL NULL to null.
        ReceiptDetail entity = new ReceiptDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // receiptDetailId
            cursor.getLong(offset + 1), // receiptId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receiptDetailDepartName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receiptDetailName
            cursor.getLong(offset + 4), // receiptDetailQty
            cursor.getLong(offset + 5), // receiptDetailAmount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // receiptDetailTaxAmount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // receiptDetailTaxPercent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiptDetail entity, int offset) {
        // Overwrites every field of an existing entity from the row, so the same object instance
        // is kept rather than a new one being made.
        entity.setReceiptDetailId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceiptId(cursor.getLong(offset + 1));
        entity.setReceiptDetailDepartName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiptDetailName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiptDetailQty(cursor.getLong(offset + 4));
        entity.setReceiptDetailAmount(cursor.getLong(offset + 5));
        entity.setReceiptDetailTaxAmount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReceiptDetailTaxPercent(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReceiptDetail entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the key itself, so the returned
        // rowId is written back as receiptDetailId.
        entity.setReceiptDetailId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReceiptDetail entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getReceiptDetailId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReceiptDetail entity) {
        // Dereferences entity directly, so it must not be null; true means the entity already
        // carries an id.
        return entity.getReceiptDetailId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
}
