/*
 * Input of getStepParams. The workflow type and step are fixed at construction, while login and
 * session are set afterwards and stay null until their setters are called.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

public class GetStepParamsDto extends DataTransferObject {

    private final WorkFlowType workFlowType;
    private final String step;
    private String login;
    private String session;

    public GetStepParamsDto(WorkFlowType workFlowType, String step) {
        this.workFlowType = workFlowType;
        this.step = step;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getStep() {
        return step;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
