package com.example.dmitry.roamlib.interfaces.readerroam.executor.manager;

import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;
import com.roam.roamreaderunifiedapi.data.PublicKey;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the command executor needs to send a command: the lists written to the reader, the
 * DOL lists and the parameter maps of the EMV commands.
 */
public interface ExecutorGetterData {

    Set<ApplicationIdentifier> getAidList();

    Set<ApplicationIdentifier> getContaclessAidList();

    List<PublicKey> getPublicKeyList();

    List<Parameter> getAmountDoList();

    List<Parameter> getOnlineDOLList();

    List<Parameter> getResponseDOLList();

    InternalDataForReader getInternalDataForReader();

    Map<Parameter, Object> getInputMapStartTransaction();

    Map<Parameter, Object> getInputMapTransactionData();

    Map<Parameter, Object> getCompleteData();

    Map<Parameter, Object> getInputMapFinalApplication(ApplicationIdentifier applicationIdentifier);

    Map<Parameter, Object> getInputMapStop();

    String getPathFirmWare();
}
