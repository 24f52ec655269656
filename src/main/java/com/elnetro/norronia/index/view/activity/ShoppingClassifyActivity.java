/*
 * Hosts a full-screen ShoppingClassifyFragment with the activity's own title bar hidden. The shop
 * type id arrives as an Intent extra from launchWithShopTypeId and is passed to the fragment,
 * whose arguments also carry needBackKey set to true.
 */
package com.elnetro.norronia.index.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.fragment.ShoppingClassifyFragment;

/**
 * 商品分类activity
 */

public class ShoppingClassifyActivity extends BaseActivity {


    public static void launchWithShopTypeId(Context context, long shopTypeId) {
        Intent intent = new Intent(context, ShoppingClassifyActivity.class);
        intent.putExtra("shopTypeId", shopTypeId);
        // Starting an activity from a non-Activity context such as an application context requires
        // FLAG_ACTIVITY_NEW_TASK, while an Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }



    @Override
    public void setData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
       setContentView(R.layout.activity_shopping_classify_layout);
        baseLayout.setTitleBarVisible(false,false);
        // When fl_container already holds a fragment, for example one restored after recreation,
        // adding another would stack a duplicate, so the existing one is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        ShoppingClassifyFragment fragment=new ShoppingClassifyFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean(ShoppingClassifyFragment.needBackKey,true);
        fragment.setArguments(bundle);
        fragment.setShopTypeId(getIntent().getLongExtra("shopTypeId",0));

        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,fragment).commit();
    }
}
