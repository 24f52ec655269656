/*
 * Receives the personal center's data in three separate callbacks: basic user info, order counts
 * and a page of recommended goods, so each section can be drawn on its own.
 */
package view;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.model.bean.response.OrderNumInfo;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;

import java.util.List;

/**
 * 个人中心页面：PersonCenterPresenter 把用户信息、订单数量和推荐商品交给它。
 */
public interface PersonCenterView extends BaseView {

    void showUserInfo(UserBasisInfo userBasisInfo);

    /**
     * The order counts arrive apart from the user info.
     */
    void showOrderNum(OrderNumInfo orderNumInfo);

    /** 一页推荐商品；count 是推荐商品的总数 */
    void showRecommendGoods(List<RecommendGoodsResponse.SkuInfoItem> goodsItems, int count);
}
