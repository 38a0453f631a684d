/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived copies
 * the "Snumber", "message" and "header" data fields into fields. showNotification then packs those
 * fields as extras into the intent that opens notification_activity when the notification is
 * tapped.
 */
package my.velleza.gtraccy.lotusgaon;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    String snumber, msg, header;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        snumber = remoteMessage.getData().get("Snumber");
        msg = remoteMessage.getData().get("message");
        header = remoteMessage.getData().get("header");

        showNotification(remoteMessage.getData().get("message"));
    }

    void add(int j){

    }

    private void showNotification(String message) {
        Intent i = new Intent(this, notification_activity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        i.putExtra("message", msg);
        i.putExtra("header", header);
        i.putExtra("Snumber", snumber);

        i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so a tap always opens the data of the latest message.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder b = new NotificationCompat.Builder(this);

        b.setAutoCancel(true)
                .setContentTitle("Green Meadow School")
                .setContentText(message)
                .setSmallIcon(R.drawable.logopng)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pi);

        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Using id 0 for every notification makes each new message replace the one still shown
        // instead of stacking.
        manager.notify(0, b.build());
    }
}
