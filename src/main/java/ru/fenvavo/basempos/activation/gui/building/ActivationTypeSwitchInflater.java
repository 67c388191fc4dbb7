package ru.fenvavo.basempos.activation.gui.building;

import android.content.Context;
import android.widget.LinearLayout;

import ru.fenvavo.basempos.activation.ActivationTypeSwitchListener;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class ActivationTypeSwitchInflater {

    /**
     * CASE_1 - only one activation type available
     * <br>SwitchButton:<br>
     * [..... first ......]
     */
    private static final int CASE_1 = 1;

    /**
     * CASE_2 - two activation types available, the second one is shown on the left
     * <br>SwitchButton:<br>
     * [second <span style='color:red'>|</span> first]<br>
     */
    private static final int CASE_2 = 2;

    /**
     * Inflate activation tab section depending on available ActivationTypes
     *
     * @param context              activation activity context
     * @param root                 root container
     * @param activationTypes      available ActivationTypes
     * @param switchListener       listener
     * @see ru.fenvavo.basempos.activation.ActivationTypeSwitchListener
     */
    public void inflateSwitch(Context context,
                              LinearLayout root,
                              ActivationType[] activationTypes,
                              ActivationTypeSwitchListener switchListener) {
        // A null array throws here.
        final int availableActivationTypesCount = activationTypes.length;

        // Only counts of 1 and 2 build anything. An empty array or more than two types leaves root
        // unchanged.
        switch (availableActivationTypesCount) {
            case CASE_1: {
                ConditionalInflater.inflate(
                        context,
                        root,
                        switchListener,
                        new SingleButtonActivationSwitchPanelCreator(activationTypes[0]));
                break;
            }

            case CASE_2: {
                ConditionalInflater.inflate(
                        context,
                        root,
                        switchListener,
                        new TwoButtonsActivationSwitchPanelCreator(activationTypes[1], activationTypes[0]));
                break;
            }
        }
    }

    /**
     * Only delegates to the panel creator and adds no condition of its own.
     */
    private static class ConditionalInflater {
        private static void inflate(Context context,
                                    LinearLayout root,
                                    ActivationTypeSwitchListener switchListener,
                                    ActivationSwitchPanelCreator panelCreator) {
            panelCreator.createSwitchPanel(context, root, switchListener);
        }
    }

}
