/*
 * Carries only the result code and string inherited from BaseResponse.
 */
package ru.fenvavo.vitrinalibrary.network.response;

public class SendOrderResponse extends BaseResponse {
}
