/*
 * Firmware update states whose codes match their constant names, with getEnumField turning a code
 * back into a constant.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum UpdateFirmwareStatus {
    UNKNOWN("UNKNOWN"),
    LOAD_REQUIRED("LOAD_REQUIRED"),
    LOADED("LOADED"),
    REBOOT("REBOOT"),
    NO_REQUIRED("NO_REQUIRED");

    private String field;

    UpdateFirmwareStatus(String field) {
        this.field = field;
    }

    /**
     * A null code skips the loop. A null or unmatched code returns UNKNOWN, and so does lowercase
     * text such as "loaded", since the comparison is exact.
     */
    public static UpdateFirmwareStatus getEnumField(String field) {
        if (field != null) {
            for (UpdateFirmwareStatus status : values()) {
                if (status.getField().equals(field)) {
                    return status;
                }
            }
        }
        return UNKNOWN;
    }

    public String getField() {
        return field;
    }
}
