/*
 * Fetches shop categories for a city through MallApi.getShopTypes, hands them to the view and
 * caches each result in ACache. loadParentTypes asks for pid 0 and stores the city code, which
 * loadChildTypes then reuses, so the parent call must come first for child requests to carry a
 * city. On an error the only reaction is a toast; the view is not told.
 */
package norronia.checkout.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.ShopTypesBean;
import com.elnetro.norronia.model.bean.response.ShopTypesResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;

import app.api.MallApi;
import app.checkout.ShoppingClassifyView;
import app.common.ACache;
import app.common.AppUtils;
import app.common.UserManager;

/**
 * 商品分类：加载一级分类和某个一级分类的子分类，结果写入 ACache，页面下次打开时先显示缓存。
 * 缓存与当前用户 id、版本号一起保存，二者变化后缓存失效。
 */
public class ShoppingClassifyPresenter extends BasePresenter<ShoppingClassifyView> {

    /**
     * Null until loadParentTypes runs; every later child request sends the last value stored here.
     */
    private String shopCityCode;

    public ShoppingClassifyPresenter(ShoppingClassifyView view) {
        super(view);
    }

    public void loadParentTypes(final String shopCityCode) {
        this.shopCityCode = shopCityCode;
        MallApi.getShopTypes(getView().getAct(), shopCityCode, 0, new BaseRequestAgent.ResponseListener<ShopTypesBean>() {
            @Override
            public void onSuccess(ShopTypesBean response) {
                // The view may be gone by the time the reply arrives, in which case nothing is
                // cached or shown.
                if (getView() == null || response == null || response.data == null) {
                    return;
                }
                // Only id and name are copied into the cached parent list.
                ArrayList<ShopTypesResponse> parents = new ArrayList<>();
                for (ShopTypesBean bean : response.data) {
                    ShopTypesResponse parent = new ShopTypesResponse();
                    parent.shopTypeId = bean.id;
                    parent.name = bean.name;
                    parents.add(parent);
                }
                ACache cache = ACache.getInstance(getView().getAct());
                cache.put("ACACHE_SHOPE_PARENT", parents);
                cache.put("ACACHE_USER_ID", UserManager.getInstance().getUserId());
                cache.put("ACACHE_APP_VERSION", AppUtils.getVersionCode());
                getView().onParentTypesLoaded(parents, shopCityCode);
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    public void loadChildTypes(final long pid) {
        MallApi.getShopTypes(getView().getAct(), shopCityCode, pid, new BaseRequestAgent.ResponseListener<ShopTypesBean>() {
            @Override
            public void onSuccess(ShopTypesBean response) {
                if (getView() == null) {
                    return;
                }
                if (response != null && AppUtils.isListNotEmpty(response.data)) {
                    // Each parent's children get their own key; for example, pid 12 gives
                    // "ACACHE_SHOPE_CHILD12".
                    ACache.getInstance(getView().getAct()).put("ACACHE_SHOPE_CHILD" + pid, new ArrayList<>(response.data));
                    getView().onChildTypesLoaded(response.data, pid);
                } else {
                    // A null or empty reply writes no cache, so children cached earlier for this
                    // pid stay in place.
                    getView().onChildTypesEmpty(pid);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }
}
