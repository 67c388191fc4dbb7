/*
 * Writes a Receipt to "oper.db" through DaoReceiptDbHelper and waits until the DAO can read it
 * back. It then queries the content provider by receipt number and checks the stored columns.
 */
package ru.fenvavo.mpos.service.controllers;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import ru.fenvavo.mpos.service.model.OperDbContract;
import ru.fenvavo.mpos.service.model.operdb.Receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store of printed receipts: a receipt the fiscal side writes through greenDAO is served by the content provider. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptDbProviderTest {

    @Test
    public void receiptWrittenThroughDaoIsReadThroughProvider() throws InterruptedException {
        DaoReceiptDbHelper store = new DaoReceiptDbHelper(RuntimeEnvironment.getApplication(), "oper.db");
        Receipt receipt = new Receipt();
        receipt.setReceiptOperation("SALE");
        receipt.setReceiptNumber(4711L);
        receipt.setReceiptAmount(34950L);
        receipt.setReceiptFirmName("ООО «Ромашка»");
        receipt.setReceiptTime(new Date());
        store.writeToDatabase(receipt);
        // Waits at most 100 rounds of 20 ms, about 2 s, for the write to become readable; if it
        // never does, the query's assertions fail.
        for (int i = 0; i < 100 && store.readFromDatabase(Receipt.class).isEmpty(); i++) {
            Thread.sleep(20);
        }

        // The column names in the projection and selection are lowercase, and the number is bound
        // as the string "4711"; try-with-resources closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(OperDbContract.Receipt.CONTENT_URI,
                new String[]{"receiptoperation", "receiptamount", "receiptfirmname"}, "receiptnumber = ?", new String[]{"4711"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("SALE", cursor.getString(0));
            assertEquals(34950L, cursor.getLong(1));
            assertEquals("ООО «Ромашка»", cursor.getString(2));
            // Exactly one row carries this number.
            assertEquals(1, cursor.getCount());
        }
    }
}
