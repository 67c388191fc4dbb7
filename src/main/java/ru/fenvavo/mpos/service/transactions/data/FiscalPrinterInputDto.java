/*
 * Groups the four inputs a fiscal print needs: transaction data, products with transaction data,
 * printer fiscal settings and reconciliation data. Values are set on the mutable Builder, and the
 * constructor copies them into final fields. FiscalInputDataConverter then reads them through the
 * getters.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SettingsPrinterFiscalData;

public class FiscalPrinterInputDto {

    private final FiscalTransactionData fiscalTransactionData;
    private final ProductsAndTransactionData productsAndTransactionData;
    private final SettingsPrinterFiscalData settingsPrinterFiscalData;
    private final ReconciliationData reconciliationData;

    /**
     * Public, unlike FiscalTransactionData's constructor, so a Builder can also be passed here
     * directly. Any value not set on the builder becomes null.
     */
    public FiscalPrinterInputDto(Builder builder) {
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
     * Each setter returns the builder for chaining. Calling one twice keeps the last value, and
     * build() works even with nothing set.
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
         * Two setters begin with a capital letter, and callers, FiscalInputDataConverter included,
         * rely on exactly these names.
         */
        public Builder SettingsPrinterFiscalData(SettingsPrinterFiscalData settingsPrinterFiscalData) {
            this.settingsPrinterFiscalData = settingsPrinterFiscalData;
            return this;
        }

        public Builder ReconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        /**
         * The builder stays usable after build(), and later setter calls leave DTOs already built
         * unchanged.
         */
        public FiscalPrinterInputDto build() {
            return new FiscalPrinterInputDto(this);
        }
    }

}
