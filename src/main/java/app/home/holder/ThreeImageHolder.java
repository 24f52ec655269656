/*
 * Binds up to three decorations of a block to three image slots in one row. Each filled slot loads
 * its decoration's first picture. On click it first reports the decoration's buryPoint through
 * TrackUtils, when that is non-empty, and then calls JumpUtils.jump with its jumpType, jumpParam
 * and words.
 */
package app.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;

import java.util.List;

import app.common.ImageLoader;
import app.common.StringUtils;
import jump.JumpUtils;
import track.TrackUtils;

public class ThreeImageHolder extends BaseHolder {
    public static ThreeImageHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder_image_cell3_style2);
        return new ThreeImageHolder(view);
    }

    ShapeableImageView leftImage;
    ShapeableImageView centerImage;
    ShapeableImageView rightImage;

    public ThreeImageHolder(View itemView) {
        super(itemView);
        leftImage = itemView.findViewById(R.id.iv_img1);
        centerImage = itemView.findViewById(R.id.iv_img2);
        rightImage = itemView.findViewById(R.id.iv_img3);
    }

    /**
     * Slots are filled from decorations 0, 1 and 2 by index, using only the first picture of each.
     * A slot whose decoration is missing or whose first picture is empty shows default_img and
     * has no click listener.
     */
    @Override
    public void bind(NormalBean data) {
        // Both locals are captured by the click listeners, so each click uses the context and list
        // from the bind that set it.
        Context context = itemView.getContext();
        List<DecorationsBean> decorations = data.decorations;
        if (decorations.get(0) != null && StringUtils.isNotEmpty(decorations.get(0).picSrc[0])) {
            ImageLoader.load(context, decorations.get(0).picSrc[0], leftImage);
            // Each bind replaces the listener with one that reads this bind's list, so a click
            // never uses data from an earlier bind.
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking runs before the jump and is skipped when buryPoint is null or
                    // empty.
                    if (!TextUtils.isEmpty(decorations.get(0).buryPoint)) {
                        TrackUtils.reportEvent(decorations.get(0).buryPoint, null);
                    }
                    JumpUtils.jump(context, decorations.get(0).jumpType, decorations.get(0).jumpParam, decorations.get(0).words);
                }
            });
        } else {
            // This holder may have shown a picture and click target from an earlier bind, so an
            // empty slot resets both. Otherwise it would keep that earlier image and still jump on
            // tap.
            leftImage.setImageResource(R.drawable.default_img);
            leftImage.setOnClickListener(null);
        }

        // The size check comes before get(1), so a one-item list falls through to the default. For
        // example, a block with two decorations fills the left and center slots and leaves the
        // right one as default_img.
        if (decorations.size() > 1 && decorations.get(1) != null && StringUtils.isNotEmpty(decorations.get(1).picSrc[0])) {
            ImageLoader.load(context, decorations.get(1).picSrc[0], centerImage);
            centerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(decorations.get(1).buryPoint)) {
                        TrackUtils.reportEvent(decorations.get(1).buryPoint, null);
                    }
                    JumpUtils.jump(context, decorations.get(1).jumpType, decorations.get(1).jumpParam, decorations.get(1).words);
                }
            });
        } else {
            centerImage.setImageResource(R.drawable.default_img);
            centerImage.setOnClickListener(null);
        }

        // Same pattern for the last slot: the size check needs at least three decorations before
        // get(2) is read.
        if (decorations.size() > 2 && decorations.get(2) != null && StringUtils.isNotEmpty(decorations.get(2).picSrc[0])) {
            ImageLoader.load(context, decorations.get(2).picSrc[0], rightImage);
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(decorations.get(2).buryPoint)) {
                        TrackUtils.reportEvent(decorations.get(2).buryPoint, null);
                    }
                    JumpUtils.jump(context, decorations.get(2).jumpType, decorations.get(2).jumpParam, decorations.get(2).words);
                }
            });
        } else {
            // As with the other slots, both image and listener are reset so nothing from an
            // earlier bind survives.
            rightImage.setImageResource(R.drawable.default_img);
            rightImage.setOnClickListener(null);
        }

    }
}
