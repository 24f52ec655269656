/*
 * Sets up every screen: onCreate wraps the page in a BaseLayout, routes setContentView into its
 * content area with ButterKnife binding, then calls initView, setListener and setData in that
 * order. Lifecycle events are forwarded to whatever initPresenters returns at that moment, and
 * EventBus registration is tracked so onDestroy can undo it.
 */
package com.elnetro.norronia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

import com.elnetro.norronia.R;

/**
 * 所有页面的基类：页面内容放进 BaseLayout（状态栏、标题栏、内容区和加载布局）。
 * onCreate 中依次调用 initView、setListener、setData；Presenter 在每次生命周期分发时由
 * initPresenters 取得，所以 initView 里才创建的 Presenter 也能收到。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public BaseLayout baseLayout;
    public FragmentActivity mBaseContext;
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseContext = this;
        baseLayout = new BaseLayout(this);
        // Calls the superclass directly, because the overridden setContentView would put
        // baseLayout into its own content area.
        super.setContentView(baseLayout);
        // 默认的返回键，页面可以在 initView 里换成自己的
        baseLayout.setBackClickListener(this);
        initView(savedInstanceState);
        setListener();
        setData();
    }

    /**
     * 布局放进 BaseLayout 的内容区，并绑定 @BindView/@OnClick
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout parameters on the XML root are not kept.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        baseLayout.setContent(view);
        // Must follow setContent so the views exist to bind; setContentView only works once
        // onCreate has created baseLayout.
        ButterKnife.bind(this);
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void setData();

    /** initView 之后设置页面的监听 */
    public void setListener() {
    }

    /** 页面的 Presenter，生命周期分发时取用 */
    protected BasePresenter[] initPresenters() {
        // Called on every lifecycle dispatch, so an override should return the same presenter
        // instances each time.
        return new BasePresenter[0];
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is handled here; a subclass that overrides onClick keeps
        // this only by calling super.
        if (v.getId() == R.id.top_left_image) {
            onBackPressed();
        }
    }

    public FragmentActivity getAct() {
        return this;
    }

    public void showLoading() {
        baseLayout.showLoading();
        baseLayout.loadingView.showLoading();
    }

    public void hideLoading() {
        baseLayout.hideEmptyView();
    }

    public void registerEventBus() {
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatchLifecycle("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchLifecycle("onResume");
    }

    @Override
    protected void onPause() {
        // Presenters hear onPause, onStop and onDestroy before the Activity's own teardown, and
        // onStart and onResume after its setup.
        dispatchLifecycle("onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        dispatchLifecycle("onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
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
