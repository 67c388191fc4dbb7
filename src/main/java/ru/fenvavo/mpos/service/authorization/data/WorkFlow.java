/*
 * Gson-decoded lists of workflow elements for payments and for registration, each element naming a
 * workflow and its first step.
 */
package ru.fenvavo.mpos.service.authorization.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The workflows the merchant has for payments and for registration, each with its first step.
 */
public class WorkFlow {

    /**
     * Null when the Payment key is absent, since no default list is set.
     */
    @Expose
    @SerializedName("Payment")
    private List<WorkFlowElement> paymentWorkflow;

    @Expose
    @SerializedName("Register")
    private List<WorkFlowElement> registerWorkflow;

    public List<WorkFlowElement> getPaymentWorkflow() {
        return paymentWorkflow;
    }

    public List<WorkFlowElement> getRegisterWorkflow() {
        return registerWorkflow;
    }

    public static class WorkFlowElement {

        @Expose
        @SerializedName("@nm")
        private String name;

        @Expose
        @SerializedName("@step")
        private String firstStep;

        public String getName() {
            return name;
        }

        public String getFirstStep() {
            return firstStep;
        }
    }
}
