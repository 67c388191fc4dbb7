/*
 * Builds a list-selection instruction for card readers or reader types. The behavior type chooses
 * the title and the heading. For SELECT_READER_TYPES it also drops ROAM_PAD entries from the list
 * before the items go into the main panel. The same behavior type becomes the onStart Behavior.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.transaction.flow.instruction.base.Behavior;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

public class ShowCardReadersListInstruction extends Instruction {

    private ShowCardReadersListInstruction() {
    }

    public static ShowCardReadersListInstruction newInstance(List devices, BehaviorType behaviorType) {
        ShowCardReadersListInstruction showCardReadersListInstruction = new ShowCardReadersListInstruction();
        String purchaseString = "";
        String largeText = "";
        // Any behavior type other than these two selection types leaves both the title and the
        // heading empty.
        if (behaviorType == BehaviorType.SELECT_READER) {
            purchaseString = "Подключение устройства";
            largeText = "Выберите устройство из списка";
        } else if (behaviorType == BehaviorType.SELECT_READER_TYPES) {
            purchaseString = "Подключение устройства";
            largeText = "Выберите тип устройства";
        }



        // ROAM_PAD readers are left out of the reader type list
        if (behaviorType == BehaviorType.SELECT_READER_TYPES) {
            // Elements may be names as Strings or Reader objects, and a ROAM_PAD or ROAM_PAD_NFC
            // entry of either form is skipped. Example: ["D200", "ROAM_PAD"] becomes ["D200"].
            List newDev = new ArrayList();
            for (Object reader: devices) {
                if (reader instanceof String) {
                    if (reader.toString().equals("ROAM_PAD") || reader.toString().equals("ROAM_PAD_NFC")) {
                    } else {
                        newDev.add(reader);
                    }
                    // devices is switched to the filtered list once a String or Reader element is
                    // met. The for-each keeps iterating the original list, so later elements are
                    // still checked. If no element is a String or Reader, as in an empty list,
                    // devices stays the original list.
                    devices = newDev;
                } else if (reader instanceof Reader) {
                    if ((((Reader) reader).getCardReaderType() == CardReaderType.ROAM_PAD) || (((Reader) reader).getCardReaderType() == CardReaderType.ROAM_PAD_NFC)) {
                    } else {
                        newDev.add(reader);
                    }
                    devices = newDev;
                }
            }
        }

        String smallNote = "";

        InformationPanel information = new InformationPanel(purchaseString, largeText, smallNote);

        MainPanel main = new MainPanel();
        // Copies the elements into the panel's own list. A null devices throws
        // NullPointerException here or, for SELECT_READER_TYPES, already in the filter loop above.
        main.addItems(devices);

        showCardReadersListInstruction.setMainPanel(main);
        showCardReadersListInstruction.setInformationPanel(information);
        showCardReadersListInstruction.setBehavior(Behavior.withOnStart(behaviorType));
        return showCardReadersListInstruction;
    }
}
