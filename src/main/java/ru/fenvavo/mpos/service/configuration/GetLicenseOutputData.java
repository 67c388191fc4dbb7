/*
 * Result object for the license request: wraps the response with a result type and description,
 * and always passes null as the base class's fourth argument.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;

public class GetLicenseOutputData extends BaseOutputData<GetLicenseResponse> {
    public GetLicenseOutputData(ResultType resultType, String description, GetLicenseResponse response) {
        super(resultType, description, response, null);
    }
}
