/*
 * Tests the message list for user 10001 against a mall started by TestMall. JumpUtils.jump with
 * type "13" opens MessageActivity, the test waits for two messages, clicks the second and checks
 * that its jump starts MainActivity. It then reads the message list straight from the mall through
 * MallApi, to confirm that only the clicked message was marked read.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.model.bean.response.MessageListResponse;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.MallApi;
import app.common.UserManager;
import jump.JumpUtils;
import testsupport.TestMall;

/** A jumpType of "13" opens the messages; a tap marks the message read at the mall and follows its jump. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestMall.start();
        LoginResponse demo = new LoginResponse();
        demo.userId = "10001";
        UserManager.getInstance().saveLoginInfo(demo, false);
    }

    /**
     * Queries the mall directly instead of going through the screen, so the result shows what the
     * mall stored. The holder array carries the response out of the listener. onError leaves it
     * null, so an error never satisfies the wait.
     */
    private static int readStatusAtTheMall(int index) {
        MessageListResponse[] answer = {null};
        MallApi.getMessageList(null, "1", "20", new BaseRequestAgent.ResponseListener<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse response) {
                answer[0] = response;
            }

            @Override
            public void onError(BaseBean error) {
            }
        });
        TestMall.waitFor(() -> answer[0] != null);
        // Index 1 of the mall's list is the message that was clicked, and its read status is
        // expected to become 1.
        return answer[0].data.list.get(index).readStatus;
    }

    @Test
    public void listsTheMessagesAndATapMarksItReadAndRoutes() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.jump(home, "13", "", "");
        Intent opened = shadowOf(home).getNextStartedActivity();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_message)).getRefreshableView();
        // The adapter's count includes the list's header and footer views, so both are subtracted
        // to count only messages; two are expected.
        TestMall.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

        // position 0 is the list header; the second message jumps to the home page (jumpType 1)
        list.performItemClick(null, 2, 0);

        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TestMall.waitFor(() -> readStatusAtTheMall(1) == 1);
        // The message that was not clicked keeps read status 0 at the mall.
        assertEquals(0, readStatusAtTheMall(0));
    }
}
