/*
 * Builds the printer pairing instruction. It sets a fixed title, a heading and three steps, and
 * adds a tappable text that opens the system Bluetooth settings through the clicked view's
 * context. A Behavior restarts the transaction on start. Unlike the card reader variant, it takes
 * no arguments and shows no reader picture.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ru.fenvavo.basempos.transaction.flow.instruction.base.Behavior;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.ClickOnTextAction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;

public class NoPairPrinterInstruction extends Instruction {

    private NoPairPrinterInstruction() {
    }

    public static NoPairPrinterInstruction newInstance() {
        NoPairPrinterInstruction noPairPrinterInstruction = new NoPairPrinterInstruction();
        String purchaseString = "Подключение принтера";
        String largeText = "Сопряжение принтера";
        // The steps ask the user to match the code shown on screen with the one the printer
        // prints, then confirm by pressing the button on the printer.
        String smallNote = "1. Включите принтер\n" +
                "2. Зайдите в Android-устройстве в \"Настройки -> Bluetooth\", выберите принтер\n" +
                "3. На экране отобразится код сопряжения, такой же код должен распечатать принтер. " +
                "Для подтверждения сопряжения нажмите кнопку на принтере";

        ClickOnTextAction coTextAction = new ClickOnTextAction("Открыть настройки телефона", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                v.getContext().startActivity(intent);
            }
        });

        MainPanel main = new MainPanel();

        InformationPanel information = new InformationPanel(purchaseString, largeText, smallNote);
        information.setClickOnTextAction(coTextAction);
        // Only the information panel is attached here, so the main panel field stays null and
        // getMainPanel returns null for this instruction.
        noPairPrinterInstruction.setInformationPanel(information);
        noPairPrinterInstruction.setBehavior(Behavior.withOnStart(BehaviorType.RESTART_TRANSACTION));
        return noPairPrinterInstruction;
    }
}
