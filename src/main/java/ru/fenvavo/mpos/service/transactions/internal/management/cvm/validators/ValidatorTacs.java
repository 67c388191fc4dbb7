/*
 * Checks that all three terminal action code strings are present: returns true only when each one
 * is non-null and non-empty, without checking the format of any of them.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

public class ValidatorTacs {

    public boolean isTaksValid(String tacDefault, String tacDenial, String tacOnline) {
        return tacDefault != null &&
                !tacDefault.equals("") &&
                tacDenial != null &&
                !tacDenial.equals("") &&
                tacOnline != null &&
                !tacOnline.equals("");
    }

}
