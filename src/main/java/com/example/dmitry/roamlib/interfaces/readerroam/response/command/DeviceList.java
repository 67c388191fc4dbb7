/*
 * Collects card readers reported during a discovery search and hands them to the connection
 * handler when the search ends. A device is kept only if its name, lowercased, is longer than two
 * characters, starts with "rp" and has not been seen before. On completion, the devices are
 * converted with a ListConverter built on DeviceConverter and passed to viewRoamDeviceOfList. Both
 * lists grow together, so one index gives a device and its lowercase name.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.response.command;

import com.example.dmitry.roamlib.external.common.ListConverter;
import com.example.dmitry.roamlib.external.conversion.enums.DeviceConverter;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.roam.roamreaderunifiedapi.callback.SearchListener;
import com.roam.roamreaderunifiedapi.data.Device;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DeviceList implements SearchListener {

    protected List<Device> listDevice = null;
    protected List<String> listDeviceName = null;
    private CardReaderRoamConnectionHandler cardReaderRoamConnectionHandler;

    public DeviceList(CardReaderRoamConnectionHandler cardReaderRoamConnectionHandler) {
        listDevice = new ArrayList<>();
        listDeviceName = new ArrayList<>();
        this.cardReaderRoamConnectionHandler = cardReaderRoamConnectionHandler;
    }


    @Override
    public void onDiscoveryComplete() {
        cardReaderRoamConnectionHandler.viewRoamDeviceOfList(
                new ListConverter<>(new DeviceConverter())
                        .forward(listDevice)
        );
    }

    @Override
    public void onDeviceDiscovered(Device device) {
        String s = null;
        Timber.d("unfiltered devices name : " + device.getName());
        // If reading the name throws, s stays null and the device is skipped.
        try {
            s = device.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: "RP450" becomes "rp450" and is kept, while "RP" is dropped because it has only
        // two characters.
        if (s != null && s.length() > 2) {
            s = s.toLowerCase();
            if (s.startsWith("rp")) {
                // Duplicates are matched on the lowercase name, so a later "rp450" after "RP450"
                // is ignored and the first device found wins.
                if (!repeatedDevice(s)) {
                    listDevice.add(device);
                    listDeviceName.add(s);
                }
            }
        }
    }

    public Device getDevice(int indexDevice) {
        // An index outside the collected list throws IndexOutOfBoundsException.
        return listDevice.get(indexDevice);
    }

    public boolean repeatedDevice(String s) {
        boolean repat = false;
        if (listDeviceName != null && !listDeviceName.isEmpty() && listDeviceName.size() > 0) {
            if (listDeviceName.contains(s)) {
                repat = true;
            }
        }
        return repat;
    }
}
