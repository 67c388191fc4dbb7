/*
 * Unpacks the response with TransactionResultBuilder.responseTags, then returns a builder holding
 * the decoded status code and the non-blank ids.
 */
package m4bank.ru.icmplibrary.operation.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.operation.ParserMessageByte;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpTransactionTag;

/**
 * Reads the terminal id group from the RESPONSE package: the ids travel in the
 * RESPONSE_TERMINAL_IG_GROUP tag as ASCII text separated by ';'.
 */
public class GetMerhantResultBuilder {

    private final ParserMessageByte parserMessageByte = new ParserMessageByte();

    public MerchantIdResultData.Builder build(byte[] outBuffer, long[] outBufferSize) {
        Map<String, String> tags = TransactionResultBuilder.responseTags(outBuffer, outBufferSize);
        List<String> terminalIds = new ArrayList<>();
        // A missing tag gives null here, which leaves the list empty instead of failing.
        String group = parserMessageByte.convertHexToText(tags.get(IcmpTransactionTag.RESPONSE_TERMINAL_IG_GROUP.getCodeTag()));
        if (group != null) {
            // Blank pieces are dropped and the rest are trimmed, e.g. T1, a blank piece and T2
            // separated by semicolons give the two ids T1 and T2.
            for (String terminalId : group.split(";")) {
                if (!terminalId.trim().isEmpty()) {
                    terminalIds.add(terminalId.trim());
                }
            }
        }
        // Returned as a builder, so the caller still has to call build().
        return new MerchantIdResultData.Builder()
                .resultCode(parserMessageByte.convertHexToText(tags.get(IcmpTransactionTag.RESPONSE_STATUS_CODE.getCodeTag())))
                .terminalIds(terminalIds);
    }
}
