/*
 * Handles Firebase Cloud Messaging traffic for the app. Every incoming intent has its extras
 * logged and is passed to the base service; its extras are then turned into a
 * NotificationResponse, which is forwarded to the transaction flow controller as an ECOM message.
 * Messages that reach onMessageReceived with a notification payload are also shown as a system
 * notification. The remaining callbacks only log and then delegate to the base class.
 */
package ru.fenvavo.basempos.eCom.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Set;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.basempos.data.ServiceType;
import ru.fenvavo.basempos.eCom.NotificationResponse;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Class.toString yields "class " followed by the fully qualified name, and that string is used
     * as the log tag.
     */
    private static final String TAG = MyFirebaseMessagingService.class.toString();

    @Override
    public void onDeletedMessages() {
        Log.d("FCM", "onDeletedMessages");
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        Log.d("FCM", "onMessageSent");
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        Log.d("FCM", "onSendError");
        super.onSendError(s, e);
    }

    /**
     * Overriding this dispatch point makes the code run for every intent the service receives, not
     * only for data messages; the base call inside still performs the library's normal dispatch.
     */
    @Override
    public void handleIntent(Intent intent) {
        Log.d("FCM", "handleIntent");
        Bundle extras = intent.getExtras();
        parseExtras(extras);
        super.handleIntent(intent);
        // Built from the same extras after the base call; null extras produce a null response,
        // which is forwarded as is.
        NotificationResponse response = NotificationResponse.createFromBundle(extras);
        completeEcomTransaction(response);
    }

    /**
     * Debug dump only: each key's value is read with getString and logged, and a
     * ClassCastException is logged before the loop moves on to the next key. Null extras are
     * ignored.
     */
    public static void parseExtras(Bundle extras) {
        if (extras != null) {
            Set<String> keys = extras.keySet();
            String key;
            for(String item: keys) {
                try {
                    key = item;
                    String val = extras.getString(key);
                    Log.v("Shadow", "Key: " + key + " Value: " + val);
                } catch (ClassCastException e) {
                    Log.wtf(MyFirebaseMessagingService.TAG, "Cannot parse extras, ClassCastException");
                }
            }

        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Handled synchronously here; data-only messages return early inside sendNotification.
        handleNow(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        // data-only messages carry nothing to show
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Title and body come from the message's notification payload; the sound is the device
        // default notification sound and the color is the app's notificationColor resource.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setSound(defaultSoundUri)
                .setColor(getApplication().getResources().getColor(R.color.notificationColor));
        Log.v("Shadow", "application in service" + getApplication().getClass().toString());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= (Notification.FLAG_AUTO_CANCEL);

        // A fixed ID of 0 means each new notification replaces the one still shown.
        notificationManager.notify(0, notification);
    }

    /**
     * Uses the same controller lookup as ProxyActionActivity; when the application has no
     * controller, the response is discarded.
     */
    private void completeEcomTransaction(NotificationResponse notificationResponse) {
        BaseTransactionFlowController transactionFlowController = ((SberbankMposApplication) getApplication()).getTransactionFlowController();
        if (transactionFlowController != null) {
            transactionFlowController.onReceiveServiceMessage(ServiceType.ECOM, notificationResponse);
        }
    }
}
