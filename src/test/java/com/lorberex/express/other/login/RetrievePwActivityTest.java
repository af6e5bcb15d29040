/*
 * Walks the password reset flow from start to finish on one activity, in an order the later steps
 * depend on. A malformed phone is rejected locally. A valid one gets an SMS code, which the test
 * reads back from the test server through server.lastCode. The reset form then rejects mismatched
 * passwords locally and a wrong code on the server, and accepts the real code. Logging in with the
 * new password through LoginActivityTest.login finally proves that the server stored it.
 */
package com.lorberex.express.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.lorberex.express.AppTest;
import com.lorberex.express.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RetrievePwActivityTest extends AppTest {
    /**
     * This is a different number from LoginActivityTest's account, so changing its password here
     * leaves that account's password unchanged.
     */
    private static final String PHONE = "13900139000";

    /**
     * Every call sets all three fields before tapping finish, so no step inherits text from a
     * previous one. The phone field keeps the value set earlier.
     */
    private static void fill(RetrievePwActivity activity, String code, String password, String confirm) {
        ((TextView) activity.findViewById(R.id.code_et)).setText(code);
        ((TextView) activity.findViewById(R.id.passw_et)).setText(password);
        ((TextView) activity.findViewById(R.id.new_passw_et)).setText(confirm);
        activity.findViewById(R.id.finish_sb).performClick();
    }

    @Test
    public void resetPasswordWithSmsCode() {
        RetrievePwActivity activity = Robolectric.buildActivity(RetrievePwActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.phone_et);
        TextView sendCode = activity.findViewById(R.id.send_code);
        phone.setText("12345678901");
        sendCode.performClick();
        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        sendCode.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The send button is disabled right after a successful send.
        assertFalse(sendCode.isEnabled());
        // A null here would mean the server never issued a code for this phone.
        String code = server.lastCode(PHONE);
        assertNotNull(code);

        fill(activity, code, "newpass1", "newpass2");
        assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
        // This picks a code that is certain to differ from the real one. If the server sent
        // 000000, then 111111 is entered; otherwise 000000 is entered.
        fill(activity, code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill(activity, code, "newpass1", "newpass1");
        waitFor(activity::isFinishing);

        // Logging in with "newpass1" succeeding shows that the reset changed the stored password.
        LoginActivity login = LoginActivityTest.login(PHONE, "newpass1");
        waitFor(login::isFinishing);
    }
}
