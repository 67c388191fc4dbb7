/*
 * Converts the application's reconciliation data into the library's form. Each operation in its
 * list goes through the operation converter, wrapped as a list converter, and the close-day flag
 * is carried over.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

public class InternalReconciliationDataConverterAisino implements Converter<ReconciliationData, ru.fenvavo.aisinoprinterlib.dto.ReconciliationData> {
    @Override
    public ru.fenvavo.aisinoprinterlib.dto.ReconciliationData convert(ReconciliationData reconciliationData) {
        // Null input returns null without reading the operation list.
        return reconciliationData == null ? null : new ru.fenvavo.aisinoprinterlib.dto.ReconciliationData(
                ListConverter.wrap(
                        new InternalReconciliationOperationDataConverterAisino()).convertAll(reconciliationData.getReconciliationOperationDataList()
                ), reconciliationData.isCloseDay());
    }
}
