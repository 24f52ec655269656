/*
 * Callbacks for the category screen; child-list results carry the parent id pid so the view can
 * tell which top-level category they belong to.
 */
package app.checkout;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.model.bean.response.ShopTypesBean;
import com.elnetro.norronia.model.bean.response.ShopTypesResponse;

import java.util.List;

/**
 * 商品分类页：一级分类加载完成，某个一级分类的子分类加载完成或为空。
 */
public interface ShoppingClassifyView extends BaseView {

    void onParentTypesLoaded(List<ShopTypesResponse> data, String shopCityCode);

    void onChildTypesLoaded(List<ShopTypesBean> data, long pid);

    void onChildTypesEmpty(long pid);
}
