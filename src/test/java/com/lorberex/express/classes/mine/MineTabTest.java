package com.lorberex.express.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.login.LoginActivity;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab's jobs, from MainActivity's third tab, each with a courier of its own on the stand-in. */
public class MineTabTest extends AppTest {

    /** Adds a courier (password 123456) to the stand-in and logs in through LoginActivity. */
    static JsonObject signIn(String name, String payPass) {
        String phone = String.format("1370000%04d", server.table("couriers").size());
        JsonObject c = new JsonObject();
        c.addProperty("user_id", "M" + phone);
        c.addProperty("phone", phone);
        c.addProperty("password", "123456");
        c.addProperty("pay_pass", payPass);
        c.addProperty("user_name", name);
        c.addProperty("account", phone + "@alipay.example");
        server.table("couriers").add(c);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        ((TextView) login.findViewById(R.id.passw_et)).setText("123456");
        login.findViewById(R.id.login_sb).performClick();
        waitFor(() -> phone.equals(BaseApplication.userInforModel.getUser_tel()));
        return c;
    }

    /** MainActivity showing its third tab. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Builds the activity that `from` started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerAndDutySwitch() {
        JsonObject c = signIn("王小明", "");
        MainActivity main = mineTab();
        assertEquals("王小明", text(main, R.id.name_tv));
        assertEquals(c.get("phone").getAsString(), text(main, R.id.phone_tv));
        SwitchButton duty = main.findViewById(R.id.sb_switch);
        assertFalse(duty.isChecked());
        duty.performClick();
        toast("已开启接单");
        waitFor(() -> BaseApplication.userInforModel.getState() == 1);
        assertEquals(1, c.get("state").getAsInt());
        duty.performClick();
        toast("已停止接单");
        waitFor(() -> BaseApplication.userInforModel.getState() == 0);
    }

    /** Taps the item with this text in the dialog shown last. */
    static void sheetItem(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void avatarViewedAndChangedFromAlbumAndCamera() {
        JsonObject c = signIn("王小明", "");
        MainActivity main = mineTab();
        click(main, R.id.avatar_img);
        next(main, ImagePagerActivity.class);
        click(main, R.id.name_layout);
        MineInfoActivity info = next(main, MineInfoActivity.class);
        for (String source : new String[]{"相册", "拍照"}) {
            String before = c.has("img") ? c.get("img").getAsString() : "";
            click(info, R.id.mine_avatar);
            sheetItem(source);
            waitFor(() -> c.has("img") && !c.get("img").getAsString().equals(before));
            waitFor(() -> c.get("img").getAsString().equals(BaseApplication.userInforModel.getImg()));
        }
        assertTrue(c.get("img").getAsString().startsWith(server.baseUrl() + "files/upload/"));
    }

    @Test
    public void qrCodeAndAbout() {
        signIn("王小明", "");
        MainActivity main = mineTab();
        click(main, R.id.qr_code_img);
        assertEquals("王小明", text(next(main, ExclusiveCodeActivity.class), R.id.name_tv));
        click(main, R.id.about_stv);
        assertEquals("V1.0", text(next(main, MineAboutActivity.class), R.id.title_tv));
    }
}
