/*
 * Decides whether a contactless read fits the configured mode. The first byte of the DF6F value,
 * read as hex, is classed as MAGNETIC if any 0x11 bit is set, else CHIP if any 0x0C bit is set,
 * else OTHER. MAGNETIC mode accepts only the magnetic profile and CHIP mode only the chip profile.
 * CHIP_MAGNETIC accepts either, and any other mode rejects the read. A separate check flags
 * declined payments.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util.df6f;

import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.enums.TypeTransRoam;

public class AnalyzerContactlessModeRoam {

    public boolean checkValidTypeCardAccess(Object tag_df6f, ContactlessModeRoam contactlessModeRoam) {
        // tag_df6f must be non-null text of at least two hex characters; otherwise an exception is
        // thrown.
        ContactlessProfileRoam usedContactlessProfileRoam = getUsedContactlessProfile(tag_df6f.toString());
        TypeCardAccessRoam typeCardAccessRoam;

        if (contactlessModeRoam == ContactlessModeRoam.MAGNETIC) {
            if (usedContactlessProfileRoam == ContactlessProfileRoam.MAGNETIC) {
                typeCardAccessRoam = TypeCardAccessRoam.TRACK_DATA;
            } else {
                typeCardAccessRoam = TypeCardAccessRoam.NOT_ALLOWED;
            }
        }
        else if (contactlessModeRoam == ContactlessModeRoam.CHIP) {
            if (usedContactlessProfileRoam == ContactlessProfileRoam.CHIP) {
                typeCardAccessRoam = TypeCardAccessRoam.TLV;
            } else {
                typeCardAccessRoam = TypeCardAccessRoam.NOT_ALLOWED;
            }
        }
        else if (contactlessModeRoam == ContactlessModeRoam.CHIP_MAGNETIC) {
            if (usedContactlessProfileRoam == ContactlessProfileRoam.MAGNETIC) {
                typeCardAccessRoam = TypeCardAccessRoam.TRACK_DATA;
            }
            else if (usedContactlessProfileRoam == ContactlessProfileRoam.CHIP) {
                typeCardAccessRoam = TypeCardAccessRoam.TLV;
            } else {
                typeCardAccessRoam = TypeCardAccessRoam.NOT_ALLOWED;
            }
        } else {
            typeCardAccessRoam = TypeCardAccessRoam.NOT_ALLOWED;
        }

        // The access type is only an intermediate step: TLV or TRACK_DATA gives true, and
        // NOT_ALLOWED gives false.
        if (typeCardAccessRoam == TypeCardAccessRoam.TLV || typeCardAccessRoam == TypeCardAccessRoam.TRACK_DATA) {
            return true;
        }
        return false;
    }

    private ContactlessProfileRoam getUsedContactlessProfile(String df6fAsString) {
        int df6fFirstByteAsInt = Integer.parseInt(df6fAsString.substring(0, 2), 16);
        ContactlessProfileRoam usedContactlessProfileRoam = ContactlessProfileRoam.OTHER;

        // The magnetic bits are tested first, so "1C" is MAGNETIC even though chip bits are also
        // set. "04" gives CHIP and "20" gives OTHER.
        if ((df6fFirstByteAsInt & 0x11) != 0) {
            usedContactlessProfileRoam = ContactlessProfileRoam.MAGNETIC;
        } else if ((df6fFirstByteAsInt & 0x0C) != 0) {
            usedContactlessProfileRoam = ContactlessProfileRoam.CHIP;
        }
        return usedContactlessProfileRoam;
    }

    /**
     * Only a four-character value is examined. If the second byte's high bit is clear, the result
     * is MAGNETIC, so "1900" gives MAGNETIC and "1980" gives OTHER.
     */
    private ContactlessProfileRoam getUsedContactlessProfileForApplicationInterchangeProfile(Object tag_df6f) {

        ContactlessProfileRoam usedContactlessProfileRoam = ContactlessProfileRoam.OTHER;

        if (tag_df6f != null && tag_df6f.toString().length() == 4) {

            int df6fSecondByteAsInt = Integer.parseInt(tag_df6f.toString().substring(2, 4), 16);
            if ((df6fSecondByteAsInt & 0x80) == 0) {
                usedContactlessProfileRoam = ContactlessProfileRoam.MAGNETIC;
            }
        }
        return usedContactlessProfileRoam;
    }

    private boolean isPaymentTransaction(TypeTransRoam typeTransRoam) {
        // A null transaction type counts as a payment.
        return typeTransRoam == null || typeTransRoam == TypeTransRoam.PAYMENT;
    }

    private boolean isNotPaymentTransaction(TypeTransRoam typeTransRoam) {
        return !isPaymentTransaction(typeTransRoam);
    }

    /*
     * NOTE: this only applies for a payment transaction
     */
    public boolean isDeclinedPaymentTransactionWithInvalidCid(TypeComplete typeComplete, TypeTransRoam typeTransRoam) {
        // True only for DECLINE with an explicit PAYMENT type; unlike isPaymentTransaction, a null
        // type gives false here.
        return typeComplete == TypeComplete.DECLINE && typeTransRoam != null && typeTransRoam == TypeTransRoam.PAYMENT;
    }
}
