/*
 * Chooses the amount handler for a transaction by its money interaction type. Each supported type
 * gets its own handler, built on the same dispatcher, process data and client. The client callback
 * is cast to the interface that type needs: a card flow requires a
 * GetCardReaderForTransactionCallbackHandler, and the cash, Alipay and ecom flows a
 * TransactionFlowCallbackHandler.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class SetTransactionAmountHandlersFactory {

	public static SetTransactionAmountHandler getHandler(TransactionMoneyInteractionType transactionMoneyInteractionType,
	                                                     ServiceDispatcher serviceDispatcher,
	                                                     ProcessDataHolder processDataHolder,
	                                                     CallbackHandler callbackHandler,
	                                                     M4BankMposClientInterface m4BankMposClientInterface) {
		SetTransactionAmountHandler handler;
		// A null type makes the switch throw NullPointerException. A type without a case, such as
		// UNKNOWN, returns null, which callers must check.
		switch (transactionMoneyInteractionType) {
			case CARD:
				// The card handler does not take the callback directly. It wraps a card-reader
				// lookup handler that holds the callback, dispatcher, process data and client.
				handler = new SetTransactionAmountInCardOperationHandlerImpl(
						serviceDispatcher,
						new GetCardReaderForTransactionHandlerImpl(
								(GetCardReaderForTransactionCallbackHandler) callbackHandler,
								serviceDispatcher,
								processDataHolder,
								m4BankMposClientInterface)
				);
				break;
			case CASH:
				// The cash, Alipay and ecom handlers take the same four arguments in the same
				// order and differ only in class.
				handler = new SetTransactionAmountInCashOperationHandlerImpl(
						(TransactionFlowCallbackHandler) callbackHandler,
						serviceDispatcher,
						processDataHolder,
						m4BankMposClientInterface
				);
				break;
			case ALIPAY:
				handler = new SetTransactionAmountInAlipayOperationHandlerImpl(
						(TransactionFlowCallbackHandler) callbackHandler,
						serviceDispatcher,
						processDataHolder,
						m4BankMposClientInterface
				);
				break;
			case ECOM:
				handler = new SetTransactionAmountInEcomOperationHandlerImpl(
						(TransactionFlowCallbackHandler) callbackHandler,
						serviceDispatcher,
						processDataHolder,
						m4BankMposClientInterface
				);
				break;
			default:
				handler = null;
				break;
		}
		return handler;
	}
}
