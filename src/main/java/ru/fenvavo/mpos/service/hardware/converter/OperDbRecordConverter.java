/*
 * Copies printer-library record objects into the service's own receipt, receipt-detail and
 * Z-report model objects, field by field in constructor order. Each created model gets null as its
 * first constructor argument. Details are tied to their receipt only through the receiptId passed
 * in, so that id must be known before the details are converted.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.model.operdb.Receipt;
import ru.fenvavo.mpos.service.model.operdb.ReceiptDetail;
import ru.fenvavo.mpos.service.model.operdb.ZReport;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;

public class OperDbRecordConverter implements RecordConverter {

    public Receipt convert(ReceiptRecord receipt) {
        // The first argument is left null. The remaining arguments follow the constructor's
        // parameter order, so reordering getters here would silently swap fields of the same type.
        return new Receipt(
                null, receipt.getOperation(), receipt.getzNumber(), receipt.getFiscalNumber(), receipt.getOperatorName(),
                receipt.getTime(), receipt.getCurrencyName(), receipt.getNumber(), receipt.getFirmName(),
                receipt.getFirmFiscalNumber(), receipt.getAmount(), receipt.getTaxAmount(), receipt.getBarCode(),
                receipt.getAddress(), receipt.getPhoneNumber(), receipt.getKkmNumber(), receipt.getKkmRegNumber(),
                receipt.getSamNumber(), receipt.getTaxType(), receipt.getWebServiceLink(), receipt.getHeader1(),
                receipt.getHeader2(), receipt.getHeader3(), receipt.getFooter1(), receipt.getFooter2(), receipt.getFooter3()
        );
    }

    /**
     * Returns a new list with one detail per record, in the same order. An empty input gives an
     * empty list, and a null input throws when the loop starts.
     */
    public List<ReceiptDetail> convert(List<ReceiptDetailRecord> detailRecords, Long receiptId) {
        List<ReceiptDetail> details = new ArrayList<ReceiptDetail>();
        for (ReceiptDetailRecord detail : detailRecords) {
            // Each detail gets null as its first argument plus the given receiptId, which is not
            // checked and may itself be null.
            details.add(
                    new ReceiptDetail(
                            null, receiptId, detail.getDepartName(), detail.getName(), detail.getQuantity(),
                            detail.getPrice(), detail.getTaxAmount(), detail.getTaxPercent()
                    )
            );
        }
        return details;
    }

    public ZReport convert(ZReportRecord zReport) {
        // As with receipts, the first argument is null and the rest must match the ZReport
        // constructor's parameter order.
        return new ZReport(
                null, zReport.getzNumber(), zReport.getzTotal(), zReport.getFirmFiscalNumber(), zReport.getAddress(),
                zReport.getFirmName(), zReport.getPhoneNumber(), zReport.getOpenDateAndTime(),
                zReport.getCloseDateAndTime(), zReport.getTaxAmount(), zReport.getOperationsQty(),
                zReport.getCurrencyCode(), zReport.getHeader1(), zReport.getHeader2(), zReport.getHeader3(),
                zReport.getFooter1(), zReport.getFooter2(), zReport.getFooter3()
        );
    }

}
