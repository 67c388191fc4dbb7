/* Stand-in for the ROAM reader SDK (not served): receives the answer to each reader command. */
package com.roam.roamreaderunifiedapi.callback;

import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.constants.ProgressMessage;

import java.util.Map;

public interface DeviceResponseHandler {

    void onResponse(Map<Parameter, Object> parameters);

    void onProgress(ProgressMessage progressMessage, String additionalMessage);
}
