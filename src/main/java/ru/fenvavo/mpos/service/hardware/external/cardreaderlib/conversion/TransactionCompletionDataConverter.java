/*
 * Translates the completion result of a card transaction between the application's
 * TransactionCompletionDataConv and the reader library's TransactionCompletionData, in both
 * directions. forward and backward mirror each other. Each returns null for null input; otherwise
 * it fills the target type's Builder field by field and calls build(). Most values pass across
 * unchanged. Only the card entry type goes through CardTransTypeConverter and the transaction type
 * through TransactionTypeHostReaderConverter, and both are created fresh on every call, so the
 * class keeps no state between calls.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeHostReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;

public class TransactionCompletionDataConverter implements ConverterDuo<TransactionCompletionDataConv, TransactionCompletionData> {

	/**
	 * Converts from the application type to the library type. A null argument skips the builder
	 * entirely and returns null, so callers must expect null rather than an empty object.
	 */
	public TransactionCompletionData forward(TransactionCompletionDataConv transactionCompletionDataConv) {
		TransactionCompletionData data = null;
		if (transactionCompletionDataConv != null) {
			// Every getter's value is handed to the builder as it is, null or not. Only the two
			// enum fields are mapped, and how those converters treat null is decided there, not
			// here. A field added to both types has to be added here and in backward, or the two
			// directions stop matching.
			data = new TransactionCompletionData.Builder()
					.authorizationCode(transactionCompletionDataConv.getAuthorizationCode())
					.cardEntryType(new CardTransTypeConverter().forward(transactionCompletionDataConv.getCardEntryType()))
					.cardExpiryDate(transactionCompletionDataConv.getCardExpiryDate())
					.cardHolderName(transactionCompletionDataConv.getCardHolderName())
					.cardNumberHash(transactionCompletionDataConv.getCardNumberHash())
					.errorMessage(transactionCompletionDataConv.getErrorMessage())
					.hostResultCode(transactionCompletionDataConv.getHostResultCode())
					.maskedCardNumber(transactionCompletionDataConv.getMaskedCardNumber())
					.operationDateTime(transactionCompletionDataConv.getOperationDateTime())
					.paymentSystemName(transactionCompletionDataConv.getPaymentSystemName())
					.pinEntered(transactionCompletionDataConv.isPinEntered())
					.receipt(transactionCompletionDataConv.getReceipt())
					.requestId(transactionCompletionDataConv.getRequestId())
					.resultCode(transactionCompletionDataConv.getResultCode())
					.rrn(transactionCompletionDataConv.getRrn())
					.sign(transactionCompletionDataConv.isSign())
					.terminalNumber(transactionCompletionDataConv.getTerminalNumber())
					.transactionNumber(transactionCompletionDataConv.getTransactionNumber())
					.transactionTypeD200(new TransactionTypeHostReaderConverter().forward(transactionCompletionDataConv.getTransactionTypeHostReader()))
					.build();
		}
		return data;
	}

	/**
	 * Converts from the library type back to the application type, as the exact inverse of
	 * forward: the same fields and the same two enum converters, called with backward instead of
	 * forward.
	 */
	public TransactionCompletionDataConv backward(TransactionCompletionData transactionCompletionData) {
		TransactionCompletionDataConv data = null;
		if (transactionCompletionData != null) {
			// The library type's transaction type is read with getTransactionTypeHostReader and
			// written through the builder's transactionTypeD200 setter, the same pairing forward
			// uses the other way round.
			data = new TransactionCompletionDataConv.Builder()
					.authorizationCode(transactionCompletionData.getAuthorizationCode())
					.cardEntryType(new CardTransTypeConverter().backward(transactionCompletionData.getCardEntryType()))
					.cardExpiryDate(transactionCompletionData.getCardExpiryDate())
					.cardHolderName(transactionCompletionData.getCardHolderName())
					.cardNumberHash(transactionCompletionData.getCardNumberHash())
					.errorMessage(transactionCompletionData.getErrorMessage())
					.hostResultCode(transactionCompletionData.getHostResultCode())
					.maskedCardNumber(transactionCompletionData.getMaskedCardNumber())
					.operationDateTime(transactionCompletionData.getOperationDateTime())
					.paymentSystemName(transactionCompletionData.getPaymentSystemName())
					.pinEntered(transactionCompletionData.isPinEntered())
					.receipt(transactionCompletionData.getReceipt())
					.requestId(transactionCompletionData.getRequestId())
					.resultCode(transactionCompletionData.getResultCode())
					.rrn(transactionCompletionData.getRrn())
					.sign(transactionCompletionData.isSign())
					.terminalNumber(transactionCompletionData.getTerminalNumber())
					.transactionNumber(transactionCompletionData.getTransactionNumber())
					.transactionTypeD200(new TransactionTypeHostReaderConverter().backward(transactionCompletionData.getTransactionTypeHostReader()))
					.build();
		}
		return data;
	}
}
