/*
 * Turns reader connection events into one information result for a caller that wants the reader's
 * information but no lasting connection. On connect, the converted reader is asked for its
 * information. Whatever the answer (success, error or unsupported), the reader is first
 * disconnected without callbacks, and the result is sent only once that forced disconnect reports
 * back. Disconnects and connection errors give error results, and a device list gives a successful
 * result with only the list.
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

public class GetCardReaderInformationDeviceCallbackHandler implements ConnectionReader {
	
	private final GetCardReaderInformationInternalHandler handler;

	public GetCardReaderInformationDeviceCallbackHandler(GetCardReaderInformationInternalHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onConnected(CardReader cardReaderIN) {
		
		final CardReaderConv cardReaderConv = new CardReaderConverter().backward(cardReaderIN);
		
		// The request goes through the converted reader, which is also the object disconnected in
		// each branch below.
		cardReaderConv.getCardReaderInformation(new ReaderInfoStatusTransactionHandler(){
			
			@Override
			public void success(final ReaderInfo readerInfo) {
				
				// onResult is deferred to onCardReaderForceDisconnected, so the caller hears of
				// the information only after the disconnect finishes. The second argument is
				// passed as null.
				cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
					
					@Override
					public void onCardReaderForceDisconnected() {
						
						handler.onResult(new GetCardReaderInformationOutputData(ResultType.SUCCESSFUL, null, new ArrayList<String>(), new ReaderInfoConverter().backward(readerInfo)));
						
					}
				}, null);
				
			}
			
			@Override
			public void error(final ErrorEnumInterface error) {
				
				cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
					
					@Override
					public void onCardReaderForceDisconnected() {
						
						// The error text comes from the captured library error, and no reader
						// information is returned.
						handler.onResult(new GetCardReaderInformationOutputData(ResultType.WITH_ERROR, error.getFinalDescriptionError(), new ArrayList<String>(), null));
						
					}
				}, null);
				
			}
			
			@Override
			public void unsupportedMethod() {
				
				cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
					
					@Override
					public void onCardReaderForceDisconnected() {
						
						// An unsupported information request ends as WITH_EXCEPTION, with neither
						// description nor information.
						handler.onResult(new GetCardReaderInformationOutputData(ResultType.WITH_EXCEPTION, null, new ArrayList<String>(), null));
						
					}
				}, null);
				
			}
		});
		
	}

	@Override
	public void onDisconnected(CardReader cardReaderIN) {
		
		handler.onResult(new GetCardReaderInformationOutputData(ResultType.WITH_ERROR, "disconnected", new ArrayList<String>(), null));		
		
	}

	@Override
	public void onConnectedError(CardReader cardReaderIN) {
		
		// The reader type stored in the shared holder is cleared before the error reaches the
		// caller.
		CurrentReaderHolder.getInstance().clearCardReaderType();
		
		handler.onResult(new GetCardReaderInformationOutputData(ResultType.WITH_ERROR, "unable to connect", new ArrayList<String>(), null));		
		
	}

	@Override
	public void onDeviceList(List<String> devicesList) {

		handler.onResult(new GetCardReaderInformationOutputData(ResultType.SUCCESSFUL, null, devicesList, null));
		
	}

}
