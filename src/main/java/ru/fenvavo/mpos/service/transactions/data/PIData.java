/*
 * Turns a payment type plus a host flag into a PIDataType, which the getter exposes. Two
 * constructors apply the same mapping to two different enums. The String constructor sets nothing,
 * so getPiDataType returns null for objects made with it.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class PIData {

    private PIDataType piDataType;

    public PIData(String terminalName) {
    }

    public PIData(TransactionMoneyType transactionMoneyType, boolean isHost) {
        // A null transactionMoneyType makes the switch throw NullPointerException; any constant
        // not listed falls to DEFAULT.
        switch (transactionMoneyType) {
            case CARD:
                // CARD is the only case where isHost matters: true gives HOST_CARD_STANDART and
                // false gives CARD_STANDART.
                piDataType = isHost ? PIDataType.HOST_CARD_STANDART : PIDataType.CARD_STANDART;
                break;
            case CASH:
                piDataType = PIDataType.CASH;
                break;
            case ALIPAY:
                piDataType = PIDataType.ALIPAY;
                break;
            case ECOM:
                piDataType = PIDataType.ECOM;
                break;
            default:
                piDataType = PIDataType.DEFAULT;
                break;
        }
    }

    /**
     * Same mapping as the constructor above, but for TransactionMoneyInteractionType; both
     * switches must be edited together to stay in step.
     */
    public PIData(TransactionMoneyInteractionType transactionMoneyType, boolean isHost) {
        switch (transactionMoneyType) {
            case CARD:
                piDataType = isHost ? PIDataType.HOST_CARD_STANDART : PIDataType.CARD_STANDART;
                break;
            case CASH:
                piDataType = PIDataType.CASH;
                break;
            case ALIPAY:
                piDataType = PIDataType.ALIPAY;
                break;
            case ECOM:
                piDataType = PIDataType.ECOM;
                break;
            default:
                piDataType = PIDataType.DEFAULT;
                break;
        }
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }
}
