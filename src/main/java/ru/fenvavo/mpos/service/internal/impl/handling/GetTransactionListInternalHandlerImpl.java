/*
 * Builds a GetTransactionsListResult from the output of a transaction-list request. When an
 * ExternalApplicationService is supplied, it also records the server reply for an external
 * application. onResult first assembles an ExtAppGetOperationListResponseDto from the response's
 * Trn list and saves it whatever the result type. On success, it then prefers the pipe-delimited
 * text transactions and falls back to the structured Trn records. TextTransactionConverter splits
 * each text record on "||" and maps fixed token positions onto Transaction fields.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.ExternalApplicationTransactionConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.data.TextTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.data.Trn;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;

public class GetTransactionListInternalHandlerImpl extends BaseInternalHandler<GetTransactionsListHandler>
        implements SessionInternalHandler<GetTransactionListForRefundOutputData> {

    /**
     * Converter for the fallback Trn records, reused across calls.
     */
    private final TrnToTransactionConverter converter = new TrnToTransactionConverter();

    private ExternalApplicationService externalApplicationService;
    private DynamicDataHolder dynamicDataHolder;

    public GetTransactionListInternalHandlerImpl(final GetTransactionsListHandler handler,
                                                 final ExternalApplicationService externalApplicationService,
                                                 final DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * With no ExternalApplicationService, the save step in onResult is skipped.
     */
    public GetTransactionListInternalHandlerImpl(final GetTransactionsListHandler handler,
                                                 final DynamicDataHolder dynamicDataHolder) {
        this(handler, null, dynamicDataHolder);
    }

    @Override
    public void onResult(final GetTransactionListForRefundOutputData data) {
        List<Trn> listTransactionsToSave;
        Trans transactionToSave = data.getResponse() == null ? null : data.getResponse().getTrans();
        // The list is the Trn list of Trans when both exist, otherwise null, and that value is
        // what ExternalApplicationTransactionConverter receives.
        listTransactionsToSave = transactionToSave != null ? transactionToSave.getTrn() != null ? transactionToSave.getTrn() : null : null;
        // The message is the response's result string when there is a response, otherwise the
        // output's own description.
        ExtAppGetOperationListResponseDto extAppGetOperationListResponseDto = new ExtAppGetOperationListResponseDto(
                data.getResultCode(),
                data.getResponse() == null ? data.getDescription() : data.getResponse().getResultString(),
                new ExternalApplicationTransactionConverter().convert(listTransactionsToSave));
        // Runs before the result type is checked, so failed requests are saved too, tagged
        // GET_OPERATION_LIST at step COMPLETE.
        if (externalApplicationService != null) {
            externalApplicationService.saveServerInformationForExternalApplication(extAppGetOperationListResponseDto,
                    dynamicDataHolder, ExtAppTypeOperation.GET_OPERATION_LIST, ProcessStep.COMPLETE);
        }
        // On success the response is dereferenced without a null check, so a successful output
        // must carry a response.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            List<Transaction> transactions;
            List<TextTransaction> textTransactions = data.getResponse().getTransactions();
            // Text records win. Trn records are read only when the text list is null or empty.
            if (textTransactions != null && !textTransactions.isEmpty()) {
                transactions = ListConverter.wrap(new TextTransactionConverter())
                        .convertAll(data.getResponse().getTransactions());
            } else {
                // Starts empty, so a success with neither text nor Trn records still yields a
                // non-null empty list.
                transactions = new ArrayList<>();
                Trans trans = data.getResponse().getTrans();
                if (trans != null) {
                    final List<Trn> trns = trans.getTrn();
                    if (trns != null && !trns.isEmpty()) {
                        transactions = ListConverter.wrap(converter).convertAll(trns);
                    }
                }
            }
            handler.handle(new GetTransactionsListResult(data.getResultType(), data.getDescription(), data.getResultCode(), transactions));
        } else {
            // Failures get an empty list, never null.
            handler.handle(new GetTransactionsListResult(data.getResultType(), data.getDescription(), data.getResultCode(),
                    new ArrayList<Transaction>()));
        }
    }

    /**
     * Parses one text record laid out as "||"-separated fields with a fixed position for each
     * Transaction field.
     */
    private class TextTransactionConverter implements Converter<TextTransaction, Transaction> {

        private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yy HH:mm:ss";

        @Override
        public Transaction convert(final TextTransaction in) {
            // split takes a regex, hence the escaped pipes. Each record needs at least twelve
            // fields, indexes 0 to 11, or the reads below throw ArrayIndexOutOfBoundsException.
            final String[] tokens = in.getData().split("\\|\\|");
            final Transaction res = new Transaction();
            // Stays null when token 0 does not match the pattern, so the Transaction's date can be
            // null.
            Date transactionDate = null;
            try {
                transactionDate =
                        new SimpleDateFormat(TRANSACTION_DATE_PATTERN).parse(tokens[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            res.setDate(transactionDate);
            // Numeric tokens go through the lenient parsers below. "1500" gives an amount of 1500,
            // while "" or "abc" gives null instead of an exception.
            res.setAmount(parseLongToken(tokens[1]));

            res.setOperationalDayNumber(parseIntegerToken(tokens[2]));
            res.setTransactionNumber(parseIntegerToken(tokens[3]));
            res.setMaskedPan(tokens[4]);
            res.setAuthorizationCode(tokens[5]);
            res.setCurrency3DigitCode(tokens[6]);
            res.setMobileTerminalId(parseIntegerToken(tokens[7]));
            res.setAdditionalAuthorizationCode(tokens[9]);
            res.setCheckNumber(tokens[10]);

            // Boolean.parseBoolean gives true only for "true" in any letter case, and false for
            // everything else.
            res.setFiscalCheckPrinted(Boolean.parseBoolean(tokens[11]));
            return res;
        }

        /**
         * Returns null for any token Integer.parseInt rejects, such as an empty string or
         * "3000000000", which exceeds the int range.
         */
        private Integer parseIntegerToken(String token) {
            Integer integer = null;
            try {
                integer = Integer.parseInt(token);
            } catch (NumberFormatException e) {

            }
            return integer;
        }

        /**
         * Same as parseIntegerToken but for long values, so amounts beyond the int range still
         * parse.
         */
        private Long parseLongToken(String token) {
            Long l = null;
            try {
                l = Long.parseLong(token);
            } catch (NumberFormatException e) {

            }
            return l;
        }
    }

}
