/*
 * Turns a print-layout set into the printer library's matching configuration object by double
 * dispatch. convert hands a fresh visitor to the set, and the set's accept method picks one of the
 * visitor's four builders and returns its result. Slip sets feed the slip and X-report builders,
 * and receipt sets feed the transaction and Z-report builders. Each builder creates an empty
 * configuration, copies the set id, the firm id and the operation, then copies each is-getter
 * value into the setter of the same name. No state is kept between calls.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.fiscalcore.BaseSet;
import ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet;
import ru.fenvavo.mpos.service.hardware.fiscalcore.SetVisitor;
import ru.fenvavo.mpos.service.hardware.fiscalcore.SlipSet;
import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.SlipConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.TransactionConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.XReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportConfiguration;

/**
 * Has no fields, so one instance can serve any number of calls.
 */
public class SetConverter implements Converter<BaseSet, BaseConfiguration> {

    public BaseConfiguration convert(BaseSet in) {
        // A null set throws here. The concrete type of the returned configuration depends on which
        // visitor method accept invokes.
        return in.accept(new SetVisitorImpl());
    }

    /**
     * A new visitor is created per convert call. Each of its methods only reads its argument and
     * builds a new configuration.
     */
    private class SetVisitorImpl implements SetVisitor {

        public SlipConfiguration createSlipConfiguration(SlipSet slipSet) {
            SlipConfiguration conf = new SlipConfiguration();
            conf.setSetId(slipSet.getSetId());
            // The configuration's country id is taken from the set's firm id, and all four
            // builders do the same.
            conf.setCountryId(slipSet.getFirmId());
            conf.setOperation(slipSet.getOperation());
            // From here on, each is-getter feeds the same-named setter. A value added to slip sets
            // must be copied both here and in createXReportConfiguration, which uses the same
            // list.
            conf.setOperatorName(slipSet.isOperatorName());
            conf.setTime(slipSet.isTime());
            conf.setCurrencyName(slipSet.isCurrencyName());
            conf.setNumber(slipSet.isNumber());
            conf.setFirmName(slipSet.isFirmName());
            conf.setFirmFiscalNumber(slipSet.isFirmFiscalNumber());
            conf.setAmount(slipSet.isAmount());
            conf.setAddress(slipSet.isAddress());
            conf.setPhoneNumber(slipSet.isPhoneNumber());
            conf.setTermNumber(slipSet.isTermNumber());
            conf.setPaySysName(slipSet.isPaySysName());
            conf.setCardNumber(slipSet.isCardNumber());
            conf.setAid(slipSet.isAid());
            conf.setResult(slipSet.isResult());
            conf.setAnswer(slipSet.isAnswer());
            conf.setHeader1(slipSet.isHeader1());
            conf.setHeader2(slipSet.isHeader2());
            conf.setHeader3(slipSet.isHeader3());
            conf.setFooter1(slipSet.isFooter1());
            conf.setFooter2(slipSet.isFooter2());
            conf.setFooter3(slipSet.isFooter3());
            return conf;
        }

        /**
         * Uses the same copy list as createSlipConfiguration, but yields an X-report
         * configuration, so X-reports are laid out from a slip set.
         */
        @Override
        public XReportConfiguration createXReportConfiguration(SlipSet slipSet) {
            XReportConfiguration conf = new XReportConfiguration();
            conf.setSetId(slipSet.getSetId());
            conf.setCountryId(slipSet.getFirmId());
            conf.setOperation(slipSet.getOperation());
            conf.setOperatorName(slipSet.isOperatorName());
            conf.setTime(slipSet.isTime());
            conf.setCurrencyName(slipSet.isCurrencyName());
            conf.setNumber(slipSet.isNumber());
            conf.setFirmName(slipSet.isFirmName());
            conf.setFirmFiscalNumber(slipSet.isFirmFiscalNumber());
            conf.setAmount(slipSet.isAmount());
            conf.setAddress(slipSet.isAddress());
            conf.setPhoneNumber(slipSet.isPhoneNumber());
            conf.setTermNumber(slipSet.isTermNumber());
            conf.setPaySysName(slipSet.isPaySysName());
            conf.setCardNumber(slipSet.isCardNumber());
            conf.setAid(slipSet.isAid());
            conf.setResult(slipSet.isResult());
            conf.setAnswer(slipSet.isAnswer());
            conf.setHeader1(slipSet.isHeader1());
            conf.setHeader2(slipSet.isHeader2());
            conf.setHeader3(slipSet.isHeader3());
            conf.setFooter1(slipSet.isFooter1());
            conf.setFooter2(slipSet.isFooter2());
            conf.setFooter3(slipSet.isFooter3());
            return conf;
        }

        /**
         * Copies more values than the slip builders: z-number, fiscal number, tax amount, hash,
         * register and SAM numbers, tax type, web-service link and six detail values.
         */
        public TransactionConfiguration createTransactionConfiguration(ReceiptSet receiptSet) {
            TransactionConfiguration conf = new TransactionConfiguration();
            conf.setSetId(receiptSet.getSetId());
            conf.setCountryId(receiptSet.getFirmId());
            conf.setOperation(receiptSet.getOperation());
            // The getter is spelled iszNumber and the setter setzNumber, with a lower-case z after
            // the prefix.
            conf.setzNumber(receiptSet.iszNumber());
            conf.setFiscalNumber(receiptSet.isFiscalNumber());
            conf.setOperatorName(receiptSet.isOperatorName());
            conf.setTime(receiptSet.isTime());
            conf.setCurrencyName(receiptSet.isCurrencyName());
            conf.setNumber(receiptSet.isNumber());
            conf.setFirmName(receiptSet.isFirmName());
            conf.setFirmFiscalNumber(receiptSet.isFirmFiscalNumber());
            conf.setAmount(receiptSet.isAmount());
            conf.setTaxAmount(receiptSet.isTaxAmount());
            conf.setHash(receiptSet.isHash());
            conf.setAddress(receiptSet.isAddress());
            conf.setPhoneNumber(receiptSet.isPhoneNumber());
            conf.setKkmNumber(receiptSet.isKkmNumber());
            conf.setKkmRegNumber(receiptSet.isKkmRegNumber());
            conf.setSamNumber(receiptSet.isSamNumber());
            conf.setTaxType(receiptSet.isTaxType());
            conf.setWebServiceLink(receiptSet.isWebServiceLink());
            conf.setHeader1(receiptSet.isHeader1());
            conf.setHeader2(receiptSet.isHeader2());
            conf.setHeader3(receiptSet.isHeader3());
            conf.setFooter1(receiptSet.isFooter1());
            conf.setFooter2(receiptSet.isFooter2());
            conf.setFooter3(receiptSet.isFooter3());
            // The six detail values close the list. This list and the one in
            // createZReportConfiguration must change together.
            conf.setDetailDepartmentName(receiptSet.isDetailDepartmentName());
            conf.setDetailName(receiptSet.isDetailName());
            conf.setDetailQty(receiptSet.isDetailQty());
            conf.setDetailAmount(receiptSet.isDetailAmount());
            conf.setDetailTaxAmount(receiptSet.isDetailTaxAmount());
            conf.setDetailTaxPercent(receiptSet.isDetailTaxPercent());
            return conf;
        }

        /**
         * Uses the same copy list as createTransactionConfiguration, giving a Z-report
         * configuration built from a receipt set.
         */
        public ZReportConfiguration createZReportConfiguration(ReceiptSet receiptSet) {
            ZReportConfiguration conf = new ZReportConfiguration();
            conf.setSetId(receiptSet.getSetId());
            conf.setCountryId(receiptSet.getFirmId());
            conf.setOperation(receiptSet.getOperation());
            conf.setzNumber(receiptSet.iszNumber());
            conf.setFiscalNumber(receiptSet.isFiscalNumber());
            conf.setOperatorName(receiptSet.isOperatorName());
            conf.setTime(receiptSet.isTime());
            conf.setCurrencyName(receiptSet.isCurrencyName());
            conf.setNumber(receiptSet.isNumber());
            conf.setFirmName(receiptSet.isFirmName());
            conf.setFirmFiscalNumber(receiptSet.isFirmFiscalNumber());
            conf.setAmount(receiptSet.isAmount());
            conf.setTaxAmount(receiptSet.isTaxAmount());
            conf.setHash(receiptSet.isHash());
            conf.setAddress(receiptSet.isAddress());
            conf.setPhoneNumber(receiptSet.isPhoneNumber());
            conf.setKkmNumber(receiptSet.isKkmNumber());
            conf.setKkmRegNumber(receiptSet.isKkmRegNumber());
            conf.setSamNumber(receiptSet.isSamNumber());
            conf.setTaxType(receiptSet.isTaxType());
            conf.setWebServiceLink(receiptSet.isWebServiceLink());
            conf.setHeader1(receiptSet.isHeader1());
            conf.setHeader2(receiptSet.isHeader2());
            conf.setHeader3(receiptSet.isHeader3());
            conf.setFooter1(receiptSet.isFooter1());
            conf.setFooter2(receiptSet.isFooter2());
            conf.setFooter3(receiptSet.isFooter3());
            conf.setDetailDepartmentName(receiptSet.isDetailDepartmentName());
            conf.setDetailName(receiptSet.isDetailName());
            conf.setDetailQty(receiptSet.isDetailQty());
            conf.setDetailAmount(receiptSet.isDetailAmount());
            conf.setDetailTaxAmount(receiptSet.isDetailTaxAmount());
            conf.setDetailTaxPercent(receiptSet.isDetailTaxPercent());
            return conf;
        }

    }

}
