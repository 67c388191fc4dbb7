/*
 * Turns reader connection events into one result for a caller that needs a connected reader for a
 * transaction, without asking for reader information. A connect yields a successful result with
 * the converted reader. A disconnect or connection error yields an error result with no reader; a
 * connection error first clears the stored reader type. A device list yields a success that
 * carries just the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

public class GetCardReaderForTransactionDeviceCallbackHandler implements ConnectionReader {
	
	private final GetCardReaderForTransactionInternalHandler handler;
	
	public GetCardReaderForTransactionDeviceCallbackHandler(GetCardReaderForTransactionInternalHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onConnected(CardReader cardReaderIN) {

		// The empty device list and the non-null reader set this result apart from the one
		// produced by onDeviceList.
		handler.onResult(new GetCardReaderForTransactionOutputData(ResultType.SUCCESSFUL, null, new ArrayList<String>(), new CardReaderConverter().backward(cardReaderIN)));

	}

	@Override
	public void onDisconnected(CardReader cardReaderIN) {
		
		handler.onResult(new GetCardReaderForTransactionOutputData(ResultType.WITH_ERROR, "disconnected", new ArrayList<String>(), null));
		
	}

	@Override
	public void onConnectedError(CardReader cardReaderIN) {

		// Clearing the holder's reader type happens before onResult, so the caller sees the type
		// already cleared.
		CurrentReaderHolder.getInstance().clearCardReaderType();
		
		handler.onResult(new GetCardReaderForTransactionOutputData(ResultType.WITH_ERROR, "unable to connect", new ArrayList<String>(), null));
		
	}

	@Override
	public void onDeviceList(List<String> devicesList) {

		handler.onResult(new GetCardReaderForTransactionOutputData(ResultType.SUCCESSFUL, null, devicesList, null));

	}

}
