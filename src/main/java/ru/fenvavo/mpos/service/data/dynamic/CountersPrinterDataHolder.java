/*
 * Holds the transaction number, operational day number and mobile terminal identifier as separate
 * AtomicInteger values that start at zero. Each value is read and set atomically, and the setters
 * throw NullPointerException on a null Integer.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.concurrent.atomic.AtomicInteger;

public class CountersPrinterDataHolder {

	private AtomicInteger transactionNumber;
	private AtomicInteger operationalDayNumber;
	private AtomicInteger mobileTerminalId;

	public CountersPrinterDataHolder() {
		transactionNumber = new AtomicInteger();
		operationalDayNumber = new AtomicInteger();
		mobileTerminalId = new AtomicInteger();
	}

	public Integer getMobileTerminalId() {
		return mobileTerminalId.get();
	}

	public void setMobileTerminalId(Integer newMobileTerminalId) {
		mobileTerminalId.set(newMobileTerminalId);
	}

	public void setTransactionNumber(Integer newTransactionNumber) {
		transactionNumber.set(newTransactionNumber);
	}

	public void setOperationalDayNumber(Integer newOperationalDayNumber) {
		operationalDayNumber.set(newOperationalDayNumber);
	}

	public Integer getTransactionNumber() {
		return transactionNumber.get();
	}

	public Integer getOperationalDayNumber() {
		return operationalDayNumber.get();
	}

	/**
	 * Leaves the mobile terminal identifier untouched, so it survives DynamicDataHolder.clearData.
	 */
	void clearData() {
		transactionNumber.set(0);
		operationalDayNumber.set(0);
	}
}
