package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.classes.mine.PrinterActivity;
import com.lorberex.express.classes.mine.PrinterActivityTest;
import com.lorberex.express.classes.orderinfor.model.OrderDetailsModel;

import cpcl.PrinterHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailsPrintActivityTest extends AppTest {

    @Test
    public void printsTheWaybillOnThePickedPrinter() {
        PrinterActivityTest.bluetooth(true);
        OrderDetailsModel.OrderInfoModel order = new OrderDetailsModel.OrderInfoModel();
        order.setOrder_id("O-DP-1");
        order.setWaybill_id("WB-DP-1");
        order.setSender_name("张三");
        order.setAddressee_loc_text("深圳市南山区");
        Intent intent = new Intent().putExtra("model", new Gson().toJson(order));
        DetailsPrintActivity activity = Robolectric.buildActivity(DetailsPrintActivity.class, intent).setup().get();
        int before = PrinterHelper.printed().size();

        activity.findViewById(R.id.print_tv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PrinterActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, 2000, PrinterActivityTest.connect(pick));

        waitFor(() -> PrinterHelper.printed().size() > before);
        List<String> printed = PrinterHelper.printed();
        String label = printed.get(printed.size() - 1);
        assertTrue(label, label.startsWith("运单号：WB-DP-1\n寄件人：张三"));
        assertTrue(label, label.contains("\n深圳市南山区\n"));
    }
}
