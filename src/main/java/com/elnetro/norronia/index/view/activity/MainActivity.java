/*
 * Hosts the shop's main screen: a ViewPager with four pages (index, me, classify, cart, in that
 * list order) and a horizontal RecyclerView bottom bar built from decoration data. Index data
 * arrives through onIndexLoaded, which builds the bar tabs, shows a one-time popup image and a
 * floating side layer. Tab clicks, onNewIntent and bar taps all go through selectTab, which moves
 * the pager and uses tabPositionMap to turn a page index into the bar position to highlight. Page
 * fragments already held by the FragmentManager are reused, so the pager must be set up before the
 * fragments are looked up.
 */
package com.elnetro.norronia.index.view.activity;

import event.LoginSuccessEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.google.gson.Gson;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.fragment.ShoppingClassifyFragment;
import com.elnetro.norronia.main.ShoppingIndexFragment;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.me.view.activity.MessageActivity;
import com.elnetro.norronia.me.view.fragment.MainMeFragment;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

import org.greenrobot.eventbus.Subscribe;

import jump.JumpUtils;

import home.PerfTracer;
import home.TabIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.FloatDialog;

import adapters.BaseListAdapter;
import baseadapter.ItemViewHolder;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.Logger;
import util.RouteUtils;
import app.common.StringUtils;
import app.common.UserManager;

import controller.MainController;
import controller.MainControllerImpl;
import controller.WebNavigator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import track.TrackUtils;

import prefs.UserPrefs;

import shopcart.ui.ShoppingCarFragment;

import floatlayer.FloatLayerManager;

import toast.ToastUtils;

import floatcallback.FloatViewListener;

import event.ContralChangeEvent;
import event.LoginOutEvent;

public class MainActivity extends BaseActivity implements WebNavigator {
    /**
     * Static flag set in initView and cleared in onDestroy and on the double-back exit, so other
     * code can tell whether this screen is alive.
     */
    public static boolean isActive = false;
    public static String dataExtraKey = "data";
    public static String lockPatternExtraKey = "lockPatternKey";
    public static String turnToMessageExtraKey = "needTurnToMessageActivity";

    @BindView(R.id.bottom_layout)
    RecyclerView bottomLayout;
    @BindView(R.id.mainViewPager)
    ViewPager mViewPager;
    public ShoppingClassifyFragment classifyFragment;
    public ShoppingCarFragment shoppingCarFragment;
    public MainMeFragment meFragment;
    private ShoppingIndexFragment indexFragment;
    private FragmentManager fragmentManager;
    private MainPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    private BaseListAdapter<IndexResponseNew.NormalBean.DecorationsBean> bottomAdapter;
    private List<IndexResponseNew.NormalBean.DecorationsBean> decorations;

    private FloatDialog floatDialog = null;
    /**
     * Bar position (not page index) of the highlighted tab; convert compares each row's position
     * against it to pick the selected or plain icon.
     */
    private int currentTabPosition;
    // page index -> position of its tab in the bottom bar
    private Map<Integer, Integer> tabPositionMap = null;

    /**
     * Model code last stored through UserPrefs, read back before each popup so one popup model is
     * not shown twice.
     */
    private String modelCode = "";
    /**
     * Model code of the floating layer now shown; an empty value means none, so the next non-empty
     * data is always shown.
     */
    private String floatModelCode = "";
    /**
     * Model code of the tab set now in the bar; updateBottomTabs returns early when new data
     * carries the same code, so repeat loads do not rebuild the bar.
     */
    private String bottomModelCode = "";

    private MainController mainController;
    // 0: tabs from server data, 2: built-in default tabs
    private int loadMode = 0;

    /**
     * Auto-dismiss for the popup: it is started right after show and closes the dialog after 5000
     * ms; ticks do nothing.
     */
    private CountDownTimer floatCountDown = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (floatDialog != null)
                floatDialog.dismiss();
        }
    };

    private boolean backgroundSet = false;

    /**
     * Fills pages 1 to 3 after the index page, reusing any fragment the FragmentManager restored
     * at that pager slot so no second copy is added. It needs fragmentManager, mViewPager and
     * pagerAdapter set, which is why initViewPager calls it last.
     */
    private void initFragments() {
        Fragment restored = findPagerFragment(1);
        meFragment = restored instanceof MainMeFragment ? (MainMeFragment) restored : new MainMeFragment();
        restored = findPagerFragment(2);
        classifyFragment = restored instanceof ShoppingClassifyFragment ? (ShoppingClassifyFragment) restored : new ShoppingClassifyFragment();
        restored = findPagerFragment(3);
        shoppingCarFragment = restored instanceof ShoppingCarFragment ? (ShoppingCarFragment) restored : new ShoppingCarFragment();
        fragments.add(meFragment);
        fragments.add(classifyFragment);
        fragments.add(shoppingCarFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the tag that FragmentPagerAdapter gives the fragments it adds ("android:switcher:" +
     * pager id + ":" + position), so restored fragments can be found by slot.
     */
    private Fragment findPagerFragment(int position) {
        return fragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }

    /**
     * Resolves a resource name from the tab data to an id in this package; getIdentifier returns 0
     * when no such resource exists.
     */
    private int getDrawableResId(String picSrc, String defType) {
        return getResources().getIdentifier(picSrc, defType,
                getPackageName());
    }

    /**
     * Shows the first decoration's image in a dialog, at most once per model code. Confirm or
     * cancel stores the code so it will not show again; closing by timeout stores nothing, so the
     * same popup can show on a later load.
     */
    private void showFloatDialog(final IndexResponseNew.NormalBean normalInfo) {
        if (normalInfo == null || AppUtils.isListEmpty(normalInfo.decorations))
            return;
        final IndexResponseNew.NormalBean.DecorationsBean decoration = normalInfo.decorations.get(0);
        modelCode = UserPrefs.getModelCode();
        // Same code as the one already stored means the user has already acted on this popup.
        if (modelCode.equals(normalInfo.modelCode)) {
            return;
        }
        if (floatDialog == null) {
            floatDialog = new FloatDialog(mBaseContext);
        }
        floatDialog.setImage(decoration.picSrc[0]);
        floatDialog.setListener(new FloatDialog.FloatDialogListener() {
            @Override
            public void onConfirm() {
                UserPrefs.saveModelCode(normalInfo.modelCode);
                if (floatCountDown != null) {
                    floatCountDown.cancel();
                }
                floatDialog.dismiss();
                if (!TextUtils.isEmpty(decoration.buryPoint)) {
                    TrackUtils.trackEvent(decoration.buryPoint, null);
                }
                // Confirm stops the timer, tracks the decoration's point if one is set, then jumps
                // using its type, param and words.
                JumpUtils.jump(mBaseContext, decoration.jumpType, decoration.jumpParam, decoration.words);
            }

            @Override
            public void cancel() {
                UserPrefs.saveModelCode(normalInfo.modelCode);
                if (floatCountDown != null) {
                    floatCountDown.cancel();
                }
            }
        });
        floatDialog.show();
        floatCountDown.start();
    }

    private void loadLocalIndexData() {
        try {
            IndexResponseNew indexResponse = new Gson().fromJson("{\n  \"code\": \"0\",\n  \"data\": {\n    \"activity\": 1,\n    \"bottom\": 1,\n    \"coupon\": 1,\n    \"normal\": [\n      {\n        \"decorations\": [\n          {\n            \"couponCode\": \"\",\n            \"iconSrc\": [\"ic_shopping\"],\n            \"iconSrcSelected\": [\"ic_shopping_select\"],\n            \"jumpParam\": \"\",\n            \"jumpType\": 1,\n            \"picSrc\": [\"\"],\n            \"skus\": {},\n            \"status\": 1,\n            \"words\": \"\u8d2d\u7269\",\n            \"wordsColor\": \"\",\n            \"wordsColorSelected\": \"\"\n          },\n          {\n            \"couponCode\": \"\",\n            \"iconSrc\": [\"ic_tab_benefit\"],\n            \"iconSrcSelected\": [\"ic_tab_benefit_select\"],\n            \"jumpParam\": \"\",\n            \"jumpType\": 9,\n            \"picSrc\": [\"\"],\n            \"skus\": {},\n            \"status\": 1,\n            \"words\": \"\u798f\u5229\",\n            \"wordsColor\": \"\",\n            \"wordsColorSelected\": \"\"\n          },\n          {\n            \"couponCode\": \"\",\n            \"iconSrc\": [\"ic_tab_shopping_car\"],\n            \"iconSrcSelected\": [\"ic_tab_shopping_car_select\"],\n            \"jumpParam\": \"\",\n            \"jumpType\": 37,\n            \"picSrc\": [\"\"],\n            \"skus\": {},\n            \"status\": 1,\n            \"words\": \"\u8d2d\u7269\u8f66\",\n            \"wordsColor\": \"\",\n            \"wordsColorSelected\": \"\"\n          },\n          {\n            \"couponCode\": \"\",\n            \"iconSrc\": [\"ic_me\"],\n            \"iconSrcSelected\": [\"ic_me_select\"],\n            \"jumpParam\": \"\",\n            \"jumpType\": 4,\n            \"picSrc\": [\"\"],\n            \"skus\": {},\n            \"status\": 1,\n            \"words\": \"\u6211\u7684\",\n            \"wordsColor\": \"\",\n            \"wordsColorSelected\": \"\"\n          }\n        ],\n        \"modelCode\": \"000000\",\n        \"typeValue\": \"CDT00015\"\n      }\n    ]\n  },\n  \"message\": \"\u6210\u529f\",\n  \"result\": \"success\"\n}", IndexResponseNew.class);
            updateBottomTabs(indexResponse.data.normal.get(0));
        } catch (Exception e) {
        }
    }

    /**
     * Shows the first decoration as a floating layer tagged "main" on the right edge, 200 dp down,
     * centred vertically. Null or empty data hides it and clears floatModelCode; the same model
     * code as the layer already shown is ignored.
     */
    private void showFloatLayout(IndexResponseNew.NormalBean floatInfo) {
        if (floatInfo == null || AppUtils.isListEmpty(floatInfo.decorations)) {
            floatModelCode = "";
            FloatLayerManager.hide("main");
            return;
        }
        if (floatModelCode.equals(floatInfo.modelCode)) {
            return;
        }
        final IndexResponseNew.NormalBean.DecorationsBean decoration = floatInfo.decorations.get(0);
        floatModelCode = floatInfo.modelCode;
        // The "main" tag is what selectTab and the close button use to hide or show this layer.
        FloatLayerManager.with(this)
                .setLayout(R.layout.layout_float_in_main, new FloatViewListener() {
                    @Override
                    public void bindView(View view) {
                        ImageView smallLotteryIv = view.findViewById(R.id.iv_small_lottery);
                        ImageLoader.loadImageFitWidth(mBaseContext, decoration.picSrc[0], smallLotteryIv, R.drawable.default_img);

                        smallLotteryIv.setOnClickListener(v -> {
                            onFloatClick(decoration, v);
                        });
                        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
                    }

                    private void onFloatClick(IndexResponseNew.NormalBean.DecorationsBean decoration, View view) {
                        if (!TextUtils.isEmpty(decoration.buryPoint)) {
                            TrackUtils.trackEvent(decoration.buryPoint, null);
                        }
                        JumpUtils.jump(mBaseContext, decoration.jumpType, decoration.jumpParam, decoration.words);
                    }

                    private void onCloseClick(View view) {
                        FloatLayerManager.hide("main");
                    }

                })
                .setTag("main")
                .setPosition(Gravity.END | Gravity.CENTER_VERTICAL, 0, DisplayUtils.dpToPx(200.0F))
                .show();
    }

    /**
     * Sets up the pager with the index page first, reusing a restored one at slot 0, then adds the
     * other pages. An offscreen limit of 3 keeps all four pages alive once created.
     */
    private void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        Fragment restoredIndex = findPagerFragment(0);
        indexFragment = restoredIndex instanceof ShoppingIndexFragment ? (ShoppingIndexFragment) restoredIndex : new ShoppingIndexFragment();
        fragments.add(indexFragment);
        pagerAdapter = new MainPagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(3);

        initFragments();
    }


    /**
     * Sets the window background once; both tab loading paths call it and the flag stops repeat
     * calls.
     */
    private void setWindowBackground() {
        if (backgroundSet)
            return;
        this.getWindow().setBackgroundDrawableResource(R.color.color_f2f2f2);
        backgroundSet = true;
    }

    /**
     * Falls back to the bundled tabs only when no tabs are shown yet, so server tabs already in
     * the bar are kept.
     */
    private void loadDefaultIndex() {
        setWindowBackground();
        if (AppUtils.isListNotEmpty(decorations)) {
            return;
        }
        loadLocalIndexData();
    }

    /**
     * Rebuilds the bar from a tab set, keeping only the jump types the bar knows (1, 4, 13, 37,
     * 9). decorations is cleared and refilled, not replaced, because the adapter holds this same
     * list, and notifyDataSetChanged then shows the new rows.
     */
    private void updateBottomTabs(IndexResponseNew.NormalBean normalInfo) {
        setWindowBackground();
        if (bottomModelCode.equals(normalInfo.modelCode)) {
            return;
        }
        bottomModelCode = normalInfo.modelCode;
        if (decorations == null) {
            decorations = new ArrayList<>();
        } else {
            decorations.clear();
        }
        Logger.logJson(new Gson().toJson(normalInfo.decorations));
        for (IndexResponseNew.NormalBean.DecorationsBean decoration : normalInfo.decorations) {
            if ("1".equals(decoration.jumpType) || "4".equals(decoration.jumpType)
                    || "13".equals(decoration.jumpType) || "37".equals(decoration.jumpType)
                    || "9".equals(decoration.jumpType)) {
                decorations.add(decoration);
            }
        }
        if (tabPositionMap == null) {
            tabPositionMap = new HashMap<>();
        } else {
            tabPositionMap.clear();
        }
        // Maps page index to bar position: type 1 to page 0, 4 to page 1, 13 to page 2, 37 to page
        // 3; type 9 gets no page. With the bundled order 1, 9, 37, 4 the map is {0:0, 3:2, 1:3},
        // so page 1 highlights bar slot 3.
        for (int i = 0; i < decorations.size(); i++) {
            IndexResponseNew.NormalBean.DecorationsBean decoration = decorations.get(i);
            if ("1".equals(decoration.jumpType)) {
                tabPositionMap.put(0, i);
            } else if ("4".equals(decoration.jumpType)) {
                tabPositionMap.put(1, i);
            } else if ("13".equals(decoration.jumpType)) {
                tabPositionMap.put(2, i);
            }else if ("37".equals(decoration.jumpType)) {
                tabPositionMap.put(3, i);
            }
        }

        try {
            // The adapter and layout manager are made on the first call only; later calls just
            // refresh the shared list.
            if (bottomAdapter == null) {
                bottomLayout.setLayoutManager(new LinearLayoutManager(mBaseContext, LinearLayoutManager.HORIZONTAL, false));
                bottomAdapter = new BaseListAdapter<IndexResponseNew.NormalBean.DecorationsBean>(mBaseContext, R.layout.main_bottom_layout, decorations) {

                    @Override
                    protected void convert(ItemViewHolder holder, IndexResponseNew.NormalBean.DecorationsBean decoration, int position) {
                        // Each tab gets an equal share of the screen width, e.g. 1080 px over 4
                        // tabs gives 270 px.
                        holder.getRootView().getLayoutParams().width = DisplayUtils.getScreenWidth() / decorations.size();
                        ImageView imageView = (ImageView) holder.getView(R.id.bottom_icon);
                        TextView unreadMsgNum = (TextView) holder.getView(R.id.top_unread_count);
                        unreadMsgNum.setVisibility(View.GONE);
                        if (position == currentTabPosition) {
                            if (decoration.iconSrcSelected != null && StringUtils.isNotEmpty(decoration.iconSrcSelected[0])) {
                                // In mode 2 (bundled tabs) icons come from TabIcons by bar
                                // position; a position past the array falls back to loading by
                                // name as in mode 0.
                                if (loadMode == 2) {
                                    if (position < TabIcons.selectedIcons.length) {
                                        imageView.setImageResource(TabIcons.selectedIcons[position]);
                                    } else {
                                        ImageLoader.loadPlaceholderImage(context, decoration.iconSrcSelected[0],
                                                getDrawableResId(decoration.iconSrcSelected[0], "drawable"), imageView);
                                    }
                                } else {
                                    ImageLoader.loadPlaceholderImage(context, decoration.iconSrcSelected[0],
                                            getDrawableResId(decoration.iconSrcSelected[0], "drawable"), imageView);
                                }
                            }
                        } else {
                            if (decoration.iconSrc != null && StringUtils.isNotEmpty(decoration.iconSrc[0])) {
                                if (loadMode == 2) {
                                    if (position < TabIcons.unselectedIcons.length) {
                                        imageView.setImageResource(TabIcons.unselectedIcons[position]);
                                    } else {
                                        ImageLoader.loadPlaceholderImage(context, decoration.iconSrc[0],
                                                getDrawableResId(decoration.iconSrc[0], "drawable"), imageView);
                                    }
                                } else {
                                    ImageLoader.loadPlaceholderImage(context, decoration.iconSrc[0],
                                            getDrawableResId(decoration.iconSrc[0], "drawable"), imageView);
                                }
                            }
                        }
                        holder.setOnClickListener(R.id.bottom_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Types 1 and 4 switch page right away; 37 (cart) switches only
                                // once UserManager's login check runs its callback; 13 opens
                                // messages without changing page; any other type, such as 9,
                                // tracks and jumps instead of changing page.
                                if ("1".equals(decoration.jumpType) || "37".equals(decoration.jumpType) || "4".equals(decoration.jumpType)) {
                                    switch (decoration.jumpType) {
                                        case "1":
                                            // Redraws the old and new rows so the highlight moves;
                                            // selectTab then sets currentTabPosition again from
                                            // tabPositionMap.
                                            bottomAdapter.notifyItemChanged(currentTabPosition);
                                            bottomAdapter.notifyItemChanged(position);
                                            currentTabPosition = position;
                                            selectTab(null, 0);
                                            break;
                                        case "37":
                                            UserManager.getInstance().requireLogin(mBaseContext, () -> {
                                                selectPosition(position);
                                            });
                                            break;
                                        case "4":
                                            bottomAdapter.notifyItemChanged(currentTabPosition);
                                            bottomAdapter.notifyItemChanged(position);
                                            currentTabPosition = position;
                                            selectTab(null, 1);
                                            break;
                                    }
                                } else if ("13".equals(decoration.jumpType)) {
                                    getController().openMessage();
                                } else {
                                    if (!TextUtils.isEmpty(decoration.buryPoint)) {
                                        TrackUtils.trackEvent(decoration.buryPoint, null);
                                    }
                                    JumpUtils.jump(mBaseContext, decoration.jumpType, decoration.jumpParam, "");
                                }
                            }

                            private void selectPosition(int position) {
                                bottomAdapter.notifyItemChanged(currentTabPosition);
                                bottomAdapter.notifyItemChanged(position);
                                currentTabPosition = position;
                                selectTab(null, 3);
                            }
                        });
                    }
                };
                bottomLayout.setAdapter(bottomAdapter);
            } else {
                bottomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a pre-fetch for one-key login with a 5000 ms timeout, only if the SDK reports it is
     * initialised; the result is only logged. Runs 200 ms after initView and again on logout.
     */
    private void preLoginOneKey() {
        Log.d("SytaRex", "开始预取号");
        if (JVerificationInterface.isInitSuccess()) {
            Log.d("SytaRex", "sdk初始化成功");
            JVerificationInterface.preLogin(MainActivity.this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String content, JSONObject jsonObject) {
                    Log.d("SytaRex", "预取号结果--code=" + code + " msg=" + content + " jsonObject=" + jsonObject);
                }
            });
        }
    }

    /**
     * Passes the "routeNextPageBundle" extra to RouteUtils to open a follow-on page; startWithPage
     * puts that extra on the intent.
     */
    private void handleRouteBundle(Intent intent) {
        if (intent == null) {
            return;
        }
        RouteUtils.routeNextPage(this, intent.getBundleExtra("routeNextPageBundle"));
    }

    public static void start(Context context) {
        startAtFragment(0, context);
    }

    /**
     * Opens the main screen at a page, with the lock-pattern result, whether to go on to messages,
     * and an optional route bundle; no new-task flag is added, so context should be an Activity.
     */
    public static void startWithPage(int pageFlag, Context context, String lockPatternResult, boolean needTurn, Bundle routeNextPageBundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(AppConstants.fragmentKey, pageFlag);
        intent.putExtra(lockPatternExtraKey, lockPatternResult);
        intent.putExtra(turnToMessageExtraKey, needTurn);
        if (routeNextPageBundle != null) {
            intent.putExtra("routeNextPageBundle", routeNextPageBundle);
        }
        context.startActivity(intent);
    }

    public static void startAtFragment(int flag, Context context) {
        Logger.log(flag + "--Fragment-->");
        startNewTask(flag, context, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; num is the page index
     * and data goes to selectTab through onNewIntent.
     */
    public static void startNewTask(int num, Context context, String data) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(AppConstants.fragmentKey, num);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(dataExtraKey, data);
        context.startActivity(intent);
    }

    /**
     * Moves the pager to a page index (0 index, 1 me, 2 classify, 3 cart) and moves the bar
     * highlight to match. The float layer is shown and the index refreshed only on page 0 and
     * hidden elsewhere.
     */
    private void selectTab(String data, int position) {
        if (position != 0){
            FloatLayerManager.hide("main");
        } else {
            FloatLayerManager.show("main");
            if (indexFragment != null) {
                indexFragment.refresh();
            }
        }
        // On the classify page, data is taken as a shop type id; text that does not parse leaves
        // -1, which is skipped.
        if (position == 2 && !TextUtils.isEmpty(data)) {
            long shopTypeId = -1;
            if (classifyFragment != null) {
                try {
                    shopTypeId = Long.parseLong(data);
                } catch (Exception e) {

                }
                if (shopTypeId != -1) {
                    classifyFragment.setShopTypeId(shopTypeId);
                }

            }
        }

        mViewPager.setCurrentItem(position, false);
        if (bottomAdapter != null) {
            bottomAdapter.notifyItemChanged(currentTabPosition);
            // With no map entry for the page, currentTabPosition is left as it was and only the
            // old row is redrawn.
            if (tabPositionMap != null && tabPositionMap.get(position) != null) {
                currentTabPosition = tabPositionMap.get(position);
                bottomAdapter.notifyItemChanged(currentTabPosition);
            }
        }
    }


    @Override
    public void openUrl(String url) {
        // Double quotes are stripped from the URL before the web page opens.
        CustomWebViewActivity.launchWithTitle(mBaseContext, url.replace("\"", ""), null);
    }

    /**
     * The controller is made lazily on first use, so any lifecycle step may call this first.
     */
    public MainController getController() {
        if (mainController == null) {
            mainController = new MainControllerImpl(this);
        }
        return mainController;
    }

    /**
     * On this event the bundled tabs are parsed again; updateBottomTabs skips them if the bar
     * already shows that model code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contralChange(ContralChangeEvent event) {
        loadLocalIndexData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        isActive = true;
        baseLayout.setTitleBarVisible(false, false);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        initViewPager();
        registerEventBus();

        if (getIntent().getBooleanExtra(turnToMessageExtraKey, false)) {
            startActivity(new Intent(mBaseContext, MessageActivity.class));
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> preLoginOneKey(),
                200
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event){
        preLoginOneKey();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event){
        // Replaces the intent with an empty one so later reads of getIntent no longer see the old
        // start extras.
        setIntent(new Intent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the me page so it can handle requests it started.
        if (meFragment != null) {
            meFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PerfTracer.log("首页优化", "MainActivity onCreate() before");
        super.onCreate(savedInstanceState);
        PerfTracer.log("首页优化", "MainActivity onCreate() end");
        // Route handling for the first intent; later intents are routed in onNewIntent.
        handleRouteBundle(getIntent());
    }

    @Override
    protected void onDestroy() {
        MainActivity.isActive = false;
        // Stops the timer and closes the popup so neither outlives the activity.
        floatCountDown.cancel();
        if (floatDialog != null) {
            floatDialog.dismiss();
        }
        super.onDestroy();
    }

    long lastBackPressTime;

    /**
     * Back needs two presses within 2000 ms to exit: a press at t shows a hint, one at t+1500 ms
     * finishes, one at t+2500 ms only shows the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast(R.string.tips_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                isActive = false;
                MainActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Page index defaults to 0 when the extra is absent; setIntent makes later getIntent calls
        // return this intent.
        int num = intent.getIntExtra(AppConstants.fragmentKey, 0);
        String data = intent.getStringExtra(dataExtraKey);
        selectTab(data, num);
        setIntent(intent);
        handleRouteBundle(intent);
    }

    @Override
    protected void onResume() {
        PerfTracer.log("首页优化", "用户已经能看见屏幕 mainActivity onResume() ");
        super.onResume();
        getController().onResume();
    }

    /**
     * With a null localIndex and no tabs shown yet, the bundled tabs are used and loadMode is set
     * to 2 afterwards.
     */
    public void onIndexLoaded(IndexResponseNew.NormalBean localIndex,
                              IndexResponseNew.NormalBean floatInfo,
                              IndexResponseNew.NormalBean moveInfo) {
        if (localIndex != null) {
            loadMode = 0;
            updateBottomTabs(localIndex);
        } else {
            // Read before loadDefaultIndex, which fills decorations, so it records whether the bar
            // was empty before the fallback.
            boolean noTabs = AppUtils.isListEmpty(decorations);
            loadDefaultIndex();
            if (noTabs) {
                loadMode = 2;
            }
        }
        // Popup and float layer errors are caught one by one, so a failure in one does not stop
        // the other.
        try {
            showFloatDialog(floatInfo);
        } catch (Exception e) {
            Log.e("MainActivity", "showFloatDialog", e);
        }
        try {
            showFloatLayout(moveInfo);
        } catch (Exception e) {
        }
    }

    @Override
    public void setData() {
        // Controller start-up work runs once the main queue is idle; returning false removes the
        // handler, so it runs once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                getController().initIdleTasks();
                getController().preloadData();
                return false;
            }
        });
    }

    /**
     * Pager adapter over the same list the activity fills, so pages added later appear after
     * notifyDataSetChanged; only the current page is resumed.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> lists) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = lists;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
