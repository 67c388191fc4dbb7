/*
 * Declares a single no-argument start() callback.
 */
package ru.fenvavo.basempos.vitrina.controllers;

public interface StartInterface {
    public abstract void start();
}
