/*
 * Fills a row of four image slots from the first four decorations of a section bean, loading each
 * picture to fit its width. A tap on a slot records the decoration's buryPoint when one is set and
 * then opens the decoration's jump target. create inflates the row and the constructor looks up
 * the four slots once, after which bind can run many times on the same holder as it is reused.
 * Each bind first resets all four slots to the placeholder with no click handler, so slots past
 * the decoration count never keep an earlier bean's picture or target.
 */
package app.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

import java.util.List;

import app.common.AppUtils;
import app.common.ImageLoader;
import jump.JumpUtils;
import track.TrackUtils;

public class BannerImagesHolder extends BaseHolder {
    /**
     * Slots are filled in decoration order: index 0 goes here, index 1 to secondImage, index 2 to
     * thirdImage and index 3 to fourthImage.
     */
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;

    public BannerImagesHolder(View itemView) {
        super(itemView);

        firstImage = itemView.findViewById(R.id.img1);
        secondImage = itemView.findViewById(R.id.img2);
        thirdImage = itemView.findViewById(R.id.img3);
        fourthImage = itemView.findViewById(R.id.img4);
    }

    public static BannerImagesHolder create(ViewGroup parent) {
        // The layout must contain img1 to img4, because the constructor looks each of them up by
        // id.
        View itemView = ViewInflater.inflate(parent, R.layout.main_holder_06);
        return new BannerImagesHolder(itemView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        // The reset runs before the null check. As a result, a missing bean or an empty bean still
        // clears the previous bind's pictures and listeners.
        for (ImageView view : new ImageView[]{firstImage, secondImage, thirdImage, fourthImage}) {
            view.setImageResource(R.drawable.default_img);
            view.setOnClickListener(null);
        }
        // A null bean or an empty decorations list stops here, with only the reset applied.
        if (bean == null || AppUtils.isListEmpty(bean.decorations)) {
            return;
        }
        Context context = itemView.getContext();

        List<IndexResponseNew.NormalBean.DecorationsBean> decorations = bean.decorations;

        // Decorations past index 3 are ignored.
        for (int i = 0; i < decorations.size(); i++) {
            final IndexResponseNew.NormalBean.DecorationsBean decoration = decorations.get(i);
            // Example: three decorations fill slots 0 to 2, and fourthImage stays on the
            // placeholder with no listener, as set by the reset above.
            switch (i) {
                case 0:
                    // Only the first picSrc entry is used, and the default image is passed to the
                    // loader as the placeholder drawable.
                    ImageLoader.loadBitmapFitWidth(context, decoration.picSrc[0], firstImage, R.drawable.default_img);
                    // The listener captures this iteration's final decoration, so each slot keeps
                    // its own target. Tracking fires only when buryPoint is non-empty, and the
                    // jump runs in either case.
                    firstImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(decoration.buryPoint)) {
                                TrackUtils.trackEvent(decoration.buryPoint, null);
                            }
                            JumpUtils.jump(context, decoration.jumpType, decoration.jumpParam, decoration.words);
                        }
                    });
                    break;
                case 1:
                    // Same load-and-listen steps as slot 0, applied to the second decoration.
                    ImageLoader.loadBitmapFitWidth(context, decoration.picSrc[0], secondImage, R.drawable.default_img);
                    secondImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(decoration.buryPoint)) {
                                TrackUtils.trackEvent(decoration.buryPoint, null);
                            }
                            JumpUtils.jump(context, decoration.jumpType, decoration.jumpParam, decoration.words);
                        }
                    });
                    break;
                case 2:
                    ImageLoader.loadBitmapFitWidth(context, decoration.picSrc[0], thirdImage, R.drawable.default_img);
                    thirdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(decoration.buryPoint)) {
                                TrackUtils.trackEvent(decoration.buryPoint, null);
                            }
                            JumpUtils.jump(context, decoration.jumpType, decoration.jumpParam, decoration.words);
                        }
                    });
                    break;
                case 3:
                    // The fourth slot is the last one that can be filled.
                    ImageLoader.loadBitmapFitWidth(context, decoration.picSrc[0], fourthImage, R.drawable.default_img);
                    fourthImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(decoration.buryPoint)) {
                                TrackUtils.trackEvent(decoration.buryPoint, null);
                            }
                            JumpUtils.jump(context, decoration.jumpType, decoration.jumpParam, decoration.words);
                        }
                    });
                    break;
            }
        }
    }
}
