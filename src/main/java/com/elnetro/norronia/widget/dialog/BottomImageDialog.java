/*
 * Full-width dialog pinned to the bottom of the screen showing one image. Tapping the image
 * follows its jump through JumpUtils and closes the dialog; the close icon only closes it.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.elnetro.norronia.R;

import app.common.ImageLoader;
import app.databinding.DialogBottomImageBinding;
import jump.JumpUtils;

/**
 * An image anchored to the bottom of the screen, left after a marketing window closes. Tapping it
 * follows its jump; the close icon only closes it.
 */
public class BottomImageDialog extends Dialog {
    private final DialogBottomImageBinding binding;

    public BottomImageDialog(Context context, String imageUrl, String jumpType, String jumpParam) {
        super(context, R.style.market_window);
        binding = DialogBottomImageBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        // A local placeholder drawable is set first, then loadImageSimple is asked to load
        // imageUrl into the same view.
        binding.ivBottom.setImageResource(R.drawable.default_img);
        ImageLoader.loadImageSimple(context, imageUrl, binding.ivBottom);
        binding.ivBottom.setOnClickListener(v -> {
            JumpUtils.jump(context, jumpType, jumpParam, null);
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window placement is set in onCreate after super.onCreate: bottom gravity, and a
        // MATCH_PARENT width so the image spans the whole screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);
    }
}
