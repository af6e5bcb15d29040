/*
 * Shows the notice list. Setup configures the recycler view and fetches page 1 at once; pull-down
 * refetches page 1 and pull-up appends the next page. current holds the next page number and is
 * shared by both request methods. Tapping a notice opens WebViewActivity with a URL built from the
 * base info URL and the notice's id.
 */
package com.lorberex.express.classes.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.adapter.NoticeListAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.home.model.NoticeListModel;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView title_bar;
    //有上拉加载
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<NoticeListModel> noticeList = new ArrayList<>();
    private NoticeListAdapter noticeListAdapter;
    private View emptyView;
    /**
     * Next page to ask for; starts at 1 and is reset to 1 by each full reload.
     */
    private int current = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        title_bar.setText("公告资讯");

        initRecyclerViewView();
    }


    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }

    private void initRecyclerViewView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the recycler's parent for layout params but not attached; shown by the
        // adapter while the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);
        noticeListAdapter = new NoticeListAdapter(noticeList);
        noticeListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(noticeListAdapter);
        int dp_max = GeneralMethodUtil.dip2px(this, 12);
        recycler_view.addItemDecoration(new SpacesItemDecoration(dp_max, dp_max));
        noticeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeListModel noticeListModel = noticeList.get(position);
                Intent intent = new Intent(NoticeListActivity.this, WebViewActivity.class);
                // The URL is Base_infor_url with the news id appended by plain string
                // concatenation; the title goes under "webviewtitle".
                intent.putExtra("url", InterfaceUrl.Base_infor_url + noticeListModel.getNews_id());
                intent.putExtra("webviewtitle", noticeListModel.getTitle());
                startActivity(intent);
            }
        });
        //添加上拉加载
        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(RefreshLayout refresh) {
                    // Reload runs 500 ms after the pull; finishRefresh is called right after the
                    // request is issued, not from its reply.
                    refresh.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNoticeListData();
                            refresh.finishRefresh();
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(RefreshLayout refresh) {
                    refresh.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNoticeMoreData();
                            refresh.finishLoadMore();
                        }
                    }, 500);
                }
            });

        }
        // The first page is fetched as soon as the list is set up, without waiting for a pull.
        requestNoticeListData();
    }

    /**
     * 重新请求数据
     */
    private void requestNoticeListData() {
        // Trace: current becomes 1 and page 1 is asked with InterfaceUrl.page_size; a non-empty
        // reply raises current to 2, so the next load-more asks page 2.
        current = 1;
        NetworkMethodsUtil.requestNoticeListData(1, InterfaceUrl.page_size, new NetworkMethodsUtil.CallNoticeBack() {
            @Override
            public void resultDataList(List<NoticeListModel> networkDataList) {
                // Cleared before the size check, so an empty reply empties the list and shows the
                // empty view.
                noticeList.clear();
                if (networkDataList.size() > 0) {
                    current++;
                    noticeList.addAll(networkDataList);
                } else {
                    noticeListAdapter.setEmptyView(emptyView);
                }
                noticeListAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 加载更多
     */
    private void requestNoticeMoreData() {
        NetworkMethodsUtil.requestNoticeListData(current, InterfaceUrl.page_size, new NetworkMethodsUtil.CallNoticeBack() {
            @Override
            public void resultDataList(List<NoticeListModel> networkDataList) {
                // An empty page changes nothing: current stays and the adapter is not notified, so
                // the next pull asks the same page again.
                if (networkDataList.size() > 0) {
                    current++;
                    noticeList.addAll(networkDataList);
                    noticeListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
