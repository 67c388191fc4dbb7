/*
 * Turns a Params object into a list of WorkFlowParameter, one per entry and in the same order. A
 * null Params or a null parameter list gives a new empty list rather than null, so callers can
 * iterate the result directly.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.workflow.data.Params;

public class WorkFlowParametersConverter implements Converter<Params, List<WorkFlowParameter>> {

    @Override
    public List<WorkFlowParameter> convert(Params in) {

        List<WorkFlowParameter> parameters;

        if (in == null || in.getParametersList() == null) {
            parameters = new ArrayList<>();
        } else {

            parameters = new ArrayList<>();

            for (Params.Parameter parameter : in.getParametersList()) {

                WorkFlowParameter workFlowParameter = new WorkFlowParameter();

                workFlowParameter.setName(parameter.getName());
                // Option and type are looked up by code through their enums, so what an unknown
                // code maps to is decided by getByCode.
                workFlowParameter.setOption(WorkFlowParameter.Option.getByCode(parameter.getOption()));
                workFlowParameter.setMask(parameter.getMask());
                workFlowParameter.setDefaultValue(parameter.getDefaultValue());
                workFlowParameter.setHint(parameter.getHint());
                workFlowParameter.setCaption(parameter.getCaption());
                // Each entry gets its own WorkFlowParameter with all seven fields set, so the list
                // never shares objects between entries.
                workFlowParameter.setType(WorkFlowParameter.Type.getByCode(parameter.getType()));

                parameters.add(workFlowParameter);

            }

        }

        return parameters;

    }

}
