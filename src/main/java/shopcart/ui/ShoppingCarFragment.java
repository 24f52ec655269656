/*
 * Drives the shopping cart screen: it loads goods through ShoppingCartPresenter and shows them in
 * a list whose index 0 is a synthetic header row, and again in a four-column grid. Selection
 * changes update selectedNum and selectedSkuCodes, keep the header row and check-all control in
 * step, and request a coupon preview. The preview result fills the price and discount panels and
 * the coupon ids. Manage mode turns the settle button into a delete button. A quantity edit is
 * held in editPosition and editDelta until the presenter confirms it through onNumberIncreased.
 */
package shopcart.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.main.ShoppingCarCreateOrderActivity;
import com.elnetro.norronia.main.data.CouponPreviewData;
import com.elnetro.norronia.main.data.ShoppingCarResponse;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.widget.dialog.CustomTipsDialog;
import com.elnetro.norronia.widget.recyclerview.ExpandStaggeredManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.CartAdapter;
import adapter.CouponAdapter;
import adapter.ShoppingCartAdapter;

import app.cart.ShoppingCartPresenter;
import app.cart.view.ShoppingCarView;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.StatusBarUtils;
import app.common.UserManager2;
import app.databinding.ShoppingCarBinding;
import app.network.AppUrls;

public class ShoppingCarFragment extends BaseFragment implements CartAdapter.CartListener, ShoppingCarView, ShoppingCartAdapter.CartActionListener {

    /**
     * Arguments key: true shows the back button and false hides it.
     */
    public static String NEED_BACK_KEY = "needBack";

    private ShoppingCarBinding binding;
    /**
     * Goods for the recommend grid: a copy of the cart list without the header, plus a type-2
     * footer when there are more than four goods.
     */
    private List<ShoppingCarResponse> items = new ArrayList<>();
    /**
     * Collapsed grid contents, rebuilt in onFooterClick from the first three goods and a fresh
     * footer.
     */
    private List<ShoppingCarResponse> displayItems = new ArrayList<>();
    /**
     * Package-private so DeleteConfirmCallBack can read the checked rows; index 0 holds the header
     * row.
     */
    ShoppingCartAdapter cartAdapter;
    private CartAdapter recommendAdapter;
    private boolean editMode;
    private boolean expanded;
    private boolean recommendCollapsed;
    /**
     * Package-private for DeleteConfirmCallBack; assigned in initView.
     */
    ShoppingCartPresenter presenter;
    private ArrayList<String> selectedSkuCodes = new ArrayList<>();
    /**
     * Count of checked goods, kept beside selectedSkuCodes. It is compared with getItemCount() -
     * 1, where the -1 leaves out the header row, to decide whether everything is checked.
     */
    private int selectedNum;
    private CouponAdapter couponAdapter;
    /**
     * Coupon ids from the latest preview, passed to order creation on settle; null when that
     * preview had none.
     */
    private Integer couponId = null;
    private Integer freightCouponId = null;
    /**
     * Pending quantity change, stored by onNumberChanged and applied by onNumberIncreased; a
     * second change before that callback overwrites it.
     */
    private int editPosition;
    private int editDelta;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShoppingCarBinding.inflate(inflater);

        ViewGroup.LayoutParams lp = binding.statusBar.getLayoutParams();
        lp.height = DisplayUtils.getStatusBarHeight();
        binding.statusBar.setLayoutParams(lp);

        // Below API 23 the status bar spacer is removed entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.statusBar.setVisibility(View.GONE);
        }

        // 初始化页面
        baseLayout.setTitleBarVisible(false, false);
        baseLayout.setTopBarBackgroundColor(R.color.white);

        // Without arguments the back button keeps its layout default.
        if (getArguments() != null) {
            if (getArguments().getBoolean(NEED_BACK_KEY)) {
                binding.back.setVisibility(View.VISIBLE);
            } else {
                binding.back.setVisibility(View.GONE);
            }
        }

        // 初始化列表
        cartAdapter = new ShoppingCartAdapter();
        cartAdapter.setListener(this);
        binding.cartList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cartList.setAdapter(cartAdapter);

        couponAdapter = new CouponAdapter(mBaseContext, new ArrayList<>());
        // Coupons are laid out in two vertical staggered columns.
        ExpandStaggeredManager sgManager = new ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.couponList.setLayoutManager(sgManager);
        binding.couponList.setAdapter(couponAdapter);

        recommendAdapter = new CartAdapter();
        recommendAdapter.setListener(this);
        // The grid shows the same goods as cartList, four per row.
        binding.recommendList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recommendList.setAdapter(recommendAdapter);

        presenter = new ShoppingCartPresenter(this);

        return binding.getRoot();
    }

    /**
     * Opening pushes selectedNum into the last grid entry (the footer when present) and shows the
     * panel only outside manage mode. Closing hides it and redraws the cart list. The expanded
     * flag flips last, so each branch reads the old state.
     */
    private void toggleExpand() {
        if (expanded) {
            binding.expandArrow.setRotation(0);
            binding.expandLayout.setVisibility(View.GONE);
            cartAdapter.notifyDataSetChanged();
        } else {
            binding.expandArrow.setRotation(180);
            if (!recommendAdapter.getItems().isEmpty()) {
                ShoppingCarResponse last = recommendAdapter.getItems().get(recommendAdapter.getItems().size() - 1);
                last.selectedNum = selectedNum;
                recommendAdapter.notifyDataSetChanged();
            }
            if (!editMode) {
                binding.expandLayout.setVisibility(View.VISIBLE);
            }
        }
        expanded = !expanded;
    }

    /**
     * Rebuilds selectedSkuCodes from scratch. Selecting marks every row, header included, but
     * counts getItemCount() - 1 and records only type-0 skuCodes; for example, a header plus 5
     * goods gives selectedNum 5. The grid is mirrored only while the panel is expanded.
     */
    private void selectAll(boolean selected) {
        selectedSkuCodes.clear();
        if (selected) {
            selectedNum = cartAdapter.getItemCount() - 1;
            for (int i = 0; i < cartAdapter.getItems().size(); i++) {
                ShoppingCarResponse item = cartAdapter.getItems().get(i);
                item.isChecked = true;
                if (item.type == 0) {
                    selectedSkuCodes.add(item.skuCode);
                }
            }
        } else {
            selectedNum = 0;
            for (ShoppingCarResponse item : cartAdapter.getItems()) {
                item.isChecked = false;
            }
        }
        if (expanded) {
            for (ShoppingCarResponse item : recommendAdapter.getItems()) {
                item.isChecked = selected;
            }
            recommendAdapter.getItems().get(recommendAdapter.getItems().size() - 1).selectedNum = selectedNum;
            recommendAdapter.notifyDataSetChanged();
        }
        cartAdapter.notifyDataSetChanged();
        binding.settle.setEnabled(selectedNum != 0);
    }

    @Override
    public void initDataDelay() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The customer service entry is shown only for user status 0.
        if (UserManager2.getInstance().getStatus() == 0) {
            binding.customerService.setVisibility(View.VISIBLE);
        } else {
            binding.customerService.setVisibility(View.GONE);
        }

        // Each time the tab becomes user-visible, the cart reloads and all selection and totals
        // reset.
        if (getUserVisibleHint()) {
            if (getActivity() != null) {
                StatusBarUtils.applyStatusBar(getActivity());
            }
            presenter.loadCart();

            binding.checkAll.setSelected(false);
            binding.totalPrice.setText(AppUtils.formatPriceYuan("0.00", DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(18.0F), DisplayUtils.dpToPx(14.0F)));
            binding.discountLayout.setVisibility(View.GONE);
            selectedSkuCodes.clear();
            // This is checked before selectedNum is zeroed. A previous selection triggers one
            // preview with the now empty sku list; with nothing selected, the request is skipped.
            if (selectedNum != 0)
                presenter.loadCouponPreview(selectedSkuCodes);
            selectedNum = 0;
            binding.settle.setEnabled(false);
        }
    }

    @Override
    protected void setListener() {
        binding.back.setOnClickListener(view -> onBackClick(view));
        binding.goHome.setOnClickListener(view -> onHomeClick(view));
        binding.customerService.setOnClickListener(view -> onHelpClick(view));
        binding.discountDetail.setOnClickListener(view -> onExpandClick(view));
        binding.expandArrow.setOnClickListener(view -> onExpandArrowClick(view));
        binding.expandMask.setOnClickListener(view -> onCollapseClick(view));
        binding.checkAll.setOnClickListener(view -> onSelectAllClick(view));
        binding.manage.setOnClickListener(view -> onManageClick(view));
        binding.settle.setOnClickListener(view -> onSettleOrDeleteClick(view));
    }

    private void onBackClick(View view) {
        if (getActivity() != null)
            getActivity().finish();
    }

    private void onHomeClick(View view) {
        MainActivity.startAtFragment(0, mBaseContext);
    }

    private void onHelpClick(View view) {
        CustomWebViewActivity.launchWithTitle(mBaseContext, AppUrls.PageUrls.customerService, null);
    }

    private void onExpandClick(View view) {
        toggleExpand();
    }

    private void onExpandArrowClick(View view) {
        toggleExpand();
    }

    private void onCollapseClick(View view) {
        binding.expandArrow.setRotation(0);
        binding.expandLayout.setVisibility(View.GONE);
        expanded = false;
    }

    private void onSelectAllClick(View view) {
        // The check-all control toggles even with an empty cart, but selection and preview run
        // only when goods exist.
        binding.checkAll.setSelected(!binding.checkAll.isSelected());
        if (items.isEmpty()) return;

        selectAll(binding.checkAll.isSelected());
        presenter.loadCouponPreview(selectedSkuCodes);
    }

    private void onManageClick(View view) {
        // Manage mode hides the amount panels and turns settle into delete. Leaving it restores
        // the panels only if something is selected.
        editMode = !editMode;
        if (editMode) {
            binding.manage.setText("退出管理");
            binding.settle.setText("删除商品");
            binding.settle.setBackgroundResource(R.drawable.bg_reds_c17_5);
            binding.discountLayout.setVisibility(View.GONE);
            binding.amountLayout.setVisibility(View.GONE);
        } else {
            binding.manage.setText("管理");
            binding.settle.setText("结算");
            binding.settle.setBackgroundResource(R.drawable.bg_pinks_c17_5);
            if (selectedNum != 0) {
                binding.discountLayout.setVisibility(View.VISIBLE);
                binding.amountLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onSettleOrDeleteClick(View view) {
        // In manage mode the button deletes the checked goods after confirmation. Otherwise it
        // opens order creation with the checked skuCodes and the coupon ids from the latest
        // preview.
        if (editMode) {
            new CustomTipsDialog(mBaseContext, "确认移除所选的商品吗？", null,
                    "取消", "确认", false).setCallBack(new DeleteConfirmCallBack(this)).show();

        } else {
            ShoppingCarCreateOrderActivity.start(mBaseContext, selectedSkuCodes, couponId, freightCouponId);
        }
    }

    /**
     * Deletes one sku after the same confirmation dialog, regardless of the checked set.
     */
    @Override
    public void onSkuClick(String skuCode) {
        new CustomTipsDialog(mBaseContext, "确认移除所选的商品吗？", null,
                "取消", "确认", false).setCallBack(new CustomTipsDialog.CallBack() {

            @Override
            public void btnOneClicked() {

            }

            @Override
            public void btnTwoClicked() {
                List<String> list = new ArrayList<>();
                list.add(skuCode);
                presenter.deleteCartGoods(list);
            }
        }).show();
    }

    /**
     * Grid callback, where type is the grid position. The matching cart row is type + 1 because
     * the cart list starts with the header; for example, grid position 2 is cart row 3.
     */
    @Override
    public void onItemChecked(int type, String skuCode, boolean checked) {
        if (checked) {
            selectedNum++;
            selectedSkuCodes.add(skuCode);
            cartAdapter.getItems().get(type + 1).isChecked = true;
            cartAdapter.notifyItemChanged(type + 1);
        } else {
            selectedNum--;
            selectedSkuCodes.remove(skuCode);
            cartAdapter.getItems().get(type + 1).isChecked = false;
            cartAdapter.notifyItemChanged(type + 1);
        }
        // When all goods are checked, check-all and the header row are set; any other count clears
        // them. Each side acts only when the state actually changes.
        if (selectedNum == cartAdapter.getItemCount() - 1) {
            if (!binding.checkAll.isSelected()) {
                binding.checkAll.setSelected(true);
                cartAdapter.getItems().get(0).isChecked = true;
                cartAdapter.notifyItemChanged(0);
            }
        } else {
            if (binding.checkAll.isSelected()) {
                binding.checkAll.setSelected(false);
                cartAdapter.getItems().get(0).isChecked = false;
                cartAdapter.notifyItemChanged(0);
            }
        }

        // Refreshes the count held by the last grid entry, which is the footer when one was added.
        recommendAdapter.getItems().get(recommendAdapter.getItems().size() - 1).selectedNum = selectedNum;
        recommendAdapter.notifyItemChanged(recommendAdapter.getItems().size() - 1);

        presenter.loadCouponPreview(selectedSkuCodes);
        binding.settle.setEnabled(selectedNum != 0);
    }

    /**
     * Fills the amount panel from the preview. Coupon ids are reset before new ones are read, so a
     * preview without coupons leaves no stale ids for settle.
     */
    @Override
    public void showCouponPreview(CouponPreviewData data) {
        if (!editMode) {
            binding.amountLayout.setVisibility(View.VISIBLE);
        }

        binding.goodsAmount.setText("¥" + data.goodsAmount);
        binding.discountAmount.setText("-¥" + data.discountAmount);

        // 付款金额减去运费，最小为 0
        float amount = Float.parseFloat(data.totalAmount) - Float.parseFloat(data.freightAmount);
        // The parse above throws if either amount string is null or not numeric. The clamp covers
        // freight above total; for example, 5 - 8 becomes 0.
        if (amount < 0) {
            amount = 0;
        }
        // For example, total 25.5 and freight 6 give 19.5, printed as ¥19.50 with half-up
        // rounding.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        binding.payAmount.setText("¥" + decimalFormat.format(amount));

        // totalPrice gets the raw float text, for example "19.5", not the two-decimal form.
        binding.totalPrice.setText(AppUtils.formatPriceYuan(amount + "", DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(18.0F), DisplayUtils.dpToPx(14.0F)));
        couponId = null;
        freightCouponId = null;
        if (data.haveCoupon == 1) { // 有优惠券
            if (!editMode) {
                binding.discountLayout.setVisibility(View.VISIBLE);
            }
            binding.discountDetail.setText("共减：¥" + data.discountAmount + " 优惠明细");

            // Freight coupons set freightCouponId. Any other coupon sets couponId and the header's
            // couponName, and the last such detail wins when several appear.
            for (CouponPreviewData.CouponDetail detail : data.couponDetails) {
                if (detail.isFreight) {
                    freightCouponId = detail.couponId;
                } else {
                    cartAdapter.getItems().get(0).couponName = detail.name;
                    couponId = detail.couponId;
                }
            }
        } else { // 暂无优惠券
            if (!editMode) {
                binding.discountLayout.setVisibility(View.VISIBLE);
            }
            binding.discountDetail.setText("共减：¥0 优惠明细");
            // Without coupons, the header row's coupon name is cleared.
            cartAdapter.getItems().get(0).couponName = null;
        }

        // Every row, header included, has couponMoney reset and then set from any map keyed by its
        // skuCode; a later map overrides an earlier one for the same sku.
        for (ShoppingCarResponse response : cartAdapter.getItems()) {
            response.couponMoney = null;
            if (data.skuDiscountAmountList != null) {
                for (Map<String, String> map : data.skuDiscountAmountList) {
                    for (String skuCode : map.keySet()) {
                        if (skuCode.equals(response.skuCode)) {
                            response.couponMoney = map.get(skuCode);
                        }
                    }
                }
            }
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the row and delta, then asks the presenter to apply the change; the row itself
     * changes only when onNumberIncreased reports back.
     */
    @Override
    public void onNumberChanged(int type, String skuCode, int delta) {
        editPosition = type;
        editDelta = delta;
        presenter.deleteCartItem(skuCode, delta);
    }

    /**
     * Applies the stored delta (for example, number 3 with delta -1 becomes 2), then requests a
     * new preview because totals change.
     */
    @Override
    public void onNumberIncreased() {
        cartAdapter.getItems().get(editPosition).number = cartAdapter.getItems().get(editPosition).number + editDelta;
        cartAdapter.notifyItemChanged(editPosition);
        presenter.loadCouponPreview(selectedSkuCodes);
    }

    /**
     * Cart list callback. Position 0 is the header and means select or clear all. Other positions
     * adjust the count and codes without touching the row's own flag, then sync check-all as
     * onItemChecked does.
     */
    @Override
    public void onCheckedChanged(int position, String skuCode, boolean checked) {
        if (position == 0) {
            selectAll(checked);
            binding.checkAll.setSelected(checked);
        } else {
            if (checked) {
                selectedNum++;
                selectedSkuCodes.add(skuCode);
            } else {
                selectedNum--;
                selectedSkuCodes.remove(skuCode);
            }
            if (selectedNum == cartAdapter.getItemCount() - 1) {
                if (!binding.checkAll.isSelected()) {
                    binding.checkAll.setSelected(true);
                    cartAdapter.getItems().get(0).isChecked = true;
                    cartAdapter.notifyItemChanged(0);
                }
            } else {
                if (binding.checkAll.isSelected()) {
                    binding.checkAll.setSelected(false);
                    cartAdapter.getItems().get(0).isChecked = false;
                    cartAdapter.notifyItemChanged(0);
                }
            }
        }
        presenter.loadCouponPreview(selectedSkuCodes);
        binding.settle.setEnabled(selectedNum != 0);
    }

    /**
     * Toggles the grid between all goods and the first three plus a new footer carrying
     * selectedNum. The footer is added only with more than four goods, so items then holds at
     * least five and subList(0, 3) fits.
     */
    @Override
    public void onFooterClick() {
        recommendCollapsed = !recommendCollapsed;
        if (recommendCollapsed) {
            displayItems.clear();
            displayItems.addAll(items.subList(0, 3));
            ShoppingCarResponse response = new ShoppingCarResponse();
            response.type = 2;
            response.selectedNum = selectedNum;
            displayItems.add(response);
            recommendAdapter.setItems(displayItems);
        } else {
            // Expanding refreshes the existing footer's count before items is reused.
            items.get(items.size() - 1).selectedNum = selectedNum;
            recommendAdapter.setItems(items);
        }
    }

    /**
     * items is filled before the header is inserted, so the grid has no header and cart row i + 1
     * matches grid position i. The header goes into the passed-in list itself, which becomes the
     * cart adapter's list.
     */
    @Override
    public void showCartItems(List<ShoppingCarResponse> list) {
        items.clear();
        recommendCollapsed = false;
        if (list != null && list.size() > 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            // The count uses the size before the header is added; for example, 5 goods show (5).
            binding.cartCount.setText("(" + list.size() + ")");

            items.addAll(list);
            ShoppingCarResponse footer = new ShoppingCarResponse();
            footer.type = 2;
            footer.selectedNum = selectedNum;
            if (list.size() > 4) {
                items.add(footer);
            }
            recommendAdapter.setItems(items);

            ShoppingCarResponse header = new ShoppingCarResponse();
            header.type = 1;
            list.add(0, header);
            cartAdapter.setItems(list);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.cartCount.setText("");
            cartAdapter.setItems(null);
            recommendAdapter.setItems(null);
        }
    }

    /**
     * Reloads the cart and clears selection, totals and the settle button, much as onVisible does.
     */
    @Override
    public void resetCart() {
        presenter.loadCart();
        binding.checkAll.setSelected(false);
        binding.amountLayout.setVisibility(View.GONE);
        binding.discountLayout.setVisibility(View.GONE);
        selectedSkuCodes.clear();
        selectedNum = 0;
        binding.settle.setEnabled(false);
    }

    /**
     * presenter is assigned in initView; if this ran earlier, the array would hold null.
     */
    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }
}
