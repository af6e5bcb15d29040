/*
 * Shows a three-column grid of discover entries under a header holding a one-image banner, and
 * opens an entry's link in WebViewActivity when it is tapped. initView styles the toolbar, then
 * builds the grid, adds the banner header and finally sends the list request. On success the
 * response callback refills dataList and refreshes the adapter. dataList is shared by the adapter,
 * the click handler and that callback. top_images is shared by the banner's image loader and the
 * code that fills it.
 */
package com.lorberex.express.classes.found;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.stx.xhb.androidx.XBanner;
import com.lorberex.express.R;
import com.lorberex.express.adapter.FoundListAdapter;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.base.BaseImmersionFragment;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.common.model.BannerModel;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现
 *
 */
public class FoundFragment extends BaseImmersionFragment {
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Found inside the inflated header view rather than by view binding, so it is set only after
     * headerRecyclerView has run.
     */
    private XBanner top_banner;
    /**
     * Banner entries; the loader reads them by position, so they must match what was passed to
     * setBannerData.
     */
    private List<BannerModel> top_images = new ArrayList<>();
    /**
     * The same instance is given to the adapter, refilled in place by the response callback and
     * read by position in the click handler.
     */
    private List<DataTreeModel> dataList = new ArrayList<>();
    private FoundListAdapter foundListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    /**
     * Uses the bound views, so binding must already have filled these fields; the left icon and
     * divider line are hidden.
     */
    @Override
    protected void initView() {
        title_bar.setText("发现");
        line_v.setVisibility(View.GONE);
        left_bar.setVisibility(View.GONE);
        title_bar.setTextColor(ContextCompat.getColor(getContext(), R.color.white_color));
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
        initRecyclerViewView();
    }

    private void initRecyclerViewView() {
        // Three columns, scrolling vertically, not reversed.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        foundListAdapter = new FoundListAdapter(dataList);
        foundListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(foundListAdapter);
        // Converts 12 dp to pixels for the device density and uses it for both spacing arguments.
        int space = GeneralMethodUtil.dip2px(getContext(), 12);
        recycler_view.addItemDecoration(new SpacesItemDecoration(space, space));
        // The tapped entry's link goes under the "url" extra and its name under "webviewtitle".
        foundListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataTreeModel treeModel = dataList.get(position);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", treeModel.getHttp());
                intent.putExtra("webviewtitle", treeModel.getName());
                startActivity(intent);
            }
        });
        // The adapter must exist before the header is added and before the request is sent,
        // because the response callback calls notifyDataSetChanged on it.
        headerRecyclerView();
        requestListData();
    }

    private void headerRecyclerView() {
        // Passing the recycler's parent with false supplies layout params without attaching the
        // view; the adapter attaches it as a header.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.found_header_view, (ViewGroup) recycler_view.getParent(), false);
        foundListAdapter.addHeaderView(view);
        initTopBannerView(view);
    }

    private void initTopBannerView(View view) {
        top_banner = (XBanner) view.findViewById(R.id.top_banner);
        //数据绑定
        top_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerModel bannerModel = top_images.get(position);
                Glide.with(top_banner).load(bannerModel.getXBannerUrl()).placeholder(R.drawable.default_img_round).error(R.drawable.default_img_round)
                        .into((ImageView) view);
            }
        });
        // Clearing first keeps the list at exactly one entry if this runs again.
        top_images.clear();
        BannerModel bannerModel = new BannerModel();
        bannerModel.setImg("https://www.app-host.example/api/v1/openApi/aliyun/oss/file/aW1hZ2UvMjAyMC9zbWFsbC8wMy8zZmNlZDhlNi03MzNjLTRhNzgtOGY1Ni04NDgwODdkYWRkZTkucG5n");
        top_images.add(bannerModel);
        top_banner.setBannerData(top_images);
    }

    /**
     * 查询页面节点信息列表
     */
    private void requestListData() {
        // Fetches the node list for the "discover_service" key; the body is expected as result
        // plus data.list, with each item holding img, http and name.
        BaseApplication.okGoHttpUtil.nodeInfoListRequest("discover_service", new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String responseBody) {
                JSONObject jsonObject;
                NSLog.d("发现列表=" + responseBody);
                try {
                    jsonObject = new JSONObject(responseBody);

                    int result = (int) jsonObject.get("result");
                    // Only a result equal to InterfaceUrl.success is processed; any other value
                    // leaves the current list on screen.
                    if (result == InterfaceUrl.success) {
                        JSONObject json = new JSONObject(jsonObject.get("data").toString());
                        JSONArray array = (JSONArray) json.get("list");

                        // An empty list keeps the previous entries instead of clearing them.
                        if (array.length() > 0) {
                            dataList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                DataTreeModel dataTreeModel = new DataTreeModel();
                                JSONObject item = (JSONObject) array.get(i);
                                // Each value is stored as text; a JSON null becomes "null", and an
                                // absent key throws JSONException, which stops the loop part way.
                                dataTreeModel.setImg(String.valueOf(item.get("img")));
                                dataTreeModel.setHttp(String.valueOf(item.get("http")));
                                dataTreeModel.setName(String.valueOf(item.get("name")));
                                dataList.add(dataTreeModel);
                            }
                            // Runs once, after every item has been added.
                            foundListAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, and dataList keeps whatever it held at that
                    // point.
                    e.printStackTrace();
                }
            }

            // Network errors are ignored; the grid keeps its current contents.
            @Override
            public void onError(Response<String> response) {
            }
        });
    }
}
