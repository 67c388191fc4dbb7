/*
 * Serves as the command executor's single data source by delegating to three collaborators. The
 * reader lists and the DOL lists live in initCommandList, the transaction, parser and payment data
 * live in internalDataForReader, and getParameterMap turns that data into the parameter map of
 * each EMV command. Setters write into these collaborators and the interface getters read them
 * back, so the AID lists, keys and transaction data must be set before the command that reads them
 * is sent. Each map getter reads the current internal data at call time rather than holding a
 * copy.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.executor.manager;

import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.example.dmitry.roamlib.enums.TypeTransRoam;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.GetParameterMap;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;
import com.roam.roamreaderunifiedapi.data.PublicKey;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data of the controller's commands: the reader lists kept in the init command list, the parameter
 * maps built from the transaction data held in the internal reader data, and the firmware path.
 */
public class ReceiptDataForCommand implements ExecutorGetterData {

    /**
     * Owns the AID, contactless AID and public key lists together with the amount, online and
     * response DOL lists.
     */
    private final InitCommandList initCommandList;
    private final GetParameterMap getParameterMap;
    /**
     * Shared with the getters below: whatever the controller stores here, for example the parser
     * data, is what the next parameter map is built from.
     */
    private final InternalDataForReader internalDataForReader;

    public ReceiptDataForCommand(InitCommandList initCommandList, GetParameterMap getParameterMap,
                                 InternalDataForReader internalDataForReader) {
        this.initCommandList = initCommandList;
        this.getParameterMap = getParameterMap;
        this.internalDataForReader = internalDataForReader;
    }

    /**
     * Returns this same object, seen only through the read interface the executor uses.
     */
    public ExecutorGetterData getExecutorGetterData() {
        return this;
    }

    /**
     * The transaction type and country code go to initCommandList along with the AIDs, so the
     * written list depends on all three.
     */
    public void setAidList(Set<ApplicationIdentifier> aids, TypeTransRoam typeTransRoam, String countryCode) {
        initCommandList.setAidKeys(aids, typeTransRoam, countryCode);
    }

    public void setContaclessAidList(Set<ApplicationIdentifier> aids, TypeTransRoam typeTransRoam, String countryCode) {
        initCommandList.setAidKeysContactLess(aids, typeTransRoam, countryCode);
    }

    public void setPublicKeyList(List<PublicKey> publicKeys) {
        initCommandList.setPublicKeys(publicKeys);
    }

    /**
     * Stores only the path; getPathFirmWare reads it back from the same internal data.
     */
    public void setFirmWareContent(String pathFirmWare) {
        internalDataForReader.setPathFirmWare(pathFirmWare);
    }

    @Override
    public Set<ApplicationIdentifier> getAidList() {
        return initCommandList.getAidKeys();
    }

    @Override
    public Set<ApplicationIdentifier> getContaclessAidList() {
        return initCommandList.getAidKeysContactLess();
    }

    @Override
    public List<PublicKey> getPublicKeyList() {
        return initCommandList.getPublicKeys();
    }

    @Override
    public List<Parameter> getAmountDoList() {
        return initCommandList.getAmountDoList();
    }

    @Override
    public List<Parameter> getOnlineDOLList() {
        return initCommandList.getOnlineDOLList();
    }

    @Override
    public List<Parameter> getResponseDOLList() {
        return initCommandList.getResponseDOLList();
    }

    @Override
    public InternalDataForReader getInternalDataForReader() {
        return internalDataForReader;
    }

    @Override
    public Map<Parameter, Object> getInputMapStartTransaction() {
        return getParameterMap.getStartTransactionInputMap(internalDataForReader.getTransactionData());
    }

    @Override
    public Map<Parameter, Object> getInputMapTransactionData() {
        // The transaction data command needs both the card processing result, such as TACs, limits
        // and terminal capabilities, and the transaction data itself.
        return getParameterMap.getTransactionDataInputMap(internalDataForReader.getParserData(), internalDataForReader.getTransactionData());
    }

    @Override
    public Map<Parameter, Object> getCompleteData() {
        // Built from the payment data, so that data must be stored before the complete command is
        // sent.
        return getParameterMap.getCompleteTransactionInputMap(internalDataForReader.getPaymentData());
    }

    @Override
    public Map<Parameter, Object> getInputMapFinalApplication(ApplicationIdentifier applicationIdentifier) {
        return getParameterMap.getFinalApplicationSelectionInputMap(applicationIdentifier);
    }

    @Override
    public Map<Parameter, Object> getInputMapStop() {
        return getParameterMap.getTransactionStopInputMap();
    }

    @Override
    public String getPathFirmWare() {
        return internalDataForReader.getPathFirmWare();
    }
}
