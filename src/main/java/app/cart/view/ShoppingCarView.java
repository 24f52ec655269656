package app.cart.view;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.main.data.CouponPreviewData;
import com.elnetro.norronia.main.data.ShoppingCarResponse;

import java.util.List;

/**
 * 购物车页面：ShoppingCartPresenter 把购物车、优惠预览、改数量和删除的结果交给它。
 */
public interface ShoppingCarView extends BaseView {

    /** 购物车商品；为 null 或空时显示空购物车 */
    void showCartItems(List<ShoppingCarResponse> list);

    /** 选中商品的金额与优惠 */
    void showCouponPreview(CouponPreviewData data);

    /** 数量修改成功 */
    void onNumberIncreased();

    /** 删除成功，重新加载购物车 */
    void resetCart();
}
