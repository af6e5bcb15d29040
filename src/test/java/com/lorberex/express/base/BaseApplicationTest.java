/*
 * Tests two background jobs of BaseApplication. One is the reminder notification, driven by
 * waiting-task counts in the cache. The other is the profile request after login, which stores the
 * push alias. Both move the looper's clock forward instead of waiting in real time, and the
 * profile test depends on AppTest's server for its login and profile replies.
 */
package com.lorberex.express.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.lorberex.express.AppTest;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

public class BaseApplicationTest extends AppTest {

    @Test
    public void reminderPostsWhileTasksWaitAndClearsAtZero() {
        // Shadow of the system notification manager, used to read what the app has posted.
        ShadowNotificationManager shade = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Lets start-up work posted by the application run before the cache is changed.
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.aCache.put("wait_lj", "2");
        // Moving the looper clock three minutes forward gives the app's timed check at least one
        // run with the new count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // With two tasks waiting, exactly one reminder shows, on the expected channel and with the
        // expected title.
        assertEquals(1, shade.getActiveNotifications().length);
        Notification reminder = shade.getAllNotifications().get(0);
        assertEquals("tixing", reminder.getChannelId());
        assertEquals("揽件提醒", shadowOf(reminder).getContentTitle());

        BaseApplication.aCache.put("wait_lj", "0");
        // Both cached counts are set to zero before the next timed check, after which no reminder
        // may remain.
        BaseApplication.aCache.put("future_wait_lj_task", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(0, shade.getActiveNotifications().length);
    }

    @Test
    public void profileSetsThePushAlias() {
        // One-element array so the anonymous callback can hand the token back to the test.
        String[] token = new String[1];
        BaseApplication.okGoHttpUtil.loginRequest("13800138000", "123456", new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    token[0] = new JSONObject(result).getJSONObject("data").getString("access_token");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                throw new AssertionError("login failed");
            }
        });
        waitFor(() -> token[0] != null);
        // The token goes into the cache and initToken runs before the profile request, so that
        // request is sent with it.
        BaseApplication.aCache.put("access_token", token[0]);
        BaseApplication.initToken();
        BaseApplication.requestGetUserinfo();
        // Waits for the alias that handling the profile reply stores in the cache; the name and
        // login state are checked afterwards.
        waitFor(() -> "10001".equals(BaseApplication.aCache.getAsString("alias")));
        assertEquals("张伟", BaseApplication.userInforModel.getUser_name());
        assertTrue(BaseApplication.getInstance().getIsLogin() == 2);
    }
}
