/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.dto;

public class TerminalActionCodeData {

    private final String terminalActionCodeDefault;
    private final String terminalActionCodeDenial;
    private final String terminalActionCodeOnline;

    private TerminalActionCodeData(Builder builder) {
        this.terminalActionCodeDefault = builder.terminalActionCodeDefault;
        this.terminalActionCodeDenial = builder.terminalActionCodeDenial;
        this.terminalActionCodeOnline = builder.terminalActionCodeOnline;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }

    public static class Builder {
        private String terminalActionCodeDefault;
        private String terminalActionCodeDenial;
        private String terminalActionCodeOnline;

        public Builder setTerminalActionCodeDefaultl(String terminalActionCodeDefault) {
            this.terminalActionCodeDefault = terminalActionCodeDefault;
            return this;
        }

        public Builder setTerminalActionCodeDenial(String terminalActionCodeDenial) {
            this.terminalActionCodeDenial = terminalActionCodeDenial;
            return this;
        }

        public Builder setTerminalActionCodeOnline(String terminalActionCodeOnline) {
            this.terminalActionCodeOnline = terminalActionCodeOnline;
            return this;
        }

        public TerminalActionCodeData build() {
            return new TerminalActionCodeData(this);
        }
    }
}
