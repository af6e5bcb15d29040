/*
 * Shows a map centred on the signed-in user's stored coordinates and marks the nearby salesmen
 * returned by a network request. initView builds the white-on-main-colour title bar and centres
 * the map at zoom 14 from BaseApplication.userInforModel. It then calls
 * requestAroundLocationSalesman, whose callback replaces all overlays with one marker per
 * salesman. The MapView follows the activity's resume, pause and destroy.
 */
package com.lorberex.express.classes.baidumap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.baidumap.overlayutil.baiduUtil;
import com.lorberex.express.classes.orderinfor.model.AddressModel;
import com.lorberex.express.other.common.model.UserInforModel;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.util.List;

/**
 * 附近快递员：以自己的位置为中心，在地图上标出周围业务员的位置（首页定位图标进入，无参数）
 */
public class LocateNearActivity extends BaseActivity {
    /**
     * Found in initView; the activity's onResume, onPause and onDestroy pass their events on to
     * it.
     */
    private MapView map_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locate_near;
    }

    @Override
    protected void initView() {
        TextView title_bar = findViewById(R.id.title_bar);
        ImageView left_bar = findViewById(R.id.left_bar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        title_bar.setText(R.string.locate_near_title_text);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        findViewById(R.id.line_v).setVisibility(View.GONE);
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        left_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        map_view = findViewById(R.id.map_view);

        UserInforModel user = BaseApplication.userInforModel;
        // Joined latitude first, the order longLatitude parses. If the pair does not parse, the
        // list is empty and the map keeps its default centre, leaving showSalesman to centre it.
        List<LatLng> self = baiduUtil.longLatitude(user.getLatitude() + "," + user.getLongitude());
        if (!self.isEmpty()) {
            // Zoom 14 is used here and for the salesman fallback in showSalesman, so both ways of
            // centring show the same scale.
            map_view.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(self.get(0), 14f));
        }
        // The callback hands model.getSalesman_lag() to showSalesman, so the list of markers comes
        // only from this response.
        NetworkMethodsUtil.requestAroundLocationSalesman(user, new NetworkMethodsUtil.CallUserInforBack() {
            @Override
            public void resultModel(UserInforModel model) {
                showSalesman(model.getSalesman_lag());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Same colours as the tab fragments: the main colour for the status bar and black for the
        // navigation bar.
        ImmersionBar.with(this).barColor(R.color.main_color).statusBarColorTransformEnable(false)
                .keyboardEnable(false).navigationBarColor(R.color.system_black_color).init();
    }

    //每个业务员一个标记（"纬度,经度"），标题为姓名；没有自己的位置时以第一个业务员为中心
    private void showSalesman(List<AddressModel> salesmen) {
        BaiduMap baiduMap = map_view.getMap();
        // clear removes every overlay, so a repeated response replaces the markers instead of
        // stacking them.
        baiduMap.clear();
        for (AddressModel salesman : salesmen) {
            List<LatLng> points = baiduUtil.longLatitude(salesman.getLoc());
            // Entries whose loc is null or not exactly one "lat,lng" pair are skipped without a
            // marker.
            if (points.isEmpty()) {
                continue;
            }
            baiduMap.addOverlay(new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_courier_img)).title(salesman.getUser_name()));
            // The map is centred on the first plotted salesman only while it has no target yet.
            // Later salesmen fail this check and do not move the view.
            if (baiduMap.getMapStatus().target == null) {
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(points.get(0), 14f));
            }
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
        // The MapView is destroyed before super.onDestroy, the reverse of onResume, where super
        // runs first.
        map_view.onDestroy();
        super.onDestroy();
    }
}
