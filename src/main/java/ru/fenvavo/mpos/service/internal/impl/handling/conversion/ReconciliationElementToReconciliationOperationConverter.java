/*
 * Converts a server ReconciliationElement into a ReconciliationOperation and returns null for null
 * input. The server date-time is parsed with the pattern dd.MM.yy HH:mm:ss in a time zone built
 * from the element's GMT offset. A parse failure is printed and leaves the date null rather than
 * stopping the conversion. Identity and status fields are copied directly. Payment instrument
 * fields are copied only when the reconciliation PI data and that specific value are both present.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class ReconciliationElementToReconciliationOperationConverter implements Converter<ReconciliationElement, ReconciliationOperation> {

    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yy HH:mm:ss";

    @Override
    public ReconciliationOperation convert(ReconciliationElement in) {

        ReconciliationOperation res;

        if (in == null) {
            res = null;
        } else {

            res = new ReconciliationOperation();

            Date transactionDate = null;

            try {
                // The zone id is "GMT" followed by the element's offset text; an offset of "+3"
                // gives "GMT+3". TimeZone.getTimeZone falls back to GMT for an id it cannot parse.
                TimeZone tz = TimeZone.getTimeZone("GMT" + in.getGmt());
                DateFormat df = new SimpleDateFormat(TRANSACTION_DATE_PATTERN);
                df.setTimeZone(tz);

                // For example, "05.03.21 14:30:00" read in GMT+3 gives the instant 11:30:00 UTC on
                // that day.
                transactionDate = df.parse(in.getServerDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            res.setDate(transactionDate);
            res.setOperationalDayNumber(in.getOperationDay());
            res.setTransactionNumber(in.getTransactionNumber());
            res.setMobileTerminalId(in.getDeviceID());
            res.setStatus(in.getStatus());
            res.setDescriptionStatus(in.getStatusDescription());

            // A PI data type is set only when a type exists; the name passed alongside it may be
            // null.
            if (in.getPIDataReconciliation() != null && in.getPIDataReconciliation().getType() != null) {
                res.setPiDataType(PIDataType.getPIDataType(in.getPIDataReconciliation().getNm(), in.getPIDataReconciliation().getType()));
            }

            if (in.getPIDataReconciliation() != null && in.getPIDataReconciliation().getTerminalID() != null) {
                res.setTermianlId(in.getPIDataReconciliation().getTerminalID());
            }

            if (in.getPIDataReconciliation() != null && in.getPIDataReconciliation().getTerminalReceipt() != null){
                res.setTerminalReceipt(in.getPIDataReconciliation().getTerminalReceipt());
            }

        }

        return res;

    }

}
