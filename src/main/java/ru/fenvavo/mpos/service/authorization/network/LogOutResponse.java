/*
 * Reply to a logout, carrying only the base response fields.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class LogOutResponse extends BaseResponse {
}
