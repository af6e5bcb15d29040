package com.lorberex.express.classes.home;

import static org.junit.Assert.assertEquals;

import com.lorberex.express.R;
import com.lorberex.express.main.MainActivity;

import org.junit.Test;

public class HomeFragmentTest extends HomeTest {

    @Test
    public void dashboardShowsCourierCountersModulesAndNotices() {
        MainActivity main = openHome();
        assertEquals("韦家乐", text(main, R.id.name_tv));
        assertEquals("防城港市", text(main, R.id.left_bar_atv));
        assertEquals("1", text(main, R.id.took_booking_tv));
        assertEquals("已揽件：4", text(main, R.id.took_booked_tv));
        assertEquals("1", text(main, R.id.unreceive_tv));
        assertEquals("已揽件：4", text(main, R.id.receive_tv));
        assertEquals("1", text(main, R.id.untransport_tv));
        assertEquals("已运送：3", text(main, R.id.transport_tv));
        assertEquals("1", text(main, R.id.unsend_tv));
        assertEquals("已签收：1", text(main, R.id.send_tv));
        assertEquals(9, count(main.findViewById(R.id.module_recycler_view)));
        assertEquals(4, count(main.findViewById(R.id.recycler_view)));
    }
}
