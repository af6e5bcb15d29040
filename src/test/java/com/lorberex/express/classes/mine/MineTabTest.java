/*
 * Drives the courier app's "me" tab end to end under Robolectric. Each test adds its own courier
 * record to the shared test server's tables, logs in through LoginActivity, opens MainActivity on
 * its third tab, and clicks through the screens. It then checks both what the screens show and
 * what the server's records end up holding. Screens opened by a click are never launched by
 * themselves: next() waits for the started intent and builds that activity from it, so the calls
 * must follow the order in which the app opens screens. Most helpers idle the main looper after
 * acting, and waitFor polls for answers that arrive asynchronously, such as BaseApplication's
 * static user model and token.
 */
package com.lorberex.express.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.model.UserInforModel;
import com.lorberex.express.other.login.LoginActivity;
import com.lorberex.express.other.login.RetrievePwActivity;
import com.lorberex.express.other.toolclass.calendar.CalendarActivity;
import com.SuperKotlin.pictureviewer.ImagePagerActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab's jobs, from MainActivity's third tab, each with a courier of its own on the stand-in. */
public class MineTabTest extends AppTest {

    /** Adds a courier (password 123456) to the stand-in and logs in through LoginActivity. */
    static JsonObject signIn(String name, String payPass) {
        // The phone ends in the current courier count padded to four digits, so each added courier
        // gets a distinct number: with three couriers already in the table it is 13700000003.
        String phone = String.format("1370000%04d", server.table("couriers").size());
        // The plain %s specifiers take the arguments in order (phone for user_id, then payPass,
        // then name), while %1$s reuses the phone for the phone field and the account. An empty
        // payPass stores an empty pay password.
        JsonObject c = JsonParser.parseString(String.format("{user_id:'M%s',phone:'%1$s',password:'123456',pay_pass:'%s',"
                + "user_name:'%s',account:'%1$s@alipay.example'}", phone, payPass, name)).getAsJsonObject();
        // The record is added before logging in so the server can match it when LoginActivity
        // submits the phone and password.
        server.table("couriers").add(c);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        ((TextView) login.findViewById(R.id.passw_et)).setText("123456");
        login.findViewById(R.id.login_sb).performClick();
        // Login completes asynchronously, and the wait ends only once the app's global user model
        // holds this courier's phone, so the screens opened later load this courier.
        waitFor(() -> phone.equals(BaseApplication.userInforModel.getUser_tel()));
        return c;
    }

    /** MainActivity showing its third tab. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_tab).performClick();
        // Idling runs the fragment switch and any work posted by the tab click, so view() finds
        // the third tab as the visible fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until an activity of this type is the one started last, and builds it with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Polls until the pending started intent returned by peek targets the requested class;
        // while it targets another class the lambda just returns false and the wait goes on.
        waitFor(() -> {
            // the home tab's permission request (no component) is not a screen
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null
                    && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        });
        // getNextStartedActivity consumes the matched intent so the next call matches a later
        // click, and building from it hands its extras to the new screen, which the caller then
        // drives directly.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The view with this id; in MainActivity, in the tab shown (the home tab's header has some of the same ids). */
    static View view(Activity a, int id) {
        // Only fragments that are not hidden and already have a view are searched, and the first
        // one found answers even when it lacks the id (null then), with no fallback to the
        // activity's own views.
        if (a instanceof MainActivity) {
            for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null) return f.getView().findViewById(id);
            }
        }
        return a.findViewById(id);
    }

    /** The text shown in the tab (or screen) on top. */
    protected static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }


    /**
     * Idling after the click lets handlers posted by the click run before the caller checks
     * anything; server answers may still be pending, hence the waitFor calls in the tests.
     */
    static void click(Activity a, int id) {
        view(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) {
        // Matches only the latest toast's exact text, so showing the same text twice in a row
        // would satisfy the second wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the view and waits for the toast. */
    static void tap(Activity a, int id, String toast) {
        click(a, id);
        toast(toast);
    }

    @Test
    public void headerAndDutySwitch() {
        // A new courier has no state property, so the switch starts unchecked; the first click is
        // expected to set state 1 on both the server record and the app's model, and the second to
        // bring the model back to 0.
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
        // findViewsWithText searches the dialog window's whole tree for views whose text contains
        // the string; the first match is clicked, and no match throws from found.get(0).
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void avatarViewedAndChangedFromAlbumAndCamera() {
        JsonObject c = signIn("王小明", "");
        MainActivity main = mineTab();
        click(main, R.id.avatar_img);
        // The avatar opens the picture viewer; consuming that intent here keeps it from being
        // matched by the next click.
        next(main, ImagePagerActivity.class);
        click(main, R.id.name_layout);
        MineInfoActivity info = next(main, MineInfoActivity.class);
        for (String source : new String[]{"相册", "拍照"}) {
            // before is read fresh on each pass, so the camera pass must change img again after
            // the album pass did, and the app's model must then catch up with the server value.
            String before = c.has("img") ? c.get("img").getAsString() : "";
            click(info, R.id.mine_avatar);
            sheetItem(source);
            waitFor(() -> c.has("img") && !c.get("img").getAsString().equals(before));
            waitFor(() -> c.get("img").getAsString().equals(BaseApplication.userInforModel.getImg()));
        }
    }

    @Test
    public void qrCodeAndAbout() {
        signIn("王小明", "");
        MainActivity main = mineTab();
        click(main, R.id.qr_code_img);
        // The code screen and the about screen are each built from the intent of their own click,
        // while MainActivity stays as the activity clicked.
        assertEquals("王小明", text(next(main, ExclusiveCodeActivity.class), R.id.name_tv));
        click(main, R.id.about_stv);
        assertEquals("V1.0", text(next(main, MineAboutActivity.class), R.id.title_tv));
    }

    /** The personal info screen, opened from the tab's name row. */
    static MineInfoActivity info() {
        // MainActivity is left running behind the info screen; only the info screen is returned.
        MainActivity main = mineTab();
        click(main, R.id.name_layout);
        return next(main, MineInfoActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String wrong(String code) {
        // Gives a six-digit code sure to differ from the given one: "000000" maps to "111111",
        // anything else to "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void nicknameAndPhoneChange() {
        JsonObject c = signIn("", "");
        // fresh keeps the last four digits and swaps the seven-digit prefix, e.g. 13700000005
        // becomes 13600000005, a new number of the same length.
        String old = c.get("phone").getAsString(), fresh = "1360000" + old.substring(7);
        MineInfoActivity info = info();
        click(info, R.id.name_stv);
        MineModifyInfoActivity name = next(info, MineModifyInfoActivity.class);
        // An empty nickname must be rejected first; the valid one is then typed on the same
        // screen.
        tap(name, R.id.finish_sb, "请输入昵称");
        type(name, R.id.name_et, "赵六");
        tap(name, R.id.finish_sb, "修改成功");
        assertEquals("赵六", c.get("user_name").getAsString());

        click(info, R.id.phone_stv);
        ModifyPhoneActivity step1 = next(info, ModifyPhoneActivity.class);
        // Changing the phone takes two screens: the code sent to the old number is checked on
        // step1, then step2 takes the new number and its own code. server.lastCode returns the
        // last code the server sent to a given number.
        tap(step1, R.id.send_code, "发送成功");
        type(step1, R.id.code_et, wrong(server.lastCode(old)));
        tap(step1, R.id.finish_sb, "判断错误");
        type(step1, R.id.code_et, server.lastCode(old));
        // The correct code leads on by starting step2 rather than by a toast, so a plain click is
        // used here.
        click(step1, R.id.finish_sb);
        MineModifyInfoActivity step2 = next(step1, MineModifyInfoActivity.class);
        // An eleven-digit number beginning with 12 is expected to fail the format check before any
        // code is sent.
        type(step2, R.id.phone_et, "12345678901");
        tap(step2, R.id.send_code, "手机格式错误");
        type(step2, R.id.phone_et, fresh);
        tap(step2, R.id.send_code, "发送成功");
        type(step2, R.id.code_et, wrong(server.lastCode(fresh)));
        tap(step2, R.id.finish_sb, "验证码错误");
        type(step2, R.id.code_et, server.lastCode(fresh));
        tap(step2, R.id.finish_sb, "手机号修改成功");
        // The server record now holds the new number.
        assertEquals(fresh, c.get("phone").getAsString());
    }

    @Test
    public void loginAndPayPasswords() {
        JsonObject c = signIn("王小明", "");
        String phone = c.get("phone").getAsString();
        MineInfoActivity info = info();
        click(info, R.id.pw_stv);
        // The password row's intent is read directly instead of through next(), since only its
        // target and phone extra are checked and the screen is never built.
        Intent retrieve = shadowOf(info).getNextStartedActivity();
        assertEquals(RetrievePwActivity.class.getName(), retrieve.getComponent().getClassName());
        assertEquals(phone, retrieve.getStringExtra("phone"));
        click(info, R.id.pay_password_stv);
        ChangePayPWActivity pay = next(info, ChangePayPWActivity.class);
        click(pay, R.id.send_code);
        // The send button turning disabled shows the code request went out; only then is the code
        // read from the server.
        waitFor(() -> !pay.findViewById(R.id.send_code).isEnabled());
        String code = server.lastCode(phone);
        // Each row holds code, password, confirmation and expected toast, ordered so one check
        // fails at a time: a five-digit password, a mismatch, a wrong code, then success, which
        // stores 123456 on the server.
        String[][] tries = {{code, "12345", "12345", "请输入6位数字密码"}, {code, "123456", "123457", "两次密码不一样"},
                {wrong(code), "123456", "123456", "验证码错误"}, {code, "123456", "123456", "支付密码设置成功"}};
        for (String[] t : tries) {
            type(pay, R.id.code_et, t[0]);
            type(pay, R.id.passw_et, t[1]);
            type(pay, R.id.confirm_passw_et, t[2]);
            tap(pay, R.id.confirm_sb, t[3]);
        }
        assertEquals("123456", c.get("pay_pass").getAsString());
        type(pay, R.id.code_et, "");
        // clickConfirm is called directly and the toast is read at once without waitFor, so the
        // empty-code check must show its toast within that call.
        pay.clickConfirm(pay.findViewById(R.id.confirm_sb));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logout() {
        signIn("王小明", "");
        MineInfoActivity info = info();
        // Logging out is expected to finish the info screen, start LoginActivity and clear the
        // access token from both the cache and the static field.
        click(info, R.id.login_out_sb);
        assertTrue(info.isFinishing());
        Intent login = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(BaseApplication.aCache.getAsString("access_token"));
        // the login screen no longer offers the old phone and password, nor do requests carry the old token
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("", text(screen, R.id.phone_et));
        assertNull(BaseApplication.access_token);
    }

    /** Commission records of the courier on the stand-in: {day in May 2024, amount, pay_type, trade_status, trade_type}. */
    static void records(JsonObject c, double[][] rows) {
        // Each id is R plus the table size at insert time, so ids stay unique across calls. %3$d
        // reuses the day argument, so day 6 gives an order id ending in 06. The integer fields
        // travel as doubles and are cast back.
        for (double[] r : rows) {
            server.table("commissions").add(JsonParser.parseString(String.format("{id:'R%d',courier_id:'%s',create_time:"
                    + "'2024-05-%02d 10:00:00',amount:%s,pay_type:%d,trade_status:%d,trade_type:%d,order_id:'DD2024050%3$d'}",
                    server.table("commissions").size(), c.get("user_id").getAsString(), (int) r[0], r[1], (int) r[2],
                    (int) r[3], (int) r[4])));
        }
    }

    static CommissionActivity commission(MainActivity main, String available) {
        // The available amount arrives asynchronously, so waiting for it also shows that the
        // screen's first load has finished before the caller reads the list.
        click(main, R.id.commission_stv);
        CommissionActivity com = next(main, CommissionActivity.class);
        waitFor(() -> text(com, R.id.amount_tv).equals(available));
        return com;
    }

    static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Advancing 100 ms of looper time lets pending layout and delayed posts run; because this
        // is called inside waitFor, every poll moves time forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** Drags the list up past the refresh layout's threshold: load more. */
    static void pullUp(Activity a) {
        View layout = a.findViewById(R.id.refreshLayout);
        // All events share one down and event time. y starts 5 px above the layout's bottom and
        // moves 300 then 600 px up before release, e.g. for a 1000 px layout y goes 995, 695, 395,
        // 395.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] e : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, layout.getHeight() - 5 - e[1], 0));
        // 600 ms of looper time lets callbacks delayed by the release run before the caller polls
        // the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void commissionPagesDateRangeAndRecord() {
        JsonObject c = signIn("王小明", "");
        // The asserted totals follow from these rows. Income 150 is 10+20+30+40+50, the pay_type 1
        // rows. Spending 5 is the single pay_type 0 row. The available 105 is 10+20+30+50
        // (pay_type 1 with trade_status 1) minus 5.
        records(c, new double[][]{{1, 10, 1, 1, 1}, {2, 20, 1, 1, 0}, {3, 30, 1, 1, 2}, {4, 5, 0, 1, 3}, {5, 40, 1, 0, 1},
                {6, 50, 1, 1, 2}});
        CommissionActivity com = commission(mineTab(), "￥105.0");
        // Only four of the six records arrive on the first load; pulling up brings the remaining
        // two.
        waitFor(() -> list(com).getAdapter().getItemCount() == 4);
        assertEquals("收入：￥150.0", text(com, R.id.income_tv));
        assertEquals("支出：￥5.0", text(com, R.id.spending_tv));
        pullUp(com);
        waitFor(() -> list(com).getAdapter().getItemCount() == 6);

        click(com, R.id.time_img);
        CalendarActivity calendar = next(com, CalendarActivity.class);
        DatePicker picker = calendar.findViewById(R.id.date_picker);
        // DatePicker months are zero-based, so 4 is the fifth month; the two dates set in turn are
        // expected to become the start and end shown in time_tv.
        picker.updateDate(2024, 4, 5);
        picker.updateDate(2024, 4, 6);
        click(calendar, R.id.confirm_sb);
        // CalendarActivity was built on its own, so its result code and intent are handed to the
        // commission screen by hand with receiveResult.
        shadowOf(com).receiveResult(new Intent(com, CalendarActivity.class), shadowOf(calendar).getResultCode(),
                shadowOf(calendar).getResultIntent());
        assertEquals("2024-05-05 至 2024-05-06", text(com, R.id.time_tv));
        // Days 5 and 6 leave only the 40 and 50 records, giving two rows and income 90.
        waitFor(() -> list(com).getAdapter().getItemCount() == 2 && text(com, R.id.income_tv).equals("收入：￥90.0"));
        // Position 0 must be the day 6 record (amount 50, trade_status 1, order id ending in 06),
        // as the detail assertions below expect.
        list(com).findViewHolderForAdapterPosition(0).itemView.performClick();
        CommissionDetailsActivity record = next(com, CommissionDetailsActivity.class);
        assertEquals("类型：运送", text(record, R.id.type_tv));
        assertEquals("+50.0元", text(record, R.id.amount_tv));
        assertEquals("已结算", text(record, R.id.state_tv));
        assertEquals("DD20240506", text(record, R.id.num_tv));
    }

    @Test
    public void withdrawal() {
        JsonObject c = signIn("王小明", "");
        // One settled record of 100 makes the available amount 100.
        records(c, new double[][]{{1, 100, 1, 1, 1}});
        CommissionActivity com = commission(mineTab(), "￥100.0");
        // The courier was created with an empty pay password, so the dialog's confirm is expected
        // to lead to ChangePayPWActivity instead of the withdrawal screen.
        click(com, R.id.withdrawal_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        next(com, ChangePayPWActivity.class);

        // The pay password is set straight on the server record; reopening the tab lets the
        // profile request report pay password state 1, which the next tap needs to reach
        // WithdrawalActivity.
        c.addProperty("pay_pass", "135790");
        com = commission(mineTab(), "￥100.0");
        waitFor(() -> BaseApplication.userInforModel.getPay_pass_state() == 1);
        click(com, R.id.withdrawal_tv);
        WithdrawalActivity w = next(com, WithdrawalActivity.class);
        assertEquals(c.get("account").getAsString(), text(w, R.id.alipay_account_tv));
        // 150 exceeds the 100 available, and the field is expected to refuse it and stay empty.
        type(w, R.id.amount_et, "150");
        assertEquals("", text(w, R.id.amount_et));
        // Each row holds amount, pay password and expected toast: over the limit, wrong password,
        // a 60 withdrawal that succeeds, then a second 60 that fails because only 40 remains,
        // which the final commission() check confirms.
        String[][] tries = {{"100.5", "135790", "提现金额不能大于可提现金额"}, {"60", "111111", "支付密码错误"},
                {"60", "135790", "提现申请已提交，提现金额60.00元"}, {"60", "135790", "可提现金额不足"}};
        for (String[] t : tries) {
            type(w, R.id.amount_et, t[0]);
            type(w, R.id.password_et, t[1]);
            tap(w, R.id.confirm_sb, t[2]);
        }
        commission(mineTab(), "￥40.0");
    }

    @Test
    public void customerService() {
        signIn("王小明", "");
        // The captured reference is replaced when the tab's own profile request returns, and
        // comparing identity rather than content detects that.
        UserInforModel before = BaseApplication.userInforModel;
        MainActivity main = mineTab();
        waitFor(() -> BaseApplication.userInforModel != before); // the tab's own profile request is answered
        click(main, R.id.service_stv);
        MineServiceActivity service = next(main, MineServiceActivity.class);
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            // The number is filled in asynchronously, so the window is searched on each poll;
            // findViewsWithText appends to shown, so a match on any poll ends the wait.
            service.getWindow().getDecorView().findViewsWithText(shown, "400-800-1234", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertEquals("王小明", BaseApplication.userInforModel.getUser_name()); // the courier's profile stays
        // Granting CALL_PHONE beforehand makes the tap start the ACTION_CALL intent checked below.
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(service, R.id.service_phone_stv);
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        click(service, R.id.service_wc_stv);
        MineServiceCodeActivity code = next(service, MineServiceCodeActivity.class);
        // The code image opens a viewer whose "list" extra carries the image address as its first
        // entry.
        click(code, R.id.code_img);
        Intent viewer = shadowOf(code).getNextStartedActivity();
        assertEquals("https://www.courier-app.example/logistics/static/service/wx_qr.png",
                viewer.getStringArrayListExtra("list").get(0));
    }
}
