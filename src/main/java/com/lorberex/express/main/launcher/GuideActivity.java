/*
 * Decides the first screen after launch. On first launch it sets up the two-layer guide banner,
 * whose enter or skip button clears the first-launch flag. Every other launch goes straight to
 * enterApp, which chooses home or login and closes this screen.
 */
package com.lorberex.express.main.launcher;

import android.content.Intent;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.login.LoginActivity;

/**
 * 启动页：首次打开显示引导页，进入或跳过后按登录状态进入首页或登录页；以后打开直接跳转。
 */
public class GuideActivity extends BaseActivity {
    BGABanner mBackgroundBanner;
    BGABanner mForegroundBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Returning here skips all banner setup when the guide has already been seen.
        if (!BaseApplication.getInstance().isIsFirstApp()) {
            enterApp();
            return;
        }
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip,
                new BGABanner.GuideDelegate() {
                    @Override
                    public void onClickEnterOrSkip() {
                        // The flag is cleared before leaving, so the guide does not appear on the
                        // next launch.
                        BaseApplication.getInstance().setFirstApp(false);
                        enterApp();
                    }
                });
        // Background and foreground each get three pages, so the two layers line up page for page.
        mBackgroundBanner.setData(R.drawable.guide_background_1, R.drawable.guide_background_2,
                R.drawable.guide_background_3);
        mForegroundBanner.setData(R.drawable.guide_foreground_1, R.drawable.guide_foreground_2,
                R.drawable.guide_foreground_3);
    }

    /**
     * 用户信息获取成功（isLogin == 2）进入首页，否则去登录
     */
    private void enterApp() {
        // Only the value 2 counts as logged in. Every other value goes to the login screen.
        boolean isLogin = BaseApplication.getInstance().getIsLogin() == 2;
        startActivity(new Intent(this, isLogin ? MainActivity.class : LoginActivity.class));
        // Finishing this screen keeps Back from returning to the guide.
        finish();
    }
}
