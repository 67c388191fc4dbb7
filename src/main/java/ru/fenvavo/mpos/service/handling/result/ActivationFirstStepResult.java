package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Result of sending the activation contact: the lifetime of the code the server sent, in seconds.
 */
public class ActivationFirstStepResult extends BaseResult {

    private final Integer codeLifetime;

    public ActivationFirstStepResult(ResultType resultType, String description, String resultCode, Integer codeLifetime) {
        super(resultType, description, resultCode);
        this.codeLifetime = codeLifetime;
    }

    public Integer getCodeLifetime() {
        return codeLifetime;
    }
}
