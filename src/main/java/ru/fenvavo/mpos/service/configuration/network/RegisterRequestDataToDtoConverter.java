/*
 * Maps the registration form data to the DTO sent by the register request, built on Guava's
 * Converter so callers invoke convert() instead of doForward directly.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.common.base.Converter;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;

public class RegisterRequestDataToDtoConverter extends Converter<RegisterRequestData, RegisterRequestDto> {

    @Override
    protected RegisterRequestDto doForward(RegisterRequestData registerRequestData) {
        // Request code, confirm date, acquiring type and IP go through the constructor; the
        // remaining fields are copied one to one by setters.
        RegisterRequestDto result = new RegisterRequestDto(
                registerRequestData.getRequestCode(),
                registerRequestData.getConfirmDate(),
                registerRequestData.getAcquiringType(),
                registerRequestData.getIp()
        );
        result.setWebSite(registerRequestData.getWebSite());
        result.setRegion(registerRequestData.getRegion());
        result.setCity(registerRequestData.getCity());
        result.setOrganizationName(registerRequestData.getOrganizationName());
        result.setInn(registerRequestData.getInn());
        result.setIndustry(registerRequestData.getIndustry());
        result.setCellPointsCount(registerRequestData.getCellPointsCount());
        result.setContactName(registerRequestData.getContactName());
        result.setEmail(registerRequestData.getEmail());
        result.setPhone(registerRequestData.getPhone());
        // The two yes/no flags are sent as integers, for example usingCard true becomes 1 and
        // agreement false becomes 0.
        result.setUsingCard(booleanToInteger(registerRequestData.getUsingCard()));
        result.setAgreement(booleanToInteger(registerRequestData.getAgreement()));
        return result;
    }

    /**
     * The Boolean is unboxed, so a null flag throws NullPointerException instead of mapping to 0.
     */
    private Integer booleanToInteger(Boolean intValue) {
        return intValue ? 1 : 0;
    }

    // Only the forward conversion is supported
    @Override
    protected RegisterRequestData doBackward(RegisterRequestDto registerRequestDto) {
        return null;
    }
}
