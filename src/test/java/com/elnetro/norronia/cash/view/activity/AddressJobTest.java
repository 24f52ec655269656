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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.address.AddressListAdapter;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestLogin;
import testsupport.TestMall;

/** The signed-in user's addresses, in the screen form (list, pick, add, edit, default, delete) and the bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @Before
    public void signIn() {
        TestLogin.login(TestMall.start());
    }

    /**
     * Returns only once the loaded list holds exactly size rows, so callers always work on server
     * data rather than on an empty adapter.
     */
    private static AddressManageActivity screen(Intent intent, int size) {
        AddressManageActivity screen = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        TestMall.waitFor(() -> rows(screen).size() == size);
        return screen;
    }

    /**
     * The ListView wraps the address adapter in a HeaderViewListAdapter because of its header, so
     * the data list is read from the wrapped adapter.
     */
    private static List<AddressListResponse> rows(AddressManageActivity screen) {
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) screen.ptrlv.getRefreshableView().getAdapter();
        return ((AddressListAdapter) wrapper.getWrappedAdapter()).dataList;
    }

    /** The row view of the list, position 0 being the list's header. */
    private static View row(AddressManageActivity screen, int position) {
        // Builds a fresh row view with no view to recycle; because of the header, data index i is
        // at position i + 1, e.g. rows(screen).get(2) is row(screen, 3).
        ListView list = screen.ptrlv.getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The detail field is always the same value; the region is left empty for chooseFirstRegion to
     * fill.
     */
    private static AddAddressActivity form(Intent intent, String name, String phone) {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        form.etReceivingName.setText(name);
        form.etReceivingPhone.setText(phone);
        form.etDetailAddress.setText("8号");
        return form;
    }

    /**
     * Idles the main looper so posted work runs, then measures and lays out at a fixed 1080 x
     * 1920; without a layout pass the RecyclerView has no children and getChildAt(0) returns null.
     */
    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Picks the first row of each level of the region picker until it closes. */
    private static void chooseFirstRegion(View opener) {
        // Each click on a first row either moves the pager to the next level or closes the dialog,
        // so the loop ends when the dialog is no longer showing; each page is found by a tag equal
        // to its pager position.
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.vp_address);
        while (dialog.isShowing()) {
            layout(dialog.getWindow().getDecorView());
            RecyclerView list = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.rv_address);
            list.getChildAt(0).performClick();
        }
    }

    @Test
    public void listAddSetDefaultDelete() {
        AddressManageActivity screen = screen(null, 2);
        assertEquals("张三", rows(screen).get(0).custName);

        screen.llAddAddress.performClick();
        // The same intent is used to build the form and later to hand the result back to the list
        // screen.
        Intent addIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddAddressActivity form = form(addIntent, "王五", "13700000000");
        chooseFirstRegion(form.findViewById(R.id.ll_choose_address));
        // The form shows the four chosen levels joined by spaces.
        assertEquals("北京市 北京市 朝阳区 建外街道", form.tvAddress.getText().toString());
        form.baseLayout.rightTextView.performClick();
        TestMall.waitFor(form::isFinishing);
        // Hands RESULT_OK back as the system would; the list is expected to reload and show the
        // new address as a third row.
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        TestMall.waitFor(() -> rows(screen).size() == 3);
        AddressListResponse added = rows(screen).get(2);
        assertEquals("王五", added.custName);
        assertEquals("建外街道", added.street);

        // Position 3 is data index 2, the address just added.
        View row = row(screen, 3);
        row.findViewById(R.id.tv_default_check).performClick();
        // Waits on the same object the list holds, so the default flag must be updated in place.
        TestMall.waitFor(() -> "1".equals(added.isDefault));
        // A newly opened list reads from the server: the old first address is no longer default
        // and the added one is.
        AddressManageActivity reopened = screen(null, 3);
        assertEquals("0", rows(reopened).get(0).isDefault);
        assertEquals("1", rows(reopened).get(2).isDefault);

        // Reuses the row view bound to position 3; the delete asks for confirmation in a dialog
        // first.
        row.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(() -> rows(screen).size() == 2);
        screen(null, 2);

        // both rows deleted before either reply arrives: each reply removes its own row
        row(screen, 1).findViewById(R.id.tv_delete).performClick();
        // The second delete is tapped while the first reply may still be outstanding.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        row(screen, 2).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(() -> rows(screen).isEmpty());
    }

    @Test
    public void pickedRowGoesBackToTheCaller() {
        // The canClick extra puts the list into picker mode.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("canClick", true);
        AddressManageActivity screen = screen(pick, 2);
        screen.ptrlv.getRefreshableView().performItemClick(row(screen, 2), 2, 0);
        AddressListResponse picked = (AddressListResponse) shadowOf(screen).getResultIntent().getSerializableExtra("address");
        assertEquals("A2", picked.id);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void editSavesTheChangedAddress() {
        AddressManageActivity screen = screen(null, 2);
        // Position 1 is the first address; its edit button starts the form for result.
        row(screen, 1).findViewById(R.id.tv_edit).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        assertEquals("张三", form.etReceivingName.getText().toString());
        // The form is pre-filled from the address passed in the intent.
        assertEquals("北京市 北京市 朝阳区 示例街道", form.tvAddress.getText().toString());
        form.etReceivingName.setText("张三丰");
        form.baseLayout.rightTextView.performClick();
        TestMall.waitFor(form::isFinishing);
        // The changed name must be what the server returns to a new list screen.
        AddressManageActivity reopened = screen(null, 2);
        assertEquals("张三丰", rows(reopened).get(0).custName);
    }

    @Test
    public void emptyNameAndBadPhoneAreRefused() {
        // A name of a single space is refused, so the name is checked after trimming; the phone is
        // valid so only the name can cause the toast.
        AddAddressActivity noName = form(new Intent(), " ", "13700000000");
        noName.baseLayout.rightTextView.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        // A seven-digit phone is refused and no result is set, so the form does not close with
        // data.
        AddAddressActivity badPhone = form(new Intent(), "王五", "1370000");
        badPhone.baseLayout.rightTextView.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(badPhone).getResultIntent());
    }

    /** The goods page's address row opens the sheet; an address added there and picked becomes the page's address. */
    @Test
    public void bottomSheetAddsAndPicks() {
        // Clears the page's shared address first, so the final address can only come from the pick
        // made in the sheet.
        GoodsDetailActivity.setAddress(null);
        GoodsDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "SKU1001", null);
        // The goods page is started from the application context, so its intent is caught on the
        // application shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.ll_address).performClick();
        // Idling lets the fragment transaction commit, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("addressList");
        RecyclerView list = sheet.requireView().findViewById(R.id.rv_address);
        TestMall.waitFor(() -> list.getAdapter().getItemCount() == 2);

        sheet.requireView().findViewById(R.id.btn_add_address).performClick();
        // The add form is a child fragment of the sheet, so it is found in the sheet's child
        // fragment manager.
        DialogFragment edit = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("addAddress");
        View form = edit.requireView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.requireView().getWidth(), form.getWidth()); // the form is as wide as the sheet
        ((TextView) form.findViewById(R.id.et_name)).setText("王五");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13700000000");
        ((TextView) form.findViewById(R.id.et_address_back_part)).setText("8号");
        // In the sheet's form the region picker is opened from the front-part field.
        chooseFirstRegion(form.findViewById(R.id.et_address_front_part));
        form.findViewById(R.id.btn_add_address).performClick();
        TestMall.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Lays out the sheet's window so the list's children exist; child 2 is the newly added
        // third address.
        layout(sheet.getDialog().getWindow().getDecorView());
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王五", GoodsDetailActivity.getAddress().custName);
        // The page shows region and detail joined without spaces, unlike the form's text.
        assertEquals("北京市北京市朝阳区建外街道8号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
    }
}
