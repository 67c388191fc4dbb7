package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/**
 * The verification method and PIN bypass rule chosen for a card operation.
 */
public class CVMManagementResult {

    private final VerificationMethod verificationMethod;
    private final PinByPass pinByPass;

    public CVMManagementResult(VerificationMethod verificationMethod, PinByPass pinByPass) {
        this.verificationMethod = verificationMethod;
        this.pinByPass = pinByPass;
    }

    public VerificationMethod getVerificationMethod() {
        return verificationMethod;
    }

    public PinByPass getPinByPass() {
        return pinByPass;
    }
}
