package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.SendWorkFlowDataCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Registration: reader code and PIN, reader selection, then login and password, then workflow data
 * if the server has a registration workflow.
 */
public interface RegisterCallbackHandler<T extends Result> extends SendCardReaderDataCallbackHandler<T>,
        SendLoginAndPasswordCallbackHandler<T>, SendWorkFlowDataCallbackHandler<T> {
}
