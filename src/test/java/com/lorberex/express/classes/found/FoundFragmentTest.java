/*
 * Checks the discover tab end to end. The main screen is built and the tab clicked. The service
 * list is compared with the server's current data, and a tap on the first service must open the
 * web view with its address and name.
 */
package com.lorberex.express.classes.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FoundFragmentTest extends AppTest {

    @Test
    public void discoverTabListsServicesAndOpensOne() {
        // setup() takes the activity through create, start and resume, so its fragments exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.found_tab).performClick();
        // Runs the tab switch and its fragment transaction to completion.
        shadowOf(Looper.getMainLooper()).idle();
        // The found tab's own list (the home tab, added first, has a recycler_view too).
        RecyclerView list = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FoundFragment)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
        // The header row holds the banner with its one image; the services follow, three to a row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Expected services are read from the server's own data, so the assertion follows whatever
        // the seed holds.
        JsonArray services = server.snapshot().getAsJsonObject("nodes").getAsJsonObject("discover_service")
                .getAsJsonArray("list");
        // One header row plus one row per service; six services, for example, give seven items.
        assertEquals(1 + services.size(), list.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ViewGroup banner = main.findViewById(R.id.top_banner);
        assertEquals(1, banner.getChildCount());

        // Measured and laid out at a fixed size, so a view holder exists for position 1 before it
        // is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the first service, right after the header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        if (web.getComponent() == null) web = shadowOf(main).getNextStartedActivity(); // the home tab's permission request
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        JsonObject first = services.get(0).getAsJsonObject();
        // The service's http and name fields must arrive as the url and webviewtitle extras.
        assertEquals(first.get("http").getAsString(), web.getStringExtra("url"));
        assertEquals(first.get("name").getAsString(), web.getStringExtra("webviewtitle"));
    }
}
