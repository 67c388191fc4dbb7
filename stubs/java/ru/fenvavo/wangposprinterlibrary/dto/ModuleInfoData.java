/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Identity of the activated fiscal module. */
public class ModuleInfoData {

    private final String factoryNumber;
    private final String registrationNumber;

    public ModuleInfoData(String factoryNumber, String registrationNumber) {
        this.factoryNumber = factoryNumber;
        this.registrationNumber = registrationNumber;
    }
}
