/*
 * Response for a reconciliation that leaves the day open. It carries receipt text along with the
 * result code and text.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

public class ExtAppReconciliationNotCloseDayDto extends ExtAppResponseDto{

    private String  receipt;

    public ExtAppReconciliationNotCloseDayDto(String resultCode, String resultStr, String receipt) {
        super(resultCode, resultStr);
        this.receipt = receipt;
    }

    /**
     * Despite its name, this returns the receipt string given to the constructor.
     */
    public String getReconciliationData() {
        return receipt;
    }
}
