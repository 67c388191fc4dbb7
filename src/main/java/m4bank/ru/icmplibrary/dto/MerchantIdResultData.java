/*
 * Immutable result of the terminal id group request, made through its Builder.
 * GetMerhantResultBuilder fills in the status code and the list of ids.
 */
package m4bank.ru.icmplibrary.dto;

import java.util.List;

/**
 * Группа идентификаторов терминала, заведенных на терминале
 */
public class MerchantIdResultData {

    private final String resultCode;
    private final List<String> terminalIds;

    private MerchantIdResultData(Builder builder) {
        this.resultCode = builder.resultCode;
        // The list is kept as the same instance the builder holds, so any later change to that
        // list shows through getTerminalIds().
        this.terminalIds = builder.terminalIds;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<String> getTerminalIds() {
        return terminalIds;
    }

    public static class Builder {
        private String resultCode;
        private List<String> terminalIds;

        public Builder resultCode(String resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder terminalIds(List<String> terminalIds) {
            this.terminalIds = terminalIds;
            return this;
        }

        public MerchantIdResultData build() {
            return new MerchantIdResultData(this);
        }
    }
}
