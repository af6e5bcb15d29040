/*
 * Base for the app's screens: onCreate registers the activity with BaseManager, sets the layout
 * from getLayoutId, binds views with ButterKnife, styles the status and navigation bars, then runs
 * the initData, initView and setListener hooks in that order. onDestroy removes the activity from
 * BaseManager again. Subclasses supply only the layout id and override whichever hooks they need.
 */
package com.lorberex.express.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.utils.BaseManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseManager.getInstance().addActivity(this);
        mActivity = this;
        setContentView(getLayoutId());
        // Binding needs the content view, so it must stay after setContentView; the hooks that
        // follow can then use the bound fields.
        ButterKnife.bind(this);
        initImmersionBar();
        initData();
        initView();
        setListener();
        registPhoneSignalReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPhoneSignalReceiver();
        BaseManager.getInstance().removeActivity(this);
    }

    protected void initImmersionBar() {
        ImmersionBar//沉浸式透明状态
                .with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.white_color)//可以设置状态栏颜色
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /**
     * 电话信号接收器（暂未使用）
     */
    private void registPhoneSignalReceiver() {
    }

    private void unregisterPhoneSignalReceiver() {
    }

}
