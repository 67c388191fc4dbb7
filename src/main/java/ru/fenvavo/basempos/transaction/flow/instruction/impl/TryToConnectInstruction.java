/*
 * Builds the instruction shown while connecting to a card reader: a fixed title, an empty heading
 * and note, and a reader picture chosen by type. No Behavior is set, so getBehavior returns null.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class TryToConnectInstruction extends Instruction {

    private TryToConnectInstruction() {
    }

    public static TryToConnectInstruction newInstance(CardReaderType cardReaderType) {
        TryToConnectInstruction tryToConnectInstruction = new TryToConnectInstruction();
        String purchaseString = "Соединение с устройством";
        String largeText = "";
        String smallNote = "";

        InformationPanel information = new InformationPanel(purchaseString, largeText, smallNote);

        MainPanel main = new MainPanel();
        // Only D200 and ICMP_UPOS add a picture; other types leave the drawable list empty, and a
        // null type throws NullPointerException.
        switch (cardReaderType) {
            case D200:
                main.addDrawable(R.drawable.shape_reader_d200);
                break;
            case ICMP_UPOS:
                main.addDrawable(R.drawable.shape_reader_icmp);
                break;
            default:
                break;
        }

        tryToConnectInstruction.setMainPanel(main);
        tryToConnectInstruction.setInformationPanel(information);
        return tryToConnectInstruction;
    }
}
