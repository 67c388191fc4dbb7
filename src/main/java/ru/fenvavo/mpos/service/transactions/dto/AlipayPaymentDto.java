package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data of an Alipay payment request.
 */
public class AlipayPaymentDto extends DataTransferObject {
}
