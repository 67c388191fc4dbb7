/* Stand-in for the maker's Aisino reader library (not served): the payment step of a transaction: the transaction, the reader serial,
 * the masked PAN and the driver's processing result. */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class CommonTransactionData extends TransactionData {

    private final String readerSerial;
    private final String maskedPan;
    private final ParserResultData parserResultData;

    private CommonTransactionData(Builder builder) {
        super(builder);
        this.readerSerial = builder.readerSerial;
        this.maskedPan = builder.maskedPan;
        this.parserResultData = builder.parserResultData;
    }

    public String getReaderSerial() {
        return readerSerial;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public ParserResultData getParserResultData() {
        return parserResultData;
    }

    public static class Builder extends TransactionData.Builder<Builder> {
        private final String readerSerial;
        private final String maskedPan;
        private ParserResultData parserResultData;

        public Builder(EmvParamDataExternal emvParamData, TransactionType transactionType, String readerSerial, String maskedPan) {
            super(emvParamData, transactionType);
            this.readerSerial = readerSerial;
            this.maskedPan = maskedPan;
        }

        public Builder setParserResultData(ParserResultData parserResultData) {
            this.parserResultData = parserResultData;
            return this;
        }

        public CommonTransactionData build() {
            return new CommonTransactionData(this);
        }
    }
}
