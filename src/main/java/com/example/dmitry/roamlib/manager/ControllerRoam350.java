/*
 * Controller for the RP350x reader. currentDeviceManager creates the library device manager once,
 * when a context is present, and starts WaitAndRun. WaitAndRun waits two seconds in the background
 * and then, in onPostExecute, marks the connection as in progress and initializes the manager with
 * the converted status handler. It also arms a 30-second watchdog that releases the manager and
 * reports an error if no connection or error status has arrived by then. Command lists and
 * parameter maps are the 350 variants, and stopCommand reports success without contacting the
 * reader.
 */
package com.example.dmitry.roamlib.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.enums.ConnectionType;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.external.conversion.interfaces.DeviceStatusHandlerConverter;
import com.example.dmitry.roamlib.external.interfaces.DeviceStatusHandler;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.GetParameterMap;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.GetParameterMap350;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList350;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation.CardInteractionOperationCreater;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.DeviceManager;
import com.roam.roamreaderunifiedapi.RoamReaderUnifiedAPI;
import com.roam.roamreaderunifiedapi.constants.DeviceType;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ControllerRoam350 extends ControllerRoamRp
{
    public ControllerRoam350(Context context) {
        super(context);
    }

    @Override
    public DeviceManager   currentDeviceManager()
    {
        super.currentDeviceManager();
        if (context != null)
            if (mRoamReader == null) {
                mRoamReader = RoamReaderUnifiedAPI.getDeviceManager(DeviceType.RP350x);
                new WaitAndRun(mRoamReader, mRoamReaderStatusHandler).execute();
            }
        return mRoamReader;
    }

    @Override
    public InitCommandList currentInitCommandList() {
        return new InitCommandList350();
    }

    @Override
    public GetParameterMap currentGetInputMap(BuilderParameter builderParameter) {
        return new GetParameterMap350(builderParameter);
    }

    private class WaitAndRun extends AsyncTask<Void, Void, Void> {

        private DeviceManager deviceManager;
        private DeviceStatusHandler deviceStatusHandler;
        public WaitAndRun(DeviceManager deviceManager, DeviceStatusHandler deviceStatusHandler)
        {
            this.deviceManager = deviceManager;
            this.deviceStatusHandler = deviceStatusHandler;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupted sleep is only logged, so initialization still proceeds, just
                // earlier.
                TimeUnit.SECONDS.sleep(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This is set before initialize so that a later connect or error status from
            // RoamReaderStatusHandler overwrites it and thereby disarms the watchdog below.
            connectionType = ConnectionType.PROCESSING_CONNECTION;
            deviceManager.initialize(context, new DeviceStatusHandlerConverter().backward(deviceStatusHandler));
            // Release the reader and report an error if it is still connecting after 30 seconds
            ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor();
            exec.schedule(new Runnable() {
                public void run() {
                    if (connectionType == ConnectionType.PROCESSING_CONNECTION) {
                        deviceManager.release();
                        onRoamError();
                    }
                }
            }, 30, TimeUnit.SECONDS);
            // Shutting down right after scheduling still lets the pending delayed task run by
            // default, and the executor's thread ends once that task has finished.
            exec.shutdown();
        }
    }

    @Override
    public CardInteractionOperationCreater createCardInteractionTypeStack(TypeReaderContactRoam typeReaderContactRoam) {
        // The contact type is ignored here, so every request gets the base operation creator.
        return  new CardInteractionOperationCreater();
    }

    @Override
    public void stopCommand(StatusRoamTransactionHandler statusRoamTransactionHandler){
       // Reports success with an empty message straight away, without sending anything to the
       // reader.
       statusRoamTransactionHandler.success("");
    }

}
