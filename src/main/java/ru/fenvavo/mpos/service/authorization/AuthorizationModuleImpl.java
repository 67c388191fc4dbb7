/*
 * Implements each authorization operation as one POST through the shared RetrofitNetworkManager. A
 * request object is built from the DTO and sent with the expected response class, and a callback
 * receiver wraps the caller's handler to deliver the reply. Before sending, password fields are
 * replaced by their form from a DefaultOperatorPasswordEncoder, which changes the caller's DTO in
 * place. A SerializationException thrown while sending is caught and its stack trace printed; the
 * catch block does not notify the handler.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.authorization.network.ActivationConfirmRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepResponse;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepResponse;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationRequest;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordRequest;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordResponse;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersRequest;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequest;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.LogOutResponse;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequest;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataRequest;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.authorization.util.DefaultOperatorPasswordEncoder;
import ru.fenvavo.mpos.service.authorization.util.PasswordEncoder;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

import timber.log.Timber;

public class AuthorizationModuleImpl implements AuthorizationModule {

    private static final String TAG = "AuthorizationModuleImpl";

    /**
     * One encoder instance serves every method of this object and is applied to the login,
     * change-password, registration and activation-confirm passwords.
     */
    private final PasswordEncoder operatorPasswordEncoder;

    /**
     * The encoder is fixed here, so no other encoder can be supplied to an instance.
     */
    public AuthorizationModuleImpl() {
        operatorPasswordEncoder = new DefaultOperatorPasswordEncoder();
    }

    @Override
    public void sendLoginAndPassword(final LoginAndPasswordDto loginAndPasswordDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> handler) {
        // Overwrites the DTO's password with its encoded form before the request is built, so the
        // DTO must hold the plain password on each call; passing the same DTO twice would encode
        // the already encoded value.
        loginAndPasswordDto.setPassword(operatorPasswordEncoder.encode(loginAndPasswordDto.getPassword()));
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new AuthorizationRequest(loginAndPasswordDto),
                            AuthorizationResponse.class,
                            new AuthorizationRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            // Only this method also logs through Timber before printing the stack trace; the other
            // methods just print it.
            Timber.d("serialization error!");
            e.printStackTrace();
        }
    }

    @Override
    public void sendLoginAndToken(final LoginAndTokenDto loginAndTokenDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> handler) {
        // The token goes out unchanged, unlike the password path. The request, response class and
        // receiver type match sendLoginAndPassword, so both logins reach a handler of the same
        // output type.
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new AuthorizationRequest(loginAndTokenDto),
                            AuthorizationResponse.class,
                            new AuthorizationRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logOut(final LogOutDto logOutDto, final LogOutInternalHandler handler) {
        // No field is encoded for logout, and the DTO is passed to the request as received.
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new LogOutRequest(logOutDto),
                            LogOutResponse.class,
                            new LogOutRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changePassword(final OldAndNewPasswordsDto oldAndNewPasswordsDto, final ChangePasswordInternalHandler handler) {
        // Both passwords are encoded in place before the request, so the old and new values go out
        // in the same encoded form.
        oldAndNewPasswordsDto.setOldPassword(operatorPasswordEncoder.encode(oldAndNewPasswordsDto.getOldPassword()));
        oldAndNewPasswordsDto.setNewPassword(operatorPasswordEncoder.encode(oldAndNewPasswordsDto.getNewPassword()));
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new ChangePasswordRequest(oldAndNewPasswordsDto),
                    ChangePasswordResponse.class,
                    new ChangePasswordRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendCardReaderCodeAndPinInRegistration(final CardReaderInformationDto cardReaderInformationDto, final SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> handler) {
        // Card-reader data is sent without transformation, and the reply is parsed as the
        // registration response type that the generic handler is declared with.
        try {
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new SendCardReaderDataInRegistrationRequest(cardReaderInformationDto),
                            SendCardReaderDataInRegistrationResponse.class,
                            new SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendRegisterData(final RegisterDto registerDto, final SendRegisterDataInternalHandler handler) {
        // Encodes the registration password in place, so the same reuse rule applies as for the
        // password login.
        registerDto.setPassword(operatorPasswordEncoder.encode(registerDto.getPassword()));
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(new SendRegisterDataRequest(registerDto),
                    SendRegisterDataResponse.class,
                    new SendRegisterDataRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMerchantUsers(final GetMerchantUsersDto getMerchantUsersDto, final GetMerchantUsersInternalHandler handler) {
        try {
            // The query DTO is sent unchanged, and the reply is parsed as GetMerchantUsersResponse
            // for the receiver that wraps the handler.
            RetrofitNetworkManager.getInstance().executePostRequest(new GetMerchantUsersRequest(getMerchantUsersDto),
                    GetMerchantUsersResponse.class,
                    new GetMerchantUsersRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendActivationFirstStepData(final ActivationDto activationDto, final ActivationFirstStepInternalHandler handler) {
        try {
            // First activation request: the DTO is sent as is, and no password field is touched at
            // this step.
            RetrofitNetworkManager.getInstance().executePostRequest(new ActivationFirstStepRequest(activationDto),
                    ActivationFirstStepResponse.class,
                    new ActivationFirstStepRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendActivationCode(final ActivationDto activationDto, final ActivationSecondStepInternalHandler handler) {
        try {
            // The second step reuses the ActivationDto type with its own request and response
            // classes, and nothing is encoded here either.
            RetrofitNetworkManager.getInstance().executePostRequest(new ActivationSecondStepRequest(activationDto),
                    ActivationSecondStepResponse.class,
                    new ActivationSecondStepRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void confirmActivation(ActivationDto activationDto,
                                  SessionInternalHandler<ActivationConfirmOutputData> handler) {
        // Of the three activation calls, only this one encodes the password, again in place on the
        // caller's DTO.
        activationDto.setPassword(operatorPasswordEncoder.encode(activationDto.getPassword()));
        try {
            // The reply is parsed as AuthorizationResponse, the same class the login methods use,
            // while the receiver reports ActivationConfirmOutputData to a session handler.
            RetrofitNetworkManager.getInstance()
                    .executePostRequest(new ActivationConfirmRequest(activationDto),
                            AuthorizationResponse.class,
                            new ActivationConfirmRequestNetworkCallbackReceiver(handler));
        } catch (SerializationException e) {
            e.printStackTrace();
        }
    }
}
