package com.lorberex.express.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.lorberex.express.R;
import com.lorberex.express.classes.baidumap.LocateNearActivity;
import com.lorberex.express.classes.orderinfor.DocumentsPrintActivity;
import com.lorberex.express.classes.orderinfor.OrderSelfHelpActivity;
import com.lorberex.express.classes.orderinfor.ReceiveScanActivity;
import com.lorberex.express.classes.orderinfor.ResultsScanActivity;
import com.lorberex.express.classes.orderinfor.UnPayActivity;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.network.InterfaceUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class HomeFragmentTest extends HomeTest {

    @Test
    @Config(qualifiers = "h1200dp") // the notice rows are on screen before the pull
    public void dashboardShowsCountersModulesNoticesAndReloadsOnPull() {
        MainActivity main = openHome();
        assertEquals("韦家乐", text(main, R.id.name_tv));
        assertEquals("防城港市", text(main, R.id.left_bar_atv));
        String[][] counters = {{"1", "已揽件：4"}, {"1", "已揽件：4"}, {"1", "已运送：3"}, {"1", "已签收：1"}};
        int[][] ids = {{R.id.took_booking_tv, R.id.took_booked_tv}, {R.id.unreceive_tv, R.id.receive_tv},
                {R.id.untransport_tv, R.id.transport_tv}, {R.id.unsend_tv, R.id.send_tv}};
        for (int i = 0; i < 4; i++) {
            assertEquals(counters[i][0], text(main, ids[i][0]));
            assertEquals(counters[i][1], text(main, ids[i][1]));
        }
        // the label (four characters) is grey, the count keeps the text colour
        Spanned done = (Spanned) ((TextView) main.findViewById(R.id.send_tv)).getText();
        ForegroundColorSpan grey = done.getSpans(0, done.length(), ForegroundColorSpan.class)[0];
        assertEquals(4, done.getSpanEnd(grey));
        assertEquals(main.getColor(R.color.grayOne_color), grey.getForegroundColor());
        assertEquals(9, count(main.findViewById(R.id.module_recycler_view)));
        assertEquals(4, count(main.findViewById(R.id.recycler_view)));

        JsonObject extra = order("DD10000002", "DD00800009");
        JsonObject notice = server.find("notices", "news_id", "1002").deepCopy();
        notice.addProperty("title", "新公告");
        notice.addProperty("create_date", "2099-01-01 08:00:00");
        server.table("notices").add(notice);
        pull(main.findViewById(R.id.refreshLayout), true);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // the rows show the reloaded notices (second row: the new one), not those they first showed
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text(main, R.id.unreceive_tv).equals("2") && text(row(list, 1), R.id.title_tv).equals("新公告");
        });
        remove(extra);
        synchronized (server) {
            server.table("notices").remove(notice);
        }
    }

    @Test
    public void modulesOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openHome();
        RecyclerView modules = main.findViewById(R.id.module_recycler_view);
        String[] scans = {"scan_pj", "scan_zy", "scan_qs", "scan_wtj"};
        for (int i = 0; i < 4; i++) {
            modules.getChildAt(i).performClick();
            Intent scan = started(main);
            assertEquals(ReceiveScanActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals(text(modules.getChildAt(i), R.id.title_tv), scan.getStringExtra("title"));
            assertEquals(scans[i], scan.getStringExtra("scan_type"));
        }
        modules.getChildAt(4).performClick();
        Intent query = started(main);
        assertEquals(ResultsScanActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("1", query.getStringExtra("type"));
        Class<?>[] screens = {DocumentsPrintActivity.class, UnPayActivity.class, OrderSelfHelpActivity.class};
        for (int i = 0; i < 3; i++) {
            modules.getChildAt(5 + i).performClick();
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        modules.getChildAt(8).performClick();
        assertNull(started(main));
        assertEquals("暂无该功能权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanModuleAsksForTheCameraAndForwardsTheAnswer() {
        MainActivity main = openHome();
        RecyclerView modules = main.findViewById(R.id.module_recycler_view);
        modules.getChildAt(0).performClick();
        assertNull(started(main));
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        String[] camera = {Manifest.permission.CAMERA};
        main.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", started(main).getComponent().getClassName());
        main.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(started(main));
    }

    @Test
    public void noticesOpenInTheWebViewAndTheListPages() throws Exception {
        MainActivity main = openHome();
        row(main.findViewById(R.id.recycler_view), 0).performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(InterfaceUrl.Base_infor_url + "1001", web.getStringExtra("url"));
        assertEquals("关于春节期间快件揽派安排的通知", web.getStringExtra("webviewtitle"));

        main.findViewById(R.id.more_tv).performClick();
        NoticeListActivity notices = start(started(main));
        RecyclerView list = rows(notices, R.id.recycler_view, 50);
        row(list, 49);
        pull(notices.findViewById(R.id.refreshLayout), false);
        rows(notices, R.id.recycler_view, 55);
        row(list, 54).performClick();
        assertEquals(InterfaceUrl.Base_infor_url + "949", started(notices).getStringExtra("url"));
    }

    @Test
    public void couriersNearbyOnTheMap() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.posit_img).performClick();
        LocateNearActivity near = start(started(main));
        com.baidu.mapapi.map.MapView map = near.findViewById(R.id.map_view);
        waitFor(() -> !map.getMap().getOverlays().isEmpty());
        assertEquals(21.686857, map.getMap().getMapStatus().target.latitude, 1e-6);
        List<?> marks = map.getMap().getOverlays();
        Marker lina = (Marker) marks.stream().filter(m -> "李娜".equals(((Marker) m).getTitle())).findFirst().get();
        assertEquals(22.817002, lina.getPosition().latitude, 1e-6);
        assertEquals(108.366543, lina.getPosition().longitude, 1e-6);
    }
}
