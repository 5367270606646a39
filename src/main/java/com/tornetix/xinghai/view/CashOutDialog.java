/*
 * Bottom-sheet dialog for withdrawing coins: it shows the user's coin balance, lists withdrawal
 * options in a two-column grid and checks the chosen option against the balance. The selected
 * option lives in the money and coin fields, which the handler sets to the first option and the
 * adapter's item clicks update. requestCash sends those same fields to the applyWithdraw endpoint.
 * The balance is read from MyApplication.userInfoDto in onCreate and can be replaced through
 * setBalance or a successful withdrawal response.
 */
package com.tornetix.xinghai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.WithdrawalRecordActivity;
import com.tornetix.xinghai.adapter.ConfigAdapter;
import com.tornetix.xinghai.dto.CashDto;
import com.tornetix.xinghai.dto.ConfigBean;
import com.tornetix.xinghai.utils.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

public class CashOutDialog extends Dialog {
    private TextView balanceText;
    private ImageView withdrawButton;
    private TextView withdrawDetailsText;
    private RecyclerView config_list;

    /**
     * Coin balance compared against the selected option's coin cost; it is overwritten from
     * userInfoDto in onCreate.
     */
    private int balance = 0;
    private OnCashClickListener onCashClickListener;
    /**
     * Builds the option grid on the looper of the thread that created the dialog when a message
     * with what 0 arrives; other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Does nothing unless configBean holds a non-empty withdraw list, so a missing or
                // empty config leaves the grid blank and coin null.
                if (configBean != null && configBean.getData() != null && configBean.getData().getWithdraw_list() != null && configBean.getData().getWithdraw_list().size() > 0) {
                    for (int i = 0; i < configBean.getData().getWithdraw_list().size(); i++) {
                        configBean.getData().getWithdraw_list().get(i).setSelected(false);
                    }
                    // Clears every selection flag and preselects the first option so money and
                    // coin have a value before any tap.
                    configBean.getData().getWithdraw_list().get(0).setSelected(true);
                    money = configBean.getData().getWithdraw_list().get(0).getMoney() + "";
                    coin = configBean.getData().getWithdraw_list().get(0).getCoin();
                    ConfigAdapter configAdapter = new ConfigAdapter(configBean.getData().getWithdraw_list(), getContext());
                    configAdapter.setOnItemClick(new ConfigAdapter.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            // money holds the option's amount as a string and coin its coin cost,
                            // matching the form fields sent by requestCash.
                            money = configBean.getData().getWithdraw_list().get(position).getMoney() + "";
                            coin = configBean.getData().getWithdraw_list().get(position).getCoin();
                        }
                    });
                    config_list.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
                    config_list.setAdapter(configAdapter);
                }
            }
        }
    };
    private ConfigBean configBean;
    private String coin;
    private String money;
    private Activity activity;
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    public CashOutDialog(@NonNull Context context) {
        // Always uses BottomDialogStyle; there is no constructor taking a theme.
        super(context, R.style.BottomDialogStyle);
    }

    public void setOnCashClickListener(OnCashClickListener onCashClickListener) {
        this.onCashClickListener = onCashClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cash_out_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); // 设置 Dialog 在底部
            window.setBackgroundDrawableResource(android.R.color.transparent); // 设置背景为透明
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置 Dialog 的宽度为全屏
        }
        // Requires userInfoDto and its data to be non-null by the time the dialog is shown,
        // otherwise this throws.
        balance = MyApplication.userInfoDto.getData().getCoin_number();
        // initViews must run before the listeners and updateBalance, since both use the views it
        // looks up.
        initViews();
        setupListeners();
        updateBalance();
        getConfig();
    }

    private void initViews() {
        balanceText = findViewById(R.id.balance_amount);
        withdrawButton = findViewById(R.id.btn_cash_out);
        withdrawDetailsText = findViewById(R.id.btn_withdraw_records);
        config_list = findViewById(R.id.config_list);
    }

    private void setupListeners() {
        // coin stays null until a message with what 0 fills the list, so until then a tap does
        // nothing (Integer.parseInt(null) would throw NumberFormatException).
        withdrawButton.setOnClickListener(v -> {
            if (coin == null) {
                return;
            }
            // For example, coin "300" with a balance of 250 shows the insufficient-balance toast,
            // while coin "200" goes on to searchWxInfo.
            if (Integer.parseInt(coin) > balance) {
                Toast.makeText(getContext(), "余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
            searchWxInfo();
        });

        withdrawDetailsText.setOnClickListener(v -> {
            // 跳转到提现记录页面
            Intent intent = new Intent(getContext(), WithdrawalRecordActivity.class);
            getContext().startActivity(intent);
            // The dialog closes after starting the records screen.
            dismiss();
        });
    }

    private void getConfig() {
    }

    private void updateBalance() {
        balanceText.setText(balance + "");
    }

    /**
     * Before onCreate only the field is set, and onCreate then replaces it with the coin count
     * from userInfoDto; after onCreate the text updates immediately.
     */
    public void setBalance(int balance) {
        this.balance = balance;
        if (balanceText != null) {
            updateBalance();
        }
    }

    public void requestCash() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> map = new HashMap<>();
        // Sends the current selection; money and coin are null if no option was ever selected.
        map.put("money", money);
        map.put("coin", coin);
        map.put("pay_type", "wechat");
        // An absent token is sent as an empty string.
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        okHttpManager.postForm(MyApplication.IPString + "/api/user/applyWithdraw", map, getOwnerActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("CashOutDialog", "applyWithdraw=" + data);
                CashDto cashDto = new Gson().fromJson(data, CashDto.class);
                if (cashDto != null) {
                    Toast.makeText(getContext(), cashDto.getMsg(), Toast.LENGTH_LONG).show();
                    // Code 1 marks success; only then is the balance text replaced, posted so the
                    // update runs on the UI thread.
                    if (cashDto.getCode() == 1) {
                        balanceText.post(new Runnable() {
                            @Override
                            public void run() {
                                balanceText.setText(cashDto.getData().getCoin_number());
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                // Any request failure shows one generic retry toast and leaves the balance
                // unchanged.
                Toast.makeText(getContext(), "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void searchWxInfo() {
    }

    public interface OnCashClickListener {
        void onClick();
    }

}
