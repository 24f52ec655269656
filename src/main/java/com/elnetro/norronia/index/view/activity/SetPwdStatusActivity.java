/*
 * Shows a confirmation screen, titled 设置成功, after a password has been set, and records a tracking
 * event with EventTracker when the view is built. Every way of leaving posts a SetPwdDoneEvent on
 * EventBus: the system back key and the title-bar arrow both go through onBackPressed, and the
 * tv_back text view opens MainActivity and then finishes.
 */
package com.elnetro.norronia.index.view.activity;

import event.SetPwdDoneEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

import app.common.EventBus;
import app.common.EventTracker;

/**
 * 设置密码成功提示的activity
 */

public class SetPwdStatusActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;

    String flag;

    public static void launch(Activity activity) {
        Intent intent=new Intent(activity, SetPwdStatusActivity.class);
        activity.startActivity(intent);
    }

    public static void launchWithFlag(Activity activity, String flag) {
        Intent intent=new Intent(activity, SetPwdStatusActivity.class);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }


    @Override
    public void setData() {
        // Null when the activity was started through launch rather than launchWithFlag.
        flag=getIntent().getStringExtra("flag");


    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd_status);
        baseLayout.setTitle("设置成功");
        // Routing the title-bar arrow through onBackPressed makes it post SetPwdDoneEvent just as
        // the hardware back key does.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        EventTracker.track(mBaseContext, "f_8");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.post(new SetPwdDoneEvent());
    }

    @OnClick(R.id.tv_back)
    @Override
    public void onClick(View v) {
        super.onClick(v);

            // Posts the same SetPwdDoneEvent that onBackPressed posts, after asking MainActivity
            // to start.
            MainActivity.start(this);
            EventBus.post(new SetPwdDoneEvent());
            finish();





    }


}
