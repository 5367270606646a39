/*
 * Builds the account tab: init finds the rows and buttons, wires their clicks to other screens or
 * dialogs, and sets visibility from the filing-accounting mode and the featureShortplay and
 * featureNovel flags. On each onResume, and when the hint says the tab became visible,
 * refreshMyDataIfReady fetches the user profile from the server. Outside filing-accounting mode it
 * also fetches the wechat_state binding, the config, and the first page of drama and novel history
 * from the two SDKs. Network callbacks write into fields (mobile, pid, leftMoney, rulesContent)
 * and MyApplication statics that later click handlers read, so each tap sees whatever the last
 * successful response left there.
 */
package com.tornetix.xinghai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.nov.api.INovCallback;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.AddressActivity;
import com.tornetix.xinghai.activity.BindPhoneActivity;
import com.tornetix.xinghai.activity.BingWechatActivity;
import com.tornetix.xinghai.activity.DevelopActivity;
import com.tornetix.xinghai.activity.DiscountActivity;
import com.tornetix.xinghai.activity.DramaDetailActivity;
import com.tornetix.xinghai.activity.GetCommissionActivity;
import com.tornetix.xinghai.activity.IncomeRecordActivity;
import com.tornetix.xinghai.activity.LoginActivity;
import com.tornetix.xinghai.activity.MainActivity;
import com.tornetix.xinghai.activity.MyFavorActivity;
import com.tornetix.xinghai.activity.MyReadFavorActivity;
import com.tornetix.xinghai.activity.ReadHistoryActivity;
import com.tornetix.xinghai.activity.SettingActivity;
import com.tornetix.xinghai.activity.TaskListActivity;
import com.tornetix.xinghai.activity.VipDetailActivity;
import com.tornetix.xinghai.activity.WatchHistoryActivity;
import com.tornetix.xinghai.activity.WithdrawalRecordActivity;
import com.tornetix.xinghai.adapter.ReadHistoryAdapter2;
import com.tornetix.xinghai.adapter.WatchHistoryAdapter;
import com.tornetix.xinghai.databinding.ShowDialogBinding;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.ConfigBean;
import com.tornetix.xinghai.dto.SearchWxInfoDto;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.ReadConfig;
import com.tornetix.xinghai.utils.UrlUtils;
import com.tornetix.xinghai.utils.UserDisplayUtils;
import com.tornetix.xinghai.view.BindAgentDialog;
import com.tornetix.xinghai.view.LevelRulesDialog;
import com.tornetix.xinghai.view.TaskCoinDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

public class MyFragment extends Fragment {


    /**
     * Created on the first drama-history response and reused afterwards through setList, so the
     * RecyclerView keeps one adapter.
     */
    private WatchHistoryAdapter watchHistoryAdapter;

    private RecyclerView watch_history_list;
    /**
     * Created on the first non-empty novel-history response, then refreshed with setNovStories
     * instead of being replaced.
     */
    private ReadHistoryAdapter2 readHistoryAdapter2;
    /**
     * Latest non-empty novel-history list; the item click listener, attached once, indexes into
     * this field so taps resolve against the newest list.
     */
    private List<NovStory> readHistoryStories;
    private RecyclerView read_history_list;
    private RelativeLayout kefu_layout;
    private RelativeLayout ad_layout;
    private RelativeLayout address_layout;
    private RelativeLayout quit_layout;
    private RelativeLayout my_favor_layout;
    private RelativeLayout my_read_favor_layout;
    private RelativeLayout my_welfare_layout;
    private RelativeLayout commission_layout;
    private RelativeLayout income_layout;
    private RelativeLayout withdrawal_layout;
    private RelativeLayout discount_layout;
    private RelativeLayout task_layout;
    private ImageView user_icon;
    private TextView user_name;
    private TextView user_level;
    private TextView coin_number;
    private TextView money;
    private BindAgentDialog bindAgentDialog;
    private TextView xufei_text;
    /**
     * Stays empty until getUserInfo succeeds; while it is empty, a tap on my_team_image opens
     * BindPhoneActivity instead of DevelopActivity.
     */
    private String mobile = "";
    /**
     * Holds 0 until the profile arrives; any value <= 0 keeps bind_agent_image visible outside
     * filing-accounting mode.
     */
    private int pid = 0;
    private ImageView my_team_image;
    /**
     * Copied from the profile's money field and passed unchanged as the "leftMoney" extra to
     * GetCommissionActivity; null before the first profile response.
     */
    private String leftMoney;//余额
    private LinearLayout watch_history_layout;
    private ImageView bind_agent_image;
    private LinearLayout read_history_layout;
    private LinearLayout vip_info_layout;
    private TextView user_id;
    private ImageView wechat_state;//微信状态

    /**
     * A new dialog is built on every tap of user_name, carrying the rules text as it was at tap
     * time.
     */
    private LevelRulesDialog levelRulesDialog;
    /**
     * Filled from the config's fenxiao_rule by getConfig; it stays null until a config response
     * with code 1 arrives.
     */
    private String rulesContent;
    private ImageView setting_image;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.layout_my_fragment, container, false);
        init(root);
        return root;
    }

    /**
     * Pager-style hosts report visibility through this hint; the refresh only runs when the tab
     * turns visible, and its own guard drops calls that arrive before the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshMyDataIfReady();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so data changed on screens started from here, such as binding
        // or VIP pages, shows up on return.
        refreshMyDataIfReady();
    }

    /**
     * Every refresh step writes into views found in init, so it bails out while the fragment is
     * detached or has no view yet.
     */
    private void refreshMyDataIfReady() {
        if (!isAdded() || getActivity() == null || getView() == null) {
            return;
        }
        // The profile is fetched in every mode; filing-accounting mode stops after it because the
        // wallet, config and history rows are hidden there.
        getUserInfo();
        if (MyApplication.isFilingAccountingMode()) {
            return;
        }
        searchWxInfo();
        getConfig();
        // History requests follow the same feature flags that init uses to show or hide their
        // rows, so nothing loads into a hidden list.
        if (MyApplication.featureShortplay) {
            getWatchHistory();
        }
        if (MyApplication.featureNovel) {
            getReadHistory();
        }
    }

    /**
     * Must finish before any refresh, because the network callbacks write into the view fields
     * assigned here; mode-dependent layout changes are applied at the end.
     */
    private void init(View root) {
        View myHeader = root.findViewById(R.id.my_header);
        if (myHeader != null) {
            // Looks up the system status bar height by resource name and falls back to 0 if
            // absent. Example: 72 px status bar at density 3 gives top padding 72 + 72 = 144 px
            // and side padding 45 px.
            int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
            int horizontalPadding = (int) (15 * getResources().getDisplayMetrics().density);
            int extraTop = (int) (24 * getResources().getDisplayMetrics().density);
            myHeader.setPadding(horizontalPadding, statusBarHeight + extraTop, horizontalPadding, 0);
        }
        my_team_image = root.findViewById(R.id.my_team_image);
        kefu_layout = root.findViewById(R.id.kefu_layout);
        // Opens a bottom sheet whose button1 leads to a second dialog that loads the image URL
        // from the profile's getKf_ercode; that needs MyApplication.userInfoDto to have been set
        // by a profile response.
        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
                dialog.setContentView(R.layout.bottom_dialog);
                if (dialog.getWindow() != null) {
                    // Full width and content height, pinned to the bottom edge, so the dialog
                    // behaves as a bottom sheet.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bottom sheet is closed before the image dialog opens so the two are
                        // never stacked.
                        dialog.dismiss();
                        ShowDialogBinding dialogBinding = ShowDialogBinding.inflate(getLayoutInflater());
                        AlertDialog showDialog = new AlertDialog.Builder(getContext())
                                .setView(dialogBinding.getRoot())
                                .show();

                        if (showDialog.getWindow() != null) {
                            // A transparent window background lets only the bound layout's own
                            // shape show around the image.
                            showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        // Rounds all four corners with radius 8 and margin 0 before the image is
                        // drawn into the erweima view.
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL));
                        Glide.with(requireContext())
                                .load(MyApplication.userInfoDto.getData().getKf_ercode())
                                .apply(requestOptions)
                                .into(dialogBinding.erweima);
                        // Both buttons only close the dialog; neither starts any other action.
                        dialogBinding.trueTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog.dismiss();
                            }
                        });
                        dialogBinding.falseTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog.dismiss();
                            }
                        });
                        showDialog.show();
                    }
                });
                dialog.show();
            }
        });
        ad_layout = root.findViewById(R.id.ad_layout);
        // Income and other money rows are hidden in filing-accounting mode but keep their
        // listeners.
        ad_layout.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
        ad_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRecordActivity.class));
            }
        });
        user_id = root.findViewById(R.id.user_id);
        task_layout = root.findViewById(R.id.task_layout);
        // Hidden unconditionally here; nothing else in this file changes its visibility.
        task_layout.setVisibility(View.GONE);
        task_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TaskListActivity.class));
            }
        });
        read_history_list = root.findViewById(R.id.read_history_list);
        // Both history lists scroll horizontally, not reversed.
        read_history_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        watch_history_list = root.findViewById(R.id.watch_history_list);
        watch_history_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        setting_image = root.findViewById(R.id.setting_image);
        setting_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        my_read_favor_layout = root.findViewById(R.id.my_read_favor_layout);
        // When featureNovel is off, the row is hidden and gets no listener at all.
        my_read_favor_layout.setVisibility(MyApplication.featureNovel ? View.VISIBLE : View.GONE);
        if (MyApplication.featureNovel) {
            my_read_favor_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyReadFavorActivity.class));
                }
            });
        }
        my_welfare_layout = root.findViewById(R.id.my_welfare_layout);
        my_welfare_layout.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
        my_welfare_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The welfare tab is reached through the host activity, so the tap does nothing
                // when the host is not MainActivity.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).navigateToWelfareTab();
                }
            }
        });
        read_history_layout = root.findViewById(R.id.read_history_layout);
        read_history_layout.setVisibility(MyApplication.featureNovel ? View.VISIBLE : View.GONE);
        if (MyApplication.featureNovel) {
            read_history_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ReadHistoryActivity.class));
                }
            });
        }
        address_layout = root.findViewById(R.id.address_layout);
        address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddressActivity.class));
            }
        });
        user_level = root.findViewById(R.id.user_level);

        bind_agent_image = root.findViewById(R.id.bind_agent_image);
        // Runs with the default pid of 0, so the image starts visible outside filing-accounting
        // mode until a profile response says a pid is bound.
        updateBindAgentVisibility();

        wechat_state = root.findViewById(R.id.wechat_state);
        // The wechat_state icon opens the binding screen; its image is chosen later by
        // searchWxInfo.
        wechat_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BingWechatActivity.class));
            }
        });
        quit_layout = root.findViewById(R.id.quit_layout);
        quit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out stores an empty token instead of removing the key, so later requests
                // send "" as the token.
                MyApplication.sharedPreferences.edit().putString("token", "").apply();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host removes it from the back stack, so Back from the login screen
                // cannot return to the logged-in tab.
                getActivity().finish();
            }
        });
        xufei_text = root.findViewById(R.id.xufei_text);
        xufei_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipDetailActivity.class));
            }
        });
        vip_info_layout = root.findViewById(R.id.vip_info_layout);
        vip_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipDetailActivity.class));
            }
        });

        watch_history_layout = root.findViewById(R.id.watch_history_layout);
        // When featureShortplay is off, drama rows are hidden and get no listener.
        watch_history_layout.setVisibility(MyApplication.featureShortplay ? View.VISIBLE : View.GONE);
        if (MyApplication.featureShortplay) {
            watch_history_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), WatchHistoryActivity.class));
                }
            });
        }
        my_favor_layout = root.findViewById(R.id.my_favor_layout);
        my_favor_layout.setVisibility(MyApplication.featureShortplay ? View.VISIBLE : View.GONE);
        if (MyApplication.featureShortplay) {
            my_favor_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyFavorActivity.class));
                }
            });
        }
        commission_layout = root.findViewById(R.id.commission_layout);
        commission_layout.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
        commission_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GetCommissionActivity.class);
                // Passes the balance from the last profile response, which can be null if the
                // profile has not loaded yet.
                intent.putExtra("leftMoney", leftMoney);
                startActivity(intent);
            }
        });
        income_layout = root.findViewById(R.id.income_layout);
        income_layout.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
        income_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRecordActivity.class));
            }
        });
        withdrawal_layout = root.findViewById(R.id.withdrawal_layout);
        withdrawal_layout.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
        withdrawal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WithdrawalRecordActivity.class));
            }
        });
        discount_layout = root.findViewById(R.id.discount_layout);
        discount_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DiscountActivity.class));
            }
        });
        user_icon = root.findViewById(R.id.user_icon);
        // The avatar and the wechat_state icon open the same screen; applyToolModeLayout later
        // removes this listener in filing-accounting mode.
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BingWechatActivity.class));
            }
        });
        my_team_image = root.findViewById(R.id.my_team_image);
        my_team_image.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
        my_team_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The team screen requires a bound phone; an empty mobile, including before the
                // profile loads, goes to phone binding first.
                if (TextUtils.isEmpty(mobile)) {
                    startBindPhoneActivity();
                } else {
                    startActivity(new Intent(getActivity(), DevelopActivity.class));
                }
            }
        });
        bind_agent_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built per tap; the number typed in it is sent by bindAgent as
                // the "mobile" form field.
                bindAgentDialog = new BindAgentDialog(getActivity(), R.style.custom_dialog);
                bindAgentDialog.setOnBindClick(new BindAgentDialog.OnBindClick() {
                    @Override
                    public void onClick(String number) {
                        bindAgent(number);
                    }
                });
                bindAgentDialog.show();
            }
        });
        user_name = root.findViewById(R.id.user_name);
        user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelRulesDialog = new LevelRulesDialog(getActivity(), R.style.custom_dialog, rulesContent);
                levelRulesDialog.show();
            }
        });
        coin_number = root.findViewById(R.id.coin_number);
        money = root.findViewById(R.id.money);
        // Applied last because it moves quit_layout and hides views that must already be found and
        // assigned above.
        if (MyApplication.isFilingAccountingMode()) {
            applyToolModeLayout(root);
        }


    }

    /**
     * Reduces the screen to the header plus the quit row: quit_layout is moved to the header's
     * parent and every other sibling there is hidden. It returns without changes if the header is
     * missing, has no ViewGroup parent, or quit_layout is null.
     */
    private void applyToolModeLayout(View root) {
        View myHeader = root.findViewById(R.id.my_header);
        if (myHeader == null || !(myHeader.getParent() instanceof ViewGroup) || quit_layout == null) {
            return;
        }
        ViewGroup contentContainer = (ViewGroup) myHeader.getParent();
        // Layout params are saved before removal so the row keeps its size and margins when added
        // again.
        ViewGroup.LayoutParams quitLayoutParams = quit_layout.getLayoutParams();
        // The row must leave its current parent first, since ViewGroup.addView throws for a child
        // that already has a parent.
        if (quit_layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) quit_layout.getParent()).removeView(quit_layout);
        }
        // quit_layout has not been added back yet, so this loop cannot hide it; only the header
        // survives.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View child = contentContainer.getChildAt(i);
            if (child != myHeader) {
                child.setVisibility(View.GONE);
            }
        }
        // Appended as the last child, so the quit row sits after the header and the hidden
        // siblings.
        contentContainer.addView(quit_layout, quitLayoutParams);
        quit_layout.setVisibility(View.VISIBLE);
        if (bind_agent_image != null) {
            bind_agent_image.setVisibility(View.GONE);
        }
        if (my_team_image != null) {
            my_team_image.setVisibility(View.GONE);
        }
        if (setting_image != null) {
            setting_image.setVisibility(View.VISIBLE);
        }
        if (wechat_state != null) {
            wechat_state.setVisibility(View.GONE);
        }
        // Clearing the listeners makes avatar and name taps do nothing in this mode, which also
        // stops the level-rules dialog from opening.
        user_icon.setOnClickListener(null);
        user_name.setOnClickListener(null);
    }

    private void giveMoney(String userId, String number, android.app.AlertDialog dialog) {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        params.put("user_id", userId);
        params.put("number", number);
        okHttpManager.postForm(MyApplication.IPString + "/api/user/userGiftCoin", params, requireActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                BaseDto giveData = gson.fromJson(json, BaseDto.class);
                if (giveData.getCode() == 1) {
                    Toast.makeText(requireContext(), giveData.getMsg(), Toast.LENGTH_SHORT).show();
                    getUserInfo();
                    dialog.dismiss();
                } else {
                    Toast.makeText(requireContext(), giveData.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 获取配置
     */
    private void getConfig() {
        // OkHttpManager is given the activity, so the request is skipped entirely when the
        // fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        okHttpManager.get(MyApplication.IPString + "/api/common/config", activity, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Log.e("hhy", "config=" + json);
                Gson gson = new Gson();
                ConfigBean configBean;
                try {
                    // A malformed body is forwarded to onFailure, which is empty, so the previous
                    // config values stay in place.
                    configBean = gson.fromJson(json, ConfigBean.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (configBean.getCode() == 1) {
                    // On code 1 the config updates app-wide state (wechat app id and
                    // wxBusinessCode) and the rules text shown by the level-rules dialog.
                    MyApplication.updateWechatAppId(configBean.getData().getWechat_open_appid());
                    MyApplication.wxBusinessCode = configBean.getData().getWechat_mch_id();
                    rulesContent = configBean.getData().getFenxiao_rule();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Sends the entered number as "mobile" with the stored token; the server message is shown for
     * any parsed reply, and only code 1 reloads the profile so pid and bind_agent_image update.
     */
    private void bindAgent(String number) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", number);
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        okHttpManager.postForm(MyApplication.IPString + "/api/user/bindPid", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                BaseDto baseDto = gson.fromJson(json, BaseDto.class);
                if (baseDto != null) {
                    Toast.makeText(getActivity(), baseDto.getMsg(), Toast.LENGTH_LONG).show();
                    if (baseDto.getCode() == 1) {
                        getUserInfo();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Posts the stored token and, on code 1, replaces MyApplication.userInfoDto, which the kefu
     * dialog reads; it then updates mobile, pid and leftMoney and fills the header views.
     */
    private void getUserInfo() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Log.e("hhy", "MyFragment=" + json);
                Gson gson = new Gson();
                UserInfoDto userInfoDto;
                try {
                    // A JsonSyntaxException goes to the empty onFailure, leaving the last shown
                    // profile on screen.
                    userInfoDto = gson.fromJson(json, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (userInfoDto.getCode() == 1) {
                    MyApplication.userInfoDto = userInfoDto;
                    mobile = userInfoDto.getData().getMobile();
                    pid = userInfoDto.getData().getPid();
                    // Called after pid is updated, so the bind image reflects the new value in the
                    // same pass.
                    updateBindAgentVisibility();
                    my_team_image.setVisibility(MyApplication.isFilingAccountingMode() ? View.GONE : View.VISIBLE);
                    // The shown ID comes from UserDisplayUtils.formatDisplayId, given both the
                    // display id and the raw id.
                    user_id.setText("ID：" + UserDisplayUtils.formatDisplayId(userInfoDto.getData().getDisplay_id(), userInfoDto.getData().getId()));
                    // The avatar URL is normalized first, cropped to a circle, and falls back to
                    // the default avatar both while loading and on error.
                    Glide.with(getActivity()).load(UrlUtils.normalizeLocalUrl(userInfoDto.getData().getAvatar())).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).into(user_icon);
                    user_name.setText(userInfoDto.getData().getNickname());
                    user_level.setText(userInfoDto.getData().getLevel());
                    // Appending an empty string turns the count into text, so TextView.setText
                    // never treats a number as a string resource id.
                    coin_number.setText(userInfoDto.getData().getCoin_number() + "");
                    leftMoney = userInfoDto.getData().getMoney();
                    money.setText(userInfoDto.getData().getMoney());
                } else {
                    // Any non-1 code shows the server message and leaves every field and view
                    // unchanged.
                    Toast.makeText(getActivity(), userInfoDto.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Shown only outside filing-accounting mode while pid <= 0. Example: pid 0 gives VISIBLE, pid
     * 15 gives GONE. The null check covers calls made before the view is found.
     */
    private void updateBindAgentVisibility() {
        if (bind_agent_image == null) {
            return;
        }
        bind_agent_image.setVisibility(!MyApplication.isFilingAccountingMode() && pid <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the wechat_state icon from bind_open: 0 gives the unbind icon, 1 the bind icon, and
     * any other value or a non-1 code keeps the current icon.
     */
    private void searchWxInfo() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/checkAccount", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Log.e("hhy", "查询支付宝信息：" + json);
                Gson gson = new Gson();
                SearchWxInfoDto searchWxInfoDto = gson.fromJson(json, SearchWxInfoDto.class);
                if (searchWxInfoDto.getCode() == 1) {
                    if (searchWxInfoDto.getData().getBind_open() == 0) {
                        // Background resource 0 clears the current background before the new icon
                        // is set.
                        wechat_state.setBackgroundResource(0);
                        wechat_state.setBackgroundResource(R.mipmap.wechat_unbind_icon);
                    } else if (searchWxInfoDto.getData().getBind_open() == 1) {
                        wechat_state.setBackgroundResource(0);
                        wechat_state.setBackgroundResource(R.mipmap.wechat_bind_icon);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void startBindPhoneActivity() {
        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
        // The "type" extra of 1 is how this screen opens BindPhoneActivity; that is the only value
        // sent from here.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Asks the drama SDK for page 1 with 20 items; when the SDK service is null, nothing is
     * requested and the list keeps its content.
     */
    private void getWatchHistory() {
        if(DJXSdk.service()!=null) {
            DJXSdk.service().getDramaHistory(1, 20, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                    Log.e("hhy", "historySize=" + djxDramas.size());
                    // The first response creates and attaches the adapter; later responses swap
                    // its list and attach a new listener so clicks index into the newest list.
                    if (watchHistoryAdapter == null) {
                        watchHistoryAdapter = new WatchHistoryAdapter(getActivity(), djxDramas);
                        watch_history_list.setAdapter(watchHistoryAdapter);
                        watchHistoryAdapter.setOnVideoClickListener(new WatchHistoryAdapter.OnVideoClickListener() {
                            @Override
                            public void onVideoClick(int position) {
                                // 边界保护，避免异常索引导致崩溃
                                if (position >= 0 && position < djxDramas.size()) {
                                    // The bounds check drops positions that no longer exist in the
                                    // captured list; a valid one is resolved to full drama data
                                    // before opening.
                                    requestVideoInfo(djxDramas.get(position).id);
                                }
                            }
                        });
                    } else {
                        watchHistoryAdapter.setList(djxDramas);
                        watchHistoryAdapter.setOnVideoClickListener(new WatchHistoryAdapter.OnVideoClickListener() {
                            @Override
                            public void onVideoClick(int position) {
                                // 边界保护，避免异常索引导致崩溃
                                if (position >= 0 && position < djxDramas.size()) {
                                    Log.e("hhy", "djxDramasId:" + djxDramas.get(position).id);
                                    requestVideoInfo(djxDramas.get(position).id);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(DJXError djxError) {

                }
            });
        }
    }

    /**
     * Wraps the single id in a list for requestDrama and opens the detail screen with the first
     * returned drama.
     */
    private void requestVideoInfo(Long videoId) {
        List<Long> dramaIds = new ArrayList<>();
        dramaIds.add(videoId);
        if(DJXSdk.service()!=null) {
            DJXSdk.service().requestDrama(dramaIds, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                    Log.e("hhy", "videoInfo：" + djxDramas.get(0).toString());
                    // The drama and the entry source are handed over through DramaDetailActivity's
                    // companion setters and must be set before the activity starts.
                    DramaDetailActivity.Companion.setOuterDrama(djxDramas.get(0));
                    DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
                    Intent intent = new Intent(getActivity(), DramaDetailActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onError(DJXError djxError) {

                }
            });
        }
    }

    //获取阅读历史
    private void getReadHistory() {
        // Asks the novel SDK for page 1 with 20 stories; an empty result is ignored, so the
        // previous list stays on screen.
        if(NovSdk.service()!=null) {
            NovSdk.service().getStoryHistory(1, 20, new INovCallback<List<NovStory>>() {
                @Override
                public void onSuccess(List<NovStory> novStories, DJXOthers extra) {
                    Log.e("hhy","阅读历史="+novStories.size());
                    if(!novStories.isEmpty()){
                        // Stored before the adapter is created or updated, so the click listener
                        // indexes the same list the adapter shows.
                        readHistoryStories = novStories;
                        if(readHistoryAdapter2==null){
                            readHistoryAdapter2 = new ReadHistoryAdapter2(getActivity(),novStories);
                            readHistoryAdapter2.setOnItemClickListener(new ReadHistoryAdapter2.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    openStory(readHistoryStories.get(position));
                                }
                            });
                            read_history_list.setAdapter(readHistoryAdapter2);
                        }else {
                            readHistoryAdapter2.setNovStories(novStories);
                        }

                    }
                }

                @Override
                public void onError(DJXError djxError) {

                }
            });
        }
    }

    //打开小说
    private void openStory(NovStory novStory) {
        // The novel_open task request is sent without waiting for its result; the reader opens at
        // once with settings from ReadConfig.
        triggerTaskByType("novel_open");
        ReadConfig readConfig = new ReadConfig();
        NovWidgetReaderParams params = new NovWidgetReaderParams(novStory, readConfig.getReadConfig(getActivity()));
        NovSdk.factory().openReader(params);
    }

    /**
     * Reports a task by its type key with the stored token and passes the raw reply to
     * showTaskRewardIfNeeded; failures are dropped.
     */
    private void triggerTaskByType(String typeKey) {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        params.put("type_key", typeKey);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/doTaskByType", params, getActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Log.e("hhy", "triggerTask=" + json);
                showTaskRewardIfNeeded(json);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Shows a coin dialog only when data.rewarded is true and data.coin is non-empty. Example:
     * {"data":{"rewarded":true,"coin":"10"}} shows a dialog with "10"; a missing data object or
     * rewarded false shows nothing.
     */
    private void showTaskRewardIfNeeded(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data");
            if (data == null || !data.optBoolean("rewarded", false)) {
                return;
            }
            // optString returns an empty string for a missing key, which the next check turns into
            // an early return.
            String coin = data.optString("coin");
            if (coin == null || coin.isEmpty() || getActivity() == null) {
                return;
            }
            // The dialog is posted to the UI thread, so it is created there whichever thread runs
            // the HTTP callback.
            getActivity().runOnUiThread(() -> {
                // The context is checked again inside the posted task because the fragment can
                // detach between posting and running.
                if (getContext() != null) {
                    new TaskCoinDialog(getContext(), R.style.custom_dialog, coin).show();
                }
            });
        } catch (Exception ignored) {
        }
    }
}
