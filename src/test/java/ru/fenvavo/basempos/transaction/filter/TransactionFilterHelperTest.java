/*
 * Plain JUnit tests of TransactionFilterHelper, run with no Android screens. They check the
 * defaults the helper sends, how date presets set and recognise both date bounds, and how values
 * edited in the dialog differ from the filter last built. buildFilterData takes a snapshot of the
 * current values, and loadFilterData puts that snapshot back.
 */
package ru.fenvavo.basempos.transaction.filter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the operations filter: what the list asks the server for by default, after a preset, after a cancel. */
public class TransactionFilterHelperTest {

    /**
     * The helper's dates are compared as yyyy-MM-dd strings.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    public void datePresetsSetBothBoundsToThatDay() {
        // Both dates come from one Calendar, so yesterday is always exactly one calendar day
        // before today.
        Calendar calendar = Calendar.getInstance();
        String today = day.format(calendar.getTime());
        calendar.add(Calendar.DATE, -1);
        String yesterday = day.format(calendar.getTime());
        TransactionFilterHelper helper = new TransactionFilterHelper();
        // by default the list asks for today's operations of every type and amount, and no filter counts as applied
        TransactionFilterData sent = helper.getFilterData();
        assertEquals(Arrays.asList(today, today), Arrays.asList(sent.getDateMin(), sent.getDateMax()));
        // The default amount range runs from 0 to 100000000.
        assertEquals(Arrays.asList(0L, 100000000L), Arrays.asList(sent.getAmountMin(), sent.getAmountMax()));
        assertNull(sent.getOperationTypes());
        assertFalse(helper.isApplied());

        helper.setDateType(FilterDateType.YESTERDAY);
        assertEquals(Arrays.asList(yesterday, yesterday), Arrays.asList(helper.getMinDate(), helper.getMaxDate()));
        assertTrue(helper.isApplied());
        // CHOOSE keeps the bounds the preset set; it does not reset them.
        helper.setDateType(FilterDateType.CHOOSE);
        assertEquals(yesterday, helper.getMinDate());
        // updateDateType infers the preset from the bounds: since both still equal yesterday, the
        // type goes back to YESTERDAY.
        helper.updateDateType();
        assertEquals(FilterDateType.YESTERDAY, helper.getDateType());
        helper.setDateType(FilterDateType.TODAY);
        // TODAY with default amounts and no types equals the default filter, so once built it does
        // not count as applied.
        helper.buildFilterData();
        assertEquals(Arrays.asList(today, today), Arrays.asList(helper.getFilterData().getDateMin(), helper.getFilterData().getDateMax()));
        assertFalse(helper.isApplied());
    }

    @Test
    public void closingTheDialogRestoresTheAppliedFilter() throws Exception {
        TransactionFilterHelper helper = new TransactionFilterHelper();
        helper.setMinAmount(5000);
        helper.setOperationTypes(new ArrayList<>(Arrays.asList("REFUND")));
        helper.setDateType(FilterDateType.CHOOSE);
        helper.setMinDate("2026-01-10");
        // These values become the applied snapshot: minimum 5000, type REFUND, minimum date
        // 2026-01-10.
        helper.buildFilterData();
        // edits made in the dialog and then closed without applying
        helper.setMinAmount(-5);
        helper.setMaxAmount(200000000);
        // Values outside the range are clamped: -5 becomes 0 and 200000000 becomes 100000000.
        assertEquals(Arrays.asList(0L, 100000000L), Arrays.asList(helper.getMinAmount(), helper.getMaxAmount()));
        helper.setOperationTypes(null);
        helper.setRrnContains("123456789012");
        helper.setMinDate("2026-01-01");
        // Restoring the snapshot drops every edit made after buildFilterData, including the RRN
        // text, which was never built and so returns to null.
        helper.loadFilterData();
        assertEquals(Long.valueOf(5000), helper.getMinAmount());
        assertEquals(Long.valueOf(100000000), helper.getMaxAmount());
        assertEquals(Arrays.asList("REFUND"), helper.getOperationTypes());
        assertNull(helper.getRrnContains());
        assertEquals("2026-01-10", helper.getMinDate());
        assertTrue(helper.isApplied());
    }
}
