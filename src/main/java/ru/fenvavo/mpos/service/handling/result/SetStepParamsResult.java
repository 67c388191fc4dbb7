/*
 * Result of setting step parameters; info is passed where other results pass error text.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SetStepParamsResult extends BaseResult {

    public SetStepParamsResult(ResultType type, String info, String errorCode) {
        super(type, info, errorCode);
    }
}
