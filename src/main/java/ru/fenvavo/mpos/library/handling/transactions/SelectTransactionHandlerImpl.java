/*
 * Continues the flow after the client has selected a transaction. The path depends on the client's
 * callback interface. A set-transaction-data client is asked for data when partial refund is
 * enabled; otherwise the selected transaction's amount is set through the transaction manager. Any
 * other client is treated as a transaction flow callback, and the transaction is started on the
 * dispatcher with data collected from the process data holder.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SelectTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class SelectTransactionHandlerImpl implements SelectTransactionHandler {
	private final ProcessDataHolder processDataHolder;
	private final TransactionManager transactionManager;
	private final ServiceDispatcher serviceDispatcher;
	private final M4BankMposClientInterface m4BankMposClientInterface;
	private final SelectTransactionCallbackHandler callbackHandler;

	public SelectTransactionHandlerImpl(SelectTransactionCallbackHandler callbackHandler,
	                                    ProcessDataHolder processDataHolder,
	                                    TransactionManager transactionManager,
	                                    ServiceDispatcher serviceDispatcher,
	                                    M4BankMposClientInterface m4BankMposClientInterface) {
		this.callbackHandler = callbackHandler;
		this.processDataHolder = processDataHolder;
		this.transactionManager = transactionManager;
		this.serviceDispatcher = serviceDispatcher;
		this.m4BankMposClientInterface = m4BankMposClientInterface;
	}

	@Override
	public void handle(SelectTransactionResult result) {
		// A client that is not a SetTransactionDataCallbackHandler is cast to
		// TransactionFlowCallbackHandler below, so it must implement that interface or the cast
		// throws ClassCastException.
		if (callbackHandler instanceof SetTransactionDataCallbackHandler) {
			if (processDataHolder.isPartRefundEnabled()) {
				((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
			} else {
				// Without partial refund no amount is asked for; the selected transaction's whole
				// amount from the process data holder is used.
				transactionManager.setTransactionAmount(processDataHolder.getSelectedTransaction().getAmount());
			}
		} else {
			// A new flow handler is built on each call and shares this process data holder and
			// client, so its events see the selected transaction's data.
			serviceDispatcher.performTransaction(new TransactionDataCollector()
							.collectDataForTransaction(processDataHolder),
					new TransactionFlowHandlerImpl((TransactionFlowCallbackHandler) callbackHandler,
							processDataHolder, m4BankMposClientInterface));
		}
	}


	/**
	 * Maps the selected transaction's PI data type onto a money interaction type and stores it in
	 * the process data holder. Both card variants map to CARD, and a type without a case keeps the
	 * initial UNKNOWN. A null selection or a null type leaves the stored value unchanged.
	 */
	private void convertPiDataIntoTransactionMoneyType() {
		if (processDataHolder.getSelectedTransaction() != null &&
				processDataHolder.getSelectedTransaction().getPiDataType() != null) {
			TransactionMoneyInteractionType transactionMoneyInteractionType = TransactionMoneyInteractionType.UNKNOWN;
			switch (processDataHolder.getSelectedTransaction().getPiDataType()) {
				case DEFAULT:
					transactionMoneyInteractionType = TransactionMoneyInteractionType.UNKNOWN;
					break;
				case HOST_CARD_STANDART:
					transactionMoneyInteractionType = TransactionMoneyInteractionType.CARD;
					break;
				case CARD_STANDART:
					transactionMoneyInteractionType = TransactionMoneyInteractionType.CARD;
					break;
				case CASH:
					transactionMoneyInteractionType = TransactionMoneyInteractionType.CASH;
					break;
				case ALIPAY:
					transactionMoneyInteractionType = TransactionMoneyInteractionType.ALIPAY;
					break;
				case ECOM:
					transactionMoneyInteractionType = TransactionMoneyInteractionType.ECOM;
					break;
			}
			processDataHolder.setTransactionMoneyInteractionType(transactionMoneyInteractionType);
		}
	}
}
