/*
 * Exposes the application name resource identifier as a public, non-final static int.
 */
package ru.fenvavo.mpos.service.data;

public final class R$string {

	// static fields
	public static int app_name = 2132082689;
}
