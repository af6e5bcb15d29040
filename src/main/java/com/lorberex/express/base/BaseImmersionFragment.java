/*
 * Styles the status and navigation bars whenever a tab fragment becomes visible. It does this once
 * after the view is created, if the fragment starts shown, and again each time the host shows it.
 * lazyLoad is left empty here, so a subclass that needs a first-show load must override it.
 */
package com.lorberex.express.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;

/**
 * A tab fragment (layout, binding and initView as LazyBaseFragment) that also sets the status bar by
 * initImmersionBar each time it is shown, since the tabs share their activity's window.
 */
public abstract class BaseImmersionFragment extends LazyBaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment added hidden is not styled here; onHiddenChanged(false) styles it when it is
        // first shown.
        if (!isHidden()) initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) initImmersionBar();
    }

    /**
     * Because the tabs share one window, the bar colours are those of whichever tab called this
     * last.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    @Override
    protected void lazyLoad() {
    }
}
