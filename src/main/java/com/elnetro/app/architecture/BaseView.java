package com.elnetro.app.architecture;

import androidx.fragment.app.FragmentActivity;

/**
 * MVP 视图的公共接口：Presenter 通过 getAct() 拿到页面所在的 Activity。
 */
public interface BaseView {

    FragmentActivity getAct();
}
