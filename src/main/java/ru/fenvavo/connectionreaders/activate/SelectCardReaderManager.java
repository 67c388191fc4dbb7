/*
 * Turns a ReaderType into the matching CardReader implementation, passing it the Android context
 * and a connection handler. Some readers are built with their constructors, others through their
 * static factory methods. A type without a case yields null, which ManagerStateReader reports to
 * its listener as a connection error.
 */
package ru.fenvavo.connectionreaders.activate;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisina;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinaA90;
import ru.fenvavo.cardreaderlib.manager.CardReaderD200;
import ru.fenvavo.cardreaderlib.manager.CardReaderIcmp;
import ru.fenvavo.cardreaderlib.manager.CardReaderOrangeRoam750;
import ru.fenvavo.cardreaderlib.manager.CardReaderRed;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam350;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750WithoutNfc;
import ru.fenvavo.cardreaderlib.manager.CardReaderSpire;
import ru.fenvavo.cardreaderlib.manager.CardReaderTest;
import ru.fenvavo.cardreaderlib.manager.CardReaderWangPos;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

public class SelectCardReaderManager {
    /**
     * Fixed at construction, so every create call uses this same type.
     */
    private ReaderType readerType;

    public SelectCardReaderManager(ReaderType readerType) {
        this.readerType = readerType;
    }

    /**
     * ManagerStateReader passes itself as cardReaderConnectionHandler.
     */
    public CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReader cardReader = null;
        // Switching on a null readerType throws NullPointerException, and a type with no matching
        // case leaves cardReader null.
        switch (readerType) {
            case ROAM_DATA:
                cardReader = new CardReaderRoam350(context, cardReaderConnectionHandler);
                break;
            case ROAM_PAD:
                cardReader = new CardReaderRoam750WithoutNfc(context, cardReaderConnectionHandler);
                break;
            case ROAM_PAD_NFC:
                cardReader = new CardReaderRoam750(context, cardReaderConnectionHandler);
                break;
            case SPIRE:
                // SPIRE, CCT_RED, D200 and ICMP_UPOS go through static factory methods rather than
                // constructors, so whether a fresh object comes back depends on those classes.
                cardReader = CardReaderSpire.newInstance(context, cardReaderConnectionHandler);
                break;
            case CCT_RED:
                cardReader = CardReaderRed.newInstance(context, cardReaderConnectionHandler);
                break;
            case D200:
                cardReader = CardReaderD200.getNewInstance(context, cardReaderConnectionHandler);
                break;
            case ICMP_UPOS:
                cardReader = CardReaderIcmp.getNewInstance(context, cardReaderConnectionHandler);
                break;
            case WANG_POS:
                cardReader = new CardReaderWangPos(context, cardReaderConnectionHandler);
                break;
            case ORANGE_ROAM_PAD:
                cardReader = new CardReaderOrangeRoam750(context, cardReaderConnectionHandler);
                break;
            case FAKE_READER:
                // FAKE_READER builds CardReaderTest with the same two arguments as the other
                // readers.
                cardReader = new CardReaderTest(context, cardReaderConnectionHandler);
                break;
            case AISINO:
                cardReader = new CardReaderAisina(context, cardReaderConnectionHandler);
                break;
            case AISINO_A90:
                cardReader = new CardReaderAisinaA90(context, cardReaderConnectionHandler);
                break;
        }
        return cardReader;
    }
}
