/*
 * Tracks the reversal for the last transaction: the step it has reached and the request to send,
 * with chainable setters.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.transactions.network.ReversalRequest;

public class LastReversalData implements Mappable {
    private ReversalStep reversalStep;
    private ReversalRequest reversalRequest;

    /**
     * A fresh record starts at ReversalStep.FIRST, and getReversalRequest returns null until a
     * request is set.
     */
    public LastReversalData() {
        this.reversalStep = ReversalStep.FIRST;
        this.reversalRequest = null;
    }

    public ReversalStep getReversalStep() {
        return this.reversalStep;
    }

    public LastReversalData setReversalStep(ReversalStep reversalStep) {
        this.reversalStep = reversalStep;
        return this;
    }

    public ReversalRequest getReversalRequest() {
        return this.reversalRequest;
    }

    public LastReversalData setReversalRequest(ReversalRequest reversalRequest) {
        this.reversalRequest = reversalRequest;
        return this;
    }


}
