/*
 * Specialises the generic SelectionService for lists of Device, paired with
 * RoamDeviceStringConverter, which maps each Device to its getName() value. The constructor only
 * passes the source list and the converter on to the superclass.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import com.example.dmitry.roamlib.external.Device;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.SelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.RoamDeviceStringConverter;

public class DeviceSelectionServiceRoam extends SelectionService<Device, List<Device>, RoamDeviceStringConverter> {

    public DeviceSelectionServiceRoam(List<Device> origin, RoamDeviceStringConverter converter) {
        super(origin, converter);
    }
}
