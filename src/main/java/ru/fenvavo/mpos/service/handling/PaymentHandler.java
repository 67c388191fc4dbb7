/*
 * Payment callback; it also serves work flow parameter requests for work flows other than
 * registration.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

public interface PaymentHandler extends Handler<PaymentFirstStepResult> {
}
