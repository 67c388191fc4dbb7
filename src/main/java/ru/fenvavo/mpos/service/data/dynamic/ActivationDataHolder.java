/*
 * Keeps the process-wide list of activation types, converted from their string codes; this
 * singleton is also reached through DynamicDataHolder.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Класс хранения списка типов активации {@link ActivationType}.
 */
public class ActivationDataHolder {

    private static ActivationDataHolder instance = null;

    private List<ActivationType> activationTypes = new ArrayList<>();

    private ActivationDataHolder() {
    }

    public static ActivationDataHolder getInstance() {
        if (instance == null) {
            instance = new ActivationDataHolder();
        }
        return instance;
    }

    /**
     * Wraps the current list in a read-only view. Because the setter and clearData replace the
     * list instead of changing it, a view taken earlier keeps showing the old types.
     */
    public synchronized List<ActivationType> getActivationTypes() {
        // for immutable list:
        return Collections.unmodifiableList(activationTypes);
    }

    /**
     * Each code is converted with ActivationType.getByCode in input order; a null list throws
     * NullPointerException when iterated.
     */
    public synchronized void setActivationTypes(List<String> activationTypesAsStrings) {
        List<ActivationType> activationTypes = new ArrayList<>();
        for (String s : activationTypesAsStrings) {
            activationTypes.add(ActivationType.getByCode(s));
        }
        this.activationTypes = new ArrayList<>(activationTypes);
    }

    public synchronized void clearData() {
        activationTypes = new ArrayList<>();
    }
}
