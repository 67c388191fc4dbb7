/* Stand-in for the maker's Aisino reader library (not served): result of the payment step: how the card was read and the online PIN block. */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class PaymentCommandResultData {

    private final CardInteractionType cardInteractionType;
    private final String pinBlock;

    public PaymentCommandResultData(CardInteractionType cardInteractionType, String pinBlock) {
        this.cardInteractionType = cardInteractionType;
        this.pinBlock = pinBlock;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPinBlock() {
        return pinBlock;
    }
}
