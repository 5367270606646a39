/*
 * Builds the app's main screen: a bottom TabLayout whose tabs switch between root fragments held
 * in one container, plus a floating button that opens a welfare page that has no tab. onCreate
 * picks one of two tab sets from MyApplication's filing-accounting mode and fills parallel lists
 * of fragments, titles and icons through addTabFragment. It then adds every fragment once and
 * afterwards only hides and shows them. Fragment indexes and tab positions can differ, so
 * tabFragmentIndexes maps one to the other, and selectedTabPosition tracks a fragment index. Each
 * resume fetches the runtime mode, recreating the activity if it changed, and the server config
 * that may offer an update.
 */
package com.tornetix.xinghai.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.demo.novel.main.MyStoryHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.ConfigBean;
import com.tornetix.xinghai.fragment.AccountingBookFragment;
import com.tornetix.xinghai.fragment.AccountingStatsFragment;
import com.tornetix.xinghai.fragment.CocosGameFragment;
import com.tornetix.xinghai.fragment.LightToolFragment;
import com.tornetix.xinghai.fragment.MyFragment;
import com.tornetix.xinghai.fragment.NewVideoFragment;
import com.tornetix.xinghai.fragment.RedPackageFragment;
import com.tornetix.xinghai.fragment.ShopFragment;
import com.tornetix.xinghai.fragment.ShortVideoFragment;
import com.tornetix.xinghai.fragment.WelfareFragment;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.view.DownLoadDialog;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.AppUpdateCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Kept so every switch can tell it whether it is now visible or hidden; stays null when the
     * game feature is off and in filing mode.
     */
    private CocosGameFragment cocosGameFragment;
    private NewVideoFragment newVideoFragment;
    private TabLayout tabLayout;
    /**
     * Every root fragment in the order it was added to the container; an index into this list is
     * what showRootTab and selectedTabPosition use.
     */
    private List<Fragment> fragmentList;
    /**
     * Entry i belongs to tab position i, not to fragmentList index i.
     */
    private List<String> titles;
    /**
     * Parallel to titles; Pair.first is the selected icon and Pair.second the normal one.
     */
    private List<Pair<Integer, Integer>> tabIcons;
    /**
     * Maps tab position to fragment index. Example: with drama, red packet, book, game and mine
     * tabs, fragmentList is [drama, red, book, welfare, game, mine], so this holds [0, 1, 2, 4, 5]
     * and tab 3 shows fragment 4.
     */
    private List<Integer> tabFragmentIndexes;
    /**
     * Fragment index currently shown, not a tab position; -1 until initRootFragments sets it to 0.
     */
    private int selectedTabPosition = -1;
    /**
     * Fragment index of the welfare page; stays -1 in filing mode, which hides the floating button
     * and makes navigateToWelfareTab return at once.
     */
    private int welfareFragmentIndex = -1;
    /**
     * Fragment index to return to when leaving the welfare page; starts at the first fragment.
     */
    private int previousContentFragmentIndex = 0;
    private View welfareFloatButton;

    private RelativeLayout main;
    private NavigationBarAdapter navigationBarAdapter;



    @Override
    protected void onResume() {
        // Both requests run on every resume, so a mode or version change on the server is picked
        // up without restarting the app.
        super.onResume();
        refreshRuntimeMode();
        getConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = findViewById(R.id.main);
        // Logs only whether a token is stored, never its value.
        Log.e("hhy", "token present:" + !MyApplication.sharedPreferences.getString("token", "").isEmpty());


        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();



        // 初始化View
        tabLayout = findViewById(R.id.tl_tabs);

        // 初始化设置
        fragmentList = new ArrayList<>();
        titles = new ArrayList<>();
        tabIcons = new ArrayList<>();
        tabFragmentIndexes = new ArrayList<>();

        // Filing mode builds its own four tabs and listener and skips the content SDK start, the
        // welfare page and the game tab.
        if (MyApplication.isFilingAccountingMode()) {
            setupFilingAccountingTabs();
            initWelfareFloatButton();
            return;
        }

        // Started only on the non-filing path, before any content fragments are created.
        MyApplication.startContentSdk();

        MyFragment myFragment = new MyFragment();
        RedPackageFragment redPackageFragment = new RedPackageFragment();
        WelfareFragment welfareFragment = new WelfareFragment();

        if (MyApplication.featureShortplay) {
            newVideoFragment = new NewVideoFragment();

            addTabFragment(newVideoFragment, "短剧", R.drawable.ic_tab_drama_filled, R.drawable.ic_tab_drama);
        }
        if (MyApplication.featureShortVideo) {
            addTabFragment(new ShortVideoFragment(), "短视频", R.drawable.ic_tab_drama_filled, R.drawable.ic_tab_drama);
        }
        if (MyApplication.featureRedbag) {
            addTabFragment(redPackageFragment, "红包", R.drawable.ic_tab_redbag_filled, R.drawable.ic_tab_redbag);
        }
        if (MyApplication.featureNovel) {
            addTabFragment(new MyStoryHomeFragment(), "书城", R.drawable.ic_tab_book_filled, R.drawable.ic_tab_book);
        }
        if (MyApplication.featureShop) {
            addTabFragment(new ShopFragment(), "商城", R.drawable.ic_tab_shop_filled, R.drawable.ic_tab_shop);
        }
        // Welfare takes a fragment slot but gets no title, icon or tab mapping, so every tab added
        // after this point has a fragment index one higher than its tab position.
        welfareFragmentIndex = fragmentList.size();
        fragmentList.add(welfareFragment); // 福利不进入底部 tab，改为悬浮按钮进入
        if (MyApplication.featureGame) {
            cocosGameFragment = new CocosGameFragment();
            addTabFragment(cocosGameFragment, "小游戏", R.drawable.ic_tab_game_filled, R.drawable.ic_tab_game);
        }
        addTabFragment(myFragment, "我的", R.drawable.ic_tab_mine_filled, R.drawable.ic_tab_mine);

        // Loops over titles rather than fragmentList because welfare has no tab. Only tab 0 is
        // added as selected; its custom view starts with the normal icon, and refreshTabViews
        // later swaps in the filled one.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles.get(i));
            tab.setCustomView(createTabView(i, i == 0));
            tabLayout.addTab(tab, i == 0);
        }
        // Runs before the listener is registered, so the selection of tab 0 made by addTab does
        // not reach showRootTab; initRootFragments shows fragment 0 itself.
        initRootFragments();
        initWelfareFloatButton();

        // TabLayout切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is translated through tabFragmentIndexes before reaching
                // showRootTab, which expects a fragment index.
                int tabPosition = tab.getPosition();
                if (tabPosition >= 0 && tabPosition < tabFragmentIndexes.size()) {
                    showRootTab(tabFragmentIndexes.get(tabPosition));
                }
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting goes through showRootTab too; for the fragment already shown it only
                // re-notifies the game fragment.
                int tabPosition = tab.getPosition();
                if (tabPosition >= 0 && tabPosition < tabFragmentIndexes.size()) {
                    showRootTab(tabFragmentIndexes.get(tabPosition));
                }
                updateTabView(tab, true);
            }
        });

        // Repaints every tab so the selected one gets its filled icon and accent colour.
        refreshTabViews();
    }

    /**
     * Appends to all four lists together, keeping titles, tabIcons and tabFragmentIndexes aligned
     * by tab position while recording where the fragment sits in fragmentList.
     */
    private void addTabFragment(Fragment fragment, String title, int selectedIconRes, int normalIconRes) {
        int fragmentIndex = fragmentList.size();
        fragmentList.add(fragment);
        titles.add(title);
        tabIcons.add(new Pair<>(selectedIconRes, normalIconRes));
        tabFragmentIndexes.add(fragmentIndex);
    }

    private void initWelfareFloatButton() {
        // The button may be absent from the layout; then welfareFloatButton stays null and every
        // later visibility update is skipped.
        welfareFloatButton = findViewById(R.id.welfare_float_button);
        if (welfareFloatButton == null) {
            return;
        }

        welfareFloatButton.setVisibility(welfareFragmentIndex >= 0 ? View.VISIBLE : View.GONE);
        welfareFloatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToWelfareTab();
            }
        });
        // Applies the fuller rule, which also hides the button while welfare itself is shown.
        updateWelfareFloatVisibility();
    }

    private void updateWelfareFloatVisibility() {
        if (welfareFloatButton == null) {
            return;
        }

        // 当前显示福利页时隐藏悬浮按钮
        boolean shouldShowFloatButton =
                welfareFragmentIndex >= 0 && selectedTabPosition != welfareFragmentIndex;
        welfareFloatButton.setVisibility(shouldShowFloatButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Every fragment here gets a tab, so tab positions equal fragment indexes and
     * tabFragmentIndexes becomes [0, 1, 2, 3].
     */
    private void setupFilingAccountingTabs() {
        addTabFragment(new AccountingBookFragment(), "记账", R.drawable.ic_tab_tool_filled, R.drawable.ic_tab_tool);
        addTabFragment(new AccountingStatsFragment(), "统计", R.drawable.ic_tab_service_filled, R.drawable.ic_tab_service);
        addTabFragment(new ShopFragment(), "商城", R.drawable.ic_tab_shop_filled, R.drawable.ic_tab_shop);
        addTabFragment(new LightToolFragment(), "我的", R.drawable.ic_tab_mine_filled, R.drawable.ic_tab_mine);

        // Iterating fragmentList matches titles in this mode because there is no tab-less welfare
        // entry.
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles.get(i));
            tab.setCustomView(createTabView(i, i == 0));
            tabLayout.addTab(tab, i == 0);
        }

        initRootFragments();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                if (tabPosition >= 0 && tabPosition < tabFragmentIndexes.size()) {
                    showRootTab(tabFragmentIndexes.get(tabPosition));
                }
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                if (tabPosition >= 0 && tabPosition < tabFragmentIndexes.size()) {
                    showRootTab(tabFragmentIndexes.get(tabPosition));
                }
                updateTabView(tab, true);
            }
        });

        refreshTabViews();
    }

    /**
     * Takes a fragment index, as passed on by showRootTab, and matches the stored game fragment by
     * identity.
     */
    private boolean isGameTab(int tabPosition) {
        return tabPosition >= 0
                && tabPosition < fragmentList.size()
                && fragmentList.get(tabPosition) == cocosGameFragment;
    }

    /**
     * Adds each fragment to the container exactly once, tagged by its fragment index, and hides
     * all but index 0; later switches only hide and show, so each fragment keeps its state.
     */
    private void initRootFragments() {
        if (fragmentList.isEmpty()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A recreated activity gets its old tab fragments back; this set replaces them.
        for (Fragment restored : fragmentManager.getFragments()) {
            // Only fragments in the tab container are removed; anything else the manager holds is
            // left alone.
            if (restored.getId() == R.id.main_fragment_container) {
                transaction.remove(restored);
            }
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            transaction.add(R.id.main_fragment_container, fragment, "main_tab_" + i);
            if (i != 0) {
                transaction.hide(fragment);
            }
        }
        // commitNow attaches everything synchronously, so the fragments are in place before
        // selectedTabPosition is set and the game fragment is notified.
        transaction.commitNow();
        selectedTabPosition = 0;
        syncCocosGameVisibility(selectedTabPosition);
    }

    /**
     * The argument is a fragment index. An out-of-range index, or the one already shown, skips the
     * transaction but still refreshes the game fragment's visible state.
     */
    private void showRootTab(int tabPosition) {
        if (tabPosition < 0 || tabPosition >= fragmentList.size()) {
            syncCocosGameVisibility(tabPosition);
            return;
        }
        if (tabPosition == selectedTabPosition) {
            syncCocosGameVisibility(tabPosition);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Skips hiding when nothing valid is shown yet, such as while selectedTabPosition is still
        // -1.
        if (selectedTabPosition >= 0 && selectedTabPosition < fragmentList.size()) {
            transaction.hide(fragmentList.get(selectedTabPosition));
        }
        transaction.show(fragmentList.get(tabPosition));
        // commit only queues the transaction, but selectedTabPosition is updated right after, so
        // the next call hides the fragment just shown.
        transaction.commit();
        selectedTabPosition = tabPosition;
        syncCocosGameVisibility(tabPosition);
        updateWelfareFloatVisibility();
    }

    /**
     * Tells the game fragment whether it became visible or hidden after every switch; does nothing
     * when no game fragment exists.
     */
    private void syncCocosGameVisibility(int activeTabPosition) {
        if (cocosGameFragment == null) {
            return;
        }
        if (isGameTab(activeTabPosition)) {
            cocosGameFragment.onTabVisible();
        } else {
            cocosGameFragment.onTabHidden();
        }
    }

    /**
     * Always starts with the normal icon (Pair.second); updateTabView sets the filled icon once
     * the tab is known to be selected. Inflated with no parent because the tab hosts the view.
     */
    private View createTabView(int index, boolean selected) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = tabView.findViewById(R.id.textTv);
        ImageView imageView = tabView.findViewById(R.id.iconIv);
        textView.setText(titles.get(index));
        imageView.setImageResource(tabIcons.get(index).second);
        applyTabSelectedState(tabView, selected);
        return tabView;
    }

    private void refreshTabViews() {
        // Reads the selection from the TabLayout itself, so icons also match after selections made
        // by code.
        int selectedPosition = tabLayout.getSelectedTabPosition();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                updateTabView(tab, i == selectedPosition);
            }
        }
    }

    private void updateTabView(TabLayout.Tab tab, boolean selected) {
        // Ignores tabs with no icon entry; a missing custom view is rebuilt on demand.
        if (tab == null || tab.getPosition() < 0 || tab.getPosition() >= tabIcons.size()) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            tabView = createTabView(tab.getPosition(), selected);
            tab.setCustomView(tabView);
        }
        ImageView imageView = tabView.findViewById(R.id.iconIv);
        if (imageView != null) {
            Pair<Integer, Integer> icon = tabIcons.get(tab.getPosition());
            imageView.setImageResource(selected ? icon.first : icon.second);
        }
        applyTabSelectedState(tabView, selected);
    }

    /**
     * Tints text and icon with the same colour, the icon through SRC_IN, and shows the indicator
     * only when selected. INVISIBLE keeps the indicator's space so tabs do not shift, and the text
     * size is reset to 13 sp in both states.
     */
    private void applyTabSelectedState(View tabView, boolean selected) {
        TextView textView = tabView.findViewById(R.id.textTv);
        ImageView imageView = tabView.findViewById(R.id.iconIv);
        View indicator = tabView.findViewById(R.id.indicator);

        int selectedColor = Color.parseColor("#E86F24");
        int unselectedColor = Color.parseColor("#BDBDBD");

        if (textView != null) {
            textView.setTextColor(selected ? selectedColor : unselectedColor);
            textView.setTextSize(13);
        }
        if (imageView != null) {
            imageView.setColorFilter(selected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
        }
        if (indicator != null) {
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Called by the floating button. It remembers the current fragment index for
     * navigateBackFromWelfare, then shows welfare directly. Welfare has no tab mapping, so indexOf
     * returns -1 and the TabLayout selection is left as it was.
     */
    public void navigateToWelfareTab() {
        if (welfareFragmentIndex < 0 || welfareFragmentIndex >= fragmentList.size()) {
            return;
        }
        // Skips remembering when welfare is already shown, so a second tap does not make welfare
        // its own return target.
        if (selectedTabPosition >= 0 && selectedTabPosition != welfareFragmentIndex) {
            previousContentFragmentIndex = selectedTabPosition;
        }
        showRootTab(welfareFragmentIndex);
        int welfareTabPosition = tabFragmentIndexes.indexOf(welfareFragmentIndex);
        if (welfareTabPosition >= 0 && welfareTabPosition < tabLayout.getTabCount()) {
            TabLayout.Tab welfareTab = tabLayout.getTabAt(welfareTabPosition);
            if (welfareTab != null && tabLayout.getSelectedTabPosition() != welfareTabPosition) {
                welfareTab.select();
            }
        }
        refreshTabViews();
    }

    /**
     * Returns to the fragment shown before welfare. If that index is out of range or is welfare
     * itself, it falls back to the first tab's fragment, or 0 when there are no tabs.
     */
    public void navigateBackFromWelfare() {
        int targetFragmentIndex = previousContentFragmentIndex;
        if (targetFragmentIndex < 0 || targetFragmentIndex >= fragmentList.size()
                || targetFragmentIndex == welfareFragmentIndex) {
            targetFragmentIndex = tabFragmentIndexes.isEmpty() ? 0 : tabFragmentIndexes.get(0);
        }
        showRootTab(targetFragmentIndex);
        int targetTabPosition = tabFragmentIndexes.indexOf(targetFragmentIndex);
        if (targetTabPosition >= 0 && targetTabPosition < tabLayout.getTabCount()) {
            TabLayout.Tab targetTab = tabLayout.getTabAt(targetTabPosition);
            // Selecting only when the tab is not already selected avoids a reselect callback for
            // the same fragment.
            if (targetTab != null && tabLayout.getSelectedTabPosition() != targetTabPosition) {
                targetTab.select();
            }
        }
        refreshTabViews();
    }

    /**
     * Fetches the common config and shows the update dialog when code is 1 and app_version is a
     * non-empty number above the installed version code. Example: installed 12 with server "13"
     * shows it, while "12" does not.
     */
    private void getConfig() {
        OkHttpManager.getInstance().get(MyApplication.IPString + "/api/common/config",this,new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy", "config=" + result);
                Gson gson = new Gson();
                ConfigBean configBean;
                try {
                    configBean = gson.fromJson(result, ConfigBean.class);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON goes to the empty onFailure, so a bad response ends quietly.
                    onFailure(e.getMessage());
                    return;
                }
                if (configBean != null && configBean.getCode() == 1) {
                    if (configBean.getData() != null) {
                        //版本号判断
                        if (configBean.getData().getApp_version() != null && !"".equals(configBean.getData().getApp_version()) &&
                            getVersion() < Integer.parseInt(configBean.getData().getApp_version())) {
                            showUpdateDialog(configBean);
                        }
                    }
                }
            }
            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void refreshRuntimeMode() {
        // Read before the request so the callback can compare it with the mode after
        // applyRuntimeConfig.
        boolean previousFilingMode = MyApplication.isFilingAccountingMode();
        OkHttpManager.getInstance().get(
                MyApplication.IPString + "/api/common/appconfig?package_name=" + Uri.encode(getPackageName()),
                this,
                new OkHttpManager.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            ConfigBean configBean = gson.fromJson(result, ConfigBean.class);
                            if (configBean == null || configBean.getCode() != 1 || configBean.getData() == null) {
                                return;
                            }
                            MyApplication.applyRuntimeConfig(
                                    configBean.getData().getApp_mode(),
                                    configBean.getData().getPrivacy_url(),
                                    configBean.getData().getService_agreement_url()
                            );
                            // Only a change of filing mode recreates the activity; onCreate then
                            // builds the other tab set, and initRootFragments removes the restored
                            // fragments.
                            if (previousFilingMode != MyApplication.isFilingAccountingMode()) {
                                recreate();
                            }
                        } catch (Exception e) {
                            // Any parse or apply exception is logged and the activity is not
                            // recreated.
                            Log.e("hhy", "refresh runtime mode failed", e);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e("hhy", "refresh runtime mode request failed: " + error);
                    }
                }
        );
    }

    /**
     * Shows an update prompt with only a confirm button. On confirm it shows the progress dialog,
     * starts the download from app_download_url and dismisses the prompt.
     */
    private void showUpdateDialog(ConfigBean appVersionInfo) {
        DownLoadDialog dialog = new DownLoadDialog(this, R.style.CustomDialogStyle);
        // The progress dialog cannot be closed with back while the download runs.
        dialog.setCancelable(false);

        AppDialogConfig config = new AppDialogConfig(this);
        config.setTitle("版本更新")
                .setConfirm("升级")
                .setContent(appVersionInfo.getData().getVersion_desc())
                .setHideCancel(true)
                .setOnClickConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();
                        new AppUpdater.Builder(MainActivity.this)
                                .setUrl(appVersionInfo.getData().getApp_download_url())
                                .build()
                                .setUpdateCallback(new AppUpdateCallback() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean isChange) {
                                        // Converts to a whole percentage with long division; 512
                                        // of 2048 gives 25.
                                        dialog.setProgress(progress * 100L / total);
                                    }

                                    @Override
                                    public void onFinish(File file) {

                                    }
                                })
                                .start();
                        AppDialog.INSTANCE.dismissDialog();
                    }
                });

        AppDialog.INSTANCE.showDialog(this, config);
    }

    /**
     * Returns the installed version code, or 1 if the package lookup fails.
     */
    private int getVersion() {
        String pkName = getPackageName();
        int versionCode = 1;
        try {
            versionCode = getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
