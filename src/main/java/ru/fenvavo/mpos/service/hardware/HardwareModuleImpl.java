/*
 * Hardware module that drives card reader connections through one wrapped reader-state manager,
 * created from the Android context. Each request first installs a connection callback handler that
 * matches what the caller wants (information only, a reader for transactions, or both), then
 * activates a reader of the converted type. Connection events therefore reach the most recently
 * installed handler. Reconnects reuse an existing reader and a tid_name, with or without
 * installing a new handler. selectCardReader picks a device from a reported list.
 */
package ru.fenvavo.mpos.service.hardware;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManagerStateReaderConv;

public class HardwareModuleImpl implements HardwareModule {

	/**
	 * Shared by every request. Each request sets its own connection reader here, so overlapping
	 * requests send events only to the newest handler.
	 */
	private ManagerStateReaderConv managerStateReader;

	public HardwareModuleImpl(Context contextIN) {
		BluetoothAdapter.getDefaultAdapter();
		managerStateReader = new ManagerStateReaderConv(new ManagerStateReader(contextIN));
	}

	@Override
	public void getCardReaderInformation(CardReaderType cardReaderTypeIN, final GetCardReaderInformationInternalHandler handlerIN) {
		// The handler is set before activateReader so that events raised by the activation reach
		// it.
		managerStateReader.setConnectionReader(new GetCardReaderInformationDeviceCallbackHandler(handlerIN));
		managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderTypeIN));
	}

	@Override
	public void selectCardReader(SelectCardReaderDto dto) {
		//выставление экзмепляра кардридера
		if(managerStateReader.getCardReader() == null && dto.getCardReader() != null){
			// An existing reader is kept; the DTO's reader is used only when none is set yet and
			// the DTO supplies one.
			managerStateReader.setCardReader(dto.getCardReader());
		}
		//выбор устройства из списка
		managerStateReader.selectReaderFromList(dto.getDevice());
	}

	@Override
	public void getCardReaderForTransaction(CardReaderType cardReaderTypeIN, GetCardReaderForTransactionInternalHandler handlerIN) {
		managerStateReader.setConnectionReader(new GetCardReaderForTransactionDeviceCallbackHandler(handlerIN));
		managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderTypeIN));
	}

	@Override
	public void reconnectToCardReader(CardReaderConv cardReader, String tid_name) {
		// This overload installs no handler, so its events go to whichever connection handler the
		// last request set.
		managerStateReader.activateReader(cardReader, tid_name);
	}

	@Override
	public void reconnectToCardReader(GetCardReaderForTransactionInternalHandler handlerIN, CardReaderConv cardReader, String tid_name) {
		// A fresh transaction handler is installed before reconnecting, so the results of this
		// reconnect go to handlerIN.
		managerStateReader.setConnectionReader(new GetCardReaderForTransactionDeviceCallbackHandler(handlerIN));
		managerStateReader.activateReader(cardReader, tid_name);
	}

	@Override
	public void getCardReaderForInformationAndTransaction(CardReaderType cardReaderTypeIN, GetCardReaderForInformationAndTransactionInternalHandler handlerIN) {
		// With this handler, a host reader that is not half-host returns without an information
		// request; other readers also report their information.
		managerStateReader.setConnectionReader(new GetCardReaderForInformationAndTransactionDeviceCallbackHandler(handlerIN));
		managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderTypeIN));
	}
}
