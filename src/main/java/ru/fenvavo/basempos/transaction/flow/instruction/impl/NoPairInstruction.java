/*
 * Builds the instruction that walks the user through Bluetooth pairing of a card reader. The
 * factory sets the title, the heading and reader-specific steps, and adds a tappable text that
 * opens the system Bluetooth settings. It also picks a reader picture and asks for the transaction
 * to restart when the instruction starts. The reader type is kept on the instance so
 * getCardReaderType can return it.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Behavior;
import ru.fenvavo.basempos.transaction.flow.instruction.base.BehaviorType;
import ru.fenvavo.basempos.transaction.flow.instruction.base.ClickOnTextAction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class NoPairInstruction extends Instruction {

    /**
     * Per instance, so getCardReaderType returns the type this instance was built with.
     */
    private CardReaderType internalCardReaderType = null;

    public CardReaderType getCardReaderType() {
        return internalCardReaderType;
    }

    private NoPairInstruction() {
    }

    /**
     * A null cardReaderType throws NullPointerException at the switch below, so no instance is
     * returned for it.
     */
    public static NoPairInstruction newInstance(CardReaderType cardReaderType) {
        NoPairInstruction noPairInstruction = new NoPairInstruction();
        noPairInstruction.internalCardReaderType = cardReaderType;
        String purchaseString = "Подключение устройства";
        String largeText = "Сопряжение устройства";
        // These default steps are used for D200 and for every type other than ICMP_UPOS; ICMP_UPOS
        // replaces them with its own menu sequence.
        String smallNote = "1. Включите устройство (зажмите и удерживайте кнопку включения 3 секунды)\n2. Зайдите в Android-устройстве в \"Настройки -> Bluetooth\", выберите ПИН-пад, введите код сопряжения";

        // The listener starts the settings screen with the clicked view's context, so the
        // instruction keeps no reference to an activity.
        ClickOnTextAction coTextAction = new ClickOnTextAction("Открыть настройки телефона", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                v.getContext().startActivity(intent);
            }
        });

        MainPanel main = new MainPanel();
        switch (cardReaderType) {
            case D200:
                main.addDrawable(R.drawable.shape_reader_d200);
                break;
            case ICMP_UPOS:
                // smallNote is replaced here, before the InformationPanel is built below; building
                // the panel after this switch is what lets the ICMP_UPOS text take effect.
                smallNote = "1. Включите устройство (нажмите кнопку включения)\n" +
                        "2. После включения, нажмите кнопку F на устройстве\n" +
                        "3. Выберите пункт меню BLUETOOTH (кнопка - 2)\n" +
                        "4. Выберите пункт меню Pair with phone (кнопка - 2)\n" +
                        "5. Зайдите в Android-устройстве в \"Настройки -> Bluetooth\", выберите ПИН-пад, подтвердите код сопряжения.";
                main.addDrawable(R.drawable.shape_reader_icmp);
                break;
            default:
                break;
        }

        InformationPanel information = new InformationPanel(purchaseString, largeText, smallNote);
        information.setClickOnTextAction(coTextAction);
        noPairInstruction.setMainPanel(main);
        noPairInstruction.setInformationPanel(information);
        // Only onStart is set, to RESTART_TRANSACTION; onCreate stays null.
        noPairInstruction.setBehavior(Behavior.withOnStart(BehaviorType.RESTART_TRANSACTION));
        return noPairInstruction;
    }
}
