package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Asks for the text of the licence agreement.
 */
@JsonPath("/json/GetLicense")
public class GetLicenseRequest extends BaseRequest {
}
