package ru.fenvavo.basempos.console;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ru.fenvavo.basempos.AppTest;
import ru.fenvavo.modulelibraryiso.host.AuthorizationHost;
import ru.fenvavo.stubs.PrintedPaper;
import ru.fenvavo.util.d200terminal.D200Terminal;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The device's part of the start command, from system properties on its command line: the model (device.model, Build.MODEL),
 * Bluetooth switched on with the devices of these names paired (bluetooth.paired, names separated by commas), the D200
 * terminal stand-in answering on the socket the app opens to a paired "D200..." device, the OrangeRoam authorisation
 * host stand-in (orangeroam.port), and the lines put on the printed paper shown as "[paper] ...". The app's declared
 * services are bound by Robolectric (robolectric.bindRealServices, set by tools/start.sh).
 */
public final class ConsoleDevice {

    private static int paperShown;

    private ConsoleDevice() {
    }

    /** Sets the device up as the settings say, before the app's first screen. */
    static void start() throws IOException {
        if (System.getProperty("device.model") != null) {
            ShadowBuild.setModel(System.getProperty("device.model"));
        }
        if (System.getProperty("bluetooth.paired") != null) {
            BluetoothAdapter.getDefaultAdapter().enable();
            int paired = 0;
            for (String name : System.getProperty("bluetooth.paired").split(",")) {
                if (!name.trim().isEmpty()) AppTest.bond(name.trim(), String.format(Locale.ROOT, "00:11:22:33:44:%02X", ++paired));
            }
        }
        new AuthorizationHost();
        paperShown = PrintedPaper.getLines().size();
    }

    /** Shows the lines printed since the last call. */
    static void showPaper() {
        List<String> lines = PrintedPaper.getLines();
        for (; paperShown < lines.size(); paperShown++) {
            System.out.println("[paper] " + lines.get(paperShown));
        }
    }

    /** A paired device: a D200 terminal answers on the socket the app opens to a device named "D200...". */
    @Implements(BluetoothDevice.class)
    public static class PairedDevice extends ShadowBluetoothDevice {

        @RealObject
        private BluetoothDevice device;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocket(int port) throws Exception {
            BluetoothSocket socket = reflector(DeviceReflector.class, device).createInsecureRfcommSocket(port);
            if (getName() != null && getName().toUpperCase(Locale.ROOT).startsWith("D200")) {
                D200Terminal.attach(socket);
            }
            return socket;
        }
    }

    @ForType(BluetoothDevice.class)
    public interface DeviceReflector {

        @Direct
        BluetoothSocket createInsecureRfcommSocket(int port) throws IOException;
    }
}
