/*
 * Static screen titled "商品过期不存在" whose tv_back view opens MainActivity. setData loads nothing, and
 * startFromActivity launches it with a plain intent.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.activity.MainActivity;

public class OfftheShelfActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_off_the_shelf);
        baseLayout.setTitle("商品过期不存在");
    }

    @Override
    public void setData() {

    }

    public static void startFromActivity(Activity activity) {
        Intent intent = new Intent(activity, OfftheShelfActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setListener() {
        super.setListener();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity from the base context; this activity is not finished here and
                // stays on the back stack.
                MainActivity.start(mBaseContext);
            }
        });
    }
}
