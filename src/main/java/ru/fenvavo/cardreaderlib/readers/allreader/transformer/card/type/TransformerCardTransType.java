/*
 * Picks a card's payment system from the leading digits of its PAN. getTypeCard tests prefixes in
 * a fixed order and calls isCardMir last for an eight-digit BIN range; DEFAULT means nothing
 * matched.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

public class TransformerCardTransType {

    public static CardFormatType getTypeCard(String pan) {
        CardFormatType cardFormatType = CardFormatType.DEFAULT;
        // A null PAN or one shorter than four characters stays DEFAULT, and the length check keeps
        // substring(0, 4) in bounds.
        if (pan != null && pan.length() >= 4) {
            // Order matters: one-digit prefixes are tested first, so "11", "12" and "13" are
            // reached only by PANs starting with 1, and "9112" only by PANs starting with 9.
            if (pan.substring(0, 1).equals("3")) {
                cardFormatType = CardFormatType.AMEX;
            } else if (pan.substring(0, 1).equals("4")) {
                cardFormatType = CardFormatType.VISA;
            } else if (pan.substring(0, 1).equals("5")) {
                cardFormatType = CardFormatType.MASTER_CARD;
            } else if (pan.substring(0, 1).equals("6")) {
                cardFormatType = CardFormatType.MAESTRO;
            } else if (pan.substring(0, 2).equals("11")) {
                cardFormatType = CardFormatType.CHINA_UNION_PAY;
            } else if (pan.substring(0, 2).equals("12")) {
                cardFormatType = CardFormatType.TCARD;
            } else if (pan.substring(0, 2).equals("13")) {
                cardFormatType = CardFormatType.UZCARD;
            } else if (pan.substring(0, 4).equals("9112")) {
                cardFormatType = CardFormatType.BELCARD;
            } else if (isCardMir(pan)) {
                cardFormatType = CardFormatType.MIR;
            }
        }
        return cardFormatType;
    }


    public static boolean isCardMir(String pan) {
        boolean isCheck = false;
        Integer bin8 = 0;
        try {
            // A PAN of four to seven characters makes substring throw, and so does non-digit text
            // for parseInt; both are caught, bin8 stays 0 and the result is false.
            bin8 = Integer.parseInt(pan.substring(0, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bin8 != null) {
            if (bin8 >= 22000000 && bin8 <= 22049999) {
                isCheck = true;
            }
        }
        return isCheck;
    }
}
