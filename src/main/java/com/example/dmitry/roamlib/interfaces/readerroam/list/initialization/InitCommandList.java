/*
 * Holds the configuration a reader is initialised with: contact and contactless AID sets, a public
 * key list, and the parameter sets for the amount, online and response DOLs. The DOL sets start
 * empty and are filled only by setAmountDoList, setOnlineDOLList and setResponseDOLList. Their
 * getters return a new ArrayList copy in no fixed order, which callers may edit freely. The static
 * helpers add contactless track-data parameters to, or remove them from, such a list in place and
 * return the same list.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;
import com.roam.roamreaderunifiedapi.data.PublicKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InitCommandList {
    /**
     * The set passed in is stored by reference, not copied, so later changes the caller makes
     * through it show here.
     */
    protected Set<ApplicationIdentifier> aidsSet;
    protected Set<ApplicationIdentifier> aidsSetContactLess;
    /**
     * Declared as a List: the first constructor takes an ArrayList, but setPublicKeys accepts any
     * List.
     */
    protected List<PublicKey> publicKeyList;
    /**
     * Held as sets, so adding a parameter twice keeps a single entry; HashSet gives no iteration
     * order.
     */
    protected Set<Parameter> amountDOLList;
    protected Set<Parameter> onlineDOLList;
    protected Set<Parameter> responseDOLList;

    /**
     * Both constructors create the three DOL sets empty, so the DOL setters and getters work
     * after either one.
     */
    public InitCommandList(Set<ApplicationIdentifier> aidsSet,
                           Set<ApplicationIdentifier> aidsSetContactLess,
                           ArrayList<PublicKey> publicKeyList) {
        this.aidsSet = aidsSet;
        this.aidsSetContactLess = aidsSetContactLess;
        this.publicKeyList = publicKeyList;
        this.amountDOLList = new HashSet<>();
        this.onlineDOLList = new HashSet<>();
        this.responseDOLList = new HashSet<>();
    }

    /**
     * Every collection starts empty and non-null.
     */
    public InitCommandList() {
        this.aidsSet = new HashSet<>();
        this.aidsSetContactLess = new HashSet<>();
        this.publicKeyList = new ArrayList<>();
        this.amountDOLList = new HashSet<>();
        this.onlineDOLList = new HashSet<>();
        this.responseDOLList = new HashSet<>();
    }

    /**
     * Returns the stored set itself rather than a copy, unlike the DOL getters.
     */
    public Set<ApplicationIdentifier> getAidKeys() {
        return aidsSet;
    }

    public Set<ApplicationIdentifier> getAidKeysContactLess() {
        return aidsSetContactLess;
    }


    public List<PublicKey> getPublicKeys() {
        return publicKeyList;
    }

    /**
     * Builds a fresh list on each call, so editing it does not touch the stored set. The list is
     * empty until setAmountDoList has run.
     */
    public List<Parameter> getAmountDoList() {
        List<Parameter> list = new ArrayList<>();
        list.addAll(amountDOLList);
        return list;
    }

    public List<Parameter> getOnlineDOLList() {
        List<Parameter> list = new ArrayList<>();
        list.addAll(onlineDOLList);
        return list;
    }

    public List<Parameter> getResponseDOLList() {
        List<Parameter> list = new ArrayList<>();
        list.addAll(responseDOLList);
        return list;
    }


    /**
     * Replaces the stored set by reference; passing null makes getAidKeys return null.
     */
    public void setAidKeys(Set<ApplicationIdentifier> aids,
                           TypeTransRoam typetrans,
                           String countryCode) {
        this.aidsSet = aids;
    }

    public void setAidKeysContactLess(Set<ApplicationIdentifier> aids,
                                      TypeTransRoam typetrans,
                                      String countryCode) {
        this.aidsSetContactLess = aids;
    }

    /**
     * Stores the given list by reference, replacing the previous one.
     */
    public void setPublicKeys(List<PublicKey> publicKeyList) {
        this.publicKeyList = publicKeyList;
    }

    /**
     * Adds a fixed list of parameters. Calling it again changes nothing, because the set ignores
     * duplicates. Four entries are looked up by tag number through Parameter.getEnum instead of by
     * constant name.
     */
    public void setAmountDoList() {
        amountDOLList.add(Parameter.CardHolderName);
        amountDOLList.add(Parameter.Track2EquivalentData);
        amountDOLList.add(Parameter.PANSequenceNumber);
        amountDOLList.add(Parameter.ApplicationExpirationDate);
        amountDOLList.add(Parameter.ApplicationEffectiveDate);
        amountDOLList.add(Parameter.ApplicationIdentifier);
        amountDOLList.add(Parameter.ApplicationLabel);
        amountDOLList.add(Parameter.ApplicationCryptogram);
        amountDOLList.add(Parameter.UnpredictableNumber);
        amountDOLList.add(Parameter.CardholderVerificationMethodResult);
        amountDOLList.add(Parameter.IssuerApplicationData);
        amountDOLList.add(Parameter.ApplicationTransactionCounter);
        amountDOLList.add(Parameter.TransactionStatusInformation);
        amountDOLList.add(Parameter.TerminalApplicationIdentifier);
        amountDOLList.add(Parameter.ApplicationVersionNumber);
        amountDOLList.add(Parameter.PAN);
        amountDOLList.add(Parameter.TerminalCapabilities);
        amountDOLList.add(Parameter.KSN);
        amountDOLList.add(Parameter.CryptogramInformationData);
        amountDOLList.add(Parameter.getEnum(0x8c));
        amountDOLList.add(Parameter.getEnum(0x9f10));
        amountDOLList.add(Parameter.getEnum(0x82));
        amountDOLList.add(Parameter.getEnum(0x84));
        amountDOLList.add(Parameter.TerminalVerificationResults);
        amountDOLList.add(Parameter.TerminalType);
        amountDOLList.add(Parameter.TransactionPersonalIdentificationNumberData);
        amountDOLList.add(Parameter.TerminalApplicationVersionNumber);
    }

    /**
     * Fills the online DOL in the same repeatable way. It overlaps heavily with the amount list
     * but leaves out CardHolderName, PIN data, TerminalApplicationIdentifier and
     * ApplicationVersionNumber.
     */
    public void setOnlineDOLList() {
        onlineDOLList.add(Parameter.PAN);
        onlineDOLList.add(Parameter.ApplicationExpirationDate);
        onlineDOLList.add(Parameter.ApplicationEffectiveDate);
        onlineDOLList.add(Parameter.ApplicationIdentifier);
        onlineDOLList.add(Parameter.IssuerApplicationData);
        onlineDOLList.add(Parameter.PANSequenceNumber);
        onlineDOLList.add(Parameter.ApplicationLabel);

        onlineDOLList.add(Parameter.getEnum(0x8c));
        onlineDOLList.add(Parameter.getEnum(0x9f10));
        onlineDOLList.add(Parameter.Track2EquivalentData);
        onlineDOLList.add(Parameter.ApplicationCryptogram);
        onlineDOLList.add(Parameter.CryptogramInformationData);
        onlineDOLList.add(Parameter.TransactionStatusInformation);
        onlineDOLList.add(Parameter.getEnum(0x82));
        onlineDOLList.add(Parameter.getEnum(0x84));
        onlineDOLList.add(Parameter.TerminalVerificationResults);
        onlineDOLList.add(Parameter.ApplicationTransactionCounter);
        onlineDOLList.add(Parameter.UnpredictableNumber);

        onlineDOLList.add(Parameter.TerminalType);
        onlineDOLList.add(Parameter.CardholderVerificationMethodResult);
        onlineDOLList.add(Parameter.TerminalCapabilities);
        onlineDOLList.add(Parameter.KSN);
        onlineDOLList.add(Parameter.TerminalApplicationVersionNumber);
    }


    /**
     * The response DOL also carries items neither other list has, such as
     * TransactionSequenceCounter, CVMOUTresult, InterfaceDeviceSerialNumber, OnlinePINBlock and
     * AuthorizationResponseCode.
     */
    public void setResponseDOLList() {
        responseDOLList.add(Parameter.PAN);
        responseDOLList.add(Parameter.KSN);
        responseDOLList.add(Parameter.PANSequenceNumber);
        responseDOLList.add(Parameter.ApplicationLabel);

        responseDOLList.add(Parameter.TerminalVerificationResults);
        responseDOLList.add(Parameter.TransactionStatusInformation);
        responseDOLList.add(Parameter.Track2EquivalentData);
        responseDOLList.add(Parameter.ApplicationCryptogram);
        responseDOLList.add(Parameter.CryptogramInformationData);
        responseDOLList.add(Parameter.IssuerApplicationData);
        responseDOLList.add(Parameter.UnpredictableNumber);

        responseDOLList.add(Parameter.ApplicationTransactionCounter);
        responseDOLList.add(Parameter.CardholderVerificationMethodResult);
        responseDOLList.add(Parameter.TerminalType);
        responseDOLList.add(Parameter.TransactionSequenceCounter);
        responseDOLList.add(Parameter.CardHolderName);

        responseDOLList.add(Parameter.getEnum(0x4f));//Application Dedicated File Name (ADF Name)
        responseDOLList.add(Parameter.getEnum(0x82));
        responseDOLList.add(Parameter.getEnum(0x84));
        responseDOLList.add(Parameter.TerminalCapabilities);

        responseDOLList.add(Parameter.CVMOUTresult);
        responseDOLList.add(Parameter.InterfaceDeviceSerialNumber);
        responseDOLList.add(Parameter.OnlinePINBlock);
        responseDOLList.add(Parameter.AuthorizationResponseCode);
        responseDOLList.add(Parameter.TerminalApplicationVersionNumber);
    }


    /**
     * Changes the given list in place and returns it. The contains checks stop any track entry
     * from being added twice, so repeated calls leave the list as it is. The list must accept add,
     * as the copies from getOnlineDOLList do.
     */
    public static List<Parameter> appendOnlineDolListTrackDataContactless(List<Parameter> onlineDOLList) {
        if (!onlineDOLList.contains(Parameter.Track1Data)) {
            onlineDOLList.add(Parameter.Track1Data);
        }
        if (!onlineDOLList.contains(Parameter.Track2DataMasterCard)) {
            onlineDOLList.add(Parameter.Track2DataMasterCard);
        }
        if (!onlineDOLList.contains(Parameter.PayPassThirdPartyData)) {
            onlineDOLList.add(Parameter.PayPassThirdPartyData);
        }
        return onlineDOLList;
    }

    /**
     * Works like the online variant but does not add PayPassThirdPartyData.
     */
    public static List<Parameter> appendResponseDolListTrackDataContactless(List<Parameter> responseDOLList) {
        if (!responseDOLList.contains(Parameter.Track1Data)) {
            responseDOLList.add(Parameter.Track1Data);
        }
        if (!responseDOLList.contains(Parameter.Track2DataMasterCard)) {
            responseDOLList.add(Parameter.Track2DataMasterCard);
        }
        return responseDOLList;
    }


    /**
     * List.remove(Object) is used because Parameter is an enum. Each call drops one occurrence of
     * each entry and ignores any entry that is absent.
     */
    public static List<Parameter> deleteOnlineDolListTrackDataContactless(List<Parameter> onlineDOLList) {
        onlineDOLList.remove(Parameter.Track1Data);
        onlineDOLList.remove(Parameter.Track2DataMasterCard);
        onlineDOLList.remove(Parameter.PayPassThirdPartyData);
        return onlineDOLList;
    }

    /**
     * Reverses appendResponseDolListTrackDataContactless. PayPassThirdPartyData is left in place
     * if the list holds it.
     */
    public static List<Parameter> deleteResponseDolListTrackDataContactless(List<Parameter> responseDOLList) {
        responseDOLList.remove(Parameter.Track1Data);
        responseDOLList.remove(Parameter.Track2DataMasterCard);
        return responseDOLList;
    }

}
