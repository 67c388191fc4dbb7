/*
 * Result of the second activation step, carrying the outcome and error details together with a
 * currency list.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

public class ActivationSecondStepResult extends BaseResult {

    private List<Currency> listCurrency;

    public ActivationSecondStepResult(ResultType type, String errorCode, String error, List<Currency> listCurrency) {
        // The superclass receives the error text before the code, the reverse of this
        // constructor's parameter order.
        super(type, error, errorCode);
        this.listCurrency = listCurrency;
    }

    public List<Currency> getListCurrency() {
        return listCurrency;
    }
}
