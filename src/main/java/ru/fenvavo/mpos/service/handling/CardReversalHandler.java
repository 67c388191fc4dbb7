/*
 * Card reversal callback; shares TransactionFirstStepResult with the refund and reversal handlers.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

public interface CardReversalHandler extends Handler<TransactionFirstStepResult> {
}
