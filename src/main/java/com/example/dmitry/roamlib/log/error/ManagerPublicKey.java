/*
 * Records errors that occur while public keys are loaded onto the reader. createError takes the
 * key being processed by its index, builds an identifier from its RID and CA public key index,
 * reads the command and error code from the response map and passes all four to an
 * ErrorLogHandler. getError returns that handler's accumulated text.
 */
package com.example.dmitry.roamlib.log.error;

import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.data.PublicKey;

import java.util.List;
import java.util.Map;

public class  ManagerPublicKey {

    private List<PublicKey> publicKeyList;
    private ErrorLogHandler errorLogHandler;

    public ManagerPublicKey(List<PublicKey> publicKeyList) {
        this.publicKeyList = publicKeyList;
        errorLogHandler = new ErrorLogHandler();
    }


    /**
     * currPublicKeyIndex must be a valid position in publicKeyList, or get throws. data must hold
     * both Command and ErrorCode entries, since toString on a missing entry throws
     * NullPointerException.
     */
    public void createError(Map<Parameter, Object> data, Integer currPublicKeyIndex) {
        String aid =publicKeyList.get(currPublicKeyIndex).getRID() + publicKeyList.get(currPublicKeyIndex).getCAPublicKeyIndex();
        String exp =  publicKeyList.get(currPublicKeyIndex).getCAPublicKeyIndex();
        String command = data.get(Parameter.Command).toString();
        String error = data.get(Parameter.ErrorCode).toString();
        if (errorLogHandler == null)
            errorLogHandler = new ErrorLogHandler();
        errorLogHandler.buildError(command, error, aid, exp);

    }

    public String getError() {
      return errorLogHandler.getAllError();
    }
}
