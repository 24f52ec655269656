/*
 * Saves the push and SMS notification values to the server together, then reports on the switch
 * that was flipped. Both paths compute the same flag: for switchType 1 it is awardPush == 0, and
 * for any other type it is awardSms == 0.
 */
package app.card.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import view.ItemSwitchView;

public class ItemSwitchPresenter extends BasePresenter<ItemSwitchView> {

    public ItemSwitchPresenter(ItemSwitchView typeView) {
        super(typeView);
    }

    public void toggleSwitch(int awardPush, int awardSms, int switchType) {

        MallApi.updateNotifySettings(getView().getAct(), awardPush, awardSms, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean r) {
                // For example, switchType 1 with awardPush 0 reports true, while switchType 2 with
                // awardSms 1 reports false.
                getView().onSettingChanged(switchType, (switchType == 1) ? awardPush == 0 : awardSms == 0);
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
                // On error the view gets the same flag it would have applied on success, but
                // through updateSwitch.
                getView().updateSwitch(switchType, (switchType == 1) ? awardPush == 0 : awardSms == 0);
            }
        });

    }

}
