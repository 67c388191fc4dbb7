/*
 * Controller for the RP750x reader, which is found by search and not by a fixed connection. Each
 * call to currentDeviceManager creates a new DeviceList and fetches the manager. If a saved device
 * can be activated, WaitAndRun waits two seconds, activates it again and initializes the manager
 * with the converted status handler. Otherwise a device search starts with deviceList as its
 * listener, and the app then picks a result through getDevice. The card interaction creator
 * receives the requested contact type.
 */
package com.example.dmitry.roamlib.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.example.dmitry.roamlib.data.additional.BuilderParameter;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.conversion.enums.DeviceConverter;
import com.example.dmitry.roamlib.external.conversion.interfaces.DeviceStatusHandlerConverter;
import com.example.dmitry.roamlib.external.interfaces.DeviceStatusHandler;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.GetParameterMap;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.GetParameterMap750;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.InitCommandList750;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation.CardInteractionOperationCreater;
import com.example.dmitry.roamlib.interfaces.readerroam.list.initialization.operation.CardInteractionOperationCreater750;
import com.example.dmitry.roamlib.interfaces.readerroam.response.command.DeviceList;
import com.roam.roamreaderunifiedapi.DeviceManager;
import com.roam.roamreaderunifiedapi.RoamReaderUnifiedAPI;
import com.roam.roamreaderunifiedapi.constants.DeviceType;

import java.util.concurrent.TimeUnit;

public class ControllerRoam750 extends ControllerRoamRp {

    /**
     * This object is both the listener for search results and the source that getDevice reads
     * from. It is replaced on every currentDeviceManager call, so positions refer to the latest
     * search.
     */
    DeviceList deviceList;

    public ControllerRoam750(Context context) {
        super(context);
    }

    @Override
    public DeviceManager currentDeviceManager()
    {
        super.currentDeviceManager();
        deviceList = new DeviceList(this);
        if (context != null) {
            mRoamReader = RoamReaderUnifiedAPI.getDeviceManager(DeviceType.RP750x);
            // Reuse the previously saved device if it can be activated, otherwise search for devices
            boolean result = false;
            // savedRP750Device is null initially and again after any status error, and in both
            // cases the code falls through to a fresh search.
            if (savedRP750Device != null)
                result =  mRoamReader.getConfigurationManager().activateDevice(new DeviceConverter().backward(savedRP750Device));
            // Only a successful activation skips the search. A false result, or having no saved
            // device, starts searchDevices instead.
            if (result)
                new WaitAndRun(mRoamReader, mRoamReaderStatusHandler, savedRP750Device).execute();
            else
                mRoamReader.searchDevices(context, deviceList);
        }
        return mRoamReader;
    }

    @Override
   public InitCommandList currentInitCommandList() {
       return new InitCommandList750();
    }

    @Override
    public GetParameterMap currentGetInputMap(BuilderParameter builderParameter) {
        return new GetParameterMap750(builderParameter);
    }

    private class WaitAndRun extends AsyncTask<Void, Void, Void> {

        private DeviceManager deviceManager;
        private DeviceStatusHandler deviceStatusHandler;
        private Device device;
        /**
         * Holds the outcome of the second activation attempt that runs after the delay.
         */
        boolean  resultt = false;
        public WaitAndRun(DeviceManager deviceManager, DeviceStatusHandler deviceStatusHandler, Device device)
        {
            this.deviceManager = deviceManager;
            this.deviceStatusHandler = deviceStatusHandler;
            this.device = device;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                TimeUnit.SECONDS.sleep(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Activation is repeated after the two-second wait, and initialize is called only when
            // this attempt returns true.
            resultt = deviceManager.getConfigurationManager().activateDevice(new DeviceConverter().backward(device));
            if(resultt)
                deviceManager.initialize(context,  new DeviceStatusHandlerConverter().backward(deviceStatusHandler));
        }

    }

    @Override
    public Device getDevice(int position) {
        // Looks up the library device at this position in the current search results and converts
        // it to the app's Device type, which can then be stored as savedRP750Device.
        return new DeviceConverter().forward(deviceList.getDevice(position));
    }

    @Override
    public CardInteractionOperationCreater createCardInteractionTypeStack(TypeReaderContactRoam typeReaderContactRoam) {
        // Unlike the 350 controller, the contact type is passed on, so the operation stack can
        // differ by contact type.
        return new CardInteractionOperationCreater750(typeReaderContactRoam);
    }

}
