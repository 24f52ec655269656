/*
 * Uploads refund proof images and sends the refund request for one order line, passing each server
 * answer back to the RefundView. Both calls are independent, and the view decides when to make
 * each one. A failed upload and a failed refund request both reach onSubmitError, so the view gets
 * the same callback for either.
 */
package presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

import java.util.ArrayList;

import app.api.MallApi;
import app.common.UserManager;
import contract.RefundView;

/**
 * 退款申请：上传凭证图片，提交申请。
 */
public class RefundPresenter extends BasePresenter<RefundView> {

    public RefundPresenter(RefundView view) {
        super(view);
    }

    /** imageUrls 为逗号连接的图片地址，没有图片时可为空 */
    public void applyRefund(String orderNo, String skuCode, String explain, String imageUrls) {
        // The request is tied to the view's activity from getAct().
        MallApi.applyRefund(getView().getAct(), orderNo, skuCode, explain, imageUrls, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().onSubmitSuccess(response);
            }

            @Override
            public void onError(BaseBean error) {
                getView().onSubmitError(error);
            }
        });
    }

    public void uploadImages(ArrayList<String> imagePaths) {
        // The token is read from UserManager at call time, and the images go under the form field
        // name "files". onProgress is left empty, so upload progress is ignored.
        MallApi.uploadFiles("files", imagePaths, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseProgressListerer<UploadFilesResponse>() {
            @Override
            public void onProgress(long total, long transferred, boolean done) {
            }

            @Override
            public void onSuccess(UploadFilesResponse response) {
                getView().onUploadResult(response);
            }

            @Override
            public void onError(BaseBean error) {
                // An upload error goes to the same callback as a failed refund submission.
                getView().onSubmitError(error);
            }
        });
    }
}
