/*
 * Turns each authorization request into a call on the authorization module, pairing it with an
 * internal handler that wraps the caller's handler and receives the module's result. Password
 * login, token login and activation confirmation hand the module an internal handler wrapped
 * together with the session-expiry controller, while the other requests pass a bare internal
 * handler. Login, registration, logout and activation confirmation give their internal handler
 * this service, and login and registration also give it the work-flow service, so those handlers
 * hold a path back to shared state such as the authorized flag. No request returns a value;
 * results arrive only through the handlers.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.authorization.AuthorizationModule;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationConfirmInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationFirstStepInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationSecondStepInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ChangePasswordInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetMerchantUsersInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.LogOutInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendCardReaderDataInRegistrationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendLoginAndPasswordInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterDataInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;

public class AuthorizationServiceImpl implements AuthorizationService {

    /**
     * The only mutable state of the service. It is read and written solely through the
     * synchronized accessors at the end of the class, so a value set on one thread is visible to
     * any thread that later reads it.
     */
    private boolean authorized;


    private final AuthorizationModule authorizationModule;
    private final WorkFlowService workFlowService;
    private final SessionExpiringController sessionExpiringController;

    public AuthorizationServiceImpl(final AuthorizationModule authorizationModule,
                                    final WorkFlowService workFlowService,
                                    final SessionExpiringController sessionExpiringController) {
        this.authorizationModule = authorizationModule;
        this.workFlowService = workFlowService;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void sendLoginAndPassword(final LoginAndPasswordDto data,
                                     final SendLoginAndPasswordHandler handler,
                                     final DynamicDataHolder dataHolder) {
        // Login and full name are read from the request now and handed to the internal handler, so
        // the handler works with the values present when the request was sent.
        authorizationModule.sendLoginAndPassword(
                data,
                SessionProlongationInternalHandlerProxy.wrap
                        (new SendLoginAndPasswordInternalHandlerImpl
                                (this, workFlowService, handler, dataHolder, data.getLogin(), data.getFullName()),
                                sessionExpiringController));

    }


    @Override
    public void sendLoginAndToken(final LoginAndTokenDto data,
                                  final SendLoginAndPasswordHandler handler,
                                  final DynamicDataHolder dataHolder) {
        // Builds the same password-login internal handler with the same arguments, so a token
        // login's result takes the same handling path as a password login's.
        authorizationModule.sendLoginAndToken(
                data,
                SessionProlongationInternalHandlerProxy.wrap
                        (new SendLoginAndPasswordInternalHandlerImpl
                                (this, workFlowService, handler, dataHolder, data.getLogin(), data.getFullName()),
                                sessionExpiringController));
    }

    @Override
    public void logOut(final LogOutHandler handler, final DynamicDataHolder dataHolder) {
        // The logout request carries the session currently held in the per-user session data
        // holder.
        final LogOutDto data = new LogOutDto(dataHolder.getSessionDataHolder().getSession());
        authorizationModule.logOut(data, new LogOutInternalHandlerImpl(this, handler, dataHolder));
    }

    @Override
    public void sendOldAndNewPasswords(OldAndNewPasswordsDto data, SendOldAndNewPasswordsHandler handler, DynamicDataHolder dataHolder) {
        // The caller's DTO is filled in place with the login and session from the session holder
        // before sending, so any login or session the caller had set is overwritten.
        data.setLogin(dataHolder.getSessionDataHolder().getLogin());
        data.setSession(dataHolder.getSessionDataHolder().getSession());
        authorizationModule.changePassword(data, new ChangePasswordInternalHandlerImpl(handler));
    }

    @Override
    public void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto data, SendCardReaderDataHandler handler) {
        // Needs neither session data nor this service; the result goes to a handler that wraps
        // only the caller's handler.
        authorizationModule.sendCardReaderCodeAndPinInRegistration(data, new SendCardReaderDataInRegistrationInternalHandlerImpl(handler));
    }

    @Override
    public void sendRegisterData(RegisterDto data, SendLoginAndPasswordHandler handler, DynamicDataHolder dataHolder) {
        // Unlike the login methods, only the login is captured for the internal handler, and the
        // handler is not wrapped with the session-expiry controller.
        authorizationModule.sendRegisterData(
                data,
                new SendRegisterDataInternalHandlerImpl
                        (this, workFlowService, handler, dataHolder, data.getLogin()));
    }

    @Override
    public void getMerchantUsers(GetMerchantUsersDto data, GetMerchantUsersHandler handler) {
        // Like the two activation steps below, forwards the DTO unchanged with an internal handler
        // that wraps only the caller's handler.
        authorizationModule.getMerchantUsers(data, new GetMerchantUsersInternalHandlerImpl(handler));
    }

    @Override
    public void sendActivationFirstStepData(ActivationDto dto, ActivationFirstStepHandler handler) {
        authorizationModule.sendActivationFirstStepData(dto, new ActivationFirstStepInternalHandlerImpl(handler));
    }

    @Override
    public void sendActivationCode(ActivationDto dto, ActivationSecondStepHandler handler) {
        authorizationModule.sendActivationCode(dto, new ActivationSecondStepInternalHandlerImpl(handler));
    }

    @Override
    public void confirmActivation(ActivationDto dto, ActivationConfirmHandler handler, DynamicDataHolder dynamicDataHolder) {
        // The activation destination is read from the DTO and given to the internal handler
        // together with this service and the data holder; the handler is wrapped with the
        // session-expiry controller, as for login.
        authorizationModule.confirmActivation(
                dto,
                SessionProlongationInternalHandlerProxy.wrap
                        (new ActivationConfirmInternalHandlerImpl(this, handler, dynamicDataHolder, dto.getDestination()),
                                sessionExpiringController));
    }

    @Override
    public synchronized boolean isAuthorized() {
        return authorized;
    }

    @Override
    public synchronized void setAuthorized(final boolean authorized) {
        this.authorized = authorized;
    }
}
