/*
 * Converts transaction records into external-application transaction objects, one per input and in
 * the same order, by copying field by field through setters. Most fields pass through unchanged.
 * The card-related ones (masked PAN, expiry, card type, holder name, RRN, auth code, instrument
 * name and exid) prefer the value in the transaction's nested PI data and fall back to the
 * transaction's own field. A null input list yields an empty list instead of null.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class ExternalApplicationTransactionConverter implements Converter<List<Trn>, List<ExtAppTransaction>> {

    @Override
    public List<ExtAppTransaction> convert(List<Trn> in) {
        List<ExtAppTransaction> extAppTransactionList = null;
        if (in == null) {
            extAppTransactionList = new ArrayList<>();
        } else {
            extAppTransactionList = new ArrayList<>();
            // Elements must be non-null, since every getter is called on them without a check.
            for (Trn trn : in) {
                final ExtAppTransaction extAppTransaction = new ExtAppTransaction();
                extAppTransaction.setOpd(trn.getOpd());
                extAppTransaction.setTnm(trn.getTnm());
                extAppTransaction.setTp(trn.getTp());
                extAppTransaction.setSm(trn.getSm());
                extAppTransaction.setStm(trn.getStm());
                extAppTransaction.setGmt(trn.getGmt());
                extAppTransaction.setRc(trn.getRc());
                extAppTransaction.setRs(trn.getRs());
                extAppTransaction.setCr(trn.getCr());
                extAppTransaction.setEmail(trn.getEmail());
                extAppTransaction.setPhone(trn.getPhone());
                extAppTransaction.setSt(trn.getSt());
                extAppTransaction.setSts(trn.getSts());
                extAppTransaction.setRgid(trn.getRgid());
                extAppTransaction.setArsm(trn.getArsm());
                extAppTransaction.setCheck(trn.getCheck());
                extAppTransaction.setChdn(trn.getChdn());
                extAppTransaction.setChnm(trn.getChnm());
                extAppTransaction.setDat(trn.getDat());
                extAppTransaction.setInn(trn.getInn());
                extAppTransaction.setPsn(trn.getPsn());
                extAppTransaction.setGnm(trn.getGnm());
                extAppTransaction.setApch(trn.getApch());
                extAppTransaction.setFch(trn.getFch());
                extAppTransaction.setHasOrder(trn.getHasOrder());
                extAppTransaction.setReceipt(trn.getReceipt());
                // The fallback is decided separately for each field. With PI data present whose
                // PAN is set but whose expiry is null, mpan takes the PI-data PAN while expd falls
                // back to trn.getExpd(). When the PI data itself is null, all eight fields come
                // from the transaction.
                extAppTransaction.setMpan((trn.getPiDataTrn() == null || trn.getPiDataTrn().getPan() == null) ? trn.getMpan() : trn.getPiDataTrn().getPan());
                extAppTransaction.setExpd((trn.getPiDataTrn() == null || trn.getPiDataTrn().getExpDate() == null) ? trn.getExpd() : trn.getPiDataTrn().getExpDate());
                extAppTransaction.setTpan((trn.getPiDataTrn() == null || trn.getPiDataTrn().getTypeCard() == null) ? trn.getTpan() : trn.getPiDataTrn().getTypeCard());
                extAppTransaction.setHnm((trn.getPiDataTrn() == null || trn.getPiDataTrn().getCardHolderName() == null) ? trn.getHnm() : trn.getPiDataTrn().getCardHolderName());
                extAppTransaction.setRrn((trn.getPiDataTrn() == null || trn.getPiDataTrn().getRrn() == null) ? trn.getRrn() : trn.getPiDataTrn().getRrn());
                extAppTransaction.setAc((trn.getPiDataTrn() == null || trn.getPiDataTrn().getAuthCode() == null) ? trn.getAc() : trn.getPiDataTrn().getAuthCode());
                extAppTransaction.setPinm((trn.getPiDataTrn() == null || trn.getPiDataTrn().getName() == null) ? trn.getPinm() : trn.getPiDataTrn().getName());
                // exid takes the PI data's type value when that is non-null, otherwise the
                // transaction's own exid.
                extAppTransaction.setExid((trn.getPiDataTrn() == null || trn.getPiDataTrn().getType() == null) ? trn.getExid() : trn.getPiDataTrn().getType());
                extAppTransactionList.add(extAppTransaction);
            }
        }
        return extAppTransactionList;
    }
}
