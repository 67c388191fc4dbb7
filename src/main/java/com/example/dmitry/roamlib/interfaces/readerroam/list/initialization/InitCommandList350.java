package com.example.dmitry.roamlib.interfaces.readerroam.list.initialization;

import com.roam.roamreaderunifiedapi.constants.Parameter;

/**
 * DOL lists of the RP350x, a contact and stripe reader: the base lists plus the reader's serial
 * number and the online PIN block.
 */
public class InitCommandList350 extends InitCommandList {

    @Override
    public void setAmountDoList() {
        super.setAmountDoList();
        amountDOLList.add(Parameter.InterfaceDeviceSerialNumber);
        amountDOLList.add(Parameter.OnlinePINBlock);
    }

    @Override
    public void setOnlineDOLList() {
        super.setOnlineDOLList();
        onlineDOLList.add(Parameter.InterfaceDeviceSerialNumber);
        onlineDOLList.add(Parameter.TransactionPersonalIdentificationNumberData);
        onlineDOLList.add(Parameter.OnlinePINBlock);
    }

    @Override
    public void setResponseDOLList() {
        super.setResponseDOLList();
        responseDOLList.add(Parameter.TransactionPersonalIdentificationNumberData);
    }
}
