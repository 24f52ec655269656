/*
 * Callbacks a product-detail screen implements to receive the whole detail model or single display
 * strings, and to switch among loading, empty, retry and refreshed states. Unlike the other views
 * here it does not extend BaseView.
 */
package app.logistics;

import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;

public interface ShoppingDetailView {
    /* 展示商品数据*/
    void showShoppingDetail(ShoppingDetailResponse model);

    /*展示商品名称*/
    void showTitle(String text);

    /*展示商品副标题*/
    void showSubtitle(String text);

    /*展示价格*/
    void showPrice(String text);

    /*展示库存*/
    void showStock(String text);

    /**
     * Takes no text, unlike showStock, so the implementer draws the out-of-stock state alone.
     */
    void showNoStock();

    /*显示刷新完成*/
    void onRefreshDone();

    /*显示空界面*/
    void showEmpty();

    /*显示重试界面*/
    void showRetry();

    /*显示加载*/
    void showLoading();

    /*隐藏加载*/
    void hideLoading();

    /*显示优惠券问题*/
    void showCouponMessage(String message);
}
