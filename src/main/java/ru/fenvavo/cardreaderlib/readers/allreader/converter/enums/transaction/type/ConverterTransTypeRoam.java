/*
 * Maps the library's TransactionType one-to-one onto TypeTransRoam for CANCEL, PAYMENT and REFUND.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import com.example.dmitry.roamlib.enums.TypeTransRoam;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterTransTypeRoam extends ConverterTransType<TypeTransRoam> {
    @Override
    public TypeTransRoam createTransType(TransactionType transactionType) {
        // UNNOUN is kept for null or any other value, since the == chain never dereferences the
        // argument.
        TypeTransRoam typeTransRoam = TypeTransRoam.UNNOUN;
        if (transactionType == TransactionType.CANCEL) {
            typeTransRoam = TypeTransRoam.CANCEL;
        } else if (transactionType == TransactionType.PAYMENT) {
            typeTransRoam = TypeTransRoam.PAYMENT;
        } else if (transactionType == TransactionType.REFUND) {
            typeTransRoam = TypeTransRoam.REFUND;
        }

        return typeTransRoam;
    }
}
