/*
 * Declares the authorization operations as asynchronous calls: login by password or token, logout,
 * password change, sending card-reader data and account data for registration, listing merchant
 * users, and three activation calls. Every method returns void and takes a DTO plus a handler, so
 * results reach callers only through that handler. Both login methods take a
 * SessionInternalHandler of SendLoginAndPasswordOutputData, and confirmActivation takes one of
 * ActivationConfirmOutputData.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;

public interface AuthorizationModule {

    void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto, SessionInternalHandler<SendLoginAndPasswordOutputData> handler);

    void sendLoginAndToken(LoginAndTokenDto loginAndTokenDto, SessionInternalHandler<SendLoginAndPasswordOutputData> handler);

    void logOut(LogOutDto logOutDto, LogOutInternalHandler handler);

    void changePassword(OldAndNewPasswordsDto oldAndNewPasswordsDto, ChangePasswordInternalHandler handler);

    void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> handler);

    void sendRegisterData(RegisterDto registerDto, SendRegisterDataInternalHandler handler);

    void getMerchantUsers(GetMerchantUsersDto getMerchantUsersDto, GetMerchantUsersInternalHandler handler);

    /**
     * All three activation methods take ActivationDto, and nothing in this interface enforces
     * calling the first step, the code and the confirmation in that order.
     */
    void sendActivationFirstStepData(ActivationDto activationDto, ActivationFirstStepInternalHandler handler);

    void sendActivationCode(ActivationDto activationDto, ActivationSecondStepInternalHandler handler);

    void confirmActivation(ActivationDto activationDto, SessionInternalHandler<ActivationConfirmOutputData> handler);
}
