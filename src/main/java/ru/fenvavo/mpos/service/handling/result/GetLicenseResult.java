/*
 * Result of a license request. It passes the type, description and result code to BaseResult and
 * adds the license string, which is stored as given and never changed.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class GetLicenseResult extends BaseResult {

    /**
     * Kept exactly as passed, with no check, so it may be null or empty.
     */
    private final String license;

    public GetLicenseResult(ResultType resultType, String description, String resultCode, String license) {
        super(resultType, description, resultCode);
        this.license = license;
    }

    public String getLicense() {
        return license;
    }
}
