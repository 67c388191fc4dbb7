package ru.fenvavo.mpos.service.hardware.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Reply to the printed-check notice (/json/Fiscal). It carries only the common session fields.
 */
public class PrintingCheckResponse extends BaseSessionResponse {
}
