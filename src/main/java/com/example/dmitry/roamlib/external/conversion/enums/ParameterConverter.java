/*
 * Translates single values between the reader library's Parameter enum and the roamlib layer's own
 * Parameter enum, one constant at a time. forward takes a library constant and returns the layer
 * constant spelled the same way, and backward goes the other way. Each method is a switch with one
 * case per name and no default branch, so a null argument or a constant that has no case yields
 * null rather than an exception. The class holds no fields, so calls may come in any order and the
 * result depends only on the argument.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.Parameter;

/**
 * This conversion converts between RoamlibLayer's Model {@link com.example.dmitry.roamlib.external.enums.Parameter} and
 * RoamReaderUnifiedAPI's {@link Parameter}
 */
public class ParameterConverter implements Converter<Parameter, com.example.dmitry.roamlib.external.enums.Parameter> {

    /**
     * Takes value from RoamReaderUnifiedAPI, converts and returns it
     *
     * @param from the value from RoamReaderUnifiedAPI
     * @return converted value
     */
    @Override
    public com.example.dmitry.roamlib.external.enums.Parameter forward(Parameter from) {
        // Starts as null so that both non-matching outcomes reach the return with null and need no
        // extra branch. The two outcomes are a null argument, which never enters the switch, and a
        // library constant that no case below names.
        com.example.dmitry.roamlib.external.enums.Parameter result = null;
        // This guard is needed because switching on a null enum reference throws
        // NullPointerException. With the guard, forward(null) skips the whole switch and returns
        // the initial null, so callers may pass an absent value straight through.
        if (from != null) {
            // The case labels below are bare constant names of the library enum, because Java
            // resolves labels against the type of the switched value. The assigned values need the
            // full package path, because the simple name Parameter in this class already refers to
            // the imported library type.
            switch (from) {
                // Each case copies exactly one name across. Example: forward(Parameter.KSN)
                // matches here, sets result to the layer's KSN, breaks out of the switch and
                // returns that layer KSN. No other constant can reach this assignment.
                case KSN:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.KSN;
                    // Every break in this switch is needed. Without this one, a KSN argument would
                    // fall into the next case and be overwritten, so forward(KSN) would return the
                    // layer's PAN instead of its KSN.
                    break;
                // The order of the cases has no effect on the result, since each label matches
                // only its own constant. A second label for the same constant would not compile,
                // so each name can appear at most once in this switch.
                case PAN:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PAN;
                    break;
                // Labels match whole constants, not name prefixes, so CVC3 and PCVC3 never match
                // each other even though one name contains the other. Each of them maps only to
                // the same-named layer constant.
                case CVC3:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CVC3;
                    break;
                case PCVC3:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PCVC3;
                    break;
                // MACDOL and MACData are separate constants on both sides, and each maps only to
                // its own counterpart. Merging them into one case would make the layer unable to
                // tell which of the two the library reported.
                case MACDOL:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MACDOL;
                    break;
                case MACData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MACData;
                    break;
                // Renaming a constant in either enum breaks this switch at compile time rather
                // than silently returning a different value. A rename in the library enum breaks
                // the label, and a rename in the layer enum breaks the assignment.
                case Command:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Command;
                    break;
                case P2Field:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.P2Field;
                    break;
                // Adding a constant to the library enum still compiles, because the switch has no
                // default and Java does not demand full coverage here. forward then returns null
                // for the new constant until a case is added, so a null result can come from a
                // non-null argument.
                case CardType:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardType;
                    break;
                case FormatID:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.FormatID;
                    break;
                // LogEntry and LogFormat sit in separate cases, so a caller asking about one never
                // receives the other. The same holds for every pair of names that differ only in
                // their suffix.
                case LogEntry:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.LogEntry;
                    break;
                case AccountType:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AccountType;
                    break;
                // ErrorCode here and ErrorDetails further down are distinct constants with
                // distinct targets. A layer caller can therefore keep error codes and error
                // details apart after conversion.
                case ErrorCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ErrorCode;
                    break;
                case IssuerURL:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerURL;
                    break;
                case LogFormat:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.LogFormat;
                    break;
                // CVC3Track1 is its own constant, separate from the plain CVC3 above. Because
                // labels match constants exactly, the track-suffixed name never takes the branch
                // of the shorter name.
                case CVC3Track1:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CVC3Track1;
                    break;
                case EMVTLVData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.EMVTLVData;
                    break;
                // Numbered pairs keep their numbers: NATCTrack1 maps to the layer's NATCTrack1 and
                // NATCTrack2 to NATCTrack2. The PUNATCTrack pairs further down follow the same
                // one-to-one rule.
                case NATCTrack1:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.NATCTrack1;
                    break;
                case NATCTrack2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.NATCTrack2;
                    break;
                case AcquirerExclusionList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AcquirerExclusionList;
                    break;
                case AcquirerIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AcquirerIdentifier;
                    break;
                // PCVC3rack2 is spelled the same way in both enums, so the mapping stays
                // one-to-one. Changing the spelling in only one enum would stop this case
                // compiling rather than producing a silent mismatch.
                case PCVC3rack2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PCVC3rack2;
                    break;
                // Track1Data, Track2Data and Track3Data each take their own case, so the track
                // number survives conversion. The Track1Status to Track3Status cases further down
                // keep the same numbering rule.
                case Track1Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track1Data;
                    break;
                case Track2Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track2Data;
                    break;
                case Track3Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track3Data;
                    break;
                case CardExpDate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardExpDate;
                    break;
                case FCITemplate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.FCITemplate;
                    break;
                case FDDAVersion:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.FDDAVersion;
                    break;
                case RawResponse:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.RawResponse;
                    break;
                case ServiceCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ServiceCode;
                    break;
                // BatteryLevel passes through like every other name. The converter only picks the
                // matching constant and never reads or changes the value that a parameter stands
                // for.
                case BatteryLevel:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.BatteryLevel;
                    break;
                case CanadianFlag:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CanadianFlag;
                    break;
                // AdditionalTerminalCapabilities and TerminalCapabilities are separate constants.
                // The longer name does not match the shorter label, and each maps only to its own
                // counterpart.
                case AdditionalTerminalCapabilities:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AdditionalTerminalCapabilities;
                    break;
                case CVMOUTresult:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CVMOUTresult;
                    break;
                case ErrorDetails:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ErrorDetails;
                    break;
                case POSEntryMode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.POSEntryMode;
                    break;
                // PUNATCTrack1 and PUNATCTrack2 are distinct from NATCTrack1 and NATCTrack2. Exact
                // matching keeps all four apart, so a numbered track name never lands on a name
                // with a different prefix.
                case PUNATCTrack1:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PUNATCTrack1;
                    break;
                case PUNATCTrack2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PUNATCTrack2;
                    break;
                case ResponseCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ResponseCode;
                    break;
                case ResponseType:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ResponseType;
                    break;
                // PANSequenceNumber is a separate constant from PAN, so the shared prefix has no
                // effect. Each gets its own target in the layer enum.
                case PANSequenceNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PANSequenceNumber;
                    break;
                case TerminalType:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalType;
                    break;
                // The three status cases keep the track number, as the data cases did. Example:
                // forward(Track2Status) returns the layer's Track2Status, never Track1Status or
                // Track2Data.
                case Track1Status:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track1Status;
                    break;
                case Track2Status:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track2Status;
                    break;
                case Track3Status:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track3Status;
                    break;
                // IssuerScript1 and IssuerScript2 are listed one after the other, and each sets
                // its own target and breaks. Removing the first break would make IssuerScript1
                // come back as IssuerScript2.
                case IssuerScript1:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerScript1;
                    break;
                case IssuerScript2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerScript2;
                    break;
                case OnlinePINSMID:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OnlinePINSMID;
                    break;
                case ReaderVersion:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ReaderVersion;
                    break;
                case VLPFundsLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPFundsLimit;
                    break;
                // Java identifiers are case-sensitive, so CardHolderName, with a capital H, is a
                // different constant from CardholderNameExtended and CardholderLanguage further
                // down. Each capitalisation must match exactly on both sides for this switch to
                // compile.
                case CardHolderName:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardHolderName;
                    break;
                case EncryptedTrack:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.EncryptedTrack;
                    break;
                case Last4PANDigits:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Last4PANDigits;
                    break;
                // OnlinePINBlock, OnlinePINBlockFormat and OnlinePINBlockKeyLocator are three
                // distinct constants spread through the switch. Their positions do not matter,
                // because each label only ever matches itself.
                case OnlinePINBlock:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OnlinePINBlock;
                    break;
                case ThresholdValue:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ThresholdValue;
                    break;
                case TerminalOptions:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalOptions;
                    break;
                // TransactionDate, TransactionTime and TransactionType sit next to each other, and
                // each is closed by its own break. Without those breaks one argument would run on
                // and pick up a later assignment.
                case TransactionDate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionDate;
                    break;
                case TransactionTime:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionTime;
                    break;
                case TransactionType:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionType;
                    break;
                case VisaDebitOptOut:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VisaDebitOptOut;
                    break;
                case ApplicationLabel:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationLabel;
                    break;
                case HandOverCardFlag:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.HandOverCardFlag;
                    break;
                case ICCDynamicNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCDynamicNumber;
                    break;
                case PartialTrackData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PartialTrackData;
                    break;
                case TargetPercentage:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TargetPercentage;
                    break;
                case TransactionClass:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionClass;
                    break;
                case VirtualTrackData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VirtualTrackData;
                    break;
                // AmountOtherBinary and AmountOtherNumeric are separate constants and are mapped
                // separately. The layer therefore still knows which of the two forms the library
                // named.
                case AmountOtherBinary:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmountOtherBinary;
                    break;
                case AuthorizationCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AuthorizationCode;
                    break;
                case DedicatedFileName:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DedicatedFileName;
                    break;
                case GenerateACControl:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.GenerateACControl;
                    break;
                case IssuerCountryCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerCountryCode;
                    break;
                case OnGuardModeStatus:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OnGuardModeStatus;
                    break;
                case ReaderVersionInfo:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ReaderVersionInfo;
                    break;
                // The SystemCount names are mapped one constant at a time, with no grouping by
                // prefix. Example: forward(SystemCountKeyHit) returns only the layer's
                // SystemCountKeyHit, never another SystemCount constant.
                case SystemCountKeyHit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountKeyHit;
                    break;
                case SystemCountRFWupa:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountRFWupa;
                    break;
                case VLPAvailableFunds:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPAvailableFunds;
                    break;
                case VLPResetThreshold:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPResetThreshold;
                    break;
                // AmountOtherNumeric pairs with the binary form handled earlier. Keeping the two
                // cases apart lets a round trip through backward bring back the same form that
                // went in.
                case AmountOtherNumeric:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmountOtherNumeric;
                    break;
                case CardholderLanguage:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardholderLanguage;
                    break;
                case CardIsInTheHotlist:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardIsInTheHotlist;
                    break;
                case LanguagePreference:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.LanguagePreference;
                    break;
                case ManuallyEnteredPAN:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ManuallyEnteredPAN;
                    break;
                case MerchantIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MerchantIdentifier;
                    break;
                case ShortFileIndicator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ShortFileIndicator;
                    break;
                case SystemCountCharges:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountCharges;
                    break;
                case SystemCountPowerON:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountPowerON;
                    break;
                case TerminalFloorLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalFloorLimit;
                    break;
                case ApplicationTemplate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationTemplate;
                    break;
                // BankIndentifierCode is spelled identically in both enums, so this case compiles
                // and maps one to one. The spelling is used as it stands; changing it on one side
                // alone would break this line.
                case BankIndentifierCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.BankIndentifierCode;
                    break;
                case DefaultValueForDDOL:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DefaultValueForDDOL;
                    break;
                case DefaultValueForTDOL:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DefaultValueForTDOL;
                    break;
                case FormFactorIndicator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.FormFactorIndicator;
                    break;
                case IssuerScriptCommand:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerScriptCommand;
                    break;
                case IssuerScriptResults:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerScriptResults;
                    break;
                case OutcomeParameterSet:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OutcomeParameterSet;
                    break;
                case SystemCountCommands:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountCommands;
                    break;
                case SystemCountUSBEvent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountUSBEvent;
                    break;
                case TerminalCountryCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalCountryCode;
                    break;
                case UnpredictableNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.UnpredictableNumber;
                    break;
                case EncryptedIsoPinBlock:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.EncryptedIsoPinBlock;
                    break;
                // ICCPublicKeyExponent, ICCPublicKeyRemainder and ICCPublicKeyCertificate are
                // three constants with three cases. Each maps only to its own layer constant, so
                // the three values stay apart after conversion.
                case ICCPublicKeyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCPublicKeyExponent;
                    break;
                case IssuerCodeTableIndex:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerCodeTableIndex;
                    break;
                case MerchantCategoryCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MerchantCategoryCode;
                    break;
                case MerchantNameLocation:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MerchantNameLocation;
                    break;
                case OnlinePINBlockFormat:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OnlinePINBlockFormat;
                    break;
                case PackedEncryptedTrack:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PackedEncryptedTrack;
                    break;
                case RoamEncryptedEMVdata:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.RoamEncryptedEMVdata;
                    break;
                // Long names work the same as short ones: a label is just the constant, and its
                // length has no effect on matching. AlternateMessageForRemoveCardPrompt maps only
                // to its same-named counterpart.
                case AlternateMessageForRemoveCardPrompt:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AlternateMessageForRemoveCardPrompt;
                    break;
                case SystemCountBadSwipes:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountBadSwipes;
                    break;
                // TerminalCapabilities is matched on its own, separate from
                // AdditionalTerminalCapabilities above. Exact matching means neither name can
                // trigger the other's branch.
                case TerminalCapabilities:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalCapabilities;
                    break;
                case Track2DataMasterCard:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track2DataMasterCard;
                    break;
                case Track2EquivalentData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track2EquivalentData;
                    break;
                case ApplicationCryptogram:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationCryptogram;
                    break;
                case ApplicationIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationIdentifier;
                    break;
                case CustomerExclusiveData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CustomerExclusiveData;
                    break;
                case ICCPublicKeyRemainder:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCPublicKeyRemainder;
                    break;
                case IssuerApplicationData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerApplicationData;
                    break;
                case PayPassThirdPartyData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PayPassThirdPartyData;
                    break;
                case ResultofOnlineProcess:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ResultofOnlineProcess;
                    break;
                case Track2DataContactless:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track2DataContactless;
                    break;
                // AmountAuthorizedBinary and AmountAuthorizedNumeric are kept in separate cases,
                // just like the AmountOther pair. Each form converts to its own layer constant.
                case AmountAuthorizedBinary:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmountAuthorizedBinary;
                    break;
                case ApplicationFileLocator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationFileLocator;
                    break;
                case CardholderNameExtended:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardholderNameExtended;
                    break;
                case DataAuthenticationCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DataAuthenticationCode;
                    break;
                case EncryptedTrackDataMode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.EncryptedTrackDataMode;
                    break;
                // The IssuerActionCode names come in Denial, Online and Default forms, each with
                // its own case. The TerminalActionCode names further down follow the same rule,
                // and no Issuer name maps to a Terminal name.
                case IssuerActionCodeDenial:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerActionCodeDenial;
                    break;
                case IssuerActionCodeOnline:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerActionCodeOnline;
                    break;
                case IssuerScriptIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerScriptIdentifier;
                    break;
                case RetryConfigurationFlag:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.RetryConfigurationFlag;
                    break;
                case SystemCountTotalSwipes:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountTotalSwipes;
                    break;
                case TerminalIdentification:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalIdentification;
                    break;
                case AmountAuthorizedNumeric:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmountAuthorizedNumeric;
                    break;
                case AmountReferenceCurrency:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmountReferenceCurrency;
                    break;
                case ApplicationCurrencyCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationCurrencyCode;
                    break;
                case ApplicationUsageControl:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationUsageControl;
                    break;
                // AmexExpresspayPseudoTrack1Data and AmexExpresspayPseudoTrack2Data each keep
                // their track number through conversion. The DiscoverDPAS pseudo-track pair
                // further down follows the same rule.
                case AmexExpresspayPseudoTrack1Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmexExpresspayPseudoTrack1Data;
                    break;
                case CardAdditionalProcesses:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardAdditionalProcesses;
                    break;
                case DirectoryDefinitionFile:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DirectoryDefinitionFile;
                    break;
                case ICCPublicKeyCertificate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCPublicKeyCertificate;
                    break;
                case IssuerActionCodeDefault:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerActionCodeDefault;
                    break;
                case IssuerCountryCodeAlpha2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerCountryCodeAlpha2;
                    break;
                case IssuerCountryCodeAlpha3:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerCountryCodeAlpha3;
                    break;
                case IssuerPublicKeyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerPublicKeyExponent;
                    break;
                // MACInitialisationVector is used with the spelling both enums share. It is
                // separate from MACDOL and MACData, and each of the three has its own case.
                case MACInitialisationVector:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MACInitialisationVector;
                    break;
                case MasterSessionKeyLocator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.MasterSessionKeyLocator;
                    break;
                case Maximumtargetpercentage:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Maximumtargetpercentage;
                    break;
                case SystemCountOutOfBattery:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountOutOfBattery;
                    break;
                case Track1DiscretionaryData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track1DiscretionaryData;
                    break;
                case Track2DiscretionaryData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.Track2DiscretionaryData;
                    break;
                case TransactionCategoryCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionCategoryCode;
                    break;
                case TransactionCurrencyCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionCurrencyCode;
                    break;
                case TransactionForcedOnline:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionForcedOnline;
                    break;
                case ApplicationEffectiveDate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationEffectiveDate;
                    break;
                case ApplicationPreferredName:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationPreferredName;
                    break;
                case AmexExpresspayPseudoTrack2Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmexExpresspayPseudoTrack2Data;
                    break;
                case ApplicationVersionNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationVersionNumber;
                    break;
                // AmexExpresspayUnpredictableNumberRange is distinct from the plain
                // UnpredictableNumber constant. Exact matching keeps the two apart, so each
                // returns only its own counterpart.
                case AmexExpresspayUnpredictableNumberRange:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmexExpresspayUnpredictableNumberRange;
                    break;
                case ExtraProgressMessageFlag:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ExtraProgressMessageFlag;
                    break;
                case IssuerAuthenticationData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerAuthenticationData;
                    break;
                // AmountOfLasttransactionWithSameCard keeps its lower-case t on both sides. A
                // spelling difference between the two enums would show up as a compile error here,
                // not as a wrong value at run time.
                case AmountOfLasttransactionWithSameCard:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AmountOfLasttransactionWithSameCard;
                    break;
                case IssuerPublicKeyRemainder:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerPublicKeyRemainder;
                    break;
                case OnlinePINBlockKeyLocator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OnlinePINBlockKeyLocator;
                    break;
                case SystemCountClessAPDUFail:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountClessAPDUFail;
                    break;
                case TerminalActionCodeDenial:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalActionCodeDenial;
                    break;
                case TerminalActionCodeOnline:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalActionCodeOnline;
                    break;
                case ApplicationExpirationDate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationExpirationDate;
                    break;
                case AuthorizationResponseCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AuthorizationResponseCode;
                    break;
                case CardTransactionQualifiers:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardTransactionQualifiers;
                    break;
                case CertificationAuthorityPKI:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CertificationAuthorityPKI;
                    break;
                case ContactlessInformationOut:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ContactlessInformationOut;
                    break;
                case CryptogramInformationData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CryptogramInformationData;
                    break;
                case ManuallyEnteredExpiryDate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ManuallyEnteredExpiryDate;
                    break;
                case PayPassTransactionOutcome:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PayPassTransactionOutcome;
                    break;
                case ReaderRiskParameterRecord:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ReaderRiskParameterRecord;
                    break;
                case SystemCountChipInsertions:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountChipInsertions;
                    break;
                case SystemCountCompleteCharge:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountCompleteCharge;
                    break;
                case SystemCountFallbackSwipes:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountFallbackSwipes;
                    break;
                // ApplicationCurrencyExponent sits apart from ApplicationCurrencyCode in the
                // switch, but order does not matter. Each name still maps only to its own layer
                // constant.
                case ApplicationCurrencyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationCurrencyExponent;
                    break;
                // TerminalActionCodeDefault completes the terminal Denial, Online and Default
                // trio. Each member of the trio has its own case and its own break.
                case TerminalActionCodeDefault:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalActionCodeDefault;
                    break;
                case VLPSingleTransactionLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPSingleTransactionLimit;
                    break;
                case IssuerIdentificationNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerIdentificationNumber;
                    break;
                case IssuerPublicKeyCertificate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerPublicKeyCertificate;
                    break;
                case TerminalRiskManagementData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalRiskManagementData;
                    break;
                case TransactionSequenceCounter:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionSequenceCounter;
                    break;
                case TransactionTypeDescription:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionTypeDescription;
                    break;
                case VLPIssuerAuthorisationCode:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPIssuerAuthorisationCode;
                    break;
                case ContactlessKernelIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ContactlessKernelIdentifier;
                    break;
                case InterfaceDeviceSerialNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.InterfaceDeviceSerialNumber;
                    break;
                case PINEntryDisplayPromptString:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PINEntryDisplayPromptString;
                    break;
                case SignedStaticApplicationData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SignedStaticApplicationData;
                    break;
                case TerminalVerificationResults:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalVerificationResults;
                    break;
                // TransactionCurrencyExponent is separate from TransactionCurrencyCode and from
                // TransactionReferenceCurrencyExponent further down. All three map one to one, so
                // no exponent is ever mistaken for a code.
                case TransactionCurrencyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionCurrencyExponent;
                    break;
                case VisaTerminalEntryCapability:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VisaTerminalEntryCapability;
                    break;
                case VLPTerminalSupportIndicator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPTerminalSupportIndicator;
                    break;
                case VLPTerminalTransactionLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VLPTerminalTransactionLimit;
                    break;
                case ApplicationDiscretionaryData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationDiscretionaryData;
                    break;
                case ApplicationPriorityIndicator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationPriorityIndicator;
                    break;
                case ApplicationProgramIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationProgramIdentifier;
                    break;
                case ApplicationReferenceCurrency:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationReferenceCurrency;
                    break;
                // DiscoverDPASPseudoTrack1Data and DiscoverDPASPseudoTrack2Data sit next to each
                // other, and each is closed by a break. Without that break, a Track1 argument
                // would fall through and return the Track2 constant.
                case DiscoverDPASPseudoTrack1Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DiscoverDPASPseudoTrack1Data;
                    break;
                case DiscoverDPASPseudoTrack2Data:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DiscoverDPASPseudoTrack2Data;
                    break;
                case ListOfApplicationIdentifiers:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ListOfApplicationIdentifiers;
                    break;
                case LowerConsecutiveOfflineLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.LowerConsecutiveOfflineLimit;
                    break;
                case SignedDynamicApplicationData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SignedDynamicApplicationData;
                    break;
                case SystemCountClessActivateFail:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountClessActivateFail;
                    break;
                case TransactionReferenceCurrency:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionReferenceCurrency;
                    break;
                case TransactionStatusInformation:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionStatusInformation;
                    break;
                case UpperConsecutiveOfflineLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.UpperConsecutiveOfflineLimit;
                    break;
                case ApplicationInterchangeProfile:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationInterchangeProfile;
                    break;
                case ApplicationTransactionCounter:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationTransactionCounter;
                    break;
                case AuthorizationResponseCodeList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.AuthorizationResponseCodeList;
                    break;
                case TerminalApplicationIdentifier:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalApplicationIdentifier;
                    break;
                case CertificationVerificationValue:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CertificationVerificationValue;
                    break;
                case DirectoryDiscretionaryTemplate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DirectoryDiscretionaryTemplate;
                    break;
                case FileControlInformationTemplate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.FileControlInformationTemplate;
                    break;
                case InternationalBankAccountNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.InternationalBankAccountNumber;
                    break;
                case ResponseMessageTemplateFormat1:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ResponseMessageTemplateFormat1;
                    break;
                case ResponseMessageTemplateFormat2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ResponseMessageTemplateFormat2;
                    break;
                case SystemCountAudioJackInsertions:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountAudioJackInsertions;
                    break;
                case TerminalCompatibilityIndicator:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalCompatibilityIndicator;
                    break;
                case ContactlessSignatureCheckResult:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ContactlessSignatureCheckResult;
                    break;
                case IssuerScriptResultsForProcessor:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.IssuerScriptResultsForProcessor;
                    break;
                case ProcessingOptionsDataObjectList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ProcessingOptionsDataObjectList;
                    break;
                case StaticDataAuthenticationTagList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.StaticDataAuthenticationTagList;
                    break;
                case SystemCountAPDUFailForChipCards:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountAPDUFailForChipCards;
                    break;
                // TerminalDecisionafterGenerateAC uses the exact capitalisation both enums share.
                // Like every other case, it does nothing but pick the same-named constant.
                case TerminalDecisionafterGenerateAC:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalDecisionafterGenerateAC;
                    break;
                case TransactionCertificateHashValue:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionCertificateHashValue;
                    break;
                case VerificationonlyTransactionFlag:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VerificationonlyTransactionFlag;
                    break;
                case CardholderVerificationMethodList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardholderVerificationMethodList;
                    break;
                case TerminalApplicationVersionNumber:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalApplicationVersionNumber;
                    break;
                case CardRiskManagementDataObjectList1:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardRiskManagementDataObjectList1;
                    break;
                case CardRiskManagementDataObjectList2:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardRiskManagementDataObjectList2;
                    break;
                case CardholderVerificationMethodResult:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CardholderVerificationMethodResult;
                    break;
                case OverallContactlessTransactionLimit:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.OverallContactlessTransactionLimit;
                    break;
                case SystemCountPowerOnFailForChipCards:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountPowerOnFailForChipCards;
                    break;
                // The ICCPINEncipherment names come in Exponent, Remainder and Certificate forms,
                // each with its own case. They stay distinct from the ICCPublicKey trio, since
                // labels match whole names only.
                case ICCPINEnciphermentPublicKeyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCPINEnciphermentPublicKeyExponent;
                    break;
                case SystemCountBluetoothConnectionsLost:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.SystemCountBluetoothConnectionsLost;
                    break;
                case ApplicationReferenceCurrencyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ApplicationReferenceCurrencyExponent;
                    break;
                case CertificationAuthorityPublicKeyIndex:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.CertificationAuthorityPublicKeyIndex;
                    break;
                case ICCPINEnciphermentPublicKeyRemainder:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCPINEnciphermentPublicKeyRemainder;
                    break;
                case DynamicDataAuthenticationDataObjectList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.DynamicDataAuthenticationDataObjectList;
                    break;
                case TransactionCertificateDataObjectList:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionCertificateDataObjectList;
                    break;
                case TransactionReferenceCurrencyExponent:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionReferenceCurrencyExponent;
                    break;
                case ICCPINEnciphermentPublicKeyCertificate:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ICCPINEnciphermentPublicKeyCertificate;
                    break;
                case PersonalIdentificationNumberTryCounter:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.PersonalIdentificationNumberTryCounter;
                    break;
                // Very long constant names need no special handling.
                // ListOfTransactionTypesUsedByTheApplication maps to its same-named layer constant
                // like any short name.
                case ListOfTransactionTypesUsedByTheApplication:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.ListOfTransactionTypesUsedByTheApplication;
                    break;
                case FileControlInformationIssuerDiscretionaryData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.FileControlInformationIssuerDiscretionaryData;
                    break;
                case TransactionPersonalIdentificationNumberData:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TransactionPersonalIdentificationNumberData;
                    break;
                // WrapperforIssuerScriptTagWithIncorrectLength is converted only by name. The
                // converter does not look at or check any length, so its behaviour for this
                // constant matches every other case.
                case WrapperforIssuerScriptTagWithIncorrectLength:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.WrapperforIssuerScriptTagWithIncorrectLength;
                    break;
                case VisaContactlessOfflineAvailableSpendingAmount:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.VisaContactlessOfflineAvailableSpendingAmount;
                    break;
                case LastOnlineApplicationTransactionCounterRegister:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.LastOnlineApplicationTransactionCounterRegister;
                    break;
                // TerminalConfiguration is the last case, after the long names; this placement has
                // no effect on matching. A new case can be added at any position as long as it
                // ends with its own break.
                case TerminalConfiguration:
                    result = com.example.dmitry.roamlib.external.enums.Parameter.TerminalConfiguration;
                    // This break is the last statement in the switch, so leaving it out would not
                    // change the result today. Keeping it means a case added below cannot be
                    // reached by falling through from TerminalConfiguration.
                    break;
            }
        }
        // Returns whichever constant the matched case assigned, or null when the argument was null
        // or had no case. A caller cannot tell those two null outcomes apart from the return value
        // alone.
        return result;
    }

    /**
     * Takes value from {@link com.example.dmitry.roamlib.external.enums.Parameter} and converts it
     *
     * @param to value to be converted
     * @return converted value
     */
    @Override
    public Parameter backward(com.example.dmitry.roamlib.external.enums.Parameter to) {
        // Mirrors forward: the result starts as null, so a null argument or a layer constant that
        // the switch below does not name comes back as null.
        Parameter result = null;
        // This guard is needed for the same reason as in forward: switching on a null enum throws
        // NullPointerException. backward(null) therefore returns null without entering the switch.
        if (to != null) {
            // Here the labels are bare names of the layer enum, which is now the switched type.
            // The assigned values use the simple name Parameter, which refers to the imported
            // library enum, so the qualification is the opposite way round from forward.
            switch (to) {
                // Example: backward(layer KSN) sets result to the library's KSN. Passing that to
                // forward gives the layer KSN again, so a name listed in both switches comes back
                // unchanged after a round trip.
                case KSN:
                    result = Parameter.KSN;
                    // As in forward, every break is needed here. Removing this one would let a KSN
                    // argument fall into the PAN case, so backward(KSN) would return the library's
                    // PAN.
                    break;
                case PAN:
                    result = Parameter.PAN;
                    break;
                case CVC3:
                    result = Parameter.CVC3;
                    break;
                // PCVC3 and CVC3 are matched as whole constants, so one name containing the other
                // has no effect. backward(PCVC3) returns only the library's PCVC3.
                case PCVC3:
                    result = Parameter.PCVC3;
                    break;
                case MACDOL:
                    result = Parameter.MACDOL;
                    break;
                case MACData:
                    result = Parameter.MACData;
                    break;
                // If a constant is added to the layer enum, this switch still compiles. backward
                // then returns null for that constant until a case is added here, so the layer
                // enum can grow ahead of the library mapping.
                case Command:
                    result = Parameter.Command;
                    break;
                case P2Field:
                    result = Parameter.P2Field;
                    break;
                case CardType:
                    result = Parameter.CardType;
                    break;
                case FormatID:
                    result = Parameter.FormatID;
                    break;
                case LogEntry:
                    result = Parameter.LogEntry;
                    break;
                // Removing a constant from the library enum would stop the matching assignment
                // here from compiling. A mismatch between the two enums therefore shows up at
                // build time whenever a listed name disappears from either side.
                case AccountType:
                    result = Parameter.AccountType;
                    break;
                case ErrorCode:
                    result = Parameter.ErrorCode;
                    break;
                case IssuerURL:
                    result = Parameter.IssuerURL;
                    break;
                case LogFormat:
                    result = Parameter.LogFormat;
                    break;
                // CVC3Track1 keeps its own case here as well. Exact matching keeps it apart from
                // CVC3 and PCVC3 in this direction too.
                case CVC3Track1:
                    result = Parameter.CVC3Track1;
                    break;
                case EMVTLVData:
                    result = Parameter.EMVTLVData;
                    break;
                case NATCTrack1:
                    result = Parameter.NATCTrack1;
                    break;
                case NATCTrack2:
                    result = Parameter.NATCTrack2;
                    break;
                case AcquirerExclusionList:
                    result = Parameter.AcquirerExclusionList;
                    break;
                case AcquirerIdentifier:
                    result = Parameter.AcquirerIdentifier;
                    break;
                case PCVC3rack2:
                    result = Parameter.PCVC3rack2;
                    break;
                // The track number is kept in this direction as well. Example:
                // backward(Track2Data) returns the library's Track2Data, never Track1Data or
                // Track3Data.
                case Track1Data:
                    result = Parameter.Track1Data;
                    break;
                case Track2Data:
                    result = Parameter.Track2Data;
                    break;
                case Track3Data:
                    result = Parameter.Track3Data;
                    break;
                case CardExpDate:
                    result = Parameter.CardExpDate;
                    break;
                case FCITemplate:
                    result = Parameter.FCITemplate;
                    break;
                // FDDAVersion maps by name only. The converter carries no version data and never
                // compares versions; it only picks the constant.
                case FDDAVersion:
                    result = Parameter.FDDAVersion;
                    break;
                case RawResponse:
                    result = Parameter.RawResponse;
                    break;
                case ServiceCode:
                    result = Parameter.ServiceCode;
                    break;
                case BatteryLevel:
                    result = Parameter.BatteryLevel;
                    break;
                case CanadianFlag:
                    result = Parameter.CanadianFlag;
                    break;
                case AdditionalTerminalCapabilities:
                    result = Parameter.AdditionalTerminalCapabilities;
                    break;
                // CVMOUTresult keeps its mixed capitalisation on both sides. Because identifiers
                // are case-sensitive, any change to the spelling in one enum alone would break
                // compilation here.
                case CVMOUTresult:
                    result = Parameter.CVMOUTresult;
                    break;
                case ErrorDetails:
                    result = Parameter.ErrorDetails;
                    break;
                case POSEntryMode:
                    result = Parameter.POSEntryMode;
                    break;
                case PUNATCTrack1:
                    result = Parameter.PUNATCTrack1;
                    break;
                case PUNATCTrack2:
                    result = Parameter.PUNATCTrack2;
                    break;
                case ResponseCode:
                    result = Parameter.ResponseCode;
                    break;
                case ResponseType:
                    result = Parameter.ResponseType;
                    break;
                // PANSequenceNumber is separate from PAN and Last4PANDigits, and each has its own
                // case. A shared PAN prefix has no effect on which branch runs.
                case PANSequenceNumber:
                    result = Parameter.PANSequenceNumber;
                    break;
                case TerminalType:
                    result = Parameter.TerminalType;
                    break;
                case Track1Status:
                    result = Parameter.Track1Status;
                    break;
                case Track2Status:
                    result = Parameter.Track2Status;
                    break;
                case Track3Status:
                    result = Parameter.Track3Status;
                    break;
                // IssuerScript1 is followed directly by IssuerScript2. The break after this
                // assignment is what keeps backward(IssuerScript1) from returning IssuerScript2.
                case IssuerScript1:
                    result = Parameter.IssuerScript1;
                    break;
                case IssuerScript2:
                    result = Parameter.IssuerScript2;
                    break;
                case OnlinePINSMID:
                    result = Parameter.OnlinePINSMID;
                    break;
                case ReaderVersion:
                    result = Parameter.ReaderVersion;
                    break;
                case VLPFundsLimit:
                    result = Parameter.VLPFundsLimit;
                    break;
                case CardHolderName:
                    result = Parameter.CardHolderName;
                    break;
                case EncryptedTrack:
                    result = Parameter.EncryptedTrack;
                    break;
                case Last4PANDigits:
                    result = Parameter.Last4PANDigits;
                    break;
                case OnlinePINBlock:
                    result = Parameter.OnlinePINBlock;
                    break;
                // ThresholdValue, TargetPercentage and Maximumtargetpercentage are three separate
                // constants, each mapped on its own. The converter passes the names across and
                // never handles the numbers behind them.
                case ThresholdValue:
                    result = Parameter.ThresholdValue;
                    break;
                case TerminalOptions:
                    result = Parameter.TerminalOptions;
                    break;
                case TransactionDate:
                    result = Parameter.TransactionDate;
                    break;
                case TransactionTime:
                    result = Parameter.TransactionTime;
                    break;
                case TransactionType:
                    result = Parameter.TransactionType;
                    break;
                case VisaDebitOptOut:
                    result = Parameter.VisaDebitOptOut;
                    break;
                case ApplicationLabel:
                    result = Parameter.ApplicationLabel;
                    break;
                case HandOverCardFlag:
                    result = Parameter.HandOverCardFlag;
                    break;
                // ICCDynamicNumber is distinct from UnpredictableNumber and from the ICCPublicKey
                // names. Each label matches only its own constant, whatever words it shares with
                // others.
                case ICCDynamicNumber:
                    result = Parameter.ICCDynamicNumber;
                    break;
                case PartialTrackData:
                    result = Parameter.PartialTrackData;
                    break;
                case TargetPercentage:
                    result = Parameter.TargetPercentage;
                    break;
                case TransactionClass:
                    result = Parameter.TransactionClass;
                    break;
                case VirtualTrackData:
                    result = Parameter.VirtualTrackData;
                    break;
                // AmountOtherBinary and AmountOtherNumeric stay separate in this direction too. A
                // value converted forward and then back returns as the same form, not the other
                // one.
                case AmountOtherBinary:
                    result = Parameter.AmountOtherBinary;
                    break;
                case AuthorizationCode:
                    result = Parameter.AuthorizationCode;
                    break;
                case DedicatedFileName:
                    result = Parameter.DedicatedFileName;
                    break;
                case GenerateACControl:
                    result = Parameter.GenerateACControl;
                    break;
                case IssuerCountryCode:
                    result = Parameter.IssuerCountryCode;
                    break;
                case OnGuardModeStatus:
                    result = Parameter.OnGuardModeStatus;
                    break;
                case ReaderVersionInfo:
                    result = Parameter.ReaderVersionInfo;
                    break;
                // The SystemCount names are again mapped one by one, with no grouping by prefix.
                // Example: backward(SystemCountKeyHit) returns the library's SystemCountKeyHit
                // only.
                case SystemCountKeyHit:
                    result = Parameter.SystemCountKeyHit;
                    break;
                case SystemCountRFWupa:
                    result = Parameter.SystemCountRFWupa;
                    break;
                case VLPAvailableFunds:
                    result = Parameter.VLPAvailableFunds;
                    break;
                case VLPResetThreshold:
                    result = Parameter.VLPResetThreshold;
                    break;
                case AmountOtherNumeric:
                    result = Parameter.AmountOtherNumeric;
                    break;
                case CardholderLanguage:
                    result = Parameter.CardholderLanguage;
                    break;
                case CardIsInTheHotlist:
                    result = Parameter.CardIsInTheHotlist;
                    break;
                case LanguagePreference:
                    result = Parameter.LanguagePreference;
                    break;
                case ManuallyEnteredPAN:
                    result = Parameter.ManuallyEnteredPAN;
                    break;
                case MerchantIdentifier:
                    result = Parameter.MerchantIdentifier;
                    break;
                case ShortFileIndicator:
                    result = Parameter.ShortFileIndicator;
                    break;
                case SystemCountCharges:
                    result = Parameter.SystemCountCharges;
                    break;
                case SystemCountPowerON:
                    result = Parameter.SystemCountPowerON;
                    break;
                case TerminalFloorLimit:
                    result = Parameter.TerminalFloorLimit;
                    break;
                // ApplicationTemplate is separate from FCITemplate and the other template names
                // further down. Each template constant has its own case and its own target.
                case ApplicationTemplate:
                    result = Parameter.ApplicationTemplate;
                    break;
                case BankIndentifierCode:
                    result = Parameter.BankIndentifierCode;
                    break;
                case DefaultValueForDDOL:
                    result = Parameter.DefaultValueForDDOL;
                    break;
                case DefaultValueForTDOL:
                    result = Parameter.DefaultValueForTDOL;
                    break;
                case FormFactorIndicator:
                    result = Parameter.FormFactorIndicator;
                    break;
                case IssuerScriptCommand:
                    result = Parameter.IssuerScriptCommand;
                    break;
                case IssuerScriptResults:
                    result = Parameter.IssuerScriptResults;
                    break;
                case OutcomeParameterSet:
                    result = Parameter.OutcomeParameterSet;
                    break;
                case SystemCountCommands:
                    result = Parameter.SystemCountCommands;
                    break;
                case SystemCountUSBEvent:
                    result = Parameter.SystemCountUSBEvent;
                    break;
                case TerminalCountryCode:
                    result = Parameter.TerminalCountryCode;
                    break;
                case UnpredictableNumber:
                    result = Parameter.UnpredictableNumber;
                    break;
                case EncryptedIsoPinBlock:
                    result = Parameter.EncryptedIsoPinBlock;
                    break;
                // The ICCPublicKey trio of Exponent, Remainder and Certificate is mapped one to
                // one in this direction as well. No member of the trio can return another member's
                // constant.
                case ICCPublicKeyExponent:
                    result = Parameter.ICCPublicKeyExponent;
                    break;
                case IssuerCodeTableIndex:
                    result = Parameter.IssuerCodeTableIndex;
                    break;
                case MerchantCategoryCode:
                    result = Parameter.MerchantCategoryCode;
                    break;
                case MerchantNameLocation:
                    result = Parameter.MerchantNameLocation;
                    break;
                case OnlinePINBlockFormat:
                    result = Parameter.OnlinePINBlockFormat;
                    break;
                case PackedEncryptedTrack:
                    result = Parameter.PackedEncryptedTrack;
                    break;
                case RoamEncryptedEMVdata:
                    result = Parameter.RoamEncryptedEMVdata;
                    break;
                // A long label behaves the same as a short one.
                // AlternateMessageForRemoveCardPrompt returns only the library's same-named
                // constant.
                case AlternateMessageForRemoveCardPrompt:
                    result = Parameter.AlternateMessageForRemoveCardPrompt;
                    break;
                case SystemCountBadSwipes:
                    result = Parameter.SystemCountBadSwipes;
                    break;
                case TerminalCapabilities:
                    result = Parameter.TerminalCapabilities;
                    break;
                case Track2DataMasterCard:
                    result = Parameter.Track2DataMasterCard;
                    break;
                case Track2EquivalentData:
                    result = Parameter.Track2EquivalentData;
                    break;
                case ApplicationCryptogram:
                    result = Parameter.ApplicationCryptogram;
                    break;
                case ApplicationIdentifier:
                    result = Parameter.ApplicationIdentifier;
                    break;
                case CustomerExclusiveData:
                    result = Parameter.CustomerExclusiveData;
                    break;
                case ICCPublicKeyRemainder:
                    result = Parameter.ICCPublicKeyRemainder;
                    break;
                case IssuerApplicationData:
                    result = Parameter.IssuerApplicationData;
                    break;
                case PayPassThirdPartyData:
                    result = Parameter.PayPassThirdPartyData;
                    break;
                case ResultofOnlineProcess:
                    result = Parameter.ResultofOnlineProcess;
                    break;
                case Track2DataContactless:
                    result = Parameter.Track2DataContactless;
                    break;
                // AmountAuthorizedBinary pairs with AmountAuthorizedNumeric further down. The two
                // are kept apart, so the library receives the same form the layer named.
                case AmountAuthorizedBinary:
                    result = Parameter.AmountAuthorizedBinary;
                    break;
                case ApplicationFileLocator:
                    result = Parameter.ApplicationFileLocator;
                    break;
                case CardholderNameExtended:
                    result = Parameter.CardholderNameExtended;
                    break;
                case DataAuthenticationCode:
                    result = Parameter.DataAuthenticationCode;
                    break;
                case EncryptedTrackDataMode:
                    result = Parameter.EncryptedTrackDataMode;
                    break;
                case IssuerActionCodeDenial:
                    result = Parameter.IssuerActionCodeDenial;
                    break;
                case IssuerActionCodeOnline:
                    result = Parameter.IssuerActionCodeOnline;
                    break;
                case IssuerScriptIdentifier:
                    result = Parameter.IssuerScriptIdentifier;
                    break;
                case RetryConfigurationFlag:
                    result = Parameter.RetryConfigurationFlag;
                    break;
                case SystemCountTotalSwipes:
                    result = Parameter.SystemCountTotalSwipes;
                    break;
                case TerminalIdentification:
                    result = Parameter.TerminalIdentification;
                    break;
                // AmountAuthorizedNumeric, AmountReferenceCurrency and AmountOtherNumeric are all
                // distinct. Sharing the word Amount has no effect on matching, which only looks at
                // the whole constant.
                case AmountAuthorizedNumeric:
                    result = Parameter.AmountAuthorizedNumeric;
                    break;
                case AmountReferenceCurrency:
                    result = Parameter.AmountReferenceCurrency;
                    break;
                case ApplicationCurrencyCode:
                    result = Parameter.ApplicationCurrencyCode;
                    break;
                case ApplicationUsageControl:
                    result = Parameter.ApplicationUsageControl;
                    break;
                case AmexExpresspayPseudoTrack1Data:
                    result = Parameter.AmexExpresspayPseudoTrack1Data;
                    break;
                case CardAdditionalProcesses:
                    result = Parameter.CardAdditionalProcesses;
                    break;
                case DirectoryDefinitionFile:
                    result = Parameter.DirectoryDefinitionFile;
                    break;
                case ICCPublicKeyCertificate:
                    result = Parameter.ICCPublicKeyCertificate;
                    break;
                // IssuerActionCodeDefault completes the issuer Denial, Online and Default trio in
                // this direction. The terminal trio further down is mapped the same way, and no
                // Issuer name crosses to a Terminal name.
                case IssuerActionCodeDefault:
                    result = Parameter.IssuerActionCodeDefault;
                    break;
                case IssuerCountryCodeAlpha2:
                    result = Parameter.IssuerCountryCodeAlpha2;
                    break;
                case IssuerCountryCodeAlpha3:
                    result = Parameter.IssuerCountryCodeAlpha3;
                    break;
                case IssuerPublicKeyExponent:
                    result = Parameter.IssuerPublicKeyExponent;
                    break;
                case MACInitialisationVector:
                    result = Parameter.MACInitialisationVector;
                    break;
                case MasterSessionKeyLocator:
                    result = Parameter.MasterSessionKeyLocator;
                    break;
                case Maximumtargetpercentage:
                    result = Parameter.Maximumtargetpercentage;
                    break;
                case SystemCountOutOfBattery:
                    result = Parameter.SystemCountOutOfBattery;
                    break;
                case Track1DiscretionaryData:
                    result = Parameter.Track1DiscretionaryData;
                    break;
                case Track2DiscretionaryData:
                    result = Parameter.Track2DiscretionaryData;
                    break;
                case TransactionCategoryCode:
                    result = Parameter.TransactionCategoryCode;
                    break;
                case TransactionCurrencyCode:
                    result = Parameter.TransactionCurrencyCode;
                    break;
                case TransactionForcedOnline:
                    result = Parameter.TransactionForcedOnline;
                    break;
                case ApplicationEffectiveDate:
                    result = Parameter.ApplicationEffectiveDate;
                    break;
                case ApplicationPreferredName:
                    result = Parameter.ApplicationPreferredName;
                    break;
                // AmexExpresspayPseudoTrack2Data keeps its track number, as Track1Data did earlier
                // in this switch. The DiscoverDPAS pseudo-track pair follows the same rule.
                case AmexExpresspayPseudoTrack2Data:
                    result = Parameter.AmexExpresspayPseudoTrack2Data;
                    break;
                case ApplicationVersionNumber:
                    result = Parameter.ApplicationVersionNumber;
                    break;
                case AmexExpresspayUnpredictableNumberRange:
                    result = Parameter.AmexExpresspayUnpredictableNumberRange;
                    break;
                case ExtraProgressMessageFlag:
                    result = Parameter.ExtraProgressMessageFlag;
                    break;
                case IssuerAuthenticationData:
                    result = Parameter.IssuerAuthenticationData;
                    break;
                // AmountOfLasttransactionWithSameCard uses the spelling both enums share. A
                // difference on either side would stop this case compiling, so the two enums
                // cannot drift apart here unnoticed.
                case AmountOfLasttransactionWithSameCard:
                    result = Parameter.AmountOfLasttransactionWithSameCard;
                    break;
                case IssuerPublicKeyRemainder:
                    result = Parameter.IssuerPublicKeyRemainder;
                    break;
                case OnlinePINBlockKeyLocator:
                    result = Parameter.OnlinePINBlockKeyLocator;
                    break;
                case SystemCountClessAPDUFail:
                    result = Parameter.SystemCountClessAPDUFail;
                    break;
                case TerminalActionCodeDenial:
                    result = Parameter.TerminalActionCodeDenial;
                    break;
                case TerminalActionCodeOnline:
                    result = Parameter.TerminalActionCodeOnline;
                    break;
                case ApplicationExpirationDate:
                    result = Parameter.ApplicationExpirationDate;
                    break;
                // AuthorizationResponseCode is separate from AuthorizationResponseCodeList and
                // AuthorizationCode. Each maps only to its own library constant.
                case AuthorizationResponseCode:
                    result = Parameter.AuthorizationResponseCode;
                    break;
                case CardTransactionQualifiers:
                    result = Parameter.CardTransactionQualifiers;
                    break;
                case CertificationAuthorityPKI:
                    result = Parameter.CertificationAuthorityPKI;
                    break;
                case ContactlessInformationOut:
                    result = Parameter.ContactlessInformationOut;
                    break;
                case CryptogramInformationData:
                    result = Parameter.CryptogramInformationData;
                    break;
                case ManuallyEnteredExpiryDate:
                    result = Parameter.ManuallyEnteredExpiryDate;
                    break;
                case PayPassTransactionOutcome:
                    result = Parameter.PayPassTransactionOutcome;
                    break;
                case ReaderRiskParameterRecord:
                    result = Parameter.ReaderRiskParameterRecord;
                    break;
                case SystemCountChipInsertions:
                    result = Parameter.SystemCountChipInsertions;
                    break;
                case SystemCountCompleteCharge:
                    result = Parameter.SystemCountCompleteCharge;
                    break;
                case SystemCountFallbackSwipes:
                    result = Parameter.SystemCountFallbackSwipes;
                    break;
                // ApplicationCurrencyExponent and ApplicationReferenceCurrencyExponent are
                // separate constants with separate cases. Their shared suffix has no effect on
                // which branch runs.
                case ApplicationCurrencyExponent:
                    result = Parameter.ApplicationCurrencyExponent;
                    break;
                case TerminalActionCodeDefault:
                    result = Parameter.TerminalActionCodeDefault;
                    break;
                case VLPSingleTransactionLimit:
                    result = Parameter.VLPSingleTransactionLimit;
                    break;
                case IssuerIdentificationNumber:
                    result = Parameter.IssuerIdentificationNumber;
                    break;
                case IssuerPublicKeyCertificate:
                    result = Parameter.IssuerPublicKeyCertificate;
                    break;
                case TerminalRiskManagementData:
                    result = Parameter.TerminalRiskManagementData;
                    break;
                case TransactionSequenceCounter:
                    result = Parameter.TransactionSequenceCounter;
                    break;
                case TransactionTypeDescription:
                    result = Parameter.TransactionTypeDescription;
                    break;
                case VLPIssuerAuthorisationCode:
                    result = Parameter.VLPIssuerAuthorisationCode;
                    break;
                // ContactlessKernelIdentifier maps by name like all the rest. No case in this
                // switch inspects or changes any data; each one only selects a constant.
                case ContactlessKernelIdentifier:
                    result = Parameter.ContactlessKernelIdentifier;
                    break;
                case InterfaceDeviceSerialNumber:
                    result = Parameter.InterfaceDeviceSerialNumber;
                    break;
                case PINEntryDisplayPromptString:
                    result = Parameter.PINEntryDisplayPromptString;
                    break;
                case SignedStaticApplicationData:
                    result = Parameter.SignedStaticApplicationData;
                    break;
                case TerminalVerificationResults:
                    result = Parameter.TerminalVerificationResults;
                    break;
                case TransactionCurrencyExponent:
                    result = Parameter.TransactionCurrencyExponent;
                    break;
                case VisaTerminalEntryCapability:
                    result = Parameter.VisaTerminalEntryCapability;
                    break;
                case VLPTerminalSupportIndicator:
                    result = Parameter.VLPTerminalSupportIndicator;
                    break;
                case VLPTerminalTransactionLimit:
                    result = Parameter.VLPTerminalTransactionLimit;
                    break;
                case ApplicationDiscretionaryData:
                    result = Parameter.ApplicationDiscretionaryData;
                    break;
                case ApplicationPriorityIndicator:
                    result = Parameter.ApplicationPriorityIndicator;
                    break;
                case ApplicationProgramIdentifier:
                    result = Parameter.ApplicationProgramIdentifier;
                    break;
                case ApplicationReferenceCurrency:
                    result = Parameter.ApplicationReferenceCurrency;
                    break;
                // DiscoverDPASPseudoTrack1Data is followed directly by its Track2 partner. The
                // break between them keeps a Track1 argument from falling through to the Track2
                // result.
                case DiscoverDPASPseudoTrack1Data:
                    result = Parameter.DiscoverDPASPseudoTrack1Data;
                    break;
                case DiscoverDPASPseudoTrack2Data:
                    result = Parameter.DiscoverDPASPseudoTrack2Data;
                    break;
                case ListOfApplicationIdentifiers:
                    result = Parameter.ListOfApplicationIdentifiers;
                    break;
                case LowerConsecutiveOfflineLimit:
                    result = Parameter.LowerConsecutiveOfflineLimit;
                    break;
                case SignedDynamicApplicationData:
                    result = Parameter.SignedDynamicApplicationData;
                    break;
                case SystemCountClessActivateFail:
                    result = Parameter.SystemCountClessActivateFail;
                    break;
                case TransactionReferenceCurrency:
                    result = Parameter.TransactionReferenceCurrency;
                    break;
                case TransactionStatusInformation:
                    result = Parameter.TransactionStatusInformation;
                    break;
                case UpperConsecutiveOfflineLimit:
                    result = Parameter.UpperConsecutiveOfflineLimit;
                    break;
                case ApplicationInterchangeProfile:
                    result = Parameter.ApplicationInterchangeProfile;
                    break;
                case ApplicationTransactionCounter:
                    result = Parameter.ApplicationTransactionCounter;
                    break;
                case AuthorizationResponseCodeList:
                    result = Parameter.AuthorizationResponseCodeList;
                    break;
                case TerminalApplicationIdentifier:
                    result = Parameter.TerminalApplicationIdentifier;
                    break;
                case CertificationVerificationValue:
                    result = Parameter.CertificationVerificationValue;
                    break;
                // DirectoryDiscretionaryTemplate, FileControlInformationTemplate and
                // ApplicationTemplate each have their own cases. None of them is treated as an
                // alias of another.
                case DirectoryDiscretionaryTemplate:
                    result = Parameter.DirectoryDiscretionaryTemplate;
                    break;
                case FileControlInformationTemplate:
                    result = Parameter.FileControlInformationTemplate;
                    break;
                case InternationalBankAccountNumber:
                    result = Parameter.InternationalBankAccountNumber;
                    break;
                case ResponseMessageTemplateFormat1:
                    result = Parameter.ResponseMessageTemplateFormat1;
                    break;
                case ResponseMessageTemplateFormat2:
                    result = Parameter.ResponseMessageTemplateFormat2;
                    break;
                case SystemCountAudioJackInsertions:
                    result = Parameter.SystemCountAudioJackInsertions;
                    break;
                case TerminalCompatibilityIndicator:
                    result = Parameter.TerminalCompatibilityIndicator;
                    break;
                case ContactlessSignatureCheckResult:
                    result = Parameter.ContactlessSignatureCheckResult;
                    break;
                case IssuerScriptResultsForProcessor:
                    result = Parameter.IssuerScriptResultsForProcessor;
                    break;
                case ProcessingOptionsDataObjectList:
                    result = Parameter.ProcessingOptionsDataObjectList;
                    break;
                case StaticDataAuthenticationTagList:
                    result = Parameter.StaticDataAuthenticationTagList;
                    break;
                case SystemCountAPDUFailForChipCards:
                    result = Parameter.SystemCountAPDUFailForChipCards;
                    break;
                // TerminalDecisionafterGenerateAC is spelled identically on both sides. It is also
                // separate from GenerateACControl, which has its own case earlier in this switch.
                case TerminalDecisionafterGenerateAC:
                    result = Parameter.TerminalDecisionafterGenerateAC;
                    break;
                case TransactionCertificateHashValue:
                    result = Parameter.TransactionCertificateHashValue;
                    break;
                case VerificationonlyTransactionFlag:
                    result = Parameter.VerificationonlyTransactionFlag;
                    break;
                case CardholderVerificationMethodList:
                    result = Parameter.CardholderVerificationMethodList;
                    break;
                case TerminalApplicationVersionNumber:
                    result = Parameter.TerminalApplicationVersionNumber;
                    break;
                case CardRiskManagementDataObjectList1:
                    result = Parameter.CardRiskManagementDataObjectList1;
                    break;
                case CardRiskManagementDataObjectList2:
                    result = Parameter.CardRiskManagementDataObjectList2;
                    break;
                case CardholderVerificationMethodResult:
                    result = Parameter.CardholderVerificationMethodResult;
                    break;
                case OverallContactlessTransactionLimit:
                    result = Parameter.OverallContactlessTransactionLimit;
                    break;
                case SystemCountPowerOnFailForChipCards:
                    result = Parameter.SystemCountPowerOnFailForChipCards;
                    break;
                // The ICCPINEncipherment trio is mapped one to one here, as in forward. It stays
                // distinct from the ICCPublicKey trio, because labels match whole names only.
                case ICCPINEnciphermentPublicKeyExponent:
                    result = Parameter.ICCPINEnciphermentPublicKeyExponent;
                    break;
                case SystemCountBluetoothConnectionsLost:
                    result = Parameter.SystemCountBluetoothConnectionsLost;
                    break;
                case ApplicationReferenceCurrencyExponent:
                    result = Parameter.ApplicationReferenceCurrencyExponent;
                    break;
                case CertificationAuthorityPublicKeyIndex:
                    result = Parameter.CertificationAuthorityPublicKeyIndex;
                    break;
                case ICCPINEnciphermentPublicKeyRemainder:
                    result = Parameter.ICCPINEnciphermentPublicKeyRemainder;
                    break;
                case DynamicDataAuthenticationDataObjectList:
                    result = Parameter.DynamicDataAuthenticationDataObjectList;
                    break;
                case TransactionCertificateDataObjectList:
                    result = Parameter.TransactionCertificateDataObjectList;
                    break;
                case TransactionReferenceCurrencyExponent:
                    result = Parameter.TransactionReferenceCurrencyExponent;
                    break;
                case ICCPINEnciphermentPublicKeyCertificate:
                    result = Parameter.ICCPINEnciphermentPublicKeyCertificate;
                    break;
                case PersonalIdentificationNumberTryCounter:
                    result = Parameter.PersonalIdentificationNumberTryCounter;
                    break;
                // ListOfTransactionTypesUsedByTheApplication is separate from
                // ListOfApplicationIdentifiers. Both start with ListOf, but each maps only to its
                // own library constant.
                case ListOfTransactionTypesUsedByTheApplication:
                    result = Parameter.ListOfTransactionTypesUsedByTheApplication;
                    break;
                case FileControlInformationIssuerDiscretionaryData:
                    result = Parameter.FileControlInformationIssuerDiscretionaryData;
                    break;
                case TransactionPersonalIdentificationNumberData:
                    result = Parameter.TransactionPersonalIdentificationNumberData;
                    break;
                case WrapperforIssuerScriptTagWithIncorrectLength:
                    result = Parameter.WrapperforIssuerScriptTagWithIncorrectLength;
                    break;
                case VisaContactlessOfflineAvailableSpendingAmount:
                    result = Parameter.VisaContactlessOfflineAvailableSpendingAmount;
                    break;
                case LastOnlineApplicationTransactionCounterRegister:
                    result = Parameter.LastOnlineApplicationTransactionCounterRegister;
                    break;
                // TerminalConfiguration is again the last case, matching its place in forward.
                // Position has no effect on the result, so it could sit anywhere in the switch.
                case TerminalConfiguration:
                    result = Parameter.TerminalConfiguration;
                    // This final break changes nothing today, because the switch ends right after
                    // it. Keeping it means a case added below cannot be reached by falling through
                    // from TerminalConfiguration.
                    break;
            }
        }
        // Returns the matched library constant, or null when the argument was null or had no case.
        // As in forward, those two null outcomes look the same to the caller.
        return result;
    }
}
