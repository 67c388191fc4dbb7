package ru.fenvavo.mpos.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AuthorizationManagerTest extends FacadeTest {

    @Test
    public void changePasswordThenLogOut() {
        signIn("cashier", "Passw0rd1");
        AuthorizationManager authorization = facade.getAuthorizationManager();
        authorization.changePassword(callback(ChangePasswordCallbackHandler.class));
        await("onOldAndNewPasswordsRequested");
        authorization.sendOldAndNewPasswords("Passw0rd1", "Changed0rd7");
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        authorization.changePassword(callback(ChangePasswordCallbackHandler.class));
        await("onOldAndNewPasswordsRequested");
        authorization.sendOldAndNewPasswords("Changed0rd7", "Passw0rd1");
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));

        authorization.logOut(callback(LogOutCallbackHandler.class));
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
        authorization.logOut(callback(LogOutCallbackHandler.class));
        assertEquals("notAuthorized()", await("notAuthorized"));
    }

    @Test
    public void register() {
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(reader).setName("RP750x");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(reader));
        facade.getConfigurationManager().checkConnection(callback(CheckConnectionCallbackHandler.class));
        await("onCompleted");
        AuthorizationManager authorization = facade.getAuthorizationManager();
        authorization.register(callback(RegisterCallbackHandler.class));
        await("onCardReaderCodeAndPinRequested");
        authorization.sendCardReaderCodeAndPin("8", "1111");
        String devices = await("onDeviceToConnectSelectionRequested");
        authorization.selectCardReader(devices.substring(devices.indexOf('[') + 1, devices.indexOf(']')));
        await("onLoginAndPasswordRequested");
        authorization.sendLoginAndPassword("cashier", "Passw0rd1");
        assertEquals("onCompleted(SUCCESSFUL)", await("onCompleted"));
    }
}
