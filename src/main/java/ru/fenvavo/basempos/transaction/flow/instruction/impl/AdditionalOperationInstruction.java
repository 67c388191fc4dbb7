/*
 * Builds the instruction shown for terminal operations that are not purchases. The transaction
 * type picks the title and note, and the reader type picks the reader picture. No Behavior is set,
 * so getBehavior returns null for these instructions.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class AdditionalOperationInstruction extends Instruction {

    private AdditionalOperationInstruction() {
    }

    public static AdditionalOperationInstruction newInstance(CardReaderType cardReaderType, TransactionTypeConv transactionType) {
        AdditionalOperationInstruction additionalOperationInstruction = new AdditionalOperationInstruction();
        String purchaseString = "";
        String smallNote = "";
        // ENTER_SERVICE_MENU and RECONCILIATION_NOT_CLOSE_DAY get their own texts. Every other
        // transaction type falls to the default reconciliation title and a prompt to confirm on
        // the terminal. A null transactionType throws NullPointerException at this switch.
        switch (transactionType) {
            case ENTER_SERVICE_MENU:
                purchaseString = "Сервисное меню";
                smallNote = "Следуйте инструкциям на терминале";
                break;
            case RECONCILIATION_NOT_CLOSE_DAY:
                purchaseString = "Промежуточная сверка итогов";
                smallNote = "Завершено";
                break;
            default:
                purchaseString = "Сверка итогов";
                smallNote = "Подтвердите операцию на терминале";
                break;
        }

        // The large text is empty for every operation.
        String largeText = "";
        InformationPanel information = new InformationPanel(purchaseString, largeText, smallNote);

        MainPanel main = new MainPanel();
        // Only D200 and ICMP_UPOS add a picture; any other reader type leaves the drawable list
        // empty, and a null type throws NullPointerException here.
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

        additionalOperationInstruction.setMainPanel(main);
        additionalOperationInstruction.setInformationPanel(information);

        return additionalOperationInstruction;
    }
}
