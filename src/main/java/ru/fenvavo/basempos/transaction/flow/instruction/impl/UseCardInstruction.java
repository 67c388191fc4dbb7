/*
 * Builds the card-entry instruction screen for a card transaction. The title comes from the
 * transaction type, and an information panel gets a fixed prompt to tap, insert or swipe the card.
 * The main panel gets a reader picture that matches the reader model. Instances come only from
 * newInstance, because the constructor is private.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.impl;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.flow.instruction.base.InformationPanel;
import ru.fenvavo.basempos.transaction.flow.instruction.base.Instruction;
import ru.fenvavo.basempos.transaction.flow.instruction.base.MainPanel;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class UseCardInstruction extends Instruction {

    /**
     * Создание нового объекта типа {@link UseCardInstruction}
     *
     * @param cardReaderType    - тип интерфейса карт ридера
     * @param transactionType - тип транзакции
     */
    public static UseCardInstruction newInstance(CardReaderType cardReaderType,
                                          TransactionTypeConv transactionType) {
        UseCardInstruction instruction = new UseCardInstruction();
        String title = null;
        // Only PAYMENT and REFUND set a title; any other type leaves it null, so the information
        // panel gets a null title. A null transactionType throws NullPointerException at this
        // switch.
        switch (transactionType) {
            case PAYMENT: {
                title = "Оплата картой";
            } break;
            case REFUND: {
                title = "Возврат по карте";
            } break;

        }
        String header = "Введите карту";
        String content = "Поднесите карту к устройству" +
                ", вставьте карту в устройство чипом или проведите магнитной полосой";
        InformationPanel informationPanel = new InformationPanel(
                title, header, content);
        MainPanel mainPanel = new MainPanel();
        // Only D200 and ICMP_UPOS add a drawable; any other reader type gives a main panel with no
        // picture.
        switch (cardReaderType) {
            case D200: {
                mainPanel.addDrawable(R.drawable.shape_reader_d200);
            }
            break;
            case ICMP_UPOS: {
                mainPanel.addDrawable(R.drawable.shape_reader_icmp);
            }
            break;
        }

        instruction.setMainPanel(mainPanel);
        instruction.setInformationPanel(informationPanel);
        return instruction;
    }

    private UseCardInstruction() {
    }
}
