/*
 * Shows picked images as thumbnails in a horizontal row, followed by an add button. Tapping the
 * button hands off to the OnPermissionListener when one is set, and skipForResult must then be
 * called to open the picker; with no listener, the picker opens directly. The host Activity must
 * pass its onActivityResult to doResult. doResult copies the picked content into the cache
 * directory, records an ImageItem and puts a thumbnail before the button.
 */
package com.elnetro.norronia.widget.imageselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图控件：已选图片的缩略图和一个添加按钮。点添加时先让页面申请权限（设置了 OnPermissionListener 时），
 * 页面在授权后调 skipForResult() 打开系统相册，再把 onActivityResult 交给 doResult()。
 * 选中的图片复制成本地文件，getSelectImages() 返回它们。
 */
public class ImagesSelectView extends LinearLayout {

    public interface OnPermissionListener {
        void requestPermission();
    }

    /**
     * Once this many images are selected, doResult hides the add button.
     */
    private static final int MAX_IMAGES = 3;

    /**
     * Kept in the same order as the thumbnails, which sit at child indices 0 to size-1 with the
     * add button last.
     */
    private final List<ImageItem> selectImages = new ArrayList<>();
    private final ImageView addView;
    private OnPermissionListener onPermissionListener;

    public ImagesSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView = new ImageView(context);
        addView.setImageResource(android.R.drawable.ic_input_add);
        addView.setOnClickListener(v -> {
            if (onPermissionListener != null) {
                onPermissionListener.requestPermission();
            } else {
                skipForResult();
            }
        });
        // The add button is the first child added here, and every thumbnail is inserted before it,
        // so it stays the last child.
        addView(addView, thumbParams());
    }

    /** 打开相册时用的请求码，doResult 只处理它 */
    protected int getRequestCode() {
        return 200;
    }

    public void setOnPermissionListener(OnPermissionListener listener) {
        this.onPermissionListener = listener;
    }

    public void setDefault_image(int resId) {
        addView.setImageResource(resId);
    }

    /**
     * Opens the system content picker for any image type. The view's context must be an Activity,
     * or the cast throws, and the result goes to that Activity's onActivityResult under
     * getRequestCode().
     */
    public void skipForResult() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((Activity) getContext()).startActivityForResult(intent, getRequestCode());
    }

    public void doResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, cancelled picks and intents without a URI are ignored,
        // so the host can pass every onActivityResult through here.
        if (requestCode != getRequestCode() || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = copyToCache(data.getData());
        // A failed copy adds nothing and leaves the button as it was.
        if (path == null) {
            return;
        }
        selectImages.add(new ImageItem(path));
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageURI(Uri.fromFile(new File(path)));
        // Index getChildCount()-1 is the add button's place, so the thumbnail goes just before it.
        // With children thumb and button, the new thumb lands at index 1.
        addView(thumb, getChildCount() - 1, thumbParams());
        // After a third image, size 3 is not below MAX_IMAGES, so the button becomes GONE.
        addView.setVisibility(selectImages.size() < MAX_IMAGES ? VISIBLE : GONE);
    }

    public List<ImageItem> getSelectImages() {
        // Returns the internal list itself, so later picks and clears show up in it.
        return selectImages;
    }

    /** 清空已选图片，不删除它们的文件 */
    public void clearImageNotDeleteFile() {
        selectImages.clear();
        // Removes every child except the last one, which is the add button.
        removeViews(0, getChildCount() - 1);
        addView.setVisibility(VISIBLE);
    }

    private LayoutParams thumbParams() {
        // 72 dp converted to pixels and truncated. At density 3.0 this gives 216 px squares with a
        // 27 px right margin.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = size / 8;
        return params;
    }

    private String copyToCache(Uri uri) {
        // nanoTime keeps file names distinct between picks. The .jpg suffix is fixed whatever type
        // was picked.
        File file = new File(getContext().getCacheDir(), "select_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may give null, which counts as a failed copy.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            // Any failure while opening or copying yields null, which doResult treats as no
            // selection.
            return null;
        }
    }
}
