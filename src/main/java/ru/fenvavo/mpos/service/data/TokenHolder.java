/*
 * Keeps a single token string in a static field. init() must precede getInstance(), which
 * otherwise throws IllegalStateException, and each init() resets the token to null.
 */
package ru.fenvavo.mpos.service.data;

/**
 * Контейнер для хранения токена.
 */
public class TokenHolder {
	private static TokenHolder instance = null;
	private static String token = null;

	public static synchronized TokenHolder getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Token holder has not been initialized!");
		}
		return instance;
	}

	public static synchronized void init() {
		instance = new TokenHolder();
	}

	private TokenHolder() {
		token = null;
	}

	public void setToken(String token) {
		synchronized (this) {
			TokenHolder.token = token;
		}
	}

	public synchronized String getToken() {
		return token;
	}

}
