/*
 * Three overloads, one for each record kind a printer keeps: a receipt, its detail lines and a Z
 * report.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.List;

import ru.fenvavo.mpos.service.model.operdb.Receipt;
import ru.fenvavo.mpos.service.model.operdb.ReceiptDetail;
import ru.fenvavo.mpos.service.model.operdb.ZReport;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;

/**
 * Turns the records a fiscal printer keeps into the application's operation database model.
 */
public interface RecordConverter {

    Receipt convert(ReceiptRecord receipt);

    /**
     * The receipt id is passed separately as a Long because the detail records are linked to their
     * receipt through this value.
     */
    List<ReceiptDetail> convert(List<ReceiptDetailRecord> detailRecords, Long receiptId);

    ZReport convert(ZReportRecord zReport);
}
