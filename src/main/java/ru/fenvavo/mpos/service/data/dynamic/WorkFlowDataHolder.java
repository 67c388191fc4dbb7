/*
 * Keeps the payment and registration work-flow lists, the current step of each, and which of the
 * two work flows is being processed. The getter for the current step chooses between the two steps
 * by that type, so the type decides which step callers see. Lists are stored and returned by
 * reference.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * Класс, хранящий списки рабочих потоков оплаты и регистрации, их текущие шаги
 * и тип рабочего потока, обрабатываемого в данный момент
 */
public class WorkFlowDataHolder {

    private List<WorkFlow> paymentWorkFlowList;
    private List<WorkFlow> registerWorkFlowList;
    private String paymentWorkFlowStep;
    private String registerWorkFlowStep;
    private WorkFlowType currentlyProcessingWorkFlowType;

    public WorkFlowDataHolder() {

    }

    /**
     * Only REGISTER selects the registration step; any other type, including NONE and the initial
     * null, returns the payment step.
     */
    public synchronized String getCurrentlyProcessingWorkFlowStep() {
        if (currentlyProcessingWorkFlowType == WorkFlowType.REGISTER) {
            return registerWorkFlowStep;
        } else {
            return paymentWorkFlowStep;
        }
    }

    public synchronized void setPaymentWorkFlowStep(String paymentWorkFlowStep) {
        this.paymentWorkFlowStep = paymentWorkFlowStep;
    }

    public synchronized String getPaymentWorkFlowStep() {
        return paymentWorkFlowStep;
    }

    /**
     * The registration step has no direct getter; it is read through
     * getCurrentlyProcessingWorkFlowStep when the type is REGISTER.
     */
    public synchronized void setRegisterWorkFlowStep(String registerWorkFlowStep) {
        this.registerWorkFlowStep = registerWorkFlowStep;
    }

    public synchronized WorkFlowType getCurrentlyProcessingWorkFlowType() {
        return currentlyProcessingWorkFlowType;
    }

    public synchronized void setCurrentlyProcessingWorkFlowType(WorkFlowType currentlyProcessingWorkFlowType) {
        this.currentlyProcessingWorkFlowType = currentlyProcessingWorkFlowType;
    }

    public synchronized List<WorkFlow> getPaymentWorkFlowList() {
        return paymentWorkFlowList;
    }

    public synchronized void setPaymentWorkFlowList(List<WorkFlow> paymentWorkFlowList) {
        this.paymentWorkFlowList = paymentWorkFlowList;
    }

    public synchronized List<WorkFlow> getRegisterWorkFlowList() {
        return registerWorkFlowList;
    }

    public synchronized void setRegisterWorkFlowList(List<WorkFlow> registerWorkFlowList) {
        this.registerWorkFlowList = registerWorkFlowList;
    }

    /**
     * Clears both steps and sets the type to NONE, but keeps both work-flow lists.
     */
    synchronized void clearData() {
        paymentWorkFlowStep = null;
        registerWorkFlowStep = null;
        currentlyProcessingWorkFlowType = WorkFlowType.NONE;
    }

}
