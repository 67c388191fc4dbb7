/*
 * Fills a Spire contactless KernelConfiguration builder for one application, choosing settings by
 * payment system. addKernelConfiguration first sets fixed checks and flags. It then adds PayPass
 * data (a 9F1D TLV from build9f1d and a DDOL) or PayWave data (a DDOL and the qualifiers from
 * addTerminalTransactionQualifier). Last come the common fields: terminal capabilities with a
 * no-CVM variant, version lists, and action codes that fall back to fixed defaults. Every helper
 * mutates and returns the same builder, so the caller gets back the builder it passed in.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class KernelConfigurationCreater {

    /**
     * Returns the builder untouched when it or applicationId is null. A payment system other than
     * PAYPASS or PAYWAVE, including null, gets only the common settings.
     */
    public KernelConfiguration.Builder addKernelConfiguration(KernelConfiguration.Builder kernelConfigurator, ApplicationId applicationId, ContactlessMode mode, ContactlessIdPaymentSystem contactlessIdPaymentSystem) {
        if (kernelConfigurator != null && applicationId != null) {
            kernelConfigurator.performZeroAmountCheck(true);
            kernelConfigurator.allowZeroAmount(true);
            kernelConfigurator.performFloorLimitCheck(true);
            kernelConfigurator.performTransactionLimitCheck(true);
            kernelConfigurator.performCvmRequiredLimitCheck(true);

            // A null mode means chip only: emvSupported is true and msdSupported is false.
            boolean emvSupported = mode != null ? mode.getModeChip() : true;
            boolean msdSupported = mode != null ? mode.getModeMagnetic() : false;

            kernelConfigurator.emvSupported(emvSupported);
            kernelConfigurator.msdSupported(msdSupported);
            kernelConfigurator.allowPartialMatch(true);
            kernelConfigurator.onDeviceCvmSupported(true);

            if (contactlessIdPaymentSystem == ContactlessIdPaymentSystem.PAYPASS) {
                kernelConfigurator.masterCardProcessingRequired(true);
                // The 9F1D value comes from the application's TLV unless
                // getTerminalRiskManagementData supplies one; when neither yields a value, no
                // additional tags are set.
                String tlv9f1d = build9f1d(applicationId.getTlv(), applicationId.getTerminalRiskManagementData());
                if (tlv9f1d != null) kernelConfigurator.additionalTags(tlv9f1d);
                kernelConfigurator.defaultDDOL("9F37049F47018F019F3201");
            } else if (contactlessIdPaymentSystem == ContactlessIdPaymentSystem.PAYWAVE) {
                kernelConfigurator.visaPreProcessingRequired(true);
                kernelConfigurator.visaTTQPresent(true);
                kernelConfigurator.rebootAfterGPO(true);
                kernelConfigurator.defaultDDOL("9F37049F4701");
                // Transaction qualifiers are copied only for PAYWAVE.
                kernelConfigurator = addTerminalTransactionQualifier(kernelConfigurator, applicationId);
            }

            // Without terminal capabilities, neither the normal nor the no-CVM capability field is
            // set.
            if (applicationId.getTerminalCapabilities() != null) {
                kernelConfigurator.terminalCapabilities(applicationId.getTerminalCapabilities());
                kernelConfigurator.terminalCapabilitiesNoCvm(mutationNoCvmTerminalCapabilities(applicationId.getTerminalCapabilities()));
            }
            kernelConfigurator.additionalTerminalCapabilities("6000002001");
            kernelConfigurator.emvApplicationVersionList(applicationId.getLowestSupportedICCAppVersion());
            kernelConfigurator.msdApplicationVersionList(applicationId.getTerminalAppVersion());
            // Each action code uses the application's value when present and otherwise a fixed
            // default, so all three are always set.
            kernelConfigurator.terminalActionCodeOnline(getTerminalActionCodeOnline(applicationId));
            kernelConfigurator.terminalActionCodeDefault(getTerminalActionCodeDefault(applicationId));
            kernelConfigurator.terminalActionCodeDenial(getTerminalActionCodeDenial(applicationId));
            kernelConfigurator.additionalTerminalCapabilities("6000002001");
            kernelConfigurator.defaultTDOL("9F0802");
            kernelConfigurator.defaultUDOL("9F6A04");
            kernelConfigurator.priorityIndicator(applicationId.getPriorityIndex());
        }

        return kernelConfigurator;
    }

    private KernelConfiguration.Builder addTerminalTransactionQualifier(KernelConfiguration.Builder kernelConfigurator, ApplicationId applicationId) {
        // Without a TransactionQualifiers object nothing is set. Inside it, each of the four
        // qualifiers is set only when it is non-null and non-empty, and the others are left unset
        // by this method.
        if (isValidTTQ(applicationId)) {
            TransactionQualifiers transactionQualifiers = applicationId.getTransactionQualifiers();
            if (transactionQualifiers.getTerminalTransactionQualifier() != null && transactionQualifiers.getTerminalTransactionQualifier().length() > 0)
                kernelConfigurator.terminalTransactionQualifier(transactionQualifiers.getTerminalTransactionQualifier());
            if (transactionQualifiers.getTerminalTransactionQualifierRefund() != null && transactionQualifiers.getTerminalTransactionQualifierRefund().length() > 0)
                kernelConfigurator.terminalTransactionQualifierRefund(transactionQualifiers.getTerminalTransactionQualifierRefund());
            if (transactionQualifiers.getTerminalTransactionQualifierCashback() != null && transactionQualifiers.getTerminalTransactionQualifierCashback().length() > 0)
                kernelConfigurator.terminalTransactionQualifierCashback(transactionQualifiers.getTerminalTransactionQualifierCashback());
            if (transactionQualifiers.getTerminalTransactionQualifierCash() != null && transactionQualifiers.getTerminalTransactionQualifierCash().length() > 0)
                kernelConfigurator.terminalTransactionQualifierCash(transactionQualifiers.getTerminalTransactionQualifierCash());
        }
        return kernelConfigurator;
    }

    // Builds a TLV with tag 9F1D; an explicit value takes precedence over the one in the original TLV
    private String build9f1d(String tlvOrigin, String termianl9f1d) {
        String outTlv = null;
        String terminal9F1D = null;
        Map<String, String> outTags;
        // A null tlvOrigin makes toUpperCase throw. That exception is caught like a parse failure,
        // which leaves terminal9F1D null so the explicit value can still be used.
        try {
            terminal9F1D = TagUtils.parseTags(tlvOrigin.toUpperCase()).get("9F1D");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (termianl9f1d != null) terminal9F1D = termianl9f1d;

        if (terminal9F1D != null) {
            try {
                outTags = new HashMap<>();
                outTags.put("9F1D", terminal9F1D);
                // The output holds only the 9F1D tag. A build failure is printed and null is
                // returned, which the caller treats as having no additional tags.
                outTlv = TagUtils.buildTLV(outTags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return outTlv;
    }

    private String getTerminalActionCodeOnline(ApplicationId applicationId) {
        String tacOnline = "FC501C8800";
        // Only the container is checked here. Each code is then checked separately, so a partial
        // set keeps the defaults for the missing codes.
        if (isValidTacsComponent(applicationId)) {
            if (applicationId.getTacsComponents().getTacOnline() != null)
                tacOnline = applicationId.getTacsComponents().getTacOnline();
        }

        return tacOnline;
    }

    private String getTerminalActionCodeDefault(ApplicationId applicationId) {
        String tacDefault = "FC501C8800";
        if (isValidTacsComponent(applicationId)) {
            if (applicationId.getTacsComponents().getTacDefault() != null)
                tacDefault = applicationId.getTacsComponents().getTacDefault();
        }

        return tacDefault;
    }

    private String getTerminalActionCodeDenial(ApplicationId applicationId) {
        String tacDenial = "0000800000";
        if (isValidTacsComponent(applicationId)) {
            if (applicationId.getTacsComponents().getTacDenial() != null)
                tacDenial = applicationId.getTacsComponents().getTacDenial();
        }

        return tacDenial;
    }

    private boolean isValidTacsComponent(ApplicationId applicationId) {
        return applicationId.getTacsComponents() != null;
    }

    // Zeroes the high nibble of the second byte (CVM capabilities) of a 3-byte hex value
    private String mutationNoCvmTerminalCapabilities(String noCvmTerminalCapabilities) {
        // Only strings of exactly six characters are changed; anything else, including null, is
        // returned as is.
        if (noCvmTerminalCapabilities != null && noCvmTerminalCapabilities.length() == 6) {
            StringBuilder sb = new StringBuilder(noCvmTerminalCapabilities);
            // Example: "E0F8C8" becomes "E008C8", because the character at index 2 is replaced
            // with '0'.
            sb.replace(2, 3, "0");
            noCvmTerminalCapabilities = sb.toString();
        }
        return noCvmTerminalCapabilities;
    }

    private boolean isValidTTQ(ApplicationId applicationId) {
        return applicationId.getTransactionQualifiers() != null;
    }

}
