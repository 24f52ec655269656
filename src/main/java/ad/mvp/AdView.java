/*
 * Callbacks AdPresenter uses to deliver ad data, possibly null, and close confirmation.
 */
package ad.mvp;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.ad.data.AdResponse;

public interface AdView extends BaseView {

    void setAdResponse(AdResponse data);

    void onAdClosed();
}
