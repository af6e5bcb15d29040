/*
 * Gives fragments a fixed setup order. onAttach stores the activity, then onCreateView inflates
 * getLayoutId and binds it with ButterKnife, then initView runs on the bound fields. lazyLoad is
 * gated by one flag that both onResume and onHiddenChanged check, so the first of those events to
 * find the fragment resumed and visible triggers it.
 */
package com.lorberex.express.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId, binds it and calls initView before the first onStart; lazyLoad runs once, the
 * first time the fragment is shown (resumed and not hidden by the host's show/hide).
 */
public abstract class LazyBaseFragment extends Fragment {
    /**
     * Captured at attach, so subclasses can use it before their view exists.
     */
    protected Activity mActivity;
    /**
     * Never reset, so lazyLoad runs at most once per fragment instance, even if the view is
     * destroyed and recreated.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here, before onViewCreated, lets initView already use the @BindView fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfShown();
    }

    private void loadIfShown() {
        // isResumed blocks loading on a hidden-change while the fragment is stopped, and isHidden
        // blocks loading on onResume of a hidden tab. Example: a tab added hidden and then resumed
        // does nothing; when it is shown later, onHiddenChanged(false) loads it.
        if (!isLoaded && isResumed() && !isHidden()) {
            // The flag is set before lazyLoad, so a show event that arrives during the load does
            // not start a second load.
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void lazyLoad();

    protected void initView() {
    }
}
