package view;

import com.elnetro.app.architecture.BaseView;

/**
 * An order list as app.card.presenter.OrderDetailPresenter sees it: each callback says that the
 * server took the action on the order with that number.
 */
public interface OrderDetailView extends BaseView {

    /** The unpaid order was cancelled. */
    void onRemovedFromCart(String orderNo);

    /** The receipt of the order was confirmed. */
    void onCollected(String orderNo);

    /** The order was deleted. */
    void onCollectCancelled(String orderNo);
}
