package ru.fenvavo.mpos.service.externalapplication.json.object.request;

/**
 * A page of the reconciliation list; paged like the operation list.
 */
public class ExtAppReconciliationHostListRequest extends ExtAppGetOperationListRequest {
}
