package com.elnetro.norronia.cash.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.address.AddressListAdapter;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.AddressListResponse;

import java.util.List;

import mallserver.MallServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestLogin;
import testsupport.TestMall;

/** J11: the address screen lists, adds, sets default and deletes the signed-in user's addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    private MallServer mall;

    @Before
    public void signIn() {
        mall = TestMall.start();
        TestLogin.login(mall);
    }

    private static List<AddressListResponse> rows(AddressManageActivity screen) {
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) screen.ptrlv.getRefreshableView().getAdapter();
        return ((AddressListAdapter) wrapper.getWrappedAdapter()).dataList;
    }

    private static AddAddressActivity form(Intent intent, String name, String phone) {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        form.etReceivingName.setText(name);
        form.etReceivingPhone.setText(phone);
        form.etDetailAddress.setText("8号");
        return form;
    }

    /** Picks the first row of each level of the region picker until it closes. */
    private static void chooseFirstRegion(AddAddressActivity form) {
        form.findViewById(R.id.ll_choose_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.vp_address);
        while (dialog.isShowing()) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = dialog.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            RecyclerView list = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.rv_address);
            list.getChildAt(0).performClick();
        }
    }

    @Test
    public void listAddSetDefaultDelete() {
        AddressManageActivity screen = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        TestMall.waitFor(() -> rows(screen).size() == 2);
        assertEquals("张三", rows(screen).get(0).custName);

        screen.llAddAddress.performClick();
        Intent addIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddAddressActivity form = form(addIntent, "王五", "13700000000");
        chooseFirstRegion(form);
        assertEquals("北京市 北京市 朝阳区 建外街道", form.tvAddress.getText().toString());
        form.baseLayout.rightTextView.performClick();
        TestMall.waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        TestMall.waitFor(() -> rows(screen).size() == 3);
        AddressListResponse added = rows(screen).get(2);
        assertEquals("王五", added.custName);
        assertEquals("建外街道", added.street);

        View row = screen.ptrlv.getRefreshableView().getAdapter().getView(3, null, screen.ptrlv.getRefreshableView());
        row.findViewById(R.id.tv_default_check).performClick();
        TestMall.waitFor(() -> "1".equals(added.isDefault));
        AddressManageActivity reopened = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        TestMall.waitFor(() -> rows(reopened).size() == 3);
        assertEquals("0", rows(reopened).get(0).isDefault);
        assertEquals("1", rows(reopened).get(2).isDefault);

        row.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(() -> rows(screen).size() == 2);
        AddressManageActivity afterDelete = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        TestMall.waitFor(() -> rows(afterDelete).size() == 2);
    }

    @Test
    public void emptyNameAndBadPhoneAreRefused() {
        AddAddressActivity noName = form(new Intent(), " ", "13700000000");
        noName.baseLayout.rightTextView.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        AddAddressActivity badPhone = form(new Intent(), "王五", "1370000");
        badPhone.baseLayout.rightTextView.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(badPhone).getResultIntent());
    }
}
