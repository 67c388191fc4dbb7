/*
 * Runs the authorization, registration, activation, logout, password-change and merchant-user
 * flows by loading commands into the shared CommandQueue and running them one at a time through
 * executeCommand. The starting methods (authorize, register, activate, changePassword, logOut,
 * getMerchantUsers) enqueue every step of their flow but run only the first. The follow-up send
 * and select methods store user input in ProcessDataHolder and then run the next queued command.
 * Each follow-up first checks that the current callback handler has the type its step expects, and
 * otherwise reports onWrongApiCalled. Queue access and command execution are serialized by locking
 * on the shared m4BankMposClientInterface object.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.SendCardReaderDataHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationConfirmHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationFirstStepHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationSecondStepHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.AuthorizationHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ChangePasswordHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.GetMerchantUsersHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.LogOutHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.RegisterHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.SendLoginAndPasswordHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.SendOldAndNewPasswordsHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.result.Result;

public class AuthorizationManagerImpl extends AbstractManager implements AuthorizationManager {

    /**
     * All collaborators go straight to AbstractManager, and this class adds no fields of its own.
     */
    public AuthorizationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                                    Invoker invoker,
                                    ServiceDispatcher serviceDispatcher,
                                    CommandQueue commandQueue,
                                    ProcessDataHolder processDataHolder
    ) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public void authorize(AuthorizationCallbackHandler callbackHandler) {
        // Locking on the client interface makes the authorization check, the enqueueing of both
        // steps and the start of the first step one unit with respect to other calls that lock the
        // same object.
        synchronized (m4BankMposClientInterface) {

            // Only an unauthorized session starts the flow; otherwise the handler gets
            // ALREADY_AUTHORIZED at once and nothing is queued.
            if (!serviceDispatcher.isAuthorized()) {
                // The login step is queued behind the authorization request and stays there until
                // sendLoginAndPassword, sendLoginAndToken or sendLogin takes it with
                // getNextCommand.
                commandQueue.addCommands(
                        Commands.authorizationCommand(serviceDispatcher),
                        Commands.sendLoginAndPasswordCommand(serviceDispatcher, processDataHolder)
                );

                // Only the first queued command, the authorization request, runs here, and
                // AuthorizationHandlerImpl receives its result.
                executeCommand(commandQueue.getNextCommand(), callbackHandler, new AuthorizationHandlerImpl(callbackHandler));
            } else {
                callbackHandler.onCompleted(new Result(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendLoginAndPassword(String login, String password) {
        // The credentials are stored before the lock is taken, in the ProcessDataHolder that the
        // queued login command was built with.
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(password);
        // Clearing the token makes this a password login even if an earlier call left a token in
        // the holder.
        processDataHolder.setToken(null);
        synchronized (m4BankMposClientInterface) {
            // The type check confirms the flow is at the step that expects credentials; with any
            // other current handler, onWrongApiCalled is reported and the queue is left untouched.
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );

                // Runs the login command that authorize queued behind the authorization request.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLogin(String login) {
        // This path is allowed only when the session came from an external application; the login
        // comes from the caller, but the secret comes from the dispatcher.
        if (serviceDispatcher.isCallExternalApplication()) {
            // A stored password takes priority over a token. For example, with a password present
            // the call becomes sendLoginAndPassword(login, thatPassword), and only a null password
            // falls through to the stored token.
            if (serviceDispatcher.getPassword() != null) {
                sendLoginAndPassword(
                        login,
                        serviceDispatcher.getPassword()
                );
            } else {
                sendLoginAndToken(
                        login,
                        serviceDispatcher.getToken()
                );
            }
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

    /**
     * Token counterpart of sendLoginAndPassword: it stores the login and token and runs the next
     * command behind the same handler type check, leaving the stored password as it is.
     */
    public void sendLoginAndToken(String login, String token) {
        processDataHolder.setLogin(login);
        processDataHolder.setToken(token);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );

                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLoginPasswordAndFullName(String login, String password, String fullName, String pushToken) {
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(password);
        processDataHolder.setFullName(fullName);
        // The token is cleared so the queued command sees the password route, and the push token
        // is stored as given, even when it is null.
        processDataHolder.setToken(null);
        processDataHolder.setPushToken(pushToken);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );

                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Token counterpart of sendLoginPasswordAndFullName; it leaves the password and push token
     * already in the holder unchanged.
     */
    public void sendLoginTokenAndFullName(String login, String token, String fullName) {
        processDataHolder.setLogin(login);
        processDataHolder.setToken(token);
        processDataHolder.setFullName(fullName);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );

                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Routes a login and full name to the password or token variant, with the same
     * external-application requirement and the same password-first rule as sendLogin.
     */
    @Override
    public void sendLoginAndFullName(String login, String fullName) {
        if (serviceDispatcher.isCallExternalApplication()) {
            // A login supplied by the external application overrides the login argument.
            if (serviceDispatcher.getExternalApiLogin() != null) {
                login = serviceDispatcher.getExternalApiLogin();
            }
            if (serviceDispatcher.getPassword() != null) {
                // On this route the push token is always passed as null.
                sendLoginPasswordAndFullName(
                        login,
                        serviceDispatcher.getPassword(),
                        fullName,
                        null
                );
            } else {
                sendLoginTokenAndFullName(
                        login,
                        serviceDispatcher.getToken(),
                        fullName
                );
            }
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

    @Override
    public void logOut(LogOutCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Logout is queued only for an authorized session; otherwise the handler's
            // notAuthorized is called and nothing runs.
            if (serviceDispatcher.isAuthorized()) {
                commandQueue.addCommands(
                        Commands.logOutCommand(serviceDispatcher)
                );

                executeCommand(commandQueue.getNextCommand(), callbackHandler, new LogOutHandlerImpl(callbackHandler));
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void changePassword(ChangePasswordCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Unlike authorize, there is no authorization check here; the second command waits in
            // the queue until sendOldAndNewPasswords runs it.
            commandQueue.addCommands(
                    Commands.changePasswordCommand(serviceDispatcher),
                    Commands.sendOldAndNewPasswordsCommand(serviceDispatcher, processDataHolder)
            );

            executeCommand(commandQueue.getNextCommand(), callbackHandler, new ChangePasswordHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void sendOldAndNewPasswords(String oldPassword, String newPassword) {
        // Both passwords go into the holder that the queued sendOldAndNewPasswords command was
        // given when changePassword built it.
        processDataHolder.setOldPassword(oldPassword);
        processDataHolder.setNewPassword(newPassword);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendOldAndNewPasswordsCallbackHandler) {
                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new SendOldAndNewPasswordsHandlerImpl(
                                (SendOldAndNewPasswordsCallbackHandler) getCallbackHandler(),
                                processDataHolder
                        )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void getMerchantUsers(GetMerchantUsersCallbackHandler callbackHandler, int limit, int offset) {
        // The paging values are stored before the command is built, because the command is handed
        // the same ProcessDataHolder; neither value is range-checked here.
        processDataHolder.setLimitUsers(limit);
        processDataHolder.setOffsetUsers(offset);
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(
                    Commands.getMerchantUsersCommand(serviceDispatcher, processDataHolder)
            );

            executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetMerchantUsersHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void register(RegisterCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                // Only the register request runs now. The reader code and PIN step, the reader
                // selection step (built with a null third argument) and the register data step
                // wait in that order for the follow-up calls.
                commandQueue.addCommands(
                        Commands.registerCommand(serviceDispatcher),
                        Commands.sendCardReaderCodeAndPinInRegistrationCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                        Commands.sendRegisterDataCommand(serviceDispatcher, processDataHolder)
                );

                executeCommand(commandQueue.getNextCommand(), callbackHandler, new RegisterHandlerImpl(callbackHandler));
            } else {
                callbackHandler.onCompleted(new Result(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendCardReaderCodeAndPin(String code, String pin) {
        // The code and PIN are stored first so the queued command built with this holder can use
        // them.
        processDataHolder.setCardReaderCode(code);
        processDataHolder.setCardReaderPin(pin);
        synchronized (m4BankMposClientInterface) {
            // This step expects a SendCardReaderDataCallbackHandler, and its result handler also
            // receives the dispatcher, the holder and the client interface.
            if (getCallbackHandler() instanceof SendCardReaderDataCallbackHandler) {
                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new SendCardReaderDataHandlerImpl(
                                serviceDispatcher,
                                (SendCardReaderDataCallbackHandler) getCallbackHandler(),
                                processDataHolder,
                                m4BankMposClientInterface
                        )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectCardReader(String cardReader) {
        // When called after sendCardReaderCodeAndPin in the registration flow, the next queued
        // command is the reader selection step that register enqueued.
        processDataHolder.setSelectedCardReader(cardReader);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof GetCardReaderInformationCallbackHandler) {
                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new GetCardReaderInformationHandlerImpl(
                                serviceDispatcher,
                                (GetCardReaderInformationCallbackHandler) getCallbackHandler(),
                                processDataHolder,
                                m4BankMposClientInterface
                        )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void activate(ActivationCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {

            // Activation, like authorization, starts only for an unauthorized session.
            if (!serviceDispatcher.isAuthorized()) {
                // The three follow-up commands are taken by sendActivationFirstStepData,
                // sendActivationCode and confirmActivation. Each of those simply takes the next
                // queued command, so they must be called in that order.
                commandQueue.addCommands(
                        Commands.activationCommand(serviceDispatcher),
                        Commands.sendActivationFirstStepDataCommand(serviceDispatcher, processDataHolder),
                        Commands.sendActivationCodeCommand(serviceDispatcher, processDataHolder),
                        Commands.activationConfirmCommand(serviceDispatcher, processDataHolder)
                );

                executeCommand(commandQueue.getNextCommand(), callbackHandler, new ActivationHandlerImpl(callbackHandler));
            } else {
                callbackHandler.onCompleted(new Result(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendActivationFirstStepData(ActivationType activationType, String destination) {
        // Both values are stored for the queued first-step command, which was built with this
        // holder.
        processDataHolder.setActivationType(activationType);
        processDataHolder.setDestination(destination);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new ActivationFirstStepHandlerImpl((ActivationCallbackHandler) getCallbackHandler())
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendActivationCode(String activationCode) {
        processDataHolder.setActivationCode(activationCode);
        synchronized (m4BankMposClientInterface) {
            // This is the same ActivationCallbackHandler check as the first step, so the type
            // check cannot tell which activation step is due; only the queue order decides which
            // command runs.
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new ActivationSecondStepHandlerImpl((ActivationCallbackHandler) getCallbackHandler())
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void confirmActivation(String password, String pushToken) {

        // The password goes into the same holder field that the login flows use, replacing any
        // earlier value.
        processDataHolder.setPassword(password);
        processDataHolder.setPushToken(pushToken);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new ActivationConfirmHandlerImpl((ActivationCallbackHandler) getCallbackHandler())
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendCurrency(Currency currency) {
        // The currency is saved through the dispatcher without the lock or the command queue, so
        // nothing here depends on the current flow step.
        serviceDispatcher.saveCurrency(currency);
    }

}
