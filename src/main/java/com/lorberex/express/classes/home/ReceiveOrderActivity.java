/*
 * Shows a screen with two tabs whose titles come from the static titles array, each tab a page of
 * ReceiveOrderPagerAdapter inside a ViewPager. initView styles the toolbar and then builds the tab
 * strip. The tab strip is a MagicIndicator moved by a FragmentContainerHelper rather than tied
 * directly to the pager. Tapping a title sets the pager's current item, and each page selection,
 * from a tap or a swipe, goes first to the helper, which animates the indicator, and then to the
 * adapter's pageChangeListener. The back arrow finishes the activity.
 */
package com.lorberex.express.classes.home;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.adapter.ReceiveOrderPagerAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.ScaleTransitionPagerTitleView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ReceiveOrderActivity extends BaseActivity {
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Static and shared by all instances; its length fixes the tab count, here two, and both the
     * indicator and the pager adapter read it through titleList.
     */
    private static final String[] titles = new String[]{"待揽件", "已揽件"};
    private List<String> titleList = Arrays.asList(titles);
    /**
     * Built when the activity object is constructed, before any view is bound; it gets the same
     * titleList the indicator reads, so page i and title i match.
     */
    private ReceiveOrderPagerAdapter receiveOrderPagerAdapter = new ReceiveOrderPagerAdapter(titleList);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_order;
    }

    @Override
    protected void initImmersionBar() {
        // Colours the status and navigation bars through ImmersionBar to match the main-colour
        // toolbar; keyboardEnable(false) turns off ImmersionBar's keyboard adjustment.
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.took_task_title_text);
        // Hides the divider line, then recolours the title, toolbar background and back icon to
        // white on the main colour so they match the bars set in initImmersionBar.
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        // Runs last, after the bound views are styled; it needs magic_indicator and view_pager
        // already bound.
        initMagicIndicatorView();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        // Only left_bar is routed to this handler, so every click here closes the screen.
        switch (v.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }

    private void initMagicIndicatorView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with a weight of 1.0 per title spreads the titles evenly: with two titles
        // each takes half the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns the title count, or 0 when there is no list, which leaves the strip with
                // no titles.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title scales with selection; text size is 18, and the colour switches from
                // black to the main colour when its tab is selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page 1; that change then reaches onPageSelected below, which moves
                        // the indicator.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at a fixed width instead of the title width: 50 dp
                // converted to pixels, e.g. 100 px at density 2.0.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // The helper, not the ViewPager, drives the indicator: it moves only when
        // handlePageSelected is called, animating over 300 ms with an overshoot tension of 1.0.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magic_indicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0F));
        fragmentContainerHelper.setDuration(300);
        // The adapter gets this activity before it is attached to the pager, so the reference is
        // set before the pager first asks it for pages.
        receiveOrderPagerAdapter.activity = this;
        view_pager.setAdapter(receiveOrderPagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Fires on each selected page rather than on every scroll offset, so the indicator
                // animates to the new tab instead of following the finger.
                fragmentContainerHelper.handlePageSelected(position);
                NSLog.d("刷新待揽件=监听=" + position);
                // The adapter is told the new position after the indicator update, so it can act
                // on the page that is now selected.
                receiveOrderPagerAdapter.pageChangeListener(position);
            }
        });
    }

}
