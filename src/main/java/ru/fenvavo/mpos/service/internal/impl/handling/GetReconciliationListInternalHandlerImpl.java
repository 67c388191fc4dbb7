/*
 * Reports the current reconciliation list to the handler. When an ExternalApplicationService is
 * present, it first saves a summary of the same server answer for an external application. The
 * list is converted twice: ExternalApplicationReconciliationConverter turns it into the
 * external-application DTO, and the ReconciliationOperation converter builds the handler's result.
 * A failed result, or a successful one without reconciliations, gives the handler a new empty
 * list.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.ExternalApplicationReconciliationConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.ReconciliationElementToReconciliationOperationConverter;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;

public class GetReconciliationListInternalHandlerImpl extends BaseInternalHandler<GetReconciliationsListHandler>
        implements SessionInternalHandler<GetCurrentReconciliationsListOutputData> {

    private final ReconciliationElementToReconciliationOperationConverter converter
            = new ReconciliationElementToReconciliationOperationConverter();
    /**
     * This stays null when the two-argument constructor is used, and onResult then skips the
     * external-application save.
     */
    private ExternalApplicationService externalApplicationService;
    private DynamicDataHolder dynamicDataHolder;

    public GetReconciliationListInternalHandlerImpl(GetReconciliationsListHandler handler,
                                                    ExternalApplicationService externalApplicationService,
                                                    DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    public GetReconciliationListInternalHandlerImpl(GetReconciliationsListHandler handler,
                                                    DynamicDataHolder dynamicDataHolder) {
        this(handler, null, dynamicDataHolder);
    }

    @Override
    public void onResult(GetCurrentReconciliationsListOutputData data) {
        List<ReconciliationElement> listReconciliations;
        // A missing response leaves the list null. The null is passed to the external converter as
        // it is, and the success branch below treats it as empty.
        if (data.getResponse() == null) {
            listReconciliations = null;
        } else {
            listReconciliations = data.getResponse().getReconciliationArray();
        }
        // The message is the response's result string when a response exists, and the output
        // data's description otherwise. The code always comes from the output data.
        ExtAppGetReconciliationListResponseDto extAppGetReconciliationListResponseDto = new ExtAppGetReconciliationListResponseDto(
                data.getResultCode(),
                data.getResponse() == null ? data.getDescription() : data.getResponse().getResultString(),
                new ExternalApplicationReconciliationConverter().convert(listReconciliations)
        );
        // The save happens before the handler is called, and for failed results too. It is always
        // recorded as the COMPLETE step of GET_RECONCILIATION_LIST.
        if (externalApplicationService != null) {
            externalApplicationService.saveServerInformationForExternalApplication(extAppGetReconciliationListResponseDto,
                    dynamicDataHolder, ExtAppTypeOperation.GET_RECONCILIATION_LIST, ProcessStep.COMPLETE);
        }
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            List<ReconciliationOperation> reconciliations;
            // Null and empty both give a new empty list. Otherwise each element of the response's
            // reconciliation array is converted with the shared converter.
            if (listReconciliations == null || listReconciliations.isEmpty()) {
                reconciliations = new ArrayList<ReconciliationOperation>();
            } else {
                reconciliations = ListConverter.wrap(converter)
                        .convertAll(data.getResponse().getReconciliationArray());
            }
            handler.handle(new GetReconciliationsListResult(data.getResultType(), data.getDescription(),
                    data.getResultCode(), reconciliations));
        } else {
            handler.handle(new GetReconciliationsListResult(data.getResultType(), data.getDescription(),
                    data.getResultCode(), new ArrayList<ReconciliationOperation>()));
        }
    }
}
