/*
 * Guava Converter that reduces a Device to the value of its getName(); doBackward returns null for
 * every string it receives.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

import com.example.dmitry.roamlib.external.Device;
import com.google.common.base.Converter;

public class RoamDeviceStringConverter extends Converter<Device, String> {
    @Override
    protected String doForward(Device device) {
        return device.getName();
    }

    @Override
    protected Device doBackward(String s) {
        return null;
    }
}
