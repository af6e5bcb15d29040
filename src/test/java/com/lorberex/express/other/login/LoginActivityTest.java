/*
 * Drives LoginActivity through its on-screen fields: local checks that only toast, a password the
 * server refuses, a successful login that stores the token and opens MainActivity, the agreement
 * checkbox that gates the button, the agreement link and the back key. Messages are compared as
 * exact strings, so changing the app's or the server's wording breaks these tests. The login
 * helper is shared with RetrievePwActivityTest, which logs in with a changed password.
 */
package com.lorberex.express.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** Types the phone and password and taps the login button. */
    static LoginActivity login(String phone, String password) {
        // Each call builds a new activity, so a second call within one test starts from empty
        // fields. The click runs on the test thread, but any server answer arrives later, which is
        // why callers wait.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.phone_et)).setText(phone);
        ((TextView) activity.findViewById(R.id.passw_et)).setText(password);
        activity.findViewById(R.id.login_sb).performClick();
        return activity;
    }

    @Test
    public void malformedInputToastsAndSendsNothing() {
        // "12345678901" has eleven digits but still fails the app's phone format check. The
        // password "12345" in the next call is one character short of the six required.
        LoginActivity activity = login("12345678901", "123456");
        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());
        activity = login("13800138000", "12345");
        assertEquals("请输入6位字母或数字", ShadowToast.getTextOfLatestToast());
        // Only the second activity is checked for navigation. A rejected input must not start
        // anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // The same phone logs in with 123456 in the success test, so 654321 is refused by the
        // server. Its toast comes from the server's answer, which arrives asynchronously, so the
        // test waits for it.
        LoginActivity activity = login("13800138000", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginStoresTokensAndOpensMain() {
        LoginActivity activity = login("13800138000", "123456");
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(BaseApplication.aCache.getAsString("access_token"));
        // The token is expected both in the persistent cache and in the static field that requests
        // read, and the two must be equal.
        assertEquals(BaseApplication.aCache.getAsString("access_token"), BaseApplication.access_token);
        assertNull(BaseApplication.aCache.getAsString("login_pw")); // the password is not kept
        // The user id arrives after the activity has finished, so it is waited for separately.
        waitFor(() -> "10001".equals(BaseApplication.userInforModel.getUser_id()));
    }

    @Test
    public void loginStaysOffWhileTheAgreementIsUnchecked() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test relies on the agreement box starting checked: one click turns it off.
        activity.findViewById(R.id.checkbox).performClick();
        ((TextView) activity.findViewById(R.id.phone_et)).setText("13800138000");
        ((TextView) activity.findViewById(R.id.passw_et)).setText("123456");
        // For a plain View, performClick returns true only when a click listener is attached, so
        // false means the button has no listener while the box is unchecked. It does not mean that
        // a listener ran and declined.
        assertFalse(activity.findViewById(R.id.login_sb).performClick());
    }

    @Test
    public void agreementLinkOpensWebView() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agreement = activity.findViewById(R.id.user_agreement);
        // Spans are searched over the whole text, and the test assumes the agreement link is the
        // first ClickableSpan.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.getText().length(),
                ClickableSpan.class);
        // Calling the span's onClick directly runs the same code as tapping the linked text.
        links[0].onClick(agreement);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extra keys "webviewtitle" and "url" are part of the contract with WebViewActivity,
        // so renaming them on either side breaks this test.
        assertEquals("隐私服务协议", web.getStringExtra("webviewtitle"));
        assertEquals("https://www.courier-app.example/logistics/web/agreement/index.html", web.getStringExtra("url"));
    }

    @Test
    public void backClosesTheAppsActivities() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
