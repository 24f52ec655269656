/*
 * Callbacks a detail view implements: the loaded return-goods detail, the success or error of an
 * action, and the result of a file upload.
 */
package contract;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.ReturnGoodsDetailResponse;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

/**
 * The after-sale detail screen as ReturnGoodsDetailPresenter sees it.
 */
public interface BaseActivity extends BaseView {

    void onReturnGoodsDetailLoaded(ReturnGoodsDetailResponse data);

    void onActionSuccess(BaseBean data);

    void onActionError(BaseBean data);

    void onFilesUploaded(UploadFilesResponse response);
}
