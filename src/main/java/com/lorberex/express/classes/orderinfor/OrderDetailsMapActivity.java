/*
 * Shows where a waybill's sender and recipient are on a Baidu map. initView rebuilds the order
 * from the JSON string in the "model" extra, styles the toolbar, and places a marker for each
 * party through addMarker. It then zooms to one party's point. The activity passes its onResume,
 * onPause and onDestroy calls on to the MapView, which needs them to run its own lifecycle.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.baidumap.overlayutil.baiduUtil;
import com.lorberex.express.classes.orderinfor.model.OrderDetailsModel;

import java.util.List;

/**
 * 功能：运单的寄件人、收件人位置地图，以 push_type 指定的一方（0 寄件人，1 收件人）为中心
 */
public class OrderDetailsMapActivity extends BaseActivity {
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_view)
    MapView map_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_map;
    }

    @Override
    protected void initView() {
        // The caller must put the order's JSON in the "model" extra, because the lines below read
        // fields of the result without a null check.
        OrderDetailsModel.OrderInfoModel model = new Gson().fromJson(getIntent().getStringExtra("model"),
                OrderDetailsModel.OrderInfoModel.class);
        // Only push_type 1 selects the recipient. Any other value, including 0, gives the sender
        // title and centres on the sender.
        boolean receiver = model.push_type == 1;
        title_bar.setText(receiver ? R.string.receiver_location_title_text : R.string.sender_location_title_text);
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        BaiduMap baiduMap = map_view.getMap();
        LatLng sendPoint = addMarker(baiduMap, model.sender_loc, R.mipmap.map_send_img, model.sender_loc_text);
        LatLng receivePoint = addMarker(baiduMap, model.addressee_loc, R.mipmap.map_receive_img, model.addressee_loc_text);
        // The centre can be null when the chosen party has no usable location, even if the other
        // party's marker was placed.
        LatLng center = receiver ? receivePoint : sendPoint;
        if (center != null) {
            // When there is no centre, the map keeps its default view. Otherwise it zooms to level
            // 16 on that point.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 16f));
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).barColor(R.color.main_color).statusBarColorTransformEnable(false)
                .keyboardEnable(false).navigationBarColor(R.color.system_black_color).init();
    }

    //在地图上标出 "lat,lng" 位置，返回该点；没有位置时不标，返回 null
    private LatLng addMarker(BaiduMap baiduMap, String loc, int icon, String title) {
        List<LatLng> points = baiduUtil.longLatitude(loc);
        if (points == null || points.isEmpty()) {
            return null;
        }
        // Only the first parsed point is marked and returned. Any further points are ignored.
        LatLng point = points.get(0);
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(icon)).title(title));
        return point;
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        if (view.getId() == R.id.left_bar) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still valid.
        map_view.onDestroy();
        super.onDestroy();
    }
}
