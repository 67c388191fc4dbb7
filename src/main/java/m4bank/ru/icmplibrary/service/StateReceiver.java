/*
 * Turns PCL state-change broadcasts into connect and disconnect calls on the ICMP connection
 * receiver, using the broadcast's state extra.
 */
package m4bank.ru.icmplibrary.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m4bank.ru.icmplibrary.connection.enums.ConnectStatus;
import m4bank.ru.icmplibrary.internal.connection.InternalIcmpConnectionCallbackReceiver;

import timber.log.Timber;

public class StateReceiver extends BroadcastReceiver {

    private InternalIcmpConnectionCallbackReceiver mInternalIcmpConnectionCallbackReceiver;

    @SuppressLint("UseValueOf")
    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getStringExtra("state");

        Timber.tag("PCL_operation").d(String.format("receiver: State %s", s));
        // The state text must exactly match an enum constant name. A missing extra or any other
        // value matches neither branch and is ignored.
        if (ConnectStatus.CONNECTED.name().equals(s)) {
            mInternalIcmpConnectionCallbackReceiver.onConnected();
        } else if (ConnectStatus.DISCONNECTED.name().equals(s)) {
            mInternalIcmpConnectionCallbackReceiver.onDisconnected();
        }

    }

    public StateReceiver(InternalIcmpConnectionCallbackReceiver internalIcmpConnectionCallbackReceiver) {
        this.mInternalIcmpConnectionCallbackReceiver = internalIcmpConnectionCallbackReceiver;
    }
}
