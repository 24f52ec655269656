/*
 * Shows an image file in a pinch-zoom view added to the container, loading it through Glide when
 * that class was found at runtime and decoding it directly otherwise; it returns true in both
 * cases.
 */
package filepreview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.securesandbox.common.ui.PinchImageView;

import java.io.File;

public class ImagePreviewer implements FilePreviewer
{
    //检测可选的图片加载类是否可用
    public FeatureCheck check = new FeatureCheck();

    @Override
    public boolean preview(Context context, File file, ViewGroup viewGroup)
    {
        // The image fills the container both ways.
        ImageView imageView =new PinchImageView(context);
        viewGroup.addView(imageView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        boolean glide = false;

        //能使用就先用
        if (check.available)
        {
            com.bumptech.glide.Glide.with(context)
                    .load(file)
                    .into(imageView);

            glide = true;
        }

        if (!glide)
        {
            // decodeFile returns null for a file it cannot decode, which leaves the view blank.
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        return true;
    }
}
