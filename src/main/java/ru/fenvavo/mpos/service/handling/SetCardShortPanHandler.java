package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

public interface SetCardShortPanHandler extends Handler<GetTransactionsListResult> {
}
