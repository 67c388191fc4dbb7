/*
 * Declares a package-private callback with a single no-argument onStart method.
 */
package ru.fenvavo.basempos.transaction;

interface OnStartCallback {
    void onStart();
}
