package ru.fenvavo.mpos.service.handling;

/**
 * Handler of a work flow parameters request: a SendLoginAndPasswordHandler for the registration
 * work flow, a PaymentHandler for any other.
 */
public interface GetWorkFlowParametersHandler {
}
