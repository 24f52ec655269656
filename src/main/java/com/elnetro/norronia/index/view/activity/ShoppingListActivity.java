/*
 * Shows a product list below a separate title bar, both built as fragments. Each launcher puts a
 * different lookup key into the Intent, and initView copies every extra into fields and builds the
 * two fragments. The first onResume then picks one key and tells ShoppingListFragment to load by
 * it. The loaded flag stops later resumes, such as returning from another screen, from loading
 * again.
 */
package com.elnetro.norronia.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.index.view.fragment.ShoppingListFragment;
import com.elnetro.norronia.index.view.fragment.TitleBarFragment;

import app.common.StringUtils;

/**
 * 商品列表activity
 */

public class ShoppingListActivity extends BaseActivity {


    private ShoppingListFragment listFragment;

    private TitleBarFragment titleBarFragment;

    private long shopTypeId;

    private String code;

    private boolean loaded = false;

    private String keyword = null;

    private String keyWordCode;


    private String skuCodes;


    public static void launchWithShopTypeAndKeyword(Context context, long shopTypeId, String keyWord) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("shopTypeId", shopTypeId);
        intent.putExtra("keyword", keyWord);
        // Every launcher adds FLAG_ACTIVITY_NEW_TASK without a check, so callers may pass any
        // Context, including one that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithCodeAndKeyword(Context context, String code, String keyword) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("keyword", keyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithKeyWordCode(Context context, String keywordCode) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("KeyWordCode", keywordCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithSkuCodes(Context context, String codes) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("skuCodes", codes);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_list);
        baseLayout.setTitleBarVisible(false, true);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        // Extras that the chosen launcher did not set come back as null, or as 0 for shopTypeId.
        shopTypeId = getIntent().getLongExtra("shopTypeId", 0);
        code = getIntent().getStringExtra("code");
        keyword = getIntent().getStringExtra("keyword");
        keyWordCode = getIntent().getStringExtra("KeyWordCode");
        skuCodes = getIntent().getStringExtra("skuCodes");

        Bundle bundle = new Bundle();
        bundle.putString("title", keyword);
        // keyWordCode overrides keyword as the title whenever it is present. A launch with only
        // KeyWordCode "abc" shows "abc", while launchWithCodeAndKeyword leaves keyWordCode null
        // and shows the keyword.
        if (keyWordCode != null) {
            bundle.putString("title", keyWordCode);
        }
        titleBarFragment = TitleBarFragment.newInstance(bundle);

        listFragment = ShoppingListFragment.newInstance();

        // Using replace rather than add clears anything the two containers already hold before
        // these fragments go in.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_shopping_list_content, listFragment)
                .replace(R.id.activity_shopping_list_title, titleBarFragment)
                .commit();


    }


    @Override
    protected void onResume() {
        super.onResume();

        // load the list only once, on the first resume
        if (loaded) {
            return;
        }

        // Only one source is loaded, in this priority: skuCodes, then code, then keyWordCode, then
        // shopTypeId. For example, launchWithCodeAndKeyword with code "A1" sets neither skuCodes
        // nor keyWordCode, so loadByCode("A1") runs, while launchWithShopTypeAndKeyword falls
        // through to loadByShopTypeId.
        if (StringUtils.isNotEmpty(skuCodes)) {
            listFragment.loadBySkuCodes(skuCodes);
        } else if (StringUtils.isNotEmpty(code)) {
            listFragment.loadByCode(code);
        } else if (StringUtils.isNotEmpty(keyWordCode)) {
            listFragment.loadByKeyWordCode(keyWordCode);
        } else {
            listFragment.loadByShopTypeId(shopTypeId);
        }
        // Set once the load call has been made, not when the data arrives.
        loaded = true;
    }
}
