package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data of a cash payment request.
 */
public class CashPaymentDto extends DataTransferObject {
}
