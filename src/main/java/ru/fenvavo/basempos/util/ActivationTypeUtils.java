/*
 * Maps an ActivationType to what the activation screens show: a description object and a short
 * label. Both methods treat EMAIL as the only special case and give the phone variant for every
 * other value.
 */
package ru.fenvavo.basempos.util;

import ru.fenvavo.basempos.activation.gui.util.ActivationByEmailDescription;
import ru.fenvavo.basempos.activation.gui.util.ActivationByPhoneDescription;
import ru.fenvavo.basempos.activation.gui.util.ActivationTypeDescription;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class ActivationTypeUtils {
    public static ActivationTypeDescription getDescription(ActivationType activationType) {
        ActivationTypeDescription description;

        // Switching on a null activationType throws NullPointerException, and any constant other
        // than EMAIL gets the phone description.
        switch (activationType) {
            case EMAIL:
                description = new ActivationByEmailDescription();
                break;
            default:
                description = new ActivationByPhoneDescription();
                break;
        }

        return description;
    }

    public static String getText(ActivationType activationType) {
        String text;

        switch (activationType) {
            case EMAIL:
                text = "Эл. почта";
                break;
            default:
                text = "Телефон";
                break;
        }

        return text;
    }
}
