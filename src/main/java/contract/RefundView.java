/*
 * Callbacks for the refund form: submission success or error, each with the base response, and the
 * result of a file upload.
 */
package contract;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

/**
 * The refund form as RefundPresenter sees it.
 */
public interface RefundView extends BaseView {

    void onSubmitSuccess(BaseBean response);

    void onSubmitError(BaseBean response);

    void onUploadResult(UploadFilesResponse response);
}
