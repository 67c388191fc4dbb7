package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface SendRegisterRequestInternalHandler extends InternalHandler<SendRegisterRequestOutputData> {
}
