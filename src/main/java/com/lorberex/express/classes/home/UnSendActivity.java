/*
 * Shows a two-tab screen of UnSendPagerAdapter pages in a ViewPager, with a MagicIndicator tab
 * strip above it. The tab titles come from the static titles array, and the same list feeds both
 * the indicator and the adapter, so title i labels page i. A FragmentContainerHelper moves the
 * indicator: a title tap sets the pager's item, and each resulting page selection goes to the
 * helper for the animation and then to the adapter's pageChangeListener. initView recolours the
 * toolbar, and its back arrow finishes the activity.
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
import com.lorberex.express.adapter.UnSendPagerAdapter;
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

public class UnSendActivity extends BaseActivity {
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
     * Static, so every instance shares it; its two entries set the tab count.
     */
    private static final String[] titles = new String[]{"派件中", "已签收"};
    private List<String> titleList = Arrays.asList(titles);
    /**
     * Created with the activity object, before views are bound, on the same titleList the
     * indicator reads.
     */
    private UnSendPagerAdapter unSendPagerAdapter = new UnSendPagerAdapter(titleList);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_send;
    }

    @Override
    protected void initImmersionBar() {
        // Sets status and navigation bar colours through ImmersionBar to match the recoloured
        // toolbar, with its keyboard adjustment turned off.
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    @Override
    protected void initView() {
        // The title is a literal string, the same text as the first tab title, not a string
        // resource.
        title_bar.setText("派件中");//派件中
        // Divider hidden; title, toolbar background and back icon are then restyled to white on
        // the main colour.
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));

        // Called after styling; it needs magic_indicator and view_pager already bound.
        initMagicIndicatorView();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        // Only left_bar is routed here, so every click closes the screen.
        switch (v.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }

    private void initMagicIndicatorView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode plus a weight of 1.0 per title gives each of the two titles half the strip
        // width.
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
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own index, so tapping the second title
                        // selects page 1, which then reaches onPageSelected below.
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A fixed-width line of 50 dp, e.g. 150 px at density 3.0, drawn in the main
                // colour.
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
        // The indicator is not linked to the pager directly; it moves only through
        // handlePageSelected, animated over 300 ms with an overshoot tension of 1.0.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magic_indicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0F));
        fragmentContainerHelper.setDuration(300);
        view_pager.setAdapter(unSendPagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Helper first, then adapter: the indicator animates to the new tab, and the
                // adapter is then told which page is selected.
                fragmentContainerHelper.handlePageSelected(position);
                NSLog.d("刷新派件中=监听=" + position);
                unSendPagerAdapter.pageChangeListener(position);
            }
        });
    }

}
