package ru.fenvavo.mpos.service.network.request.umka;

/**
 * The document the cash box is asked to make: print it (1) or not, the expected result and a
 * session id that tells one request from another.
 */
public class Document {

    private Data data;
    private Integer print;
    private Integer result;
    private String sessionId;

    public void setData(Data data) {
        this.data = data;
    }

    public void setPrint(Integer print) {
        this.print = print;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
