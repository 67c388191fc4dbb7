/*
 * Pairs a payment instrument kind with two free-form strings and the list of operation kinds
 * allowed for it. All values are set once in the constructor and there are no setters.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

public class PaymentInstumentStructureData {

    private PaymentInstrumentType paymentInstrumentType;
    private String type;
    private String workflow;
    private List<PIDataTypeAccess> operations;

    public PaymentInstumentStructureData(final PaymentInstrumentType paymentInstrumentType, final String type,
                                         final String workflow, final List<PIDataTypeAccess> operations) {
        this.paymentInstrumentType = paymentInstrumentType;
        this.type = type;
        this.workflow = workflow;
        this.operations = operations;
    }

    public PaymentInstrumentType getPaymentInstrumentType() {
        return paymentInstrumentType;
    }

    public String getType() {
        return type;
    }

    public String getWorkflow() {
        return workflow;
    }

    /**
     * Returns the same list that was passed to the constructor, so later changes the caller makes
     * to that list show here. Its elements are PIDataTypeAccess values.
     */
    public List getOperations() {
        return operations;
    }

}
