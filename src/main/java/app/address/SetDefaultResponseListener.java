/*
 * Receives the reply to the request DefaultCheckListener sends. On success it marks the tapped
 * position "1" and every other row "0", then redraws the list and shows a toast. On error it shows
 * the error toast and leaves every flag unchanged.
 */
package app.address;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import toast.ToastUtils;

class SetDefaultResponseListener implements BaseRequestAgent.ResponseListener<BaseBean> {
    final DefaultCheckListener checkListener;

    SetDefaultResponseListener(DefaultCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onError(BaseBean error) {
        CommonLoadingView.showErrorToast(error);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        checkListener.adapter.selectedPosition=checkListener.position;
        // With three rows and position 1, the flags become "0", "1", "0", so at most one row stays
        // default.
        for(int i=0;i<checkListener.adapter.dataList.size();i++){
            if(i!=checkListener.adapter.selectedPosition){
                checkListener.adapter.dataList.get(i).isDefault="0";
            }else{
                checkListener.adapter.dataList.get(checkListener.adapter.selectedPosition).isDefault="1";
            }
        }

        checkListener.adapter.notifyDataSetChanged();
        ToastUtils.show("设置默认地址成功");
    }
}
