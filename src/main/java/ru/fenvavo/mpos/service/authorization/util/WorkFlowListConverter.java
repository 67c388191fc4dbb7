/*
 * Maps authorization-side workflow elements to the dynamic-data WorkFlow objects, copying each
 * element's name and first step in input order.
 */
package ru.fenvavo.mpos.service.authorization.util;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.WorkFlow;
import ru.fenvavo.mpos.service.commons.Converter;

public class WorkFlowListConverter implements Converter<List<WorkFlow.WorkFlowElement>, List<ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow>> {

    @Override
    public List<ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow> convert(List<WorkFlow.WorkFlowElement> in) {
        List<ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow> workFlowList;
        // A null input list gives an empty, modifiable list rather than null, so callers can
        // iterate the result without a check.
        if(in==null) {
            workFlowList = new ArrayList<>();
        } else {
            workFlowList = new ArrayList<>();
            for(WorkFlow.WorkFlowElement workFlowElement : in) {
                ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow workFlow = new ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow();
                workFlow.setName(workFlowElement.getName());
                // Only the element's first step is copied into the single step field.
                workFlow.setStep(workFlowElement.getFirstStep());
                workFlowList.add(workFlow);
            }
        }

        return workFlowList;
    }
}
