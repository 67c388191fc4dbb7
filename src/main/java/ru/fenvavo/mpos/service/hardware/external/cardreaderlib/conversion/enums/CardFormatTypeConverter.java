/*
 * Maps card payment-system formats between the application's CardFormatTypeConv and the library's
 * CardFormatType, in both directions. Each method returns null for null input, maps each of the
 * nine listed brands to the constant of the same name, and sends every other constant to DEFAULT.
 * The listed brands therefore round-trip unchanged, while any unlisted constant comes back as
 * DEFAULT whichever side it started on.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardFormatTypeConv;

public class CardFormatTypeConverter implements ConverterDuo<CardFormatTypeConv, CardFormatType> {
	/**
	 * Example: CardFormatTypeConv.MIR gives CardFormatType.MIR, while DEFAULT or any other value
	 * without a case gives CardFormatType.DEFAULT. The null check has to precede the switch, which
	 * would throw on null.
	 */
	public CardFormatType forward(final CardFormatTypeConv cardFormatTypeConv) {
		CardFormatType cardFormatType;
		if (cardFormatTypeConv == null) {
			cardFormatType = null;
		} else {
			switch (cardFormatTypeConv) {
				case AMEX:
					cardFormatType = CardFormatType.AMEX;
					break;
				case MIR:
					cardFormatType = CardFormatType.MIR;
					break;
				case VISA:
					cardFormatType = CardFormatType.VISA;
					break;
				case TCARD:
					cardFormatType = CardFormatType.TCARD;
					break;
				case UZCARD:
					cardFormatType = CardFormatType.UZCARD;
					break;
				case BELCARD:
					cardFormatType = CardFormatType.BELCARD;
					break;
				case MAESTRO:
					cardFormatType = CardFormatType.MAESTRO;
					break;
				case MASTER_CARD:
					cardFormatType = CardFormatType.MASTER_CARD;
					break;
				case CHINA_UNION_PAY:
					cardFormatType = CardFormatType.CHINA_UNION_PAY;
					break;
				default:
					cardFormatType = CardFormatType.DEFAULT;
					break;
			}
		}
		return cardFormatType;
	}

	/**
	 * Inverse of forward with the same nine cases. Keeping both case lists identical keeps every
	 * brand symmetric; a brand listed in only one switch would turn into DEFAULT in the other
	 * direction.
	 */
	public CardFormatTypeConv backward(final CardFormatType cardFormatType) {
		CardFormatTypeConv cardFormatTypeConv;
		if (cardFormatType == null) {
			cardFormatTypeConv = null;
		} else {
			switch (cardFormatType) {
				case AMEX:
					cardFormatTypeConv = CardFormatTypeConv.AMEX;
					break;
				case MIR:
					cardFormatTypeConv = CardFormatTypeConv.MIR;
					break;
				case VISA:
					cardFormatTypeConv = CardFormatTypeConv.VISA;
					break;
				case TCARD:
					cardFormatTypeConv = CardFormatTypeConv.TCARD;
					break;
				case UZCARD:
					cardFormatTypeConv = CardFormatTypeConv.UZCARD;
					break;
				case BELCARD:
					cardFormatTypeConv = CardFormatTypeConv.BELCARD;
					break;
				case MAESTRO:
					cardFormatTypeConv = CardFormatTypeConv.MAESTRO;
					break;
				case MASTER_CARD:
					cardFormatTypeConv = CardFormatTypeConv.MASTER_CARD;
					break;
				case CHINA_UNION_PAY:
					cardFormatTypeConv = CardFormatTypeConv.CHINA_UNION_PAY;
					break;
				default:
					cardFormatTypeConv = CardFormatTypeConv.DEFAULT;
					break;
			}
		}
		return cardFormatTypeConv;
	}
}
