package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import com.google.common.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers a list of devices by name and finds the device behind a chosen name.
 *
 * @param <From>       device type
 * @param <Origin>     the list the devices come in
 * @param <NameConverter> converter giving the name of a device
 */
public class SelectionService<From, Origin extends List<From>, NameConverter extends Converter<From, String>> {

    protected final Origin origin;
    protected final NameConverter converter;

    public SelectionService(Origin origin, NameConverter converter) {
        this.origin = origin;
        this.converter = converter;
    }

    /**
     * Names in the order of the devices.
     */
    public List<String> getSelectionList() {
        List<String> names = new ArrayList<>();
        for (From item : origin) {
            names.add(converter.convert(item));
        }
        return names;
    }

    /**
     * The first device with the given name, or null.
     */
    public From getObject(String name) {
        for (From item : origin) {
            String itemName = converter.convert(item);
            if (itemName != null && itemName.equals(name)) {
                return item;
            }
        }
        return null;
    }
}
