/*
 * Drives the authorization manager's password change, logout and registration flows through the
 * facade. Each step calls a manager method, then awaits the callback the proxy logs before it
 * sends the next answer. await removes each call it matches, so a later await for the same prefix
 * waits for a new call. Two tests share registerUpToLogin, which stops at the login request.
 */
package ru.fenvavo.mpos.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authorization manager's calls that no screen makes, through the facade against the server replacement. */
public class AuthorizationManagerTest extends FacadeTest {

    @Test
    public void changePasswordThenLogOut() {
        signIn("cashier", "Passw0rd1");
        AuthorizationManager authorization = facade.getAuthorizationManager();
        authorization.changePassword(callback(ChangePasswordCallbackHandler.class));
        await("onOldAndNewPasswordsRequested");
        authorization.sendOldAndNewPasswords("Passw0rd1", "Changed0rd7");
        // The result is logged as its type alone only when it is SUCCESSFUL; any other result also
        // carries its description.
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        // the new password is the one the server now checks
        authorization.changePassword(callback(ChangePasswordCallbackHandler.class));
        await("onOldAndNewPasswordsRequested");
        // Changing back proves the server accepts the new password as the old one and leaves the
        // cashier with the password signIn uses.
        authorization.sendOldAndNewPasswords("Changed0rd7", "Passw0rd1");
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));

        authorization.logOut(callback(LogOutCallbackHandler.class));
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        // the session is gone
        authorization.logOut(callback(LogOutCallbackHandler.class));
        // The second logout finds no session, so the handler gets notAuthorized instead of
        // onCompleted.
        assertEquals("notAuthorized()", await("notAuthorized"));
    }

    @Test
    public void register() {
        AuthorizationManager authorization = registerUpToLogin();
        authorization.sendLoginAndPassword("cashier", "Passw0rd1");
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
    }

    /** The merchant registers: when told it succeeded, the operations the reply allows are already readable. */
    @Test
    public void registeredAccessIsReadableWhenRegisterCompletes() {
        AuthorizationManager authorization = registerUpToLogin();
        List<OperationType> allowed = new ArrayList<>();
        // The answer runs inside the onCompleted callback, right after it is logged, so the list
        // is read at the moment registration reports completion, not later.
        answers.put("onCompleted", a -> allowed.addAll(facade.getConfigurationManager().getAllowedOperationsList()));
        authorization.sendLoginAndPassword("cashier", "Passw0rd1");
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        assertTrue(allowed.toString(), allowed.contains(OperationType.PAYMENT));
    }

    /** First sign-in together with the ROAM Pad handed to the merchant (code 8, PIN 1111), paired with the phone, up to the login step. */
    private AuthorizationManager registerUpToLogin() {
        // The shadow adapter reports this one device as bonded, so the registration's device
        // search finds only it.
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(reader).setName("RP750x");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(reader));
        facade.getConfigurationManager().checkConnection(callback(CheckConnectionCallbackHandler.class));
        await("onCompleted");
        AuthorizationManager authorization = facade.getAuthorizationManager();
        authorization.register(callback(RegisterCallbackHandler.class));
        await("onCardReaderCodeAndPinRequested");
        authorization.sendCardReaderCodeAndPin("8", "1111");
        // The logged call prints the device list in brackets; with the one bonded device, the text
        // between the first '[' and ']' is its name.
        String devices = await("onDeviceToConnectSelectionRequested");
        authorization.selectCardReader(devices.substring(devices.indexOf('[') + 1, devices.indexOf(']')));
        await("onLoginAndPasswordRequested");
        return authorization;
    }
}
