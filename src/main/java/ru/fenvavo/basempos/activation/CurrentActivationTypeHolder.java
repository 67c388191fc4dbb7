/*
 * Receives the activation type the user picks; the tab listener reports each selection here.
 */
package ru.fenvavo.basempos.activation;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Хранитель текущего типа активации
 */
public interface CurrentActivationTypeHolder {
    void setActivationType(ActivationType activationType);
}
