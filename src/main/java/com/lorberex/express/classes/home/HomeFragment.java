/*
 * Runs the home screen as a notice list whose single header holds the user's name and avatar, four
 * task counters, a four-column grid of server-configured modules and shortcuts to other screens.
 * initView builds the list, the header and the grid once. Each onStart, pull-to-refresh or
 * load-more goes through initPlaceholders: skeleton placeholders cover the header, and 500 ms
 * later showData clears them and fires four requests whose callbacks refill the header, the module
 * grid and the notice list in place. Scan modules that need the camera go through
 * checkCameraPermissions, which parks the module in scanModel until the camera permission is
 * granted. A separate method sets up an in-app APK download through the update library's
 * DownloadManager.
 */
package com.lorberex.express.classes.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.adapter.HomeListAdapter;
import com.lorberex.express.adapter.ModuleListAdapter;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.base.LazyBaseFragment;
import com.lorberex.express.classes.baidumap.LocateNearActivity;
import com.lorberex.express.classes.home.model.ModelListModel;
import com.lorberex.express.classes.home.model.NoticeListModel;
import com.lorberex.express.classes.orderinfor.DocumentsPrintActivity;
import com.lorberex.express.classes.orderinfor.OrderSelfHelpActivity;
import com.lorberex.express.classes.orderinfor.ReceiveScanActivity;
import com.lorberex.express.classes.orderinfor.ResultsScanActivity;
import com.lorberex.express.classes.orderinfor.UnPayActivity;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PlaceholderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

import net.frakbot.jumpingbeans.JumpingBeans;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks for the camera request, plus the update library's
 * download and button listeners so that this fragment can be passed to startUpdate's
 * configuration.
 */
public class HomeFragment extends LazyBaseFragment implements EasyPermissions.PermissionCallbacks , OnDownloadListener, OnButtonClickListener {

    /**
     * Butter Knife binds only these three views from the fragment layout; every field after them
     * lives in the inflated list header and is looked up by hand in initModuleView.
     */
    @BindView(R.id.left_bar_atv)
    TextView left_bar_atv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Header views, assigned only in initModuleView, so they are null until initView has built the
     * header; the placeholder, user-info and header-update methods all use them.
     */
    private CircleImageView avatar_img;
    private TextView name_tv;
    private ImageView posit_img;

    /**
     * Each counter tile has three text views: a big number, a title and a secondary line;
     * updateHeaderView writes the number and the secondary line.
     */
    private TextView took_booking_tv;
    private TextView took_booking_title_tv;
    private TextView took_booked_tv;

    private TextView unreceive_tv;
    private TextView unreceive_title_tv;
    private TextView receive_tv;

    private TextView untransport_tv;
    private TextView untransport_title_tv;
    private TextView transport_tv;

    private TextView unsend_tv;
    private TextView unsend_title_tv;
    private TextView send_tv;

    private TextView more_tv;

    private ImageView vertical_one_imv;
    private TextView title_one_tv;
    private ImageView vertical_two_imv;
    private TextView title_two_tv;

    private RelativeLayout news_infor_layout;

    /**
     * One wave animation per big counter number; updateHeaderView stops the old one and builds a
     * new one over the new text, and onPause stops all four.
     */
    private JumpingBeans tookBookingBeans;
    private JumpingBeans unreceiveBeans;
    private JumpingBeans untransportBeans;
    private JumpingBeans unsendBeans;

    //等待相机权限的扫码模块，授权后打开
    private ModelListModel scanModel;


    /**
     * Skeleton controller; initPlaceholders replaces it with a fresh instance on every cycle, and
     * showData clears whichever instance is current.
     */
    private Broccoli mBroccoli;

    private HomeListAdapter homeListAdapter;
    /**
     * Both lists are handed to their adapters by reference; the callbacks clear and refill them in
     * place before notifying, so assigning a new list would disconnect the adapter.
     */
    private List<ModelListModel> moduleList = new ArrayList<>();
    private ModuleListAdapter moduleListAdapter;
    private List<NoticeListModel> noticeList = new ArrayList<>();

    /**
     * One request code shared by both camera request paths and matched in onPermissionsGranted.
     */
    private static final int RC_CAMERA = 0x01;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        //请求权限
        PermissionsMethodsUtil.getPersimmions(getContext(),this);
        initRecyclerViewView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start re-shows the skeleton and schedules a fresh load 500 ms later, so coming
        // back to this screen reloads all header, grid and notice data.
        initPlaceholders();//初始化骨架屏控件
    }

    @OnClick({R.id.middle_bar_title, R.id.right_bar_img})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.middle_bar_title:
                startActivity(new Intent(getContext(), HomeSearchActivity.class));
                break;
            case R.id.right_bar_img:
                startActivity(new Intent(getContext(), NoticeListActivity.class));
                break;
        }

    }

    /**
     * recyclerView的初始化
     */
    private void initRecyclerViewView() {
        // The notice list is a vertical list backed directly by noticeList.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        homeListAdapter = new HomeListAdapter(noticeList);
        homeListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(homeListAdapter);

        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into noticeList, the list this
                // adapter was built on.
                NoticeListModel model = noticeList.get(position);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The detail page URL is the base info URL with the news id appended; the notice
                // title is passed along as the web view title.
                intent.putExtra("url", InterfaceUrl.Base_infor_url + model.getNews_id());
                intent.putExtra("webviewtitle", model.getTitle());
                startActivity(intent);
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    // Refresh and load-more behave identically: after 500 ms they restart the
                    // skeleton-and-load cycle and end the gesture. Load-more therefore reloads
                    // page one instead of appending, and the gesture ends about 500 ms before the
                    // new data is requested.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initPlaceholders();//初始化骨架屏控件
                            refreshLayout.finishRefresh();
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(final RefreshLayout refreshLayout) {
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initPlaceholders();//初始化骨架屏控件
                            refreshLayout.finishLoadMore();
                        }
                    }, 500);
                }
            });
        }
        // The header has to be added after the adapter exists, because addHeaderView is called on
        // homeListAdapter.
        headerRecyclerView();
    }

    /**
     * recyclerView头部view
     */
    private void headerRecyclerView() {
        // The recycler's parent is passed only to supply layout params; attachToRoot is false
        // because the adapter, not the parent, adds the view as its header item.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.home_header_view, (ViewGroup) recycler_view.getParent(), false);
        homeListAdapter.addHeaderView(headerView);
        initModuleView(headerView);
    }

    /**
     * 头部模块view
     */
    private void initModuleView(View headerView) {
        RecyclerView moduleRecycler = headerView.findViewById(R.id.module_recycler_view);
        // Modules are laid out four per row.
        moduleRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        moduleListAdapter = new ModuleListAdapter(moduleList);
        moduleListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        moduleRecycler.setAdapter(moduleListAdapter);

        // 12 dp is converted to pixels once and used for both spacing arguments of the decoration.
        int margin = GeneralMethodUtil.dip2px(getContext(), 12);
        moduleRecycler.addItemDecoration(new SpacesItemDecoration(margin, margin));

        moduleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModelListModel modelListModel = moduleList.get(position);
                // Dispatches on the permission value string sent by the server. Four scan values
                // go through checkCameraPermissions with the clicked module. ywy_scan_cx runs its
                // own camera check and opens the results scanner with type "1". Three values open
                // fixed screens, and any other value only shows a toast.
                switch (modelListModel.getPerm_value()) {
                    case "ywy_scan_pj":
                        checkCameraPermissions(modelListModel);
                        break;
                    case "ywy_scan_zy":
                        checkCameraPermissions(modelListModel);
                        break;
                    case "ywy_scan_wtj":
                        checkCameraPermissions(modelListModel);
                        break;
                    case "ywy_scan_cx":
                        String[] perms = {Manifest.permission.CAMERA};
                        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                            Intent scanning = new Intent(getActivity(), ResultsScanActivity.class);
                            scanning.putExtra("type", "1");
                            startActivity(scanning);
                        } else {
                            // This branch does not set scanModel, so a later grant does not reopen
                            // ResultsScanActivity; the user has to tap the module again.
                            EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.scan_filming_permission_text), RC_CAMERA, perms);
                        }
                        break;
                    case "ywy_scan_qs":
                        checkCameraPermissions(modelListModel);
                        break;
                    case "ywy_mddy"://面单打印
                        Intent intent = new Intent(getActivity(), DocumentsPrintActivity.class);
                        startActivity(intent);
                        break;
                    case "ywy_zfgl"://支付管理
                        Intent paymentIntent = new Intent(getContext(), UnPayActivity.class);
                        startActivity(paymentIntent);
                        break;
                    case "ywy_jjld":
                        Intent intentJiao = new Intent(getContext(), OrderSelfHelpActivity.class);
                        startActivity(intentJiao);
                        break;
                    default:
                        DialogUIUtils.showToastCenter(R.string.no_permissions_data);
                        break;
                }
            }
        });

        // The header's "more" link opens the same notice list screen as the right bar image.
        more_tv = headerView.findViewById(R.id.more_tv);
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NoticeListActivity.class);
                startActivity(intent);
            }
        });

        // Each of the four counter tiles opens the matching task list screen.
        LinearLayout took_booking_layout = headerView.findViewById(R.id.took_booking_layout);
        took_booking_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待接/预约
                Intent intent = new Intent(getContext(), ReserveOrderActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout unreceive_layout = headerView.findViewById(R.id.unreceive_layout);
        unreceive_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待收/收件
                Intent intent = new Intent(getContext(), ReceiveOrderActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout untransport_layout = headerView.findViewById(R.id.untransport_layout);
        untransport_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待转运/转运
                Intent intent = new Intent(getContext(), UnTranSportActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout unsend_layout = headerView.findViewById(R.id.unsend_layout);
        unsend_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //待派件/派件
                Intent intent = new Intent(getContext(), UnSendActivity.class);
                startActivity(intent);
            }
        });

        // These lookups fill the fields that initPlaceholders hands to the skeleton and that
        // updateHeaderView writes into.
        name_tv = headerView.findViewById(R.id.name_tv);
        avatar_img = headerView.findViewById(R.id.avatar_img);

        took_booking_tv = headerView.findViewById(R.id.took_booking_tv);
        took_booking_title_tv = headerView.findViewById(R.id.took_booking_title_tv);
        took_booked_tv = headerView.findViewById(R.id.took_booked_tv);
        unreceive_tv = headerView.findViewById(R.id.unreceive_tv);
        unreceive_title_tv = headerView.findViewById(R.id.unreceive_title_tv);
        receive_tv = headerView.findViewById(R.id.receive_tv);
        untransport_tv = headerView.findViewById(R.id.untransport_tv);
        untransport_title_tv = headerView.findViewById(R.id.untransport_title_tv);
        transport_tv = headerView.findViewById(R.id.transport_tv);
        unsend_tv = headerView.findViewById(R.id.unsend_tv);
        unsend_title_tv = headerView.findViewById(R.id.unsend_title_tv);
        send_tv = headerView.findViewById(R.id.send_tv);

        vertical_one_imv = headerView.findViewById(R.id.vertical_one_imv);
        title_one_tv = headerView.findViewById(R.id.title_one_tv);
        vertical_two_imv = headerView.findViewById(R.id.vertical_two_imv);
        title_two_tv = headerView.findViewById(R.id.title_two_tv);

        news_infor_layout = headerView.findViewById(R.id.news_infor_layout);

        posit_img = headerView.findViewById(R.id.posit_img);
        // The position icon opens the nearby-orders map screen.
        posit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位附近订单
                Intent intent = new Intent(getContext(), LocateNearActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 更新头部视图数据
     */
    private void updateHeaderView(ModelListModel model) {
        BaseApplication.aCache.put("future_wait_lj_task", model.getFuture_wait_lj_task());//待预约收件量
        BaseApplication.aCache.put("wait_lj", model.getWait_lj());//待收件量

        // The old animation is stopped before the text is replaced, so no stale animation is left
        // running on the TextView.
        if (tookBookingBeans != null) tookBookingBeans.stopJumping();
        took_booking_tv.setText(model.getFuture_wait_lj_task());
        // The jump range runs from 0 to the new text length, so a count of "12" animates
        // characters 0 and 1 and a longer count animates all of its digits.
        tookBookingBeans = JumpingBeans.with(took_booking_tv).makeTextJump(0, took_booking_tv.getText().length()).setIsWave(true).setLoopDuration(3000).build();
        took_booked_tv.setText(GeneralMethodUtil.differentColorsText(getContext(), getResources().getString(R.string.receive_text) + model.getFuture_lj_complete_task(), R.color.grayOne_color, 0, 4));

        if (unreceiveBeans != null) unreceiveBeans.stopJumping();
        unreceive_tv.setText(model.getWait_lj());
        unreceiveBeans = JumpingBeans.with(unreceive_tv).makeTextJump(0, unreceive_tv.getText().length()).setIsWave(true).setLoopDuration(4000).build();
        receive_tv.setText(GeneralMethodUtil.differentColorsText(getContext(), getResources().getString(R.string.receive_text) + model.getComplete_lj(), R.color.grayOne_color, 0, 4));

        if (untransportBeans != null) untransportBeans.stopJumping();
        untransport_tv.setText(model.getTransport());
        untransportBeans = JumpingBeans.with(untransport_tv).makeTextJump(0, untransport_tv.getText().length()).setIsWave(true).setLoopDuration(5000).build();
        transport_tv.setText(GeneralMethodUtil.differentColorsText(getContext(), getResources().getString(R.string.transport_text) + model.getComplete_zy(), R.color.grayOne_color, 0, 4));

        if (unsendBeans != null) unsendBeans.stopJumping();
        unsend_tv.setText(model.getComplete_pj());
        unsendBeans = JumpingBeans.with(unsend_tv).makeTextJump(0, unsend_tv.getText().length()).setIsWave(true).setLoopDuration(6000).build();
        send_tv.setText(GeneralMethodUtil.differentColorsText(getContext(), getResources().getString(R.string.send_text) + model.getComplete_qs(), R.color.grayOne_color, 0, 4));

    }

    /**
     * 1.相机 权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RC_CAMERA && scanModel != null) {
            checkCameraPermissions(scanModel);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 检查是否有任何权限处于“永久拒绝”
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }

    }

    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions(ModelListModel model) {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {

            Intent intent = new Intent(getContext(), ReceiveScanActivity.class);
            intent.putExtra("title", model.getRemark());
            intent.putExtra("scan_type", model.getScan_type());
            startActivity(intent);
        } else {
            // 权限不足，构造此请求应该通知用户。
            scanModel = model;
            EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.scan_filming_permission_text),
                    RC_CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    //================================================网络请求数据处理=====================================================================================

    private Handler mHandler = new Handler();
    /**
     * A single Runnable instance, so showPlaceholders can cancel a pending load by identity before
     * posting again.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {

            showData();
        }
    };

    /**
     * 初始化占位图
     */
    private void initPlaceholders() {
        // Each call builds a new skeleton over the same header views and then starts the
        // show-and-load cycle.
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                PlaceholderHelper.getParameter(name_tv),
                PlaceholderHelper.getParameter(posit_img),
                PlaceholderHelper.getParameter(took_booking_tv),
                PlaceholderHelper.getParameter(took_booking_title_tv),
                PlaceholderHelper.getParameter(took_booked_tv),

                PlaceholderHelper.getParameter(unreceive_tv),
                PlaceholderHelper.getParameter(receive_tv),
                PlaceholderHelper.getParameter(unreceive_title_tv),

                PlaceholderHelper.getParameter(untransport_tv),
                PlaceholderHelper.getParameter(transport_tv),
                PlaceholderHelper.getParameter(untransport_title_tv),

                PlaceholderHelper.getParameter(unsend_tv),
                PlaceholderHelper.getParameter(send_tv),
                PlaceholderHelper.getParameter(unsend_title_tv),
                PlaceholderHelper.getParameter(vertical_one_imv),
                PlaceholderHelper.getParameter(title_one_tv),
                PlaceholderHelper.getParameter(vertical_two_imv),
                PlaceholderHelper.getParameter(title_two_tv),
                PlaceholderHelper.getParameter(more_tv)
        );
        showPlaceholders();
    }

    /**
     * 显示占位图
     */
    private void showPlaceholders() {
        mBroccoli.show();
        // Removing the pending task first merges rapid restarts into one load. For example, an
        // onStart followed 200 ms later by another cycle gives a single showData, 500 ms after the
        // second post.
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, 500);
    }

    /**
     * 请求网络数据等
     */
    private void showData() {
        // The skeleton is removed before the requests return; the four requests update separate
        // parts of the screen, so they may finish in any order.
        mBroccoli.clearAllPlaceholders();

        requestGetUserinfo();
        requestModuleData();
        requestNoticeListData();
        requestPermissionOperationModule();
    }

    /**
     * 重试按钮点击
     */
    public void onRetry(View view) {
        // Restarts the cycle on the existing mBroccoli without registering the views again, so it
        // relies on initPlaceholders having run first.
        showPlaceholders();
    }


    //================================================//MARK: 网络请求数据处理=====================================================================================

    /**
     * 请求用户信息
     */
    private void requestGetUserinfo() {
        // Makes no network call: name, avatar and city all come from the user model held in
        // BaseApplication. Glide shows the default avatar while the image loads and when the image
        // value is null.
        name_tv.setText(BaseApplication.userInforModel.getUser_name());
        Glide.with(avatar_img)
                .load(BaseApplication.userInforModel.getImg())
                .placeholder(R.mipmap.default_avatar)
                .fallback(R.mipmap.default_avatar)
                .into(avatar_img);

        left_bar_atv.setText(BaseApplication.userInforModel.getCity_name());
        NSLog.d("初始化定位参数配置=" + BaseApplication.userInforModel.getCity_name());
    }

    /**
     * 请求通知数据
     */
    private void requestNoticeListData() {
        // Always asks for page 1 with the small page size. The callback replaces the notices and
        // hides the news section when the result is empty, so the list and its section never show
        // stale entries.
        NetworkMethodsUtil.requestNoticeListData(1, InterfaceUrl.page_few_size, new NetworkMethodsUtil.CallNoticeBack() {
            @Override
            public void resultDataList(List<NoticeListModel> list) {
                noticeList.clear();
                if (list.size() > 0) {
                    noticeList.addAll(list);
                    news_infor_layout.setVisibility(View.VISIBLE);
                } else {
                    news_infor_layout.setVisibility(View.GONE);
                }
                if (homeListAdapter != null) {
                    homeListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 首页数据
     */
    private void requestModuleData() {
        // The server returns one model with all the counters, and that model goes straight into
        // the header tiles.
        NetworkMethodsUtil.requestScanModuleData(new NetworkMethodsUtil.CallModelListBack() {
            @Override
            public void resultModel(ModelListModel item) {
                updateHeaderView(item);
            }
        });
    }

    /**
     * 请求权限操作下的配置模块列表
     */
    private void requestPermissionOperationModule() {
        // Replaces the grid's modules with the server's list; an empty result leaves the grid
        // empty.
        NetworkMethodsUtil.requestPermissionsModuleData(new NetworkMethodsUtil.CallModelDataListBack() {
            @Override
            public void resultDataList(List<ModelListModel> list) {
                moduleList.clear();
                if (list.size() > 0) {
                    moduleList.addAll(list);
                }
                if (moduleListAdapter != null) {
                    moduleListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // All four animations are created together in updateHeaderView, so they are either all set
        // or all null; the check skips the stop calls before the first counter update.
        if (tookBookingBeans != null && unreceiveBeans != null && untransportBeans != null && unsendBeans != null) {
            tookBookingBeans.stopJumping();
            unreceiveBeans.stopJumping();
            untransportBeans.stopJumping();
            unsendBeans.stopJumping();
        }
    }


    //==================================================================================

    /**
     * app 版本更新
     */
    private void requestVersionUpdate() {
        // Logs the response and reads update_status; the callback does nothing else with it.
        NetworkMethodsUtil.requestVersionUpdate(new NetworkMethodsUtil.CallDataTreeBack() {
            @Override
            public void resultModel(DataTreeModel model) {
                NSLog.d("请求版本更新=" + model);
                if (model != null) {
                    int status = model.update_status;
                }

            }
        });
    }

    private void startUpdate(DataTreeModel model) {
        // Configures the update dialog and download: errors are logged, the installer opens after
        // the download, a notification and a background-download toast are shown, the upgrade is
        // not forced, and this fragment receives the button and download events.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮上的字体颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知
                .setShowNotification(true)
                //设置是否提示后台下载
                .setShowBgdToast(true)
                //设置是否更新时强制更新
                .setForcedUpgrade(false)
                //设置按钮的点击监听器
                .setButtonClickListener(this)
                // 下载监听
                .setOnDownloadListener(this);

        //开始下载
        DownloadManager manager = DownloadManager.getInstance(getContext());
        // Hands the APK name, URL, version, size and description from the model to the shared
        // DownloadManager instance, then starts the download; a toast is shown if the app is
        // already on the newest version.
        manager.setApkName(model.apkName)
                .setApkUrl(model.url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionName(model.version)
                .setApkSize(model.file_size)
                .setApkDescription(model.update_describe)
                .download();

    }

    /**
     * These listener methods from the update library have empty bodies, so download progress,
     * completion, errors and dialog button presses trigger no action in this fragment.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void onButtonClick(int id) {

    }

    @Override
    public void start() {

    }

}
