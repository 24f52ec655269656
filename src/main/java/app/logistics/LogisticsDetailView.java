/*
 * Single callback through which LogisticsDetailPresenter hands the loaded logistics events to a
 * screen.
 */
package app.logistics;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.model.bean.response.LogisticsDetail;

import java.util.List;

public interface LogisticsDetailView extends BaseView {
    void showDetails(List<LogisticsDetail> details);
}
