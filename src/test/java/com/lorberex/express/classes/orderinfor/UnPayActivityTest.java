/*
 * Checks UnPayActivity, the list of a courier's unpaid waybills, as a user signed in by login.
 * Orders are seeded per user with an amount, and each is listed by the waybill number formed as
 * "WB" plus the order id. pay() taps rows to toggle their selection, then the pay button, and
 * returns the intent for the payment screen. The tests then check the amount shown, the model
 * passed on, and the trade the server records.
 */
package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UnPayActivityTest extends CourierTest {

    /**
     * Signs in the given user, builds the screen and waits until the list holds exactly the
     * expected number of rows, so taps never land on a list that is still loading.
     */
    private static RecyclerView open(Class<? extends android.app.Activity> screen, String userId, int rows) {
        login(userId);
        RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == rows);
        return list;
    }

    /** Taps the rows, then "go to pay"; returns the intent for the payment screen. */
    private static Intent pay(RecyclerView list, String... waybills) {
        for (String waybill : waybills) row(list, waybill).performClick();
        // The list's context is the activity that owns it, so its pay button and started intents
        // are reached without passing the activity in.
        UnPayActivity activity = (UnPayActivity) list.getContext();
        activity.findViewById(R.id.pay_tv).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void paysForTheSelectedWaybills() {
        order("10503", "UA1", 12.5);
        order("10503", "UA2", 8);
        order("10503", "UA3", 30.25);
        // UA1 and UA3 are selected: 12.5 + 30.25 = 42.75, the amount shown on the payment screen.
        Intent intent = pay(open(UnPayActivity.class, "10503", 3), "WBUA1", "WBUA3");
        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup().get();
        assertEquals("￥42.75", ((TextView) methods.findViewById(R.id.pay_tv)).getText().toString());
        methods.findViewById(R.id.wechat_layout).performClick();
        waitFor(() -> shadowOf(methods).peekNextStartedActivity() != null);
        String trade = new Gson().fromJson(shadowOf(methods).getNextStartedActivity().getStringExtra("model"),
                OrderListModel.class).getOut_trade_no();
        // The server trade made for the WeChat payment holds only the two selected order ids, in
        // tap order.
        assertEquals("[\"UA1\",\"UA3\"]", server.find("trades", "out_trade_no", trade).get("order_ids").toString());
    }

    @Test
    public void sumAndSelectionRules() {
        order("10505", "UB1", 0.1);
        order("10505", "UB2", 0.2);
        order("10505", "UB3", 7);
        RecyclerView list = open(UnPayActivity.class, "10505", 3);
        // With no row selected there is no payment screen, only a toast.
        assertNull(pay(list));
        assertEquals("请选择要支付的运单", ShadowToast.getTextOfLatestToast());
        // UB3 tapped twice is left out; the amounts add up exactly
        OrderListModel model = new Gson().fromJson(pay(list, "WBUB3", "WBUB1", "WBUB3", "WBUB2").getStringExtra("model"),
                OrderListModel.class);
        // In plain double arithmetic 0.1 + 0.2 is 0.30000000000000004, so "0.3" shows the amounts
        // are summed with no binary rounding error.
        assertEquals("0.3", model.getRequirePay());
        assertEquals(List.of("UB1", "UB2"), model.getUnpayDatalist());
    }

    @Test
    public void copiesTheWaybillId() {
        order("10506", "UC1", 3);
        RecyclerView list = open(UnPayActivity.class, "10506", 1);
        row(list, "WBUC1").findViewById(R.id.copy_img).performClick();
        ClipboardManager cm = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare waybill number on the clipboard.
        assertEquals("WBUC1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
