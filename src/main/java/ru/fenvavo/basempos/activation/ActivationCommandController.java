/*
 * Defines the user actions the activation screens pass on: the contact, the received code, the PIN
 * and the repeated PIN.
 */
package ru.fenvavo.basempos.activation;

public interface ActivationCommandController {
    void activate(String contact);

    void onPinCodeEntered(String pin);

    void onPinCodeRepeated(String pin);

    void sendActivationCode(String activationCode);
}
