/*
 * Checks under Robolectric that NotificationReceiver, handed an empty intent, posts notification
 * 93 whose text is one of the notification_message strings and whose tap intent targets
 * ActivitySplash.
 */
package com.ellelix.valsarel.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ellelix.valsarel.Activities.ActivitySplash;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void postsLineOfMessagesThatOpensSplash() {
        Context context = RuntimeEnvironment.getApplication();
        new NotificationReceiver().onReceive(context, new Intent());

        // If nothing was posted under ID 93 this gives null, and the next line fails with a
        // NullPointerException rather than an assertion message.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(93);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Only membership in the array is checked, so whichever entry the receiver posts passes.
        assertTrue(Arrays.asList(context.getResources().getStringArray(R.array.notification_message)).contains(text));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), open.getComponent().getClassName());
    }
}
