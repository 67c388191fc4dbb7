/*
 * Holds content URIs and default column lists for firm, receipt setting, slip setting and
 * department tables, each URI built from the content scheme, this class's authority and the table
 * path. The authority differs from the operations contract's, so none of these URIs equals one of
 * the operations ones.
 */
package ru.fenvavo.mpos.service.model;

import android.net.Uri;

/**
 * Tables and columns of the settings database (firms, departments, receipt and slip print
 * settings), which the settings provider serves to SetDbResolver.
 */
public final class SetDbContract {

    public static final String AUTHORITY = "ru.fenvavo.provider.assets.set";

    private SetDbContract() {
    }

    public static final class Firm {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/firm");

        /**
         * firmid is the key column here; the receipt setting, slip setting and department lists
         * each repeat that column name.
         */
        public static final String[] DEFAULT_PROJECTION = {
                "firmid", "countryid", "firmname", "firmfiscalnumber", "firmfiscalnumber2",
                "firmaddress", "firmphone", "firmphone2", "firmtaxtype", "firmreceiptheader1",
                "firmreceiptheader2", "firmreceiptheader3", "firmreceiptfooter1",
                "firmreceiptfooter2", "firmreceiptfooter3", "firmfisstoreip", "firmfisstoreport",
                "firmactive"
        };

        private Firm() {
        }
    }

    public static final class ReceiptSet {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/receiptset");

        /**
         * Combines receipt-level columns with per-line receiptdetail columns in one list, and has
         * receipthash where the operations receipt list has receiptbarcode.
         */
        public static final String[] DEFAULT_PROJECTION = {
                "receiptsetid", "firmid", "receiptoperation", "receiptznumber",
                "receiptfiscalnumber", "receiptoperatorname", "receipttime", "receiptcurrencyname",
                "receiptnumber", "receiptfirmname", "receiptfirmfiscalnumber", "receiptamount",
                "receipttaxamount", "receipthash", "receiptaddress", "receiptphonenumber",
                "receiptkkmnumber", "receiptkkmregnumber", "receiptsamnumber", "receipttaxtype",
                "receiptwebservicelink", "receiptheader1", "receiptheader2", "receiptheader3",
                "receiptfooter1", "receiptfooter2", "receiptfooter3", "receiptdetaildepartname",
                "receiptdetailname", "receiptdetailqty", "receiptdetailamount",
                "receiptdetailtaxamount", "receiptdetailtaxpercent"
        };

        private ReceiptSet() {
        }
    }

    public static final class SlipSet {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/slipset");

        /**
         * Begins with its own key and firmid, then the slip fields; unlike ReceiptSet it has no
         * per-line columns.
         */
        public static final String[] DEFAULT_PROJECTION = {
                "slipsetid", "firmid", "slipoperation", "slipoperatorname", "sliptime",
                "slipcurrencyname", "slipnumber", "slipfirmname", "slipfirmfiscalnumber",
                "slipamount", "slipaddress", "slipphonenumber", "sliptermnumber", "slippaysysname",
                "slipcardnumber", "slipaid", "slipresult", "slipanswer", "slipheader1",
                "slipheader2", "slipheader3", "slipfooter1", "slipfooter2", "slipfooter3"
        };

        private SlipSet() {
        }
    }

    public static final class Department {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/department");

        /**
         * Keeps a taxrate per department row, next to firmid and the department name.
         */
        public static final String[] DEFAULT_PROJECTION = {
                "departid", "firmid", "taxrate", "departname", "departactive"
        };

        private Department() {
        }
    }
}
