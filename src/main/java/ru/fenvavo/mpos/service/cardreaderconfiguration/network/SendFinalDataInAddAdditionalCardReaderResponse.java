/*
 * A reply type with no fields beyond those of BaseResponse.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendFinalDataInAddAdditionalCardReaderResponse extends BaseResponse {
}
