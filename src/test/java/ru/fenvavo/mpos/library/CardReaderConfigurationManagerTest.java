/*
 * Checks two reader configuration flows of the facade after signing in as the cashier before each
 * test: adding a second reader and loading terminal keys.
 */
package ru.fenvavo.mpos.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader configuration calls that no screen makes, through the facade against the server replacement and the readers. */
public class CardReaderConfigurationManagerTest extends FacadeTest {

    private CardReaderConfigurationManager readers;

    @Before
    public void signInAsCashier() {
        signIn("cashier", "Passw0rd1");
        readers = facade.getCardReaderManager();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addAdditionalCardReader() {
        // the ROAM Pad handed to the merchant (code 8, PIN 1111 in its papers), paired with the phone
        BluetoothDevice pad = ShadowBluetoothDevice.newInstance("00:11:22:33:44:67");
        shadowOf(pad).setName("RP750x");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(pad));
        // Answers are registered before the flow starts, because its requests arrive while await
        // idles the main looper.
        answers.put("onCardReaderCodeAndPinRequested", a -> readers.sendCardReaderCodeAndPin("8", "1111"));
        answers.put("onDeviceToConnectSelectionRequested", a -> readers.selectCardReader(((List<String>) a[0]).get(0)));
        readers.addAdditionalCardReader(callback(AddAdditionalCardReaderCallbackHandler.class));
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
    }

    @Test
    public void loadTerminalKeys() {
        // Makes the key flow pick the registered WANG_POS reader when it asks which reader to use.
        chooseReader(readers, CardReaderType.WANG_POS);
        readers.loadTerminalKeys(callback(LoadTerminalKeysCallbackHandler.class));
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        // await removed the matched onCompleted, so the log ends with the key steps: the Tmk key
        // is received and loaded before the Tpk key.
        assertTrue(calls.toString(), calls.toString().endsWith("onCardReaderForTransactionGettingCompleted(), onKeyReceived(Tmk, , SUCCESS), "
                + "onKeyLoad(Tmk, , UNKNOWN), onKeyReceived(Tpk, , SUCCESS), onKeyLoad(Tpk, , UNKNOWN)]"));
    }
}
