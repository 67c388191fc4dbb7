/*
 * Builds the printer selection instruction with a fixed title and heading. It copies the given
 * devices into the main panel and sets the passed behavior type as onStart. Unlike the card reader
 * list, it applies no filtering, and the behavior type does not change the text.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import java.util.List;

import ru.fenvavo.basempos.transaction.flow.instruction.base.Behavior;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;

public class ShowFiscalPrintersListInstruction extends Instruction {

    private ShowFiscalPrintersListInstruction() {
    }

    public static ShowFiscalPrintersListInstruction newInstance(List devices, BehaviorType behaviorType) {
        ShowFiscalPrintersListInstruction showFiscalPrintersListInstruction = new ShowFiscalPrintersListInstruction();
        String purchaseString = "Подключение принтера";
        String largeText = "Выберите устройство из списка";
        String smallNote = "";

        InformationPanel information = new InformationPanel(purchaseString, largeText, smallNote);

        MainPanel main = new MainPanel();
        // The elements are added without checks; a null list makes addAll throw
        // NullPointerException.
        main.addItems(devices);

        showFiscalPrintersListInstruction.setMainPanel(main);
        showFiscalPrintersListInstruction.setInformationPanel(information);
        showFiscalPrintersListInstruction.setBehavior(Behavior.withOnStart(behaviorType));
        return showFiscalPrintersListInstruction;
    }
}
