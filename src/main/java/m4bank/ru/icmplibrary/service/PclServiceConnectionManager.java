/*
 * Drives the PCL service from an Android context: it lists paired companions, activates one, and
 * restarts and rebinds the service so a fresh instance runs after activation. Two flags, mBound
 * and mServiceStarted, track the bind and start state so repeated calls to initService,
 * startPclService, stopPclService and releaseService do nothing when already in the wanted state.
 * A state broadcast receiver is registered at most once and forwards connect and disconnect events
 * to the same ICMP connection receiver that the binding callbacks use. initPclUtil must run before
 * getDeviceList or connectDevice, which otherwise do nothing.
 */
package m4bank.ru.icmplibrary.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alnolix.pclservice.PclService;
import com.alnolix.pclutilities.PclUtilities;

import m4bank.ru.icmplibrary.internal.connection.InternalIcmpConnectionCallbackReceiver;
import m4bank.ru.icmplibrary.internal.connection.InternalPclServiceCallbackReceiver;

import timber.log.Timber;

public class PclServiceConnectionManager {

    private StateReceiver m_StateReceiver = null;

    private Context context;

    protected PclServiceConnectionCallbacs mServiceConnection;
    protected boolean mBound = false;
    protected boolean mServiceStarted = false;
    protected int mReleaseService;

    private PclUtilities mPclUtil;

    private InternalIcmpConnectionCallbackReceiver mInternalIcmpConnectionCallbackReceiver;
    private InternalPclServiceCallbackReceiver mInternalPclServiceCallbackReceiver;

    public PclServiceConnectionManager(Context context, InternalIcmpConnectionCallbackReceiver internalIcmpConnectionCallbackReceiver, InternalPclServiceCallbackReceiver internalPclServiceCallbackReceiver) {
        this.context = context;
        this.mInternalIcmpConnectionCallbackReceiver = internalIcmpConnectionCallbackReceiver;
        this.mInternalPclServiceCallbackReceiver = internalPclServiceCallbackReceiver;
    }

    public void initPclUtil() {
        // The utilities and the service intents all use the same package name and pairing file
        // name, so both sides refer to the same pairing data.
        mPclUtil = new PclUtilities(context, context.getPackageName(), "pairing_addr.txt");
    }

    public void getDeviceList() {
        if (mPclUtil != null) {
            // The paired list goes straight to the connection receiver instead of being returned
            // to the caller.
            mInternalIcmpConnectionCallbackReceiver.onDeviceList(mPclUtil.GetPairedCompanions());
        }
    }

    public void connectDevice(String idCompanion) {
        if (mPclUtil != null && idCompanion != null && !idCompanion.isEmpty()) {
            // The id must be at least 17 characters long; only its first 17 are passed to
            // ActivateCompanion.
            idCompanion = idCompanion.substring(0, 17);
            mPclUtil.ActivateCompanion(idCompanion);
            initStateReceiver();
            // Unbinding comes before stopping because Android does not destroy a service while a
            // BIND_AUTO_CREATE binding to it is still held.
            releaseService();
            stopPclService();
            startPclService();
            initService();
        }
    }

    public void initService() {
        // A new callbacks object is made for each binding, and releaseService later unbinds that
        // same object.
        if (!mBound) {
            Timber.tag("PCL_operation").d("initService");
            mServiceConnection = new PclServiceConnectionCallbacs(mInternalIcmpConnectionCallbackReceiver, mInternalPclServiceCallbackReceiver);
            Intent intent = new Intent(context, PclService.class);
            // Set extra parameters on Intent
            intent.putExtra("PACKAGE_NAME", context.getPackageName());
            intent.putExtra("FILE_NAME", "pairing_addr.txt");
            // The flag takes the result of bindService, so a failed bind leaves it false and a
            // later call tries again.
            mBound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void startPclService() {
        if (!mServiceStarted) {
            Intent i = new Intent(context, PclService.class);
            i.putExtra("PACKAGE_NAME", context.getPackageName());
            i.putExtra("FILE_NAME", "pairing_addr.txt");
            ComponentName cName = context.startService(i);
            // A null result means no service was found to start, so the flag stays false.
            if (cName != null) {
                mServiceStarted = true;
            }

        }

    }

    public void stopPclService() {
        if (mServiceStarted) {
            Timber.tag("PCL_operation").d("stopPclService");
            Intent i = new Intent(context, PclService.class);
            // stopService returns false when nothing was running, and in that case the flag is
            // left as it is.
            if (context.stopService(i)) {
                mServiceStarted = false;
            }
        }

    }

    public void releaseService() {
        if (mBound) {
            Timber.tag("PCL_operation").d("releaseService");
            // The flag is cleared before unbinding, so the state reads as unbound even when
            // unbindService throws.
            mBound = false;
            try {
                context.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                // service was not bound
            }
        }
    }

    public void initStateReceiver() {
        // Only one receiver is registered until releaseStateReceiver clears it, so repeated
        // connects do not register duplicates.
        if (m_StateReceiver == null) {
            m_StateReceiver = new StateReceiver(mInternalIcmpConnectionCallbackReceiver);
            IntentFilter intentfilter = new IntentFilter("com.alnolix.pclservice.intent.action.STATE_CHANGED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 on, a receiver must declare whether it is exported;
                // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
                context.registerReceiver(m_StateReceiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(m_StateReceiver, intentfilter);
            }
        }
    }

    public void releaseStateReceiver() {
        if (m_StateReceiver != null) {
            context.unregisterReceiver(m_StateReceiver);
            m_StateReceiver = null;
        }
    }
}
