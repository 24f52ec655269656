/*
 * Search history is a list loaded in setData from private SharedPreferences as a JSON array. A
 * TagAdapter shows that same list, and the stored copy is rewritten after each search or clear. A
 * search starts from the keyboard's search key or a tapped history word. It moves the word to the
 * front of history, hides the keyboard, swaps the history scroll area for the result container and
 * passes the word to one ShoppingListFragment, created on first use. initView must run before
 * setData, because showHistory uses the adapter.
 */
package com.elnetro.norronia.index.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.fragment.ShoppingListFragment;
import com.elnetro.norronia.widget.NoScrollListView;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;
import com.elnetro.norronia.widget.flowlayout.TagAdapter;
import com.elnetro.norronia.widget.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.common.AppUtils;
import toast.ToastUtils;

/**
 * 商品搜索：输入关键词搜索，结果以商品列表显示在本页；搜过的词记入本地历史（最近的在前，
 * 最多 10 个），点历史词再次搜索，可清空历史。关键词为空时不搜索。
 */
public class ShoppingSearchActivity extends BaseActivity {

    /**
     * History lives in its own preferences file under one key, as a JSON array of strings with the
     * newest first.
     */
    private static final String HISTORY_PREFS = "shopping_search";
    private static final String HISTORY_KEY = "history";
    private static final int HISTORY_MAX = 10;

    @BindView(R.id.shopping_search_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.shopping_search_content)
    FrameLayout contentLayout;
    @BindView(R.id.shopping_search_history_list)
    TagFlowLayout historyView;
    @BindView(R.id.shopping_search_history_clear)
    ImageView clearView;
    @BindView(R.id.search_history_ll)
    ConstraintLayout historyLayout;
    @BindView(R.id.shopping_search_layout)
    LinearLayout layout;
    @BindView(R.id.hot_search_recycler)
    NoScrollListView hotSearchRecycler;
    @BindView(R.id.scroll_layout)
    ScrollView scrollView;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.et_search)
    EditText etSearch;

    private final ArrayList<String> history = new ArrayList<>();
    private TagAdapter<String> historyAdapter;
    private ShoppingListFragment listFragment;

    public static void start(Context context, String hint) {
        Intent intent = new Intent(context, ShoppingSearchActivity.class);
        intent.putExtra("hint", hint);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_search);
        baseLayout.setTitleBarVisible(false, true);
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            etSearch.setHint(hint);
        }
        historyAdapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                return wordView(word);
            }
        };
        historyView.setAdapter(historyAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Only the IME search action is consumed; other editor actions fall through to default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @Override
    public void setData() {
        try {
            // A missing key reads as "[]", which gives an empty history.
            JSONArray words = new JSONArray(prefs().getString(HISTORY_KEY, "[]"));
            for (int i = 0; i < words.length(); i++) {
                history.add(words.getString(i));
            }
        } catch (JSONException e) {
            // Malformed stored data also drops any words already read, so history starts empty.
            history.clear();
        }
        showHistory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shopping_search_history_clear) {
            history.clear();
            // Clears both the in-memory list and the stored copy, then hides the history block.
            prefs().edit().remove(HISTORY_KEY).apply();
            showHistory();
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showToast(R.string.shopping_search_empty);
            return;
        }
        etSearch.setText(word);
        etSearch.setSelection(word.length());
        // Removing and then inserting at 0 moves a repeated word to the front without duplicates.
        // With 10 words and a new one the list reaches 11 and the oldest is dropped, while
        // searching an existing word again keeps 10.
        history.remove(word);
        history.add(0, word);
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        prefs().edit().putString(HISTORY_KEY, new JSONArray(history).toString()).apply();
        showHistory();
        AppUtils.hideSoftInput(this);

        scrollView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // The fragment is made once and reused; commitNow attaches it at once, so
        // loadByKeyWordCode can run on it right away.
        if (listFragment == null) {
            listFragment = ShoppingListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.shopping_search_content, listFragment).commitNow();
        }
        listFragment.loadByKeyWordCode(word);
    }

    private void showHistory() {
        // The adapter is handed the same list object it already holds, which refreshes its tags.
        historyAdapter.setDatas(history);
        historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TextView wordView(final String word) {
        TextView tv = new TextView(this);
        // 6dp converted to pixels for this screen; the horizontal padding is doubled to 12dp.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setBackgroundResource(R.color.browse_page_bg);
        tv.setTextColor(getResources().getColor(R.color.browse_text_dark));
        tv.setText(word);
        // Each tag searches its own word again, which also moves it to the front of history.
        tv.setOnClickListener(v -> search(word));
        return tv;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(HISTORY_PREFS, MODE_PRIVATE);
    }
}
