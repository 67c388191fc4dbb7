/*
 * Maps the library's TransactionType onto the Aisino TransactionType; the two enums share a simple
 * name, so the parameter type is written fully qualified.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.aisino_common.data.TransactionType;

public class ConverterTransTypeAisina extends ConverterTransType<ru.fenvavo.aisino_common.data.TransactionType> {
    @Override
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType transactionType) {
        TransactionType aisinoTransType;
        // CANCEL and REFUND both become RETURNS and PAYMENT becomes GOODS; a null argument throws
        // NullPointerException from the switch.
        switch (transactionType) {
            case CANCEL:
                aisinoTransType = TransactionType.RETURNS;
                break;
            case PAYMENT:
                aisinoTransType = TransactionType.GOODS;
                break;
            case REFUND:
                aisinoTransType = TransactionType.RETURNS;
                break;
            default:
                aisinoTransType = TransactionType.UNKNOWN;
                break;
        }
        return aisinoTransType;
    }
}
