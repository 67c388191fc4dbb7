/*
 * Adds the 750 reader's extra tags to the initialization command lists and builds a fixed default
 * tag set. Each of the three overridden setters first lets InitCommandList fill its inherited
 * collection, then adds the 750-specific Parameter entries on top of it. addDefaultDol is
 * independent of those collections and of its argument.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.HashSet;
import java.util.Set;

public class InitCommandList750 extends InitCommandList {
    @Override
    public void setAmountDoList() {
        // Calling super first keeps whatever the base class puts into amountDOLList; without it
        // the list would hold only the entries added below.
        super.setAmountDoList();
        // These tags are added on top of the base amount entries.
        amountDOLList.add(Parameter.TransactionPersonalIdentificationNumberData);
        amountDOLList.add(Parameter.ContactlessInformationOut);
        amountDOLList.add(Parameter.InterfaceDeviceSerialNumber);
        amountDOLList.add(Parameter.CVMOUTresult);
        amountDOLList.add(Parameter.TerminalCapabilities);
        amountDOLList.add(Parameter.OnlinePINBlock);
        amountDOLList.add(Parameter.AuthorizationResponseCode);
        amountDOLList.add(Parameter.Track2EquivalentData);
        amountDOLList.add(Parameter.IssuerActionCodeDenial);
        amountDOLList.add(Parameter.IssuerActionCodeDefault);
        amountDOLList.add(Parameter.IssuerActionCodeOnline);
    }

    @Override
    public void setOnlineDOLList() {
        // As in setAmountDoList, the base online entries are kept and the 750 entries are added on
        // top of them.
        super.setOnlineDOLList();
        onlineDOLList.add(Parameter.InterfaceDeviceSerialNumber);
        // This entry has no named constant here and is looked up by its numeric code through
        // Parameter.getEnum.
        onlineDOLList.add(Parameter.getEnum(57167L));
        onlineDOLList.add(Parameter.TransactionPersonalIdentificationNumberData);
        onlineDOLList.add(Parameter.CVMOUTresult);
        onlineDOLList.add(Parameter.ContactlessInformationOut);
        // Unlike the amount and response lists, the online list also carries the CVM result.
        onlineDOLList.add(Parameter.CardholderVerificationMethodResult);
        onlineDOLList.add(Parameter.TerminalCapabilities);
        onlineDOLList.add(Parameter.OnlinePINBlock);
        onlineDOLList.add(Parameter.AuthorizationResponseCode);
        onlineDOLList.add(Parameter.Track2EquivalentData);
        onlineDOLList.add(Parameter.IssuerActionCodeDenial);
        onlineDOLList.add(Parameter.IssuerActionCodeDefault);
        onlineDOLList.add(Parameter.IssuerActionCodeOnline);
    }

    @Override
    public void setResponseDOLList() {
        // The response list gets the same additions as the amount list except the CVM tags.
        super.setResponseDOLList();
        responseDOLList.add(Parameter.InterfaceDeviceSerialNumber);
        responseDOLList.add(Parameter.TransactionPersonalIdentificationNumberData);
        responseDOLList.add(Parameter.ContactlessInformationOut);
        responseDOLList.add(Parameter.TerminalCapabilities);
        responseDOLList.add(Parameter.OnlinePINBlock);
        responseDOLList.add(Parameter.AuthorizationResponseCode);
        responseDOLList.add(Parameter.Track2EquivalentData);
        responseDOLList.add(Parameter.IssuerActionCodeDenial);
        responseDOLList.add(Parameter.IssuerActionCodeDefault);
        responseDOLList.add(Parameter.IssuerActionCodeOnline);
    }

    /**
     * The list argument is never read, so every call returns a new HashSet with the same fixed
     * tags. A caller can change the returned set without affecting later calls. Any duplicate
     * among the adds collapses into one entry, because this is a set.
     */
    public Set<Parameter> addDefaultDol(Set<Parameter> list) {
        Set<Parameter> dol = new HashSet<Parameter>();
        if (dol != null) {
            dol.add(Parameter.CardHolderName);
            dol.add(Parameter.PAN);
            dol.add(Parameter.ApplicationExpirationDate);
            dol.add(Parameter.ApplicationEffectiveDate);
            dol.add(Parameter.ApplicationIdentifier);
            dol.add(Parameter.ApplicationVersionNumber);
            dol.add(Parameter.IssuerApplicationData);
            dol.add(Parameter.PANSequenceNumber);
            dol.add(Parameter.ApplicationLabel);
            dol.add(Parameter.CardRiskManagementDataObjectList1);
            // Track2EquivalentData also appears in all three lists above.
            dol.add(Parameter.Track2EquivalentData);
            dol.add(Parameter.ApplicationCryptogram);
            dol.add(Parameter.CryptogramInformationData);
            dol.add(Parameter.TransactionStatusInformation);
            dol.add(Parameter.ApplicationInterchangeProfile);
            dol.add(Parameter.DedicatedFileName);
            dol.add(Parameter.TerminalVerificationResults);
            dol.add(Parameter.ApplicationTransactionCounter);
            dol.add(Parameter.UnpredictableNumber);
            dol.add(Parameter.TerminalType);
            dol.add(Parameter.CardholderVerificationMethodResult);
            dol.add(Parameter.CVMOUTresult);
            dol.add(Parameter.TerminalCapabilities);
            dol.add(Parameter.TransactionSequenceCounter);
        }
        return dol;
    }
}
