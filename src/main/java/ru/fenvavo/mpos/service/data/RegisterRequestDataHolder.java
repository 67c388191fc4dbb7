/*
 * Holds a single process-wide flag telling whether a request is allowed; the flag starts as false.
 */
package ru.fenvavo.mpos.service.data;

/**
 * Контейнер, хранящий признак разрешения запроса.
 */
public class RegisterRequestDataHolder {
	private static RegisterRequestDataHolder instance = null;

	/**
	 * Read and written only under the instance lock.
	 */
	private boolean allowed = false;

	private RegisterRequestDataHolder() {

	}

	public static RegisterRequestDataHolder getInstance() {
		if (instance == null) {
			instance = new RegisterRequestDataHolder();
			return  instance;
		} else {
			return instance;
		}
	}

	public synchronized boolean isAllowed() {
		return allowed;
	}

	public synchronized void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	/**
	 * Has the same effect as setAllowed(false), returning the flag to its initial state.
	 */
	public synchronized void clearData() {
		allowed = false;
	}
}
