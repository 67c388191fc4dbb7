/* Stand-in for the maker's Aisino reader library (not served): the reader built into the A90 terminal, always
 * present; the reader logic is AisinaReader. */
package ru.fenvavo.aisino_a90lib;

import android.os.Build;

import java.util.Locale;

import ru.fenvavo.aisino_common.AisinaReader;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;

public class AisinaController extends AisinaReader {

    @Override
    public void connect(String address, int timeout, ConnectionCallbackHandler handler) {
        post(handler::onConnected);
    }

    @Override
    protected String serialNumber() {
        return String.format(Locale.US, "A90%09d", Math.abs(String.valueOf(Build.SERIAL).hashCode()) % 1000000000);
    }
}
