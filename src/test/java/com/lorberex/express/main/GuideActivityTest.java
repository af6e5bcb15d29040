/*
 * Exercises the app's start-up path under Robolectric. The first test checks that the application
 * object has built its location service, its HTTP helper and the "tixing" notification channel,
 * and that the manifest's launcher entry is GuideActivity. Every test first waits until the
 * application reports login state 1, so routing decisions are made only after that state has
 * settled. On a first run the guide stays open, and leaving it by skip or by the last page's enter
 * button clears the first-run flag and starts LoginActivity. On later runs the guide finishes at
 * once and forwards to LoginActivity for state 1 or to MainActivity for state 2.
 */
package com.lorberex.express.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.launcher.GuideActivity;
import com.lorberex.express.other.login.LoginActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class GuideActivityTest extends AppTest {

    @Test
    public void appStartsWholeAndFirstRunGuideLeadsToLogin() {
        // Robolectric creates the application class named in the manifest, so this cast holds only
        // while the manifest names BaseApplication.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.locationService);
        assertNotNull(BaseApplication.okGoHttpUtil);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id "tixing" has to match the id the application registers, so renaming the
        // channel in the app fails this assertion.
        assertNotNull(manager.getNotificationChannel("tixing"));
        // The profile request at start has no token: the server refuses it and the app is logged out.
        waitFor(() -> app.getIsLogin() == 1);

        // Taking the launch intent from the package manager checks the manifest's launcher entry,
        // not just that GuideActivity exists.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and passing the launch
        // intent gives it the same intent a real launch would. Not finishing shows that a first
        // run keeps the guide on screen.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.tv_guide_skip).performClick();
        assertFalse(app.isIsFirstApp());
        // getNextStartedActivity takes the earliest intent the shadow recorded and gives null if
        // nothing was started, so a missing navigation fails with a NullPointerException here.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastGuidePageShowsEnterThatLeadsToLogin() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getIsLogin() == 1);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btn_guide_enter);
        BGABanner pages = guide.findViewById(R.id.banner_guide_foreground);
        // The main looper is advanced ten simulated seconds so that posted layout and banner tasks
        // run. The page still being 0 afterwards shows that nothing moved it forward on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.GONE, enter.getVisibility());

        // Index 2 is treated as the last guide page, as the test name says. If guide pages are
        // added or removed, this index must change with them.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.VISIBLE, enter.getVisibility());
        // On the last page the enter button takes the place of skip, so both visibilities are
        // checked.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_guide_skip).getVisibility());
        enter.performClick();
        assertFalse(app.isIsFirstApp());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunsRouteByLoginState() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getIsLogin() == 1);
        // Clearing the first-run flag makes the guide route immediately during setup instead of
        // showing its pages.
        app.setFirstApp(false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A fresh GuideActivity is built after changing the state because the routing happens
        // during setup, and the activity built earlier has already chosen its target.
        app.setIsLogin(2);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
