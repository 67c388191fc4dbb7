/*
 * Configures the Roam 350 reader, which has no PIN pad. The constructor installs its controller
 * and sets pinPad to false, and selecting a reader connects straight away. AIDs are always written
 * in contact mode, firmware install is reported as unsupported, and magnetic stripe PIN entry
 * jumps directly to online verification. One pair of fixed verification TLV strings is swapped for
 * a fixed replacement before use.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.ControllerRoam350;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRoam350Base;

public class CardReaderRoam350 extends CardReaderRoam {

    /**
     * The controller is given this reader so that its events come back here.
     */
    public CardReaderRoam350(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        controllerRoam = new ControllerRoam350(context);
        controllerRoam.init(this);
        this.pinPad = false;
    }

    @Override
    public void selectedReader(String name) {
       // Connection starts as soon as a reader is chosen. selectReaderService below is empty, so
       // no extra service step follows.
       super.selectedReader(name);
        controllerRoam.connect();
    }

    @Override
    protected void selectReaderService(String name) {

    }

    @Override
    public void writeAids(List<ApplicationId> aidSet, List<ApplicationId> aidSetContactLess,
                          ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // The reader type is always set to contact before delegating, whatever the caller passed.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT);
        super.writeAids(aidSet, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
    }

    @Override
    public void installFirmWare(byte[] firmWare, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Reader info is reset on every call. If the reader is not connected, the handler receives
        // no callback.
        readerInfo = new ReaderInfoRoam350Base();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }

    /**
     * Устройство не поддерживает пин пад, поэтому сразу всегда сообщиние об успыешном приняти пин кода
     * и отравка данных на сервер для дальнейшей проверки.
     *
     * @param parserComponents               настроечные компоненты
     * @param cardDataStatusTransactionHandler
     */
    @Override
    protected void requestPinForMagnetic(ParserComponents parserComponents,
                                         CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        onlineVerificationResult(null, true);
    }

    @Override
    protected VerificationComponents initDefaultTlv(VerificationComponents verificationComponents) {
        // A null value is returned unchanged. If the TLV equals either fixed string
        // (case-insensitive), it becomes "ff"; any other value passes through as is.
        if (verificationComponents != null) {
            if ("910A000000000000000000008A023030".equalsIgnoreCase(verificationComponents.getTlv()) ||
                    "8A023030910A00000000000000000000".equalsIgnoreCase(verificationComponents.getTlv())) {
                verificationComponents.setTlv("ff");
            }
        }
        return verificationComponents;
    }
}
