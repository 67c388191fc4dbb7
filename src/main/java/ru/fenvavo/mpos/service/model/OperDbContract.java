/*
 * Holds the content URIs and default column lists for the receipt, receipt line and Z report
 * tables, all under one authority string, so every URI is the content scheme, that authority and
 * then the table path.
 */
package ru.fenvavo.mpos.service.model;

import android.net.Uri;

/**
 * Tables and columns of the operations database as ReceiptDbProvider serves them.
 */
public final class OperDbContract {

    public static final String AUTHORITY = "ru.fenvavo.provider.assets.oper";

    /**
     * Private so the class serves only as a holder of constants; each nested class follows the
     * same rule.
     */
    private OperDbContract() {
    }

    public static final class Receipt {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/receipt");

        /**
         * Names the same 26 columns in the same order as ReceiptDao's table, so with this
         * projection a cursor column index equals the matching Property ordinal, e.g.
         * receiptamount at index 10.
         */
        public static final String[] DEFAULT_PROJECTION = {
                "receiptid", "receiptoperation", "receiptznumber", "receiptfiscalnumber", "receiptoperatorname",
                "receipttime", "receiptcurrencyname", "receiptnumber", "receiptfirmname", "receiptfirmfiscalnumber",
                "receiptamount", "receipttaxamount", "receiptbarcode", "receiptaddress", "receiptphonenumber",
                "receiptkkmnumber", "receiptkkmregnumber", "receiptsamnumber", "receipttaxtype",
                "receiptwebservicelink", "receiptheader1", "receiptheader2", "receiptheader3", "receiptfooter1",
                "receiptfooter2", "receiptfooter3"
        };

        private Receipt() {
        }
    }

    public static final class ReceiptDetail {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/receiptdetail");

        /**
         * Repeats receiptid, the receipt table's key column name, next to the line's own
         * receiptdetailid.
         */
        public static final String[] DEFAULT_PROJECTION = {
                "receiptdetailid", "receiptid", "receiptdetaildepartname", "receiptdetailname", "receiptdetailqty",
                "receiptdetailamount", "receiptdetailtaxamount", "receiptdetailtaxpercent"
        };

        private ReceiptDetail() {
        }
    }

    public static final class ZReport {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/zreport");

        public static final String[] DEFAULT_PROJECTION = {
                "zid", "znumber", "ztotal", "firmfiscalnumber", "address", "firmname", "phonenumber", "opendate",
                "closedate", "taxamount", "operationsqty", "currencycode", "header1", "header2", "header3", "footer1",
                "footer2", "footer3"
        };

        private ZReport() {
        }
    }
}
