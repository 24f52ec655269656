/*
 * Runs one-key phone-number login through the JVerification SDK, and falls back to the SMS-code
 * LoginActivity whenever a step fails. For an Activity, login() goes through startLogin,
 * fetchAuthAgreements and verifyAndLogin, which styles the SDK's auth screen and hands its result
 * code to handleAuthCode. A token from that screen, or a phone number and SMS code from elsewhere,
 * goes through dispatchByType to the matching MallApi login request. onLoginSuccess then replaces
 * the stored user, notifies the registered callback and EventBus, and closes the auth screen. One
 * shared instance keeps the callback list and the privacy dialog between these calls.
 */
package app.sytarex

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.api.MallApi
import callback.ClickCallback
import app.common.EventBus
import app.common.LocationReporter
import app.common.UserManager
import event.LoginSuccessEvent
import app.functions.Action
import prefs.UserPrefs
import app.session.SessionCleaner
import app.common.DisplayUtils
import toast.ToastUtils
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import com.android.volley.mynet.BaseRequestAgent.ResponseListener
import com.google.gson.Gson
import com.elnetro.app.data.BaseBean
import com.elnetro.app.risk.RiskInfo
import com.elnetro.norronia.R
import com.elnetro.norronia.auth.data.AuthAgreementResponse
import com.elnetro.norronia.base.BaseApplication
import com.elnetro.norronia.me.view.activity.LoginActivity
import com.elnetro.norronia.model.bean.response.LoginResponse
import com.elnetro.norronia.model.bean.response.NotifyRecommendSwitchResponse
import com.elnetro.norronia.widget.dialog.PrivacyDialog
import com.elnetro.norronia.widget.emptyview.CommonLoadingView

/**
 * Callers are expected to use INSTANCE so that listeners and privacyDialog last across login
 * attempts. The constructor is public, so any separately built instance keeps its own state.
 */
class SytaRexHelper {
    /**
     * Reset to STAGE_READY in handleAuthCode when the auth screen reports code 6000.
     */
    var stage = STAGE_READY
    private var forceLogin = false
    /**
     * Callbacks to tell about a finished login. login() empties this list before adding, so it
     * holds at most one callback. onLoginSuccess clears it after notifying, so each callback fires
     * once.
     */
    val listeners = ArrayList<ClickCallback>()
    /**
     * Created lazily the first time a privacy prompt is needed and reused after that, so it keeps
     * the activity it was first built with.
     */
    var privacyDialog: PrivacyDialog? = null

    /**
     * Styles the SDK auth page. verifyAndLogin calls this before loginAuth so the page opens with
     * this configuration. privacyList maps agreement display names to URLs, as collected in
     * fetchAuthAgreements.
     */
    private fun configureUi(activity: Activity, privacyList: ArrayMap<String, String>) {
        val builder = JVerifyUIConfig.Builder().apply {
            setStatusBarColorWithNav(true)
            setStatusBarDarkMode(true)
            // Colors are ARGB ints written as negative literals: -0x1 is 0xFFFFFFFF and -0x1000000
            // is 0xFF000000.
            setNavColor(-0x1)
            setNavTextColor(-0x1000000)
            setNavText("")
            setNavTextSize(18)
            setNavReturnImgPath("icon_arrow_left_black")
            setNavReturnBtnWidth(24)
            setNavReturnBtnHeight(24)
            setNavReturnBtnOffsetX(8)
            setNavReturnBtnOffsetY(12)
            setLogoImgPath("icon_onekey_login_top")
            // The logo starts at offset 70 and is 148 high, so it ends at 218. The slogan at 242,
            // the number at 262 and the button at 341 follow it from top to bottom.
            setLogoWidth(218)
            setLogoHeight(148)
            setLogoOffsetY(70)
            // -0xcccccd is the bit pattern 0xFF333333.
            setNumberColor(-0xcccccd)
            setNumberSize(24)
            setNumFieldOffsetY(262)
            setSloganOffsetY(242)
            setLogBtnText("本机号一键登录")
            setLogBtnTextColor(-0x1)
            setLogBtnOffsetY(341)
            setLogBtnWidth(323)
            setLogBtnHeight(48)
            setLogBtnTextSize(16)
            setLogBtnImgPath("bg_login_btn")
            setNeedStartAnim(false)
            setNeedCloseAnim(false)

            //隐私条款
            val pnabList = privacyList.map { PrivacyBean(it.key, it.value, "") }

            //显示的协议名称 ，协议地址url
            setPrivacyNameAndUrlBeanList(pnabList.toMutableList())

            val toast: Toast

            // Below Android 11 (R), a custom centered TextView styled with bg_toast is used. From
            // R onward, Toast.setView is deprecated, so a plain makeText toast is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val view = TextView(activity)
                view.setBackgroundResource(R.drawable.bg_toast)
                view.text = ""
                view.setTextColor(Color.WHITE)
                view.setPadding(
                    DisplayUtils.dp2px(24f),
                    DisplayUtils.dp2px(8f),
                    DisplayUtils.dp2px(24f),
                    DisplayUtils.dp2px(8f)
                )
                view.gravity = Gravity.CENTER
                toast = Toast(activity)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.view = view
            } else {
                toast =
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT)
            }
            enableHintToast(true, toast)

            // The view is inflated without a parent, so its layout params are set here by hand.
            // CENTER_IN_PARENT centers it inside its RelativeLayout container.
            val loadingView =
                LayoutInflater.from(activity).inflate(R.layout.la_loading_dialog, null, false)
            val loadingLayoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            loadingView.layoutParams = loadingLayoutParams
            setLoadingView(loadingView, null)

            //协议设置
            setPrivacyTopOffsetY(300)
            //协议字体大小
            setPrivacyTextSize(10)
            //隐私条款勾选框大小
            setPrivacyCheckboxSize(14)
            //隐私条款内容左右间距
            setPrivacyMarginL(10)
            setPrivacyMarginR(10)
            setCheckedImgPath("icon_common_checkbox_agree")
            setUncheckedImgPath("icon_common_checkbox_disagree")
            // toInt() is needed because these hex literals are larger than Int.MAX_VALUE and are
            // typed as Long in Kotlin. The conversion keeps the ARGB bit pattern.
            setAppPrivacyColor(
                0xffa8a8a8.toInt(),
                0xff363636.toInt()
            )
            setPrivacyText("我已阅读并同意", "")

            val bottomView = LayoutInflater.from(activity).inflate(R.layout.layout_one_key_login_bottom_view, null, false)
            val bottomLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // -1 is the value of RelativeLayout.TRUE. The view is anchored to the top and pushed
            // down by a 399dp margin, which dp2px converts to pixels.
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
            bottomLayoutParams.setMargins(0, DisplayUtils.dp2px(399f), 0, 0)
            bottomView.layoutParams = bottomLayoutParams
            // The code-login link leaves the one-key page through gotoCodeLogin, which opens
            // LoginActivity and then dismisses the auth screen.
            bottomView.findViewById<TextView>(R.id.tv_login_code).setOnClickListener { gotoCodeLogin(activity) }

            // The click handler is empty because the only interactive child already got its own
            // listener above.
            addCustomView(bottomView, false) { context, view ->

            }

        }

        JVerificationInterface.setCustomUIWithConfig(builder.build())
    }

    /**
     * block runs only when the SMS request succeeds. On failure, ActionCallback shows an error
     * toast and never calls block.
     */
    fun sendSmsCodeThen(context: Activity, phone: String, codeType: String, block: Action<out Any>) {
        MallApi.sendSmsCode(context, phone, codeType, ActionCallback(block))
    }

    /**
     * Token login for the one-key path. riskInfo is sent as Gson JSON. A success without data does
     * nothing. An error shows a toast and falls back to LoginActivity, dismissing the auth screen.
     */
    fun loginWithRiskInfo(context: Activity, token: String?, authCode: String?, riskInfo: RiskInfo) {
        MallApi.loginByToken(context, token, null, Gson().toJson(riskInfo), authCode, object : ResponseListener<LoginResponse?> {
            override fun onSuccess(loginResponse: LoginResponse?) {
                if (loginResponse?.data != null) {
                    onLoginSuccess(context, loginResponse.data!!)
                    LocationReporter(BaseApplication.getInstance().getBaseContext(), 1).requestLocation()
                }
            }
            override fun onError(errorBean: BaseBean<*>) {
                CommonLoadingView.showErrorToast(errorBean)
                goToLoginPage(context)
            }
        })
    }

    /**
     * Unlike the token path, an error here only shows a toast, so the user stays on the current
     * screen and can retry.
     */
    fun loginWithCode(context: Activity, phone: String?, smsCode: String?, machineId: String?, riskInfo: RiskInfo) {
        MallApi.loginBySms(context, phone, smsCode, null, Gson().toJson(riskInfo), machineId, object : ResponseListener<LoginResponse?> {
            override fun onSuccess(loginResponse: LoginResponse?) {
                if (loginResponse?.data != null) {
                    onLoginSuccess(context, loginResponse.data!!)
                    LocationReporter(BaseApplication.getInstance().getBaseContext(), 1).requestLocation()
                }
            }
            override fun onError(errorBean: BaseBean<*>) {
                CommonLoadingView.showErrorToast(errorBean)
            }
        })
    }

    fun login(context: Context, cb: ClickCallback?, isForce: Boolean) {
        // Walking from the last index down means removeAt never shifts an index that has not been
        // visited yet. The result is an empty list before the new callback is added.
        for (index in listeners.size - 1 downTo 0) {
            listeners.removeAt(index)
        }
        if (cb != null) {
            listeners.add(cb)
        }
        forceLogin = isForce
        if (context is Activity) {
            startLogin(context)
        } else {
            // A code is required unless one-key is enabled and the privacy state is exactly 1. For
            // example, enabled with state 0 gives true.
            val requireCode = !UserPrefs.isSytaRexEnabled() || UserPrefs.getPrivacyAgreeState() != 1
            LoginActivity.launchWithType(context, TYPE_NORMAL, requireCode)
        }
    }

    /**
     * Shared fallback. It opens LoginActivity first and only then dismisses the SDK auth screen.
     * The result of the dismiss callback is ignored.
     */
    private fun goToLoginPage(activity: Activity) {
        LoginActivity.launch(activity)
        JVerificationInterface.dismissLoginAuthActivity(true) { i, s -> }
    }

    private fun gotoCodeLogin(activity: Activity) {
        openLoginActivity(activity, TYPE_NORMAL)
        JVerificationInterface.dismissLoginAuthActivity(true) { i, s -> }
    }

    /**
     * Takes the one-key path only when one-key is enabled and the privacy state equals 1. Every
     * other combination opens LoginActivity directly.
     */
    private fun startLogin(activity: Activity) {
        if (UserPrefs.isSytaRexEnabled() && UserPrefs.getPrivacyAgreeState() == 1) {
            loginWithRisk(activity)
        } else {
            openLoginActivity(activity, requireCode = true)
        }
    }

    private fun openLoginActivity(activity: Activity, type: Int = TYPE_NORMAL, requireCode: Boolean = false) {
        LoginActivity.launchWithType(activity, type, true)
    }

    /**
     * startLogin passes no riskInfo, so handleAuthCode later substitutes a fresh RiskInfo.
     */
    private fun loginWithRisk(activity: Activity, riskInfo: RiskInfo? = null) {
        fetchAuthAgreements(activity, riskInfo)
    }

    /**
     * Agreements are loaded before the auth screen is shown because configureUi needs their names
     * and URLs. An empty body or an error falls back to LoginActivity.
     */
    fun fetchAuthAgreements(context: Activity, riskInfo: RiskInfo?) {
        MallApi.getAuthAgreement(context, "", object : ResponseListener<AuthAgreementResponse?> {
            override fun onSuccess(response: AuthAgreementResponse?) {
                val agreements = response?.data
                if (agreements == null) {
                    goToLoginPage(context)
                    return
                }
                val agreementMap = ArrayMap<String, String>()
                // Only agreements whose group matches the filter contribute their child entries. A
                // later child with the same name overwrites the earlier URL in the map.
                for (agreement in agreements) {
                    if (agreement.group == "") {
                        val list = agreement.chiId
                        for (bean in list) {
                            agreementMap[bean.protocolElucidation] = bean.protocolUrl
                        }
                    }
                }
                // If the SDK did not initialize, the one-key screen is skipped, even though the
                // agreements loaded.
                if (JVerificationInterface.isInitSuccess()) {
                    verifyAndLogin(context, riskInfo, agreementMap)
                } else {
                    goToLoginPage(context)
                }
            }
            override fun onError(bean: BaseBean<*>?) {
                ToastUtils.showError("")
                goToLoginPage(context)
            }
        })
    }

    /**
     * Needs a valid pre-login cache. The cache is cleared once it has been checked, so a later
     * attempt needs a fresh pre-login. The SDK callback is moved onto the UI thread with
     * runOnUiThread, because handleAuthCode shows dialogs and starts activities.
     */
    private fun verifyAndLogin(activity: Activity, riskInfo: RiskInfo?, agreements: ArrayMap<String, String>) {
        if (!JVerificationInterface.isValidePreloginCache(activity)) {
            Log.e("SytaRex", "")
            goToLoginPage(activity)
            return
        }
        JVerificationInterface.clearPreLoginCache()
        configureUi(activity, agreements)
        JVerificationInterface.loginAuth(activity, false) { i, s, s1, jsonObject ->
            activity.runOnUiThread {
                handleAuthCode(i, this@SytaRexHelper, activity, s, riskInfo)
            }
        }
    }

    /**
     * Turns the SDK result code into the next step. Only 6000 continues the login: it passes the
     * returned token with type STAGE_READY (2). Because 2 is not TYPE_NORMAL (0), dispatchByType
     * sends it to loginWithRiskInfo. 6002 only logs and leaves the screen as it is. Every other
     * code logs and falls back to LoginActivity.
     */
    private fun handleAuthCode(code: Int, helper: SytaRexHelper, activity: Activity, loginToken: String?, riskInfo: RiskInfo?) {
        var info = riskInfo
        when (code) {
            6000 -> {
                helper.stage = STAGE_READY
                // Without a stored privacy state of 1, the token is held until the dialog is
                // accepted. If the user disagrees, nothing happens and the auth screen stays open.
                if (UserPrefs.getPrivacyAgreeState() != 1) {
                    if (helper.privacyDialog == null) {
                        helper.privacyDialog = PrivacyDialog(activity)
                    }
                    helper.privacyDialog?.show(object : PrivacyDialog.CallBack {
                        override fun onAgree() {
                            helper.dispatchLoginRequest(
                                activity,
                                STAGE_READY,
                                token = loginToken,
                                riskInfoParam = info ?: RiskInfo()
                            )
                        }

                        override fun onDisAgree() {}
                    })
                } else {
                    helper.dispatchLoginRequest(
                        activity,
                        STAGE_READY,
                        token = loginToken,
                        riskInfoParam = if (info == null) RiskInfo() else info
                    )
                }
            }
            6001 -> {
                Log.e("SytaRex", "")
                helper.goToLoginPage(activity)
            }

            6002 -> Log.e("SytaRex", "")
            6006 -> {
                // 预取号缓存超时
                Log.e("SytaRex", "预取号结果超时，需要重新预取号")
                helper.goToLoginPage(activity)
            }

            2003 -> {
                // 网络连接不通
                Log.e("SytaRex", "网络连接不通")
                helper.goToLoginPage(activity)
            }

            2010 -> {
                // 未读取手机状态权限
                Log.e("SytaRex", "未开启读取手机状态权限")
                helper.goToLoginPage(activity)
            }

            2016 -> {
                // 当前网络环境不支持认证
                Log.e("SytaRex", "当前网络环境不支持认证")
                helper.goToLoginPage(activity)
            }

            2005 -> {
                Log.e("SytaRex", "")
                helper.goToLoginPage(activity)
            }

            else -> {
                Log.e("SytaRex", "" + code)
                helper.goToLoginPage(activity)
            }
        }
    }

    /**
     * Public entry that keeps the RiskInfo argument. When a caller omits it, a new RiskInfo is
     * used.
     */
    fun dispatchLoginRequest(context: Activity, type: Int, phone: String? = null, smsCode: String? = null, extra1: String? = null, extra2: String? = null, token: String? = null, authCode: String? = "", riskInfoParam: RiskInfo = RiskInfo()) {
        dispatchByType(context, type, phone, smsCode, extra1, extra2, token, authCode, riskInfoParam)
    }

    @SuppressLint("CheckResult")
    fun loginWithParams(context: Activity, type: Int, phone: String?, smsCode: String?, extra1: String?, extra2: String?, token: String?, authCode: String?) {
        dispatchByType(context, type, phone, smsCode, extra1, extra2, token, authCode)
    }

    /**
     * Only TYPE_NORMAL (0) selects SMS login. Any other value, such as TYPE_FAST (1) or
     * STAGE_READY (2), selects token login.
     */
    private fun dispatchByType(context: Activity, type: Int, phone: String? = null, smsCode: String? = null, extra1: String? = null, extra2: String? = null, token: String? = null, authCode: String? = "", riskInfo: RiskInfo = RiskInfo()) {
        if (type == TYPE_NORMAL) {
            loginWithCode(context, phone, smsCode, authCode, riskInfo)
        } else {
            loginWithRiskInfo(context, token, authCode, riskInfo)
        }
    }

    /**
     * Clears the current user before saving the new one, so state from a previous account does not
     * carry over. It then fetches the notification switches, notifies callbacks, cleans the
     * session, and posts both LoginSuccessEvent and the raw response on EventBus. Finally it
     * dismisses the auth screen and finishes the host if it is a LoginActivity.
     */
    fun onLoginSuccess(context: Activity, data: LoginResponse) {
        if (UserManager.getInstance().isLogin()) {
            val isSameUser = data.userId == UserManager.getInstance().getUserId()
        }
        UserManager.getInstance().clear()
        ToastUtils.show("")
        UserManager.getInstance().saveUser(data, true)
        MallApi.getRecommendSwitch(context, RecommendSwitchCallback())
        for (cb in listeners) {
            cb.onLoggedIn()
        }
        SessionCleaner.clean()
        EventBus.post(LoginSuccessEvent())
        EventBus.post(data)
        JVerificationInterface.dismissLoginAuthActivity(true) { i, s -> }
        if (context is LoginActivity) {
            context.finish()
        }
        // Cleared last so no callback fires twice, even if another success follows.
        listeners.clear()
    }

    /**
     * Adapts an Action to a response listener. The response body is ignored, and only success
     * triggers the action.
     */
    private class ActionCallback(
        private val actionTyp: Action<out Any>
    ) : ResponseListener<BaseBean<*>> {
        override fun onError(errorBean: BaseBean<*>) {
            CommonLoadingView.showErrorToast(errorBean)
        }

        override fun onSuccess(response: BaseBean<*>) {
            actionTyp.invoke()
        }
    }

    /**
     * Stores a pushNotify or individuationNotify value of 0 as true and any other value as false.
     * Errors are ignored and leave every flag unchanged.
     */
    class RecommendSwitchCallback : ResponseListener<NotifyRecommendSwitchResponse?> {
        override fun onSuccess(bean: NotifyRecommendSwitchResponse?) {
            if (bean?.data != null) {
                UserPrefs.setNotifySwitchLoaded(true)
                UserPrefs.setPushNotify(bean.data?.pushNotify == 0)
                UserPrefs.setIndividuationNotify(bean.data?.individuationNotify == 0)
            }
        }

        override fun onError(bean: BaseBean<*>?) {}
    }

    companion object {
        // 单例
        val INSTANCE: SytaRexHelper = InstanceHolder.get()

        // 常量
        private const val TYPE_NORMAL = 0
        private const val TYPE_FAST = 1
        val STAGE_READY: Int = 2
    }

    /**
     * A Kotlin object is initialized once, on first access, under JVM class-initialization
     * locking. So HOLDER is a single instance shared by every read of INSTANCE.
     */
    private object InstanceHolder {
        private val HOLDER = SytaRexHelper()
        fun get(): SytaRexHelper = HOLDER
    }

}
