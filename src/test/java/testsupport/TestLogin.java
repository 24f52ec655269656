package testsupport;

import app.api.MallApi;
import app.common.UserManager;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.LoginResponse;

import mallserver.MallServer;

/**
 * Signs the stand-in's demo user in the way the login screen does: SMS code, loginBySms, then
 * UserManager keeps the answer.
 */
public final class TestLogin {

    public static final String DEMO_PHONE = "13800000000";

    private TestLogin() {
    }

    public static void login(MallServer mall) {
        login(mall, DEMO_PHONE);
    }

    /** Signs in the phone's user; a phone the mall doesn't know signs up, as a new user does. */
    public static void login(MallServer mall, String phone) {
        final BaseBean[] answer = new BaseBean[1];
        BaseRequestAgent.ResponseListener<BaseBean> sent = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                answer[0] = bean;
            }

            @Override
            public void onError(BaseBean bean) {
                throw new AssertionError("sendSmsCode failed: " + bean.message);
            }
        };
        MallApi.sendSmsCode(null, phone, "1", sent);
        TestMall.waitFor(() -> answer[0] != null);
        answer[0] = null;
        MallApi.loginBySms(null, phone, mall.smsCode(phone), null, "{}", "", new BaseRequestAgent.ResponseListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse bean) {
                UserManager.getInstance().saveLoginInfo(bean.data, true);
                answer[0] = bean;
            }

            @Override
            public void onError(BaseBean bean) {
                throw new AssertionError("loginBySms failed: " + bean.message);
            }
        });
        TestMall.waitFor(() -> answer[0] != null);
    }
}
