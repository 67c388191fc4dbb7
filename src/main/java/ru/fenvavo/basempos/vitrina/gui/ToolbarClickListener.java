/*
 * Receives a toolbar click as one of VitrinaToolbar's integer button codes.
 */
package ru.fenvavo.basempos.vitrina.gui;

public interface ToolbarClickListener {

    void onClick(int buttonType);

}
