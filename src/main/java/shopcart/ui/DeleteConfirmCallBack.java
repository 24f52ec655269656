/*
 * Confirm handler for the cart's bulk delete dialog: on the second button it collects the checked
 * goods from the fragment's cart adapter and asks the fragment's presenter to delete them.
 */
package shopcart.ui;

import com.elnetro.norronia.main.data.ShoppingCarResponse;
import com.elnetro.norronia.widget.dialog.CustomTipsDialog;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmCallBack implements CustomTipsDialog.CallBack {
    final ShoppingCarFragment fragment;

    DeleteConfirmCallBack(ShoppingCarFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void btnOneClicked() {

    }

    @Override
    public void btnTwoClicked() {
        List<String> list = new ArrayList<>();
        for (ShoppingCarResponse response : fragment.cartAdapter.getItems()) {
            // Type 0 marks real goods, so the header row (type 1) is skipped even when checked,
            // and no request is made when nothing qualifies.
            if (response.isChecked && response.type == 0) {
                list.add(response.skuCode);
            }
        }
        if (!list.isEmpty()) {
            fragment.presenter.deleteCartGoods(list);
        }
    }
}
