/*
 * Shows either a usage-access prompt or a tabbed app list, depending on whether the app may read
 * usage statistics. attachActivity calls checkUsageStats and switches between the two layouts: the
 * prompt branch also loads a native ad into adsLayout, and the granted branch puts an
 * AppManagerAdapter on the ViewPager and links the TabLayout to it. clickPermission requests the
 * access, and its granted callback repeats the same check and layout switch. Search edits and each
 * resume are posted on the default EventBus with codes 1009 and 1012, each carrying the pager's
 * current page index.
 */
package com.anythink.net.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.AppManagerAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.utils.bus.EventBusMessage;
import com.custom.permission.StormPermission;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.PermissionRationaleOption;
import com.google.android.material.tabs.TabLayout;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;
import com.library.ads.FAdsSplash;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppManagerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.ll_permission)
    LinearLayout mPermissionLayout;


    @BindView(R.id.rl_list)
    RelativeLayout mListLayout;

    @BindView(R.id.app_adsLayout)
    RelativeLayout adsLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.app_title));
        // The permission layout and the list layout are never both visible; the native ad is
        // requested only while access is missing.
        if (!checkUsageStats(this)) {
            mPermissionLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
            FAdsNative nativeAds = new FAdsNative();
            nativeAds.show(this, "YOUR_NATIVE_PLACEMENT_ID", FAdsNativeSize.NATIVE_375x255, adsLayout);
        } else {
            mPermissionLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            // The pager gets its adapter only here and in the granted callback, so while access is
            // missing the pager has no pages.
            AppManagerAdapter pagerAdapter = new AppManagerAdapter(getSupportFragmentManager(), this);
            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appmanager;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app_manager, menu);

        // The SearchManager supplies this activity's searchable configuration, which is attached
        // to the SearchView further down.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        // The inner text field is looked up by its id inside the SearchView so that its width,
        // text size and hint can be changed directly.
        EditText et = searchView.findViewById(R.id.search_src_text);
        // A minimum width of Integer.MAX_VALUE makes the field take all the width the action bar
        // gives it.
        et.setMinWidth(Integer.MAX_VALUE);
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.normal));
        et.setHint("请输入搜索的内容");

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change is tracked and posted, not only a submitted query.
                PageTrackUtils.trackElement(AppManagerActivity.this,PageClickType.APP_CLICK.getEventName(),"应用管理页面查找按钮");
                // Message 1009 carries the pair (current tab index, query text), so a receiver can
                // filter only the list on the visible tab.
                EventBus.getDefault().post(new EventBusMessage(1009, new Pair<Integer, String>(mViewPager.getCurrentItem(),newText)));
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_permission)
    public void clickPermission() {
        PageTrackUtils.trackElement(this,PageClickType.APP_CLICK.getEventName(),"应用管理立即开启按钮");
        // TURN_OFF stays true while the request is open and is reset to false in both the granted
        // and the denied callback.
        FAdsSplash.TURN_OFF = true;
        StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.NONE)
                .withCustomLackPermissionPage(CustomLackPermissionActivity.class)
                .permission("USAGE_ACCESS_SETTINGS")
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onGranted(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FAdsSplash.TURN_OFF = false;
                        // Access is checked again instead of relying on the callback alone, and
                        // the layout switch is the same as in attachActivity except that no ad is
                        // loaded.
                        if (!checkUsageStats(AppManagerActivity.this)) {
                            mPermissionLayout.setVisibility(View.VISIBLE);
                            mListLayout.setVisibility(View.GONE);
                        } else {
                            mPermissionLayout.setVisibility(View.GONE);
                            mListLayout.setVisibility(View.VISIBLE);
                            AppManagerAdapter pagerAdapter = new AppManagerAdapter(getSupportFragmentManager(), AppManagerActivity.this);
                            mViewPager.setAdapter(pagerAdapter);
                            mTabLayout.setupWithViewPager(mViewPager);
                        }
                    }
                })
                .onDenied(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FAdsSplash.TURN_OFF = false;

                    }
                })
                .request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 1012 carries the pair (current tab index, 1) on every resume; the null check
        // covers a pager that is not bound.
        if (mViewPager != null)
            EventBus.getDefault().post(new EventBusMessage(1012, new Pair<Integer, Integer>(mViewPager.getCurrentItem(), 1)));
    }

    /**
     * 检测权限是否开启
     */
    public boolean checkUsageStats(Activity context) {
        boolean granted = false;
        // Before Lollipop there is no usage-stats app op to query, so access counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());

            // MODE_DEFAULT means the op was never set explicitly, so the PACKAGE_USAGE_STATS
            // permission decides; for any other mode only MODE_ALLOWED counts, so MODE_IGNORED,
            // for example, gives false.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
            } else {
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            }
        } else {
            granted = true;
        }
        return granted;
    }

}
