/*
 * Output data that adds the connected reader to the information result, so one object can hand
 * back both the reader and its information. Either part may be null, because the callback handlers
 * pass null for whichever one was not obtained.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderInformationAndTransactionOutputData extends GetCardReaderInformationOutputData {
	
	/**
	 * Null for disconnects, connection errors and device lists.
	 */
	private final CardReaderConv cardReader;

	public GetCardReaderInformationAndTransactionOutputData(ResultType resultType, String description, List<String> devicesList, CardReaderConv cardReader, ReaderInfoConv cardReaderInformation) {
		super(resultType, description, devicesList, cardReaderInformation);		
		this.cardReader = cardReader;
	}

	public CardReaderConv getCardReader() {
		return cardReader;
	}

}
