/*
 * Checks which screen JumpUtils.jump opens for each page code, by reading the intents that a bare
 * Robolectric host activity records as started. setUp signs the user out before every test, so the
 * cart code first meets a signed-out user. next() takes the started intents one at a time, in the
 * order they were started, so each jump is checked before the following one is made.
 */
package jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.index.view.activity.ShoppingListActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppConstants;
import app.common.EventBus;
import app.common.UserManager;
import app.network.AppUrls;
import event.LoginSuccessEvent;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any user left by an earlier test, so code 37 is sent to the login screen.
        UserManager.getInstance().logout();
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, which is what the last assertion of the goods-list test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertMainPage(int page) {
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as page 0.
        assertEquals(page, intent.getIntExtra(AppConstants.fragmentKey, -1));
    }

    @Test
    public void pageCodesOpenTheMainPagesAndTheCartWaitsForLogin() {
        JumpUtils.jump(activity, "1", "", "购物");
        assertMainPage(0);
        JumpUtils.jump(activity, "4", "", null);
        assertMainPage(1);

        // While signed out, code 37 opens LoginActivity first; once a user is saved and
        // LoginSuccessEvent is posted, the held jump goes on to main page 3.
        JumpUtils.jump(activity, "37", "", null);
        assertEquals("com.elnetro.norronia.me.view.activity.LoginActivity", next().getComponent().getClassName());
        LoginResponse user = new LoginResponse();
        user.userId = "u1";
        UserManager.getInstance().saveLoginInfo(user, true);
        EventBus.post(new LoginSuccessEvent());
        assertMainPage(3);
    }

    @Test
    public void goodsListWebPagesBenefitsAndUnknownCodes() {
        JumpUtils.jump(activity, "10", "LIST01", "手机");
        Intent list = next();
        assertEquals(ShoppingListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("LIST01", list.getStringExtra("code"));

        JumpUtils.jump(activity, "30", "https://m.example.test/act", "活动");
        Intent web = next();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example.test/act", web.getStringExtra("customWebUrlKey"));

        JumpUtils.jump(activity, "9", "", "福利");
        assertEquals(AppUrls.PageUrls.BENEFIT_CENTER, next().getStringExtra("customWebUrlKey"));
        // Code 30 with "act" instead of a full address like the one above starts no screen, so
        // next() is null.
        JumpUtils.jump(activity, "30", "act", null);
        assertNull(next());
    }
}
