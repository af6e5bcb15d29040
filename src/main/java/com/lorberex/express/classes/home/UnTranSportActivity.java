/*
 * Shows a screen with a styled toolbar and two swipeable pages, switched from a tab strip at the
 * top. initView relies on the @BindView fields being set before it runs; it styles the toolbar,
 * then builds a MagicIndicator navigator and connects it to the ViewPager. The tab titles and the
 * pager adapter both draw on the same titleList, so tab count and page count stay equal. Each page
 * change is sent both to the indicator, to move its underline, and to the adapter's
 * pageChangeListener.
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
import com.lorberex.express.adapter.UnTranSportPagerAdapter;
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

public class UnTranSportActivity extends BaseActivity {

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
     * These two entries fix the number of tabs and pages; adding a title here adds both a tab and
     * an adapter page.
     */
    private static final String[] titles = {"待运送", "已运送"};
    /**
     * Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
     * titleList throws UnsupportedOperationException.
     */
    private List<String> titleList = Arrays.asList(titles);

    /**
     * Built in a field initializer with the same titleList, so the adapter exists before initView
     * assigns it to the pager.
     */
    private UnTranSportPagerAdapter unTranSportPagerAdapter = new UnTranSportPagerAdapter(titleList);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_untransport;
    }

    @Override
    protected void initView() {
        title_bar.setText("运送任务");
        // Hides the divider line under the toolbar; the title text and back icon are switched to
        // white so they show on the main_color background.
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        //头部导航选择
        initMagicIndicatorView();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }


    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        // Only left_bar is handled, and a click on it closes the screen; any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }


    private void initMagicIndicatorView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full bar instead of letting them scroll; with
        // getTitleWeight returning 1.0 for each, the two titles take half the width each.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check returns zero tabs, although titleList is set in its initializer
                // and is not reassigned in this class.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Each tab shows its title at size 18, black when idle and main_color when
                // selected; tapping it moves the pager to that index, which in turn fires
                // onPageSelected below.
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed width regardless of title length;
                // dip2px converts 50 dp to pixels for the screen density, for example 100 px at
                // density 2.0.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 50));
                linePagerIndicator.setColors(getResources().getColor(R.color.main_color));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

        });
        magic_indicator.setNavigator(commonNavigator);
        // Only onPageSelected is forwarded to this helper, not scroll offsets, so the underline
        // animates to the new tab over 300 ms with a slight overshoot instead of following the
        // finger during a swipe.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magic_indicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1f));
        fragmentContainerHelper.setDuration(300);
        view_pager.setAdapter(unTranSportPagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                NSLog.d("刷新待运送=监听=" + position);
                // ViewPager does not call onPageSelected for the first page shown after
                // setAdapter, so the adapter is told about page changes only once the user
                // switches pages.
                unTranSportPagerAdapter.pageChangeListener(position);
            }
        });
    }

}
