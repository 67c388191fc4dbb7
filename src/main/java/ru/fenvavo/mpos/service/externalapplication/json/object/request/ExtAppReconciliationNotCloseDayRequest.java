package ru.fenvavo.mpos.service.externalapplication.json.object.request;

/**
 * Reconciliation that leaves the operational day open; carries the same fields.
 */
public class ExtAppReconciliationNotCloseDayRequest extends ExtAppReconciliationRequest {
}
