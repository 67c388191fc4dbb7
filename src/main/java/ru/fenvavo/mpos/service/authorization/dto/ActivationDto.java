/*
 * Holds the inputs of activation, which grow at each step: the first constructor takes only the
 * type and the destination, the second adds the code, and the third adds the password and the push
 * token. Each constructor chains to the shorter one, so fields it does not set stay null.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Data of the three activation steps: where the code goes (phone or e-mail), then the code, then
 * the new password and the device's push token.
 */
public class ActivationDto extends DataTransferObject {

    /**
     * Type and destination are final and stay the same through all three steps.
     */
    private final ActivationType activationType;
    private final String destination;
    private String activationCode;
    private String password;
    private String pushToken;

    public ActivationDto(ActivationType activationType, String destination) {
        this.activationType = activationType;
        this.destination = destination;
    }

    public ActivationDto(ActivationType activationType, String destination, String activationCode) {
        this(activationType, destination);
        this.activationCode = activationCode;
    }

    public ActivationDto(ActivationType activationType, String destination, String activationCode, String password,
                         String pushToken) {
        this(activationType, destination, activationCode);
        this.password = password;
        this.pushToken = pushToken;
    }

    public ActivationType getActivationType() {
        return activationType;
    }

    public String getDestination() {
        return destination;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The only setter, so the password can be set or replaced after construction while every other
     * field stays fixed.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPushToken() {
        return pushToken;
    }
}
