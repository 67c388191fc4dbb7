/*
 * Turns reader connection events into a single output result for a caller that needs a connected
 * reader and, for most reader kinds, its information. On connect, the reader is converted. Unless
 * it is a host reader that is not a half-host reader, it is then asked for its information, and
 * the success, error or unsupported answer each yields one result that carries the reader.
 * Disconnects and connection errors yield error results without a reader. A device list yields a
 * successful result that carries only the list.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class GetCardReaderForInformationAndTransactionDeviceCallbackHandler implements ConnectionReader {
	
	private final GetCardReaderForInformationAndTransactionInternalHandler handler;
	
	public GetCardReaderForInformationAndTransactionDeviceCallbackHandler(GetCardReaderForInformationAndTransactionInternalHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onConnected(CardReader cardReaderIN) {

		final CardReaderConv cardReaderConv = new CardReaderConverter().backward(cardReaderIN);
		
		// A host reader that is not half-host skips the information request and is returned at
		// once with null information. Half-host and non-host readers go through
		// getCardReaderInformation.
		if(cardReaderConv.isHostReader() && !cardReaderConv.isHalfHostReader()) {
			handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.SUCCESSFUL, null, new ArrayList<String>(), cardReaderConv, null));
		} else {
		
		// The raw reader is asked here, but every answer returns the converted reader. No
		// disconnect follows, so the caller receives a reader that is still connected, with or
		// without its information.
		cardReaderIN.getCardReaderInformation(new ReaderInfoStatusTransactionHandler() {
			
			@Override
			public void success(ReaderInfo readerInfo) {
				
				handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.SUCCESSFUL, null, new ArrayList<String>(), cardReaderConv, new ReaderInfoConverter().backward(readerInfo)));
				
			}
			
			@Override
			public void error(ErrorEnumInterface error) {
				
				// The error text comes from the library error; the reader is still returned, with
				// null information.
				handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.WITH_ERROR, error.getFinalDescriptionError(), new ArrayList<String>(), cardReaderConv, null));
				
			}
			
			@Override
			public void unsupportedMethod() {
				
				// An unsupported information request is reported as WITH_EXCEPTION, with no
				// description and no information.
				handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.WITH_EXCEPTION, null, new ArrayList<String>(), cardReaderConv, null)); 
				
			}
		});
		
		}

	}

	@Override
	public void onDisconnected(CardReader cardReaderIN) {
		
		handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.WITH_ERROR, "disconnected", new ArrayList<String>(), null, null));		
	
	}

	@Override
	public void onConnectedError(CardReader cardReaderIN) {

		// The stored reader type is cleared in the shared holder before the caller is told, so the
		// holder names no type when onResult runs.
		CurrentReaderHolder.getInstance().clearCardReaderType();
		
		handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.WITH_ERROR, "unable to connect", new ArrayList<String>(), null, null));		
		
	}

	@Override
	public void onDeviceList(List<String> devicesList) {

		// A successful result with a device list and no reader means the caller must pick a device
		// rather than use a connection.
		handler.onResult(new GetCardReaderInformationAndTransactionOutputData(ResultType.SUCCESSFUL, null, devicesList, null, null));

	}

}
