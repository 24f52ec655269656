/*
 * Full-screen host for ShoppingCarFragment, opened through start(). initView inflates the
 * container, hides the base title bar and adds the fragment with NEED_BACK_KEY set to true.
 */
package com.elnetro.norronia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

import shopcart.ui.ShoppingCarFragment;

public class ShoppingCarActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShoppingCarActivity.class));
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_shopping_car);
        baseLayout.setTitleBarVisible(false,false);
        Fragment fragment = new ShoppingCarFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean(ShoppingCarFragment.NEED_BACK_KEY, true);
        fragment.setArguments(bundle1);
        // After recreation the fragment manager restores the existing fragment, so adding only
        // when the container is empty avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }

    }

    @Override
    public void setData() {

    }

}
