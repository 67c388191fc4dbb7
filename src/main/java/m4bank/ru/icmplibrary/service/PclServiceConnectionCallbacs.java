/*
 * Handles the bind lifecycle of PclService. When the binding is made it takes the service from the
 * local binder, passes it to the PCL service receiver, and reports a connection to the ICMP
 * connection receiver only if the companion already answers. On disconnect the service reference
 * is cleared, null is passed on, and a disconnection is reported. The held service is also what
 * isCompanionConnected queries, so that check answers false while no binding is active.
 */
package m4bank.ru.icmplibrary.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alnolix.pclservice.PclService;

import m4bank.ru.icmplibrary.internal.connection.InternalIcmpConnectionCallbackReceiver;
import m4bank.ru.icmplibrary.internal.connection.InternalPclServiceCallbackReceiver;

import timber.log.Timber;

public class PclServiceConnectionCallbacs implements ServiceConnection {

    private PclService mPclService;
    private final String TAG = "PCL_operation";
    private InternalIcmpConnectionCallbackReceiver mInternalIcmpConnectionCallbackReceiver;
    private InternalPclServiceCallbackReceiver mInternalPclServiceCallbackReceiver;

    public PclServiceConnectionCallbacs(InternalIcmpConnectionCallbackReceiver internalIcmpConnectionCallbackReceiver, InternalPclServiceCallbackReceiver internalPclServiceCallbackReceiver) {
        this.mInternalIcmpConnectionCallbackReceiver = internalIcmpConnectionCallbackReceiver;
        this.mInternalPclServiceCallbackReceiver = internalPclServiceCallbackReceiver;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder boundService) {

        Timber.tag(TAG).d("onServiceConnected");

        // The cast only holds for an in-process binding, where the bound service hands back its
        // LocalBinder.
        final PclService.LocalBinder mLocalBinder = (PclService.LocalBinder) boundService;
        mPclService = mLocalBinder.getService();
        mPclService.addDynamicBridgeLocal(6000, 0);

        if (mPclService != null) {
            mInternalPclServiceCallbackReceiver.initPclService(mPclService);
        }
        // A connection is reported from this callback only when the companion already answers;
        // otherwise this callback reports nothing.
        if (isCompanionConnected()) {
            mInternalIcmpConnectionCallbackReceiver.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        Timber.tag(TAG).d("onServiceDisconnected");
        // Cleared before being passed on, so the receiver gets null and isCompanionConnected
        // returns false until the next binding.
        mPclService = null;
        mInternalPclServiceCallbackReceiver.initPclService(mPclService);
        mInternalIcmpConnectionCallbackReceiver.onDisconnected();
    }

    public boolean isCompanionConnected() {
        // Stays false when there is no service, when serverStatus fails, or when the status byte
        // is anything but 16; for example, a byte of 0 gives false.
        boolean bRet = false;

        if (mPclService != null) {
            byte[] result = new byte[1];
            if (mPclService.serverStatus(result)) {
                // 16 marks a connected companion server
                bRet = result[0] == 16;
            }
        }
        return (bRet);
    }
}
