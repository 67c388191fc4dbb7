/*
 * Pairs a firmware or configuration upload type with a timeout; both are fixed at construction and
 * have no setters.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;

public class ConfigurationCommandData {

    private int timeout;

    private TypeUploadFirmware typeUploadFirmware;

    /**
     * The parameter order (type, then timeout) is the reverse of the field declaration order.
     */
    public ConfigurationCommandData(TypeUploadFirmware typeUploadFirmware, int timeout) {
        this.timeout = timeout;
        this.typeUploadFirmware = typeUploadFirmware;
    }

    public int getTimeout() {
        return timeout;
    }

    public TypeUploadFirmware getTypeUploadFirmware() {
        return typeUploadFirmware;
    }
}
