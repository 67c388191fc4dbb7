/*
 * Holds five integer counters used during payments: the current transaction number, the
 * operational day number, the last successful transaction number, and a transaction number and day
 * number kept for a reversal. Each counter is its own AtomicInteger, so single reads, writes and
 * increments are atomic. Methods that touch two counters do not update them as one step. All
 * counters start at zero.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Класс для хранения значений внутренних счетчиков, используемых при работе платежа.
 */
public class CountersDataHolder {

	private AtomicInteger transactionNumber;
	private AtomicInteger operationalDayNumber;
	private AtomicInteger lastSuccessfulTransactionNumber;
	private AtomicInteger transactionNumberForReversal;
	private AtomicInteger operationalDayNumberForReversal;

	public CountersDataHolder() {
		transactionNumber = new AtomicInteger();
		operationalDayNumber = new AtomicInteger();
		lastSuccessfulTransactionNumber = new AtomicInteger();
		transactionNumberForReversal = new AtomicInteger();
		operationalDayNumberForReversal = new AtomicInteger();
	}

	/**
	 * Unboxes its argument, so a null Integer throws NullPointerException; the same holds for
	 * every setter here.
	 */
	public void setTransactionNumber(Integer newTransactionNumber) {
		transactionNumber.set(newTransactionNumber);
	}

	public void setOperationalDayNumber(Integer newOperationalDayNumber) {
		operationalDayNumber.set(newOperationalDayNumber);
	}

	public void setLastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
		this.lastSuccessfulTransactionNumber.set(lastSuccessfulTransactionNumber);
	}

	/**
	 * Adds one, so 5 becomes 6; past Integer.MAX_VALUE the value wraps to Integer.MIN_VALUE.
	 */
	public void increaseTransactionNumber() {
		transactionNumber.incrementAndGet();
	}
	/**
	 * Starts a new numbering at 1 rather than 0, and forgets the last successful transaction by
	 * setting it to 0.
	 */
	public void resetTransactionNumber() {
		transactionNumber.set(1);
		lastSuccessfulTransactionNumber.set(0);
	}
	public void increaseOperationalDayNumber() {
		operationalDayNumber.incrementAndGet();
	}

	public Integer getTransactionNumber() {
		return transactionNumber.get();
	}

	public Integer getOperationalDayNumber() {
		return operationalDayNumber.get();
	}

	public Integer getLastSuccessfulTransactionNumber() {
		return lastSuccessfulTransactionNumber.get();
	}

	public Integer getTransactionNumberForReversal() {
		return transactionNumberForReversal.get();
	}

	public void setTransactionNumberForReversal(Integer transactionNumberForReversal) {
		this.transactionNumberForReversal.set(transactionNumberForReversal);
	}

	public Integer getOperationalDayNumberForReversal() {
		return operationalDayNumberForReversal.get();
	}

	public void setOperationalDayNumberForReversal(Integer operationalDayNumberForReversal) {
		this.operationalDayNumberForReversal.set(operationalDayNumberForReversal);
	}

	/**
	 * Unlike resetTransactionNumber, sets every counter to 0, including the transaction number;
	 * called from DynamicDataHolder.clearData.
	 */
	void clearData() {
		transactionNumber.set(0);
		operationalDayNumber.set(0);
		transactionNumberForReversal.set(0);
		operationalDayNumberForReversal.set(0);
		lastSuccessfulTransactionNumber.set(0);
	}
}
