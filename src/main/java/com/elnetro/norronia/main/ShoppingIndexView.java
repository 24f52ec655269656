/*
 * Callbacks the presenter uses to push shopping home results to the screen: search-area
 * decorations, home components, ads, two empty states and two marketing popups. getAct, which the
 * presenter uses as the context for SPUtil storage, has to come from BaseView, since it is not
 * declared here.
 */
package com.elnetro.norronia.main;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.ad.data.AdResponse;
import com.elnetro.norronia.model.bean.response.HandlerMarketWindowBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.MarketCouponWindowBean;

import java.util.List;

interface ShoppingIndexView extends BaseView {
    void showSearchDecorations(List<IndexResponseNew.NormalBean.DecorationsBean> decorations);

    void showHomeData(IndexResponseNew homeData);

    void showAds(List<AdResponse> list);

    void showNoHomeData();

    void showNoCachedData();

    void showMarketCouponWindow(MarketCouponWindowBean bean);

    void showHandlerMarketWindows(List<HandlerMarketWindowBean> beans);
}
