/*
 * Builds a Roam Limit from the library's ContactlessLimit. It fills in fixed defaults first and
 * then replaces each one that the input supplies as a non-empty string, so a null input yields a
 * Limit holding only the defaults.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

import com.example.dmitry.roamlib.data.external.Limit;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.common.StringFormater;

public class ConverterContactlessLimitComponentsRoam extends ConverterContactlessLimitComponents<Limit> {

    @Override
    public Limit createContactlessLimitComponents(ContactlessLimit contaclessLimit, TransactionType transactionType) {
        Limit limit = new Limit();
        // These three fixed eight-character values stay in place for a null input and for any
        // amount field that is null or empty.
        limit.setContactlessFloorLimit("00000000");
        limit.setCvmRequiredLimit("77359400");
        limit.setContactlessTransactionLimit("77359400");

        if (contaclessLimit != null) {
            if (contaclessLimit.getContactlessFloorLimit() != null && !contaclessLimit.getContactlessFloorLimit().equals("")) {
                // The amount is read as a decimal integer, rendered in lowercase hex, and handed
                // to StringFormater.addZero with width 8. For example, "1000" becomes "3e8" before
                // padding. Non-numeric text makes Integer.parseInt throw NumberFormatException.
                limit.setContactlessFloorLimit(StringFormater.addZero(Integer.toHexString(Integer.parseInt(
                        contaclessLimit.getContactlessFloorLimit())), 8));
            }

            // For REFUND the transaction limit keeps its default even when the input gives one. A
            // null transactionType, which is what ConverterParserComponentsRoam passes, does not
            // match REFUND, so the input limit is applied.
            if (contaclessLimit.getContactlessTransactionLimit() != null && !contaclessLimit.getContactlessTransactionLimit().equals("") && transactionType != TransactionType.REFUND) {
                limit.setContactlessTransactionLimit(StringFormater.addZero(Integer.toHexString(Integer.parseInt(
                        contaclessLimit.getContactlessTransactionLimit())), 8));
            }

            if (contaclessLimit.getCvmRequiredLimit() != null && !contaclessLimit.getCvmRequiredLimit().equals("")) {
                limit.setCvmRequiredLimit(StringFormater.addZero(Integer.toHexString(Integer.parseInt(
                        contaclessLimit.getCvmRequiredLimit())), 8));
            }

            // The 9F5A tag and the currency code are copied as text without conversion, and only
            // when they are present; otherwise the Limit's own values are left untouched.
            if (contaclessLimit.getTagT9F5A() != null && !contaclessLimit.getTagT9F5A().equals("")) {
                limit.setTagT9F5A(contaclessLimit.getTagT9F5A());
            }

            if (contaclessLimit.getCurrencyCode() != null && !contaclessLimit.getCurrencyCode().equals("")) {
                limit.setCurrencyCode(contaclessLimit.getCurrencyCode());
            }
        }
        return limit;
    }
}
