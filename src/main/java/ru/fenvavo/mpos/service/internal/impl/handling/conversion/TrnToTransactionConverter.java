/*
 * Maps a server Trn record with short field names onto a Transaction and returns null for null
 * input. Dates are parsed in the record's own GMT offset with the pattern dd.MM.yy HH:mm:ss, and
 * most scalar fields are copied one to one. Card data is read from the nested PiDataTrn object
 * when it holds a value, and otherwise from the flat Trn fields. Refund and reversal access, and
 * the payment instrument type, each have two possible sources, resolved by the order of the checks
 * below.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.AccessShowOperations;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class TrnToTransactionConverter implements Converter<Trn, Transaction> {

    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yy HH:mm:ss";

    @Override
    public Transaction convert(Trn in) {

        Transaction res = null;

        if (in != null) {

            res = new Transaction();

            Date transactionDate = null;
            Date printerDate = null;

            // Both dates share one formatter and one try block. If the transaction date fails to
            // parse, the printer date is never attempted and both stay null. If only the printer
            // date fails, the transaction date already parsed is kept.
            try {
                TimeZone tz = TimeZone.getTimeZone("GMT" + in.getGmt());
                DateFormat df = new SimpleDateFormat(TRANSACTION_DATE_PATTERN);
                df.setTimeZone(tz);

                transactionDate = df.parse(in.getStm());
                // The printer date is optional; a null string skips parsing and leaves printerDate
                // null.
                if(in.getDat() != null) {
                    printerDate = df.parse(in.getDat());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            res.setDate(transactionDate);
            res.setAmount(in.getSm());
            res.setTransactionType(in.getTp());
            res.setOperationalDayNumber(in.getOpd());
            res.setTransactionNumber(in.getTnm());
            res.setMobileTerminalId(in.getRgid());
            res.setAmountAvailableToBeRefunded(in.getArsm());
            res.setStatus(in.getSt());
            res.setEmail(in.getEmail());
            res.setPhone(in.getPhone());
            res.setCheck(in.getCheck());
            res.setHasOrder(in.getHasOrder());
            res.setPrinterDocNumber(in.getChdn());
            res.setPrinterCheckNumber(in.getChnm());
            res.setPrinterDate(printerDate);
            res.setPrinterInn(in.getInn());
            res.setPrinterSerialNumber(in.getPsn());
            res.setGoodsName(in.getGnm());
            res.setAccessPrinting(in.getApch());
            res.setFiscalPrinting(in.getFch());
            res.setReceipt(in.getReceipt());
            res.setPiName(in.getPinm());
            res.setExid(in.getExid());

            // The refundable and reversible pair is checked second. When both it and the rvf value
            // are present, the pair wins and overwrites the object built from rvf.
            if (in.getRvf() != null) {
                res.setAccessShowOperations(new AccessShowOperations(in.getRvf()));
            }
            if (in.getReversible() != null && in.getRefundable() != null) {
                res.setAccessShowOperations(new AccessShowOperations(in.getRefundable(), in.getReversible()));
            }

            // An empty currency code is treated like a missing one and leaves the currency unset.
            if (in.getCr() != null && !in.getCr().equals("")) {
                res.setCurrency3DigitCode(in.getCr());
            }

            // Each card field uses the PiDataTrn value when that object and the value exist, and
            // the flat Trn field otherwise. For example, a PiDataTrn whose pan is null falls back
            // to mpan even when its other fields are set.
            res.setMaskedPan(in.getPiDataTrn() != null && in.getPiDataTrn().getPan() != null ? in.getPiDataTrn().getPan() : in.getMpan());
            res.setCardExpiryDate(in.getPiDataTrn() != null && in.getPiDataTrn().getExpDate() != null ? in.getPiDataTrn().getExpDate() : in.getExpd());
            res.setCardType(in.getPiDataTrn() != null && in.getPiDataTrn().getTypeCard() != null ? in.getPiDataTrn().getTypeCard() : in.getTpan());
            res.setCardHolderName(in.getPiDataTrn() != null && in.getPiDataTrn().getCardHolderName() != null ? in.getPiDataTrn().getCardHolderName() : in.getHnm());
            res.setRrn(in.getPiDataTrn() != null && in.getPiDataTrn().getRrn() != null ? in.getPiDataTrn().getRrn() : in.getRrn());
            res.setAuthorizationCode(in.getPiDataTrn() != null && in.getPiDataTrn().getAuthCode() != null ? in.getPiDataTrn().getAuthCode() : in.getAc());
            // External terminal and merchant data come only from PiDataTrn, so without it these
            // fields are set to null.
            res.setExternalTerminalId(in.getPiDataTrn() != null && in.getPiDataTrn().getTerminalExternalId() != null ? in.getPiDataTrn().getTerminalExternalId() : null);
            res.setExternalMerchantId(in.getPiDataTrn() != null && in.getPiDataTrn().getMerchantExternalId() != null ? in.getPiDataTrn().getMerchantExternalId() : null);
            res.setExternalMerchantName(in.getPiDataTrn() != null && in.getPiDataTrn().getMerchantName() != null ? in.getPiDataTrn().getMerchantName() : null);
            res.setExternalMerchantAddress(in.getPiDataTrn() != null && in.getPiDataTrn().getMerchantAddress() != null ? in.getPiDataTrn().getMerchantAddress() : null);

            // PiDataTrn is used only when both its name and its type are present; otherwise
            // PiDataTransaction is tried, and it needs only a type. If neither qualifies, the PI
            // data type stays unset.
            if (in.getPiDataTrn() != null && in.getPiDataTrn().getName() != null && in.getPiDataTrn().getType() != null) {
                res.setPiDataType(PIDataType.getPIDataType(in.getPiDataTrn().getName(), in.getPiDataTrn().getType()));
            } else if (in.getPiDataTransaction() != null && in.getPiDataTransaction().getType() != null) {
                res.setPiDataType(PIDataType.getPIDataType(in.getPiDataTransaction().getNm(), in.getPiDataTransaction().getType()));
            }

        }

        return res;

    }

}
