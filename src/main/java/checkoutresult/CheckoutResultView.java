package checkoutresult;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;

import java.util.List;

/**
 * The payment result screen: paying, success or failure, and the recommended goods page by page.
 */
public interface CheckoutResultView extends BaseView {

    void showPaying();

    void showPaySuccess();

    void showPayFailure(String desc);

    void showRecommendGoods(List<RecommendGoodsResponse.SkuInfoItem> list, int total);
}
