package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.SlipConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.TransactionConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.XReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportConfiguration;

/**
 * Builds the printer configuration for a set; each set calls the method of its own operation.
 */
public interface SetVisitor {

    SlipConfiguration createSlipConfiguration(SlipSet slipSet);

    XReportConfiguration createXReportConfiguration(SlipSet slipSet);

    TransactionConfiguration createTransactionConfiguration(ReceiptSet receiptSet);

    ZReportConfiguration createZReportConfiguration(ReceiptSet receiptSet);
}
