package ru.fenvavo.mpos.service.authorization.network;

/**
 * Registration ends in a login, so its reply carries what a login reply does.
 */
public class SendRegisterDataResponse extends AuthorizationResponse {
}
