/*
 * Each setSelectedIndex call builds and shows a new single-choice AlertDialog over the two fixed
 * options. A tap closes it and, if a listener is set, reports the chosen position and label to it.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 售后包装选项：单选列表，选中项回传序号和文字。
 */
public class SaleBagDialog {

    private static final String[] OPTIONS = {"包装完好", "包装破损"};

    private final Context context;
    private OnSelectListener onSelectListener;

    public SaleBagDialog(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** Shows the options with the given one checked. */
    public void setSelectedIndex(int index) {
        // An index of -1 shows the list with nothing checked.
        new AlertDialog.Builder(context)
                .setTitle("包装")
                .setSingleChoiceItems(OPTIONS, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onSelectListener != null) {
                            // which is the tapped position in OPTIONS; for example, the second
                            // option gives 1 along with its label.
                            onSelectListener.onSelect(which, OPTIONS[which]);
                        }
                    }
                })
                .show();
    }

    public interface OnSelectListener {
        void onSelect(int index, String content);
    }
}
