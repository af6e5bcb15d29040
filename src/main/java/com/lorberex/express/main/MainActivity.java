/*
 * Hosts three tab fragments in main_container. Each fragment is created on the first selection of
 * its tab and afterwards only hidden or shown, so each keeps its state. A tab's position in
 * TAB_IDS is its index in fragments and its case in createTab. The activity also passes permission
 * results to the home fragment, which requests them through this activity.
 */
package com.lorberex.express.main;

import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.found.FoundFragment;
import com.lorberex.express.classes.home.HomeFragment;
import com.lorberex.express.classes.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页：底部三个标签（首页、发现、我的），切换时显示或隐藏对应的 Fragment。
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must match createTab: index 0 is home, 1 is found and 2 is mine.
     */
    private static final int[] TAB_IDS = {R.id.home_tab, R.id.found_tab, R.id.mine_tab};
    /**
     * Each slot stays null until its tab is first shown. fragments[0] is also where permission
     * results are delivered.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        RadioGroup tabGroup = findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that is not in TAB_IDS shows nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // This call fires the listener set above, which shows the home tab at startup. It must
        // come after the listener is set.
        tabGroup.check(R.id.home_tab);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FoundFragment();
            default:
                // default covers index 2, so any index other than 0 or 1 creates the mine tab.
                return new MineFragment();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden, including the one about to appear. Within the same
        // transaction it is then shown again.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Committing allowing state loss lets a tab switch go through even after the activity
        // state has been saved, at the cost of that change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 首页在本页申请相机权限（EasyPermissions 以 getActivity() 申请），结果交给它的权限回调。
     * 不用 EasyPermissions.onRequestPermissionsResult：授权后它会调用首页带参数的 @AfterPermissionGranted 方法而抛异常。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the home fragment has not been created or does not implement the callbacks, the
        // result goes no further than super.
        if (fragments[0] instanceof EasyPermissions.PermissionCallbacks) {
            EasyPermissions.PermissionCallbacks callbacks = (EasyPermissions.PermissionCallbacks) fragments[0];
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // grantResults is matched to permissions by index to split the names into granted and
            // denied lists.
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            // One request can report both outcomes. Granted is delivered before denied.
            if (!granted.isEmpty()) callbacks.onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}
