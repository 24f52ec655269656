/*
 * Gives fragments a BaseLayout wrapper and a visible or invisible signal that fires both when the
 * visible hint changes and on resume and pause. onVisible loads data through initDataDelay only
 * while dataInit is set, clearing it first, so a page loads once until refresh or setDataInit asks
 * again. Lifecycle events go to the presenters initPresenters returns, and EventBus registration
 * is undone in onDestroy.
 */
package com.elnetro.norronia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：内容放进 BaseLayout；页面对用户可见时回调 onVisible，离开时回调 onInvisible。
 * 数据延迟到第一次可见时由 initDataDelay 加载，setDataInit(true) 或 refresh() 让下次可见时重新加载。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public BaseLayout baseLayout;
    public FragmentActivity mBaseContext;
    /** 下次可见时是否需要调用 initDataDelay */
    private boolean dataInit = true;
    private boolean viewCreated;
    private boolean eventBusRegistered;
    private String adCodeId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView builds BaseLayout with this activity, so it relies on onAttach having run
        // first.
        mBaseContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseLayout = new BaseLayout(mBaseContext);
        if (translateStatusBar()) {
            baseLayout.setStatusBarVisiable(false);
        }
        View content = initView(inflater, container, savedInstanceState);
        // initView may return null, which leaves the content area empty.
        if (content != null) {
            baseLayout.setContent(content);
        }
        setListener();
        // Set after initView and setListener, so visibility callbacks cannot fire before the view
        // is ready.
        viewCreated = true;
        return baseLayout;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setListener();

    /** 第一次可见（或标记需要刷新后再次可见）时加载数据 */
    public void initDataDelay() {
    }

    /** 页面的 Presenter，生命周期分发时取用 */
    protected BasePresenter[] initPresenters() {
        // Called on every dispatch, so an override should return the same instances each time.
        return new BasePresenter[0];
    }

    /** 内容延伸到状态栏下面时返回 true */
    protected boolean translateStatusBar() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint change before the view exists or while not resumed is only stored; onResume
        // checks the hint later and calls onVisible itself.
        if (viewCreated && isResumed()) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    protected void onVisible() {
        if (dataInit) {
            // Cleared before loading, so another onVisible, such as a resume after a pause, does
            // not load again.
            dataInit = false;
            initDataDelay();
        }
    }

    protected void onInvisible() {
    }

    public void setDataInit(boolean dataInit) {
        this.dataInit = dataInit;
    }

    /** 可见时立即重新加载，否则等下次可见 */
    public void refresh() {
        // Example: a page that is not showing gets refresh(), dataInit becomes true and its next
        // onVisible loads; a showing page loads right away and leaves dataInit as it was.
        if (viewCreated && isResumed() && getUserVisibleHint()) {
            initDataDelay();
        } else {
            dataInit = true;
        }
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public FragmentActivity getAct() {
        return mBaseContext;
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoading() {
        baseLayout.showLoading();
        baseLayout.loadingView.showLoading();
    }

    public void hideLoading() {
        baseLayout.hideEmptyView();
    }

    public void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchLifecycle("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLifecycle("onResume");
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        // onInvisible comes before presenters hear onPause, just as onVisible in onResume comes
        // after presenters hear onResume.
        if (getUserVisibleHint()) {
            onInvisible();
        }
        dispatchLifecycle("onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        dispatchLifecycle("onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // dataInit is not reset here, so a recreated view does not reload unless refresh or
        // setDataInit is called.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        dispatchLifecycle("onDestroy");
        super.onDestroy();
    }

    private void dispatchLifecycle(String method) {
        BasePresenter[] presenters = initPresenters();
        if (presenters != null) {
            BasePresenter.dispatchLifecycle(method, presenters);
        }
    }
}
