/*
 * Holds the view for a presenter and lets an owner drive lifecycle hooks on several presenters at
 * once by method name.
 */
package com.elnetro.norronia.base;

import com.elnetro.app.architecture.BaseView;

public abstract class BasePresenter<T extends BaseView> {
    private T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    /**
     * Afterwards getView returns null, so work that finishes later must check it before use.
     */
    protected void detachView() {
        this.view = null;
    }

    protected void onResume(){}

    protected void onPause(){}

    protected void onStart(){}

    protected void onStop(){}

    /**
     * Names must match exactly; "onDestroy" detaches the view, unknown names and null entries are
     * skipped, and the array itself must not be null.
     */
    public static void dispatchLifecycle(String method,BasePresenter[] presenters){
        for (BasePresenter presenter : presenters) {
            if (presenter == null){
                continue;
            }
            switch (method) {
                case "onResume":
                    presenter.onResume();
                    break;
                case "onPause":
                    presenter.onPause();
                    break;
                case "onStart":
                    presenter.onStart();
                    break;
                case "onStop":
                    presenter.onStop();
                    break;
                case "onDestroy":
                    presenter.detachView();
                    break;
                default:
                    break;
            }
        }
    }
}
