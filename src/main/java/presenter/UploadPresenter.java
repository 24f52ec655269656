/*
 * Uploads after-sale photos in two groups and submits the after-sale application, passing answers
 * to the AfterSaleView. Each upload carries a type that decides which callback receives its
 * result. The view's activity and the current login token are read at call time. Upload failures
 * and submission failures share onSubmitFailure.
 */
package presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

import java.util.ArrayList;

import app.api.MallApi;
import app.common.UserManager;
import contract.AfterSaleView;

/**
 * 京东售后申请：上传商品照片（TYPE_DOOR）和检测报告（TYPE_REPORT），提交申请。
 */
public class UploadPresenter extends BasePresenter<AfterSaleView> {

    /**
     * Only TYPE_DOOR is compared in onSuccess, so any other type, whether 2 or an unknown value,
     * is answered as a report upload.
     */
    public static final int TYPE_DOOR = 1;
    public static final int TYPE_REPORT = 2;

    public UploadPresenter(AfterSaleView view) {
        super(view);
    }

    /**
     * The product photos (TYPE_DOOR) are answered through onUploadDoorImages, the inspection-report
     * photos (TYPE_REPORT) through onUploadReportImages.
     */
    public void uploadImages(ArrayList<String> imagePaths, final int type) {
        // The token comes from UserManager when the call is made, and the images go under the form
        // field "files". Progress callbacks are ignored.
        MallApi.uploadFiles("files", imagePaths, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseProgressListerer<UploadFilesResponse>() {
            @Override
            public void onProgress(long total, long transferred, boolean done) {
            }

            @Override
            public void onSuccess(UploadFilesResponse response) {
                // The type captured from the call picks the callback. For example,
                // uploadImages(paths, 1) answers through onUploadDoorImages, while
                // uploadImages(paths, 2) or uploadImages(paths, 5) answers through
                // onUploadReportImages.
                if (type == TYPE_DOOR) {
                    getView().onUploadDoorImages(response);
                } else {
                    getView().onUploadReportImages(response);
                }
            }

            @Override
            public void onError(BaseBean error) {
                // Upload errors use the same callback as a failed submission.
                getView().onSubmitFailure(error);
            }
        });
    }

    /**
     * Every argument is passed to MallApi unchanged and in the same order, with no checks here.
     * The door* fields describe the pickup contact and address, the exchange* fields the address
     * for exchanged goods, and imageUrls carries the uploaded image addresses.
     */
    public void submitAfterSale(String orderNo, String skuCode, String problemDesc, String imageUrls, int refundCode, int customerExpect, int pickwareType, int exchangeMode, String doorContactName, String doorContactPhone, String doorDetailAddress, String doorCity, String doorRegion, String doorProvince, String doorStreet, String exchangeDetailAddress, String exchangeCity, String exchangeRegion, String exchangeProvince, String exchangeStreet) {
        // The request is tied to the view's activity, so getView() must still be attached when
        // this is called.
        MallApi.submitAfterSale(getView().getAct(), orderNo, skuCode, problemDesc, imageUrls, refundCode, customerExpect, pickwareType, exchangeMode,
                doorContactName, doorContactPhone, doorDetailAddress, doorCity, doorRegion, doorProvince, doorStreet,
                exchangeDetailAddress, exchangeCity, exchangeRegion, exchangeProvince, exchangeStreet, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        getView().onSubmitSuccess(response);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        getView().onSubmitFailure(error);
                    }
                });
    }
}
