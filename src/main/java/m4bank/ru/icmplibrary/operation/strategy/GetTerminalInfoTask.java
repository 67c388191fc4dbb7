/*
 * Reads the terminal's serial and product numbers through PclService.getTerminalInfo and passes
 * them to the receiver, or reports an error.
 */
package m4bank.ru.icmplibrary.operation.strategy;

import m4bank.ru.icmplibrary.dto.InformationResultData;

/**
 * Класс выполняет метод getTerminalInfo (получение информации об устройстве)
 * */
public class GetTerminalInfoTask extends CommandTask {

    private InformationResultData informationResultData = new InformationResultData();

    @Override
    protected boolean handle() {
        boolean ret = false;
        // These four-byte buffers are filled by the call. They are converted to strings even when
        // it returns false, but the data is delivered only on true.
        byte[] serialNbr = new byte[4];
        byte[] productNbr = new byte[4];
        if(pclService != null){
            ret = pclService.getTerminalInfo(serialNbr, productNbr);
            informationResultData.setSn(parserMessageByte.convertByteToString(serialNbr));
            informationResultData.setPn(parserMessageByte.convertByteToString(productNbr));
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Boolean strategyResult) {
        if(strategyResult){
            internalIcmpOperationCallbackReceiver.onDeviceInformationReceived(informationResultData);
        }else{
            internalIcmpOperationCallbackReceiver.onDeviceInformationError();
        }

    }
}
