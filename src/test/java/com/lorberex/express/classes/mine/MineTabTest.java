package com.lorberex.express.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.login.LoginActivity;
import com.lorberex.express.other.login.RetrievePwActivity;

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

    /** Waits until an activity of this type is the one started last, and builds it with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> {
            // the home tab's permission request (no component) is not a screen
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null
                    && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The view with this id; in MainActivity, in the tab shown (the home tab's header has some of the same ids). */
    static View view(Activity a, int id) {
        if (a instanceof MainActivity) {
            for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null) return f.getView().findViewById(id);
            }
        }
        return a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    static void click(Activity a, int id) {
        view(a, id).performClick();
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
        SwitchButton duty = (SwitchButton) view(main, R.id.sb_switch);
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

    /** The personal info screen, opened from the tab's name row. */
    static MineInfoActivity info() {
        MainActivity main = mineTab();
        click(main, R.id.name_layout);
        return next(main, MineInfoActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void nicknameAndPhoneChange() {
        JsonObject c = signIn("", "");
        String old = c.get("phone").getAsString(), fresh = "1360000" + old.substring(7);
        MineInfoActivity info = info();
        click(info, R.id.name_stv);
        MineModifyInfoActivity name = next(info, MineModifyInfoActivity.class);
        click(name, R.id.finish_sb);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.name_et, "赵六");
        click(name, R.id.finish_sb);
        toast("修改成功");
        assertEquals("赵六", c.get("user_name").getAsString());

        click(info, R.id.phone_stv);
        ModifyPhoneActivity step1 = next(info, ModifyPhoneActivity.class);
        click(step1, R.id.send_code);
        toast("发送成功");
        type(step1, R.id.code_et, wrong(server.lastCode(old)));
        click(step1, R.id.finish_sb);
        toast("判断错误");
        type(step1, R.id.code_et, server.lastCode(old));
        click(step1, R.id.finish_sb);
        MineModifyInfoActivity step2 = next(step1, MineModifyInfoActivity.class);
        type(step2, R.id.phone_et, "1360000");
        click(step2, R.id.send_code);
        assertEquals("请输入手机11位号", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.phone_et, "12345678901");
        click(step2, R.id.send_code);
        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.phone_et, fresh);
        click(step2, R.id.send_code);
        toast("发送成功");
        type(step2, R.id.code_et, wrong(server.lastCode(fresh)));
        click(step2, R.id.finish_sb);
        toast("验证码错误");
        type(step2, R.id.code_et, server.lastCode(fresh));
        click(step2, R.id.finish_sb);
        toast("手机号修改成功");
        assertEquals(fresh, c.get("phone").getAsString());
        waitFor(() -> fresh.equals(BaseApplication.userInforModel.getUser_tel()));
    }

    @Test
    public void loginAndPayPasswords() {
        JsonObject c = signIn("王小明", "");
        String phone = c.get("phone").getAsString();
        MineInfoActivity info = info();
        click(info, R.id.pw_stv);
        Intent retrieve = shadowOf(info).getNextStartedActivity();
        assertEquals(RetrievePwActivity.class.getName(), retrieve.getComponent().getClassName());
        assertEquals(phone, retrieve.getStringExtra("phone"));
        click(info, R.id.pay_password_stv);
        ChangePayPWActivity pay = next(info, ChangePayPWActivity.class);
        assertEquals(phone, text(pay, R.id.phone_tv));
        click(pay, R.id.send_code);
        waitFor(() -> !pay.findViewById(R.id.send_code).isEnabled());
        String code = server.lastCode(phone);
        String[][] tries = {{code, "12345", "12345", "请输入6位数字密码"}, {code, "123456", "123457", "两次密码不一样"},
                {wrong(code), "123456", "123456", "验证码错误"}, {code, "123456", "123456", "支付密码设置成功"}};
        for (String[] t : tries) {
            type(pay, R.id.code_et, t[0]);
            type(pay, R.id.passw_et, t[1]);
            type(pay, R.id.confirm_passw_et, t[2]);
            click(pay, R.id.confirm_sb);
            toast(t[3]);
        }
        assertEquals("123456", c.get("pay_pass").getAsString());
        type(pay, R.id.code_et, "");
        pay.clickConfirm(pay.findViewById(R.id.confirm_sb));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logout() {
        signIn("王小明", "");
        MineInfoActivity info = info();
        click(info, R.id.login_out_sb);
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseApplication.aCache.getAsString("access_token"));
    }
}
