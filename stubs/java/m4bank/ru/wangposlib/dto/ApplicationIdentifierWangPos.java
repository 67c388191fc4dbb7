/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.dto;

/**
 * One application of the terminal's AID table. Limits are amounts in minor units.
 */
public class ApplicationIdentifierWangPos {

    private final String aid;
    private final String dedicatedFileName;
    private final String applicationSelectionFlag;
    private final String priorityIndex;
    private final TerminalActionCodeData terminalActionCodes;
    private final long thresholdValue;
    private final long terminalFloorLimit;
    private final int targetPercentage;
    private final int maxTargetPercentage;
    private final long electronicCashLimit;
    private final int contactlessFloorLimit;
    private final int contactlessTransactionLimit;
    private final int cvmRequiredLimit;
    private final int kernelType;

    public ApplicationIdentifierWangPos(String aid, String dedicatedFileName, String applicationSelectionFlag,
                                        String priorityIndex, TerminalActionCodeData terminalActionCodes,
                                        long thresholdValue, long terminalFloorLimit, int targetPercentage,
                                        int maxTargetPercentage, long electronicCashLimit, int contactlessFloorLimit,
                                        int contactlessTransactionLimit, int cvmRequiredLimit, int kernelType) {
        this.aid = aid;
        this.dedicatedFileName = dedicatedFileName;
        this.applicationSelectionFlag = applicationSelectionFlag;
        this.priorityIndex = priorityIndex;
        this.terminalActionCodes = terminalActionCodes;
        this.thresholdValue = thresholdValue;
        this.terminalFloorLimit = terminalFloorLimit;
        this.targetPercentage = targetPercentage;
        this.maxTargetPercentage = maxTargetPercentage;
        this.electronicCashLimit = electronicCashLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.kernelType = kernelType;
    }

    public String getAid() {
        return aid;
    }

    public int getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public int getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }
}
