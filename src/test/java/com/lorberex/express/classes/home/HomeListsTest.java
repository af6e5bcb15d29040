package com.lorberex.express.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.OrderDetailsActivity;
import com.lorberex.express.classes.orderinfor.OrderDetailsMapActivity;
import com.lorberex.express.classes.orderinfor.ReceiveConfirmActivity;
import com.lorberex.express.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeListsTest extends HomeTest {

    private static void opens(Activity from, Class<?> screen, String extra, String value) {
        Intent i = started(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        String got = i.getStringExtra(extra);
        assertEquals(value, extra.equals("model") ? JsonParser.parseString(got).getAsJsonObject().get("order_id").getAsString() : got);
    }

    private static void copies(Activity a, View row, String waybill) {
        row.findViewById(R.id.copy_img).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(waybill, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByKeyAndByScanOpensAndCopies() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openHome();
        main.findViewById(R.id.middle_bar_title).performClick();
        HomeSearchActivity search = start(started(main));
        TextView key = search.findViewById(R.id.search_bar_et);
        key.setText("王芳");
        RecyclerView list = rows(search, R.id.recycler_view, 1);
        row(list, 0).performClick();
        opens(search, ReceiveConfirmActivity.class, "model", "DD00800001");
        key.setText("无此订单");
        rows(search, R.id.recycler_view, 0);
        assertEquals(1, list.getAdapter().getItemCount()); // the empty view

        search.findViewById(R.id.right_bar).performClick();
        Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(scanner, 2000, new Intent().putExtra("data", "LX00800005"));
        assertEquals("LX00800005", key.getText().toString());
        rows(search, R.id.recycler_view, 1);
        copies(search, row(list, 0), "LX00800005");
        row(list, 0).performClick();
        opens(search, OrderDetailsActivity.class, "waybill_id", "LX00800005");
    }

    @Test
    public void reservedOrderTakenRetimedCalledMappedAndCancelled() throws Exception {
        JsonObject mine = order("DD10000001", "DD00800011");
        mine.addProperty("sender_name", "韦小宝");
        MainActivity main = openHome();
        main.findViewById(R.id.took_booking_layout).performClick();
        ReserveOrderActivity reserve = start(started(main));
        RecyclerView list = rows(reserve, R.id.recycler_view, 2);
        View row = text(row(list, 0), R.id.name_tv).equals("韦小宝") ? row(list, 0) : row(list, 1);
        row.findViewById(R.id.one_tv).performClick();
        opens(reserve, ReceiveConfirmActivity.class, "model", "DD00800011");
        row.findViewById(R.id.address_tv).performClick();
        Intent map = started(reserve);
        assertEquals(OrderDetailsMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(mine.get("sender_loc").getAsString(), JsonParser.parseString(map.getStringExtra("model")).getAsJsonObject().get("sender_loc").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.right_img).performClick();
        Intent call = shadowOf(reserve).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13977001111", call.getDataString());

        // another day and slot than the preselected first ones
        String day = mine.get("pick_up_date").getAsString();
        row.findViewById(R.id.two_tv).performClick();
        waitFor(() -> sheet(reserve) != null && ((RecyclerView) sheet(reserve).findViewById(R.id.right_rv)).getChildCount() > 1);
        View sheet = sheet(reserve);
        ((RecyclerView) sheet.findViewById(R.id.left_rv)).getChildAt(1).performClick();
        row((RecyclerView) sheet.findViewById(R.id.right_rv), 1);
        View slot = ((RecyclerView) sheet.findViewById(R.id.right_rv)).getChildAt(1);
        String time = text(slot, R.id.title_tv);
        slot.performClick();
        sheet.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(time, mine.get("pick_up_time").getAsString());
        assertNotEquals(day, mine.get("pick_up_date").getAsString());

        row.findViewById(R.id.three_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_tv).performClick();
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, mine.get("order_status_s").getAsInt());
        pull(reserve.findViewById(R.id.refreshLayout), false);
        rows(reserve, R.id.recycler_view, 1);
    }

    /** The view of the dialog fragment shown last. */
    private static View sheet(FragmentActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        View v = all.isEmpty() ? null : all.get(all.size() - 1).getView();
        return v != null && v.findViewById(R.id.left_rv) != null ? v : null;
    }

    /** The list of the pager's page `index` (pages are made in order). */
    private static RecyclerView page(Activity a, int index) {
        return ((ViewGroup) ((ViewPager) a.findViewById(R.id.view_pager)).getChildAt(index)).findViewById(R.id.recycler_view);
    }

    @Test
    public void taskScreensListTheirTabsAndOpenOrders() throws Exception {
        MainActivity main = openHome();
        int[] counters = {R.id.unreceive_layout, R.id.untransport_layout, R.id.unsend_layout};
        int[][] sizes = {{1, 4}, {1, 3}, {1, 1}};
        String[] first = {"DD00800002", "LX00800003", "LX00800005"};
        for (int s = 0; s < 3; s++) {
            main.findViewById(counters[s]).performClick();
            Activity tasks = start(started(main));
            waitFor(() -> ((ViewGroup) tasks.findViewById(R.id.view_pager)).getChildCount() == 2);
            RecyclerView waiting = page(tasks, 0), done = page(tasks, 1);
            int[] n = sizes[s];
            waitFor(() -> count(waiting) == n[0] && count(done) == n[1]);
            row(waiting, 0).performClick();
            if (s == 0) opens(tasks, ReceiveConfirmActivity.class, "model", first[s]);
            else opens(tasks, OrderDetailsActivity.class, "waybill_id", first[s]);
            View old = row(done, 0);
            String waybill = text(old, R.id.pretime_tv).replace("运单号：", "");
            copies(tasks, old, waybill);
            old.performClick();
            opens(tasks, OrderDetailsActivity.class, "waybill_id", waybill);
        }
    }

    @Test
    public void tabSwitchRefreshesTheListShown() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.unsend_layout).performClick();
        UnSendActivity tasks = start(started(main));
        waitFor(() -> ((ViewGroup) tasks.findViewById(R.id.view_pager)).getChildCount() == 2 && count(page(tasks, 0)) == 1);
        JsonObject extra = order("DD10000005", "DD00800012");
        ViewPager pager = tasks.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        RecyclerView shown = page(tasks, 0);
        waitFor(() -> { shown.measure(0, 0); shown.layout(0, 0, 480, 2000); return shown.getChildCount() == 2; });
        remove(extra);
    }
}
