/*
 * Callbacks for the after-sale form: submit success or failure with the base response, and
 * separate results for the two image-upload batches.
 */
package contract;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

/**
 * The JD after-sale form as UploadPresenter sees it.
 */
public interface AfterSaleView extends BaseView {

    void onSubmitSuccess(BaseBean base);

    void onSubmitFailure(BaseBean base);

    void onUploadDoorImages(UploadFilesResponse base);

    void onUploadReportImages(UploadFilesResponse base);
}
