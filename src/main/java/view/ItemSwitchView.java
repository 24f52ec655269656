package view;

import com.elnetro.app.architecture.BaseView;

/**
 * The settings screen as ItemSwitchPresenter sees it. type 1 is the notice switch, any other
 * value the goods-recommendation switch.
 */
public interface ItemSwitchView extends BaseView {

    /** The server took the change: keep isOpen as the switch's state. */
    void onSettingChanged(int type, boolean isOpen);

    /** The server refused the change: put the switch back. */
    void updateSwitch(int type, boolean isOpen);
}
