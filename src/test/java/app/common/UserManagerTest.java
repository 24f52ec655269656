/*
 * Checks UserManager's persisted login state and its login-gated actions under Robolectric.
 * restart() drops the singleton by reflection, so the next getInstance reads SharedPreferences as
 * a new process would. The first test checks that a login survives a restart, and that logout
 * clears the user and token while keeping the last account's phone. The second checks that a gated
 * action opens LoginActivity when logged out, runs once after a LoginSuccessEvent, and runs at
 * once when already logged in.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elnetro.norronia.model.bean.response.LoginResponse;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.LoginSuccessEvent;
import prefs.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * A fixed user whose id, token and phone appear in the assertions.
     */
    private static LoginResponse user() {
        LoginResponse user = new LoginResponse();
        user.userId = "u1";
        user.accessToken = "token-u1";
        user.phone = "13800001111";
        return user;
    }

    /** A new process reads the login state from SharedPreferences again. */
    private static UserManager restart() throws Exception {
        // Sets the private static field "instance" to null, so getInstance must build a new
        // manager from the stored data.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserManager.getInstance();
    }

    @Test
    public void loginSurvivesRestartAndLogoutClearsIt() throws Exception {
        UserManager.getInstance().saveLoginInfo(user(), true);

        UserManager afterRestart = restart();
        assertTrue(afterRestart.isLogin());
        assertEquals("u1", afterRestart.getUserId());
        assertEquals("token-u1", afterRestart.getToken());
        // The token is also readable through UserPrefs, since both use the same "user_prefs" file.
        assertEquals("token-u1", UserPrefs.getToken());

        afterRestart.logout();
        assertFalse(restart().isLogin());
        assertEquals("", UserManager.getInstance().getUserId());
        assertNull(UserManager.getInstance().userInfo);
        // Logout empties the token but keeps the phone number as the last account.
        assertEquals("", UserPrefs.getToken());
        assertEquals("13800001111", UserPrefs.getLastAccount());
    }

    @Test
    public void gatedActionOpensLoginAndRunsAfterLoginSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] runs = {0};

        // The action is deferred while logged out: LoginActivity is started and the counter stays
        // 0.
        UserManager.getInstance().runAfterLogin(activity, () -> runs[0]++);
        assertEquals("com.elnetro.norronia.me.view.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, runs[0]);

        UserManager.getInstance().saveLoginInfo(user(), true);
        // Saving the login and then posting LoginSuccessEvent runs the pending action exactly
        // once.
        EventBus.post(new LoginSuccessEvent());
        assertEquals(1, runs[0]);

        // Once logged in, the action runs at once and no activity is started.
        UserManager.getInstance().runAfterLogin(activity, () -> runs[0]++);
        assertEquals(2, runs[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
