/*
 * Drives MallApi against a local MallServer started through TestMall before each test. Answer
 * records what comes back, on which thread and any upload progress, and TestMall.waitFor blocks
 * until a condition holds. The tests cover four cases: a success parsed into the listener's bean
 * on the main thread, an expired token being refreshed and the call resent, an error envelope
 * reaching onError, and a multipart upload reporting progress.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.network.TokenManager;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.HomeParam;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.model.bean.response.SeckillGoodsResponse;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mallserver.MallServer;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class MallApiTest {

    private MallServer mall;

    @Before
    public void startMall() {
        // Each test gets a fresh server handle, so a state change such as expireTokens does not
        // carry over to the next test.
        mall = TestMall.start();
    }

    /** Keeps what came back and on which thread. */
    static class Answer<T extends BaseBean> implements BaseRequestAgent.ResponseProgressListerer<T> {
        /**
         * These fields are filled by the callbacks and read by the test after waitFor returns.
         */
        T success;
        BaseBean error;
        Thread thread;
        /**
         * The value stays -1 until the first progress callback arrives.
         */
        long progressTotal = -1;
        boolean progressDone;

        @Override
        public void onSuccess(T response) {
            success = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(BaseBean error) {
            this.error = error;
            thread = Thread.currentThread();
        }

        @Override
        public void onProgress(long total, long transferred, boolean done) {
            progressTotal = total;
            // Using |= means that once a callback reports done, a later callback reporting false
            // cannot clear it.
            progressDone |= done;
        }

        boolean arrived() {
            // Either outcome counts as arrived, so waitFor ends on errors as well.
            return success != null || error != null;
        }
    }

    @Test
    public void answerComesBackAsTheListenersBeanOnTheMainThread() {
        Answer<SeckillGoodsResponse> answer = new Answer<>();

        // A null activity is passed, so the request runs without an owning screen.
        MallApi.getSeckillGoods(null, "SKU4001", answer);
        TestMall.waitFor(answer::arrived);

        assertNull(answer.error);
        assertEquals("SKU4001", answer.success.data.get(0).skuCode);
        assertEquals("19.90", answer.success.data.get(0).activityPrice);
        // The raw response text is kept alongside the parsed bean.
        assertTrue(answer.success.originResultString.contains("SKU4001"));
        // The callback must be delivered on the main looper's thread, not the network thread.
        assertSame(Looper.getMainLooper().getThread(), answer.thread);
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallResent() {
        // A random token ensures the final assertNotEquals cannot pass by chance.
        String expired = "expired-" + UUID.randomUUID();
        TokenManager.saveToken(expired);
        // The server now rejects the saved token, so the call succeeds only if MallApi refreshes
        // the token and sends the call again.
        mall.expireTokens();
        Answer<HomeParam> answer = new Answer<>();

        MallApi.getHomeParam(null, 0, answer);
        TestMall.waitFor(answer::arrived);

        assertNull(answer.error);
        assertEquals("home-v1", answer.success.data.indexParams);
        // The refreshed token has replaced the expired one in TokenManager.
        assertNotEquals(expired, TokenManager.getTokenOrEmpty());
    }

    @Test
    public void errorEnvelopeReachesOnError() {
        Answer<LoginResponse> answer = new Answer<>();

        // The server answers this phone and code pair with error code sc100300.
        MallApi.loginBySms(null, "13800000000", "000000", null, "{}", "", answer);
        TestMall.waitFor(answer::arrived);

        assertNull(answer.success);
        // The error bean carries the server's code, its message and the raw text, and arrives on
        // the main thread just like a success.
        assertEquals("sc100300", answer.error.code);
        assertEquals("验证码错误", answer.error.message);
        assertTrue(answer.error.originResultString.contains("sc100300"));
        assertSame(Looper.getMainLooper().getThread(), answer.thread);
    }

    @Test
    public void uploadSendsEachFileAsAPartAndReportsProgress() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // The temporary photo holds 2048 zero bytes.
        Files.write(photo.toPath(), new byte[2048]);
        Answer<UploadFilesResponse> answer = new Answer<>();

        MallApi.uploadFiles("files", new ArrayList<>(Collections.singletonList(photo.getPath())), TokenManager.getTokenOrEmpty(), answer);
        // The test waits for both the answer and a done progress callback, since either could
        // arrive first.
        TestMall.waitFor(() -> answer.arrived() && answer.progressDone);

        assertNull(answer.error);
        // The returned URL for the part ends with the uploaded file's name.
        assertTrue(answer.success.data.imgUrls.get(0).content.endsWith(photo.getName()));
        // The reported total is expected to exceed the 2048 file bytes, since it counts the whole
        // request body.
        assertTrue(answer.progressTotal > 2048);
    }
}
