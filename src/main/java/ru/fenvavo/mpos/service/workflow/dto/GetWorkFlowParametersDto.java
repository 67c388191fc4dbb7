/*
 * Input of getWorkFlowParameters. Session, workflow type and step are fixed at construction and
 * cannot change.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;

public class GetWorkFlowParametersDto extends DataTransferObject {

    private final String session;
    private final WorkFlowType workFlowType;
    private final String step;
    /**
     * Optional catalog list that stays null until setCatalogs is called.
     */
    private List<Catalog> catalogs;

    public GetWorkFlowParametersDto(String session, WorkFlowType workFlowType, String step) {
        this.session = session;
        this.workFlowType = workFlowType;
        this.step = step;
    }

    public String getSession() {
        return session;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getStep() {
        return step;
    }

    public void setCatalogs(List<Catalog> catalogs) {
        this.catalogs = catalogs;
    }
}
