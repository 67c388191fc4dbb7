/*
 * Bundles the four inputs a fiscal printer call may need into one immutable holder: transaction
 * kind, products and transaction data, printer settings and reconciliation data. Callers fill a
 * Builder with chained setters, each returning the same Builder, then call build(), which hands
 * the Builder to the constructor to copy its current references. Nothing is required: any setter
 * left uncalled leaves its field null, so whoever reads a part must be ready for null.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;

public class FiscalPrinterInputData {

    /**
     * Each field is final and assigned once in the constructor, so a built instance never changes
     * which objects it points to; only the references are taken, not copies of the objects.
     */
    private final FiscalTransactionData fiscalTransactionData;
    private final ProductsAndTransactionData productsAndTransactionData;
    private final SettingsPrinterFiscalData settingsPrinterFiscalData;
    private final ReconciliationData reconciliationData;


    /**
     * Public, so it can also be called directly with a Builder. It reads the Builder's fields at
     * this moment, so setters called on the same Builder afterwards do not affect this instance.
     */
    public FiscalPrinterInputData(Builder builder) {
        this.fiscalTransactionData = builder.fiscalTransactionData;
        this.productsAndTransactionData = builder.productsAndTransactionData;
        this.settingsPrinterFiscalData = builder.settingsPrinterFiscalData;
        this.reconciliationData = builder.reconciliationData;
    }

    public ProductsAndTransactionData getProductsAndTransactionData() {
        return productsAndTransactionData;
    }

    public FiscalTransactionData getFiscalTransactionData() {
        return fiscalTransactionData;
    }

    public SettingsPrinterFiscalData getSettingsPrinterFiscalData() {
        return settingsPrinterFiscalData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    /**
     * The Builder can be reused. Each build() yields a new instance holding whatever is set at
     * that point; for example build(), then fiscalTransactionData(x), then build() gives two
     * instances, and only the second holds x.
     */
    public static class Builder {

        private FiscalTransactionData fiscalTransactionData;
        private ProductsAndTransactionData productsAndTransactionData;
        private SettingsPrinterFiscalData settingsPrinterFiscalData;
        private ReconciliationData reconciliationData;

        public Builder fiscalTransactionData(FiscalTransactionData fiscalTransactionData) {
            this.fiscalTransactionData = fiscalTransactionData;
            return this;
        }

        public Builder productsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
            this.productsAndTransactionData = productsAndTransactionData;
            return this;
        }

        /**
         * Calling this again replaces the earlier value, so the last call before build() is the
         * one that counts; the same holds for every setter here.
         */
        public Builder SettingsPrinterFiscalData(SettingsPrinterFiscalData settingsPrinterFiscalData) {
            this.settingsPrinterFiscalData = settingsPrinterFiscalData;
            return this;
        }

        public Builder ReconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }


        public FiscalPrinterInputData build() {
            return new FiscalPrinterInputData(this);
        }
    }
}
