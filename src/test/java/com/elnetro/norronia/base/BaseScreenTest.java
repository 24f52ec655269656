/*
 * Exercises the base activity and fragment classes through two small subclasses: Page writes each
 * lifecycle hook, presenter hook and permission callback into one list, and Tab counts its data
 * loads. Each test drives them with Robolectric and compares the recorded order or count with what
 * the base classes are expected to produce. The permission tests stand in for the system dialog:
 * they read the request from the activity shadow's last requested permission and answer it by
 * hand, or grant the permission on the application shadow beforehand.
 */
package com.elnetro.norronia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetro.app.architecture.BaseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /**
     * Test subclass whose overrides only record their names into calls, so the base class alone
     * decides when and in what order they run.
     */
    public static class Page extends BasePermissionActivity {
        final List<String> calls = new ArrayList<>();
        TextView content;
        /**
         * The view reaches the presenter through the getAct method reference rather than a fixed
         * object, and its onResume writes into the same list as the activity hooks, so its place
         * after setData can be asserted.
         */
        final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>(this::getAct) {
            @Override
            protected void onResume() {
                calls.add("presenter.onResume");
            }
        };

        /**
         * Uses baseLayout, so the base class must have built it before calling initView; the first
         * test expects setContentView to put content two levels below baseLayout.
         */
        @Override
        public void initView(Bundle savedInstanceState) {
            calls.add("initView");
            content = new TextView(this);
            setContentView(content);
            baseLayout.setTitle("page");
        }

        @Override
        public void setListener() {
            // Keeps the base class's own setListener work in place; only the recorded name is
            // added.
            super.setListener();
            calls.add("setListener");
        }

        @Override
        public void setData() {
            calls.add("setData");
        }

        /**
         * The array returned here is what the base class ties to the activity lifecycle; the first
         * test relies on it both for the onResume call and for the view being dropped on destroy.
         */
        @Override
        protected BasePresenter[] initPresenters() {
            return new BasePresenter[]{presenter};
        }

        @Override
        public void onPermissionReallyDeclined(String permissionName) {
            calls.add("reallyDeclined " + permissionName);
        }

        @Override
        public void onPermissionGranted(String[] permissionNames) {
            calls.add("granted " + permissionNames[0]);
        }

        @Override
        protected void onPermissionsDenied() {
            calls.add("denied");
        }
    }

    /**
     * Fragment subclass with an empty view and no listeners; loads counts how often the base class
     * decides to call initDataDelay.
     */
    public static class Tab extends BaseFragment {
        int loads;

        @Override
        protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(mBaseContext);
        }

        @Override
        protected void setListener() {
        }

        @Override
        public void initDataDelay() {
            loads++;
        }
    }

    /**
     * setup() runs create, start and resume, so by the first assertion the base class has run
     * every hook once and in its own order.
     */
    @Test
    public void activityRunsItsLifeCycleInOrderAndDropsThePresenterViewOnDestroy() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();

        assertEquals(Arrays.asList("initView", "setListener", "setData", "presenter.onResume"), page.calls);
        // Checks that setContentView nests the page's content inside baseLayout rather than
        // replacing it.
        assertSame(page.baseLayout, page.content.getParent().getParent());
        page.baseLayout.backImage.performClick();
        assertTrue(page.isFinishing());

        // After destroy the presenter must no longer hold the activity as its view.
        controller.destroy();
        assertNull(page.presenter.getView());
    }

    /**
     * Trace: adding the fragment loads once (1); hiding and showing it again does not reload
     * (still 1); refresh() while hidden marks it, so the next show reloads (2).
     */
    @Test
    public void fragmentLoadsItsDataWhenFirstVisibleAndAgainOnlyWhenMarked() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        Tab tab = new Tab();
        // commitNow attaches the fragment synchronously, so the first load has happened before the
        // assertion.
        page.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        assertEquals(1, tab.loads);

        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        assertEquals(1, tab.loads);

        tab.setUserVisibleHint(false);
        tab.refresh();
        tab.setUserVisibleHint(true);
        assertEquals(2, tab.loads);
    }

    @Test
    public void aPermissionDeniedForGoodIsReportedAsReallyDeclined() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // CAMERA is not granted in a fresh Robolectric application, so the base class has to ask
        // the system, and the shadow records that request.
        page.checkPermissions(false, new String[]{Manifest.permission.CAMERA});

        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Hands back the request code the base class used, so it can match the answer to its own
        // request; the single DENIED result stands for a refusal.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});

        // One refusal is expected to produce both callbacks: the per-permission really-declined
        // one and the general denied one.
        assertTrue(page.calls.contains("reallyDeclined " + Manifest.permission.CAMERA));
        assertTrue(page.calls.contains("denied"));
    }

    @Test
    public void aPermissionHeldAlreadyGoesOnWithoutAskingTheSystem() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // Granting on the application shadow makes the self-check succeed, so the request path is
        // never taken.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.checkPermissions(false, new String[]{Manifest.permission.CAMERA});

        // No system request is recorded, and the granted callback receives the permission that was
        // checked.
        assertNull(shadowOf(page).getLastRequestedPermission());
        assertTrue(page.calls.contains("granted " + Manifest.permission.CAMERA));
    }
}
