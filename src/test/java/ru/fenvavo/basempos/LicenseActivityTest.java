/*
 * Checks the licence screen on a first launch: accepting opens activation, and a second launch
 * skips the licence, while declining finishes the screen and kills the process.
 */
package ru.fenvavo.basempos;

import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import ru.fenvavo.basempos.activation.ActivationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LicenseActivityTest extends AppTest {

    @Test
    public void acceptGoesToActivationAndIsNotAskedAgain() {
        launch();
        find(nextActivity(LicenseActivity.class), "acceptButton").performClick();
        assertEquals(ActivationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The relaunch must go straight to activation, so the acceptance has to survive between
        // launches.
        launch();
        assertEquals(ActivationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void declineEndsApp() {
        launch();
        LicenseActivity licence = nextActivity(LicenseActivity.class);
        find(licence, "cancelButton").performClick();
        assertTrue(licence.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
