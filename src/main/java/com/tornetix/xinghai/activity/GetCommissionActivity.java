/*
 * Lets the user pick a withdrawal amount from server-configured options and apply for a withdrawal
 * to WeChat, while showing coin and money balances. getData fills the amount grid and stores the
 * chosen option in moneyString and coin. The withdraw text first calls searchWxInfo, which calls
 * requestCash only when the account check reports WeChat as bound; otherwise it sends the user to
 * a binding screen or shows the server message. getUserInfo runs on every onResume, so balances
 * reload after returning from those screens. A successful withdrawal updates the money text and
 * reloads the options, which resets the selection to the first entry.
 */
package com.tornetix.xinghai.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.ConfigAdapter;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.WithdrawalInfoAdapter;
import com.tornetix.xinghai.databinding.CustomerDialogBinding;
import com.tornetix.xinghai.dto.CashDto;
import com.tornetix.xinghai.dto.ConfigBean;
import com.tornetix.xinghai.dto.SearchWxInfoDto;
import com.tornetix.xinghai.dto.UserInfoDto;
import com.tornetix.xinghai.utils.OkHttpManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class GetCommissionActivity extends BaseActivity {
    private RelativeLayout main;
    private NavigationBarAdapter navigationBarAdapter;
    private TextView tixianguize, coin_number;
    private RecyclerView cash_money_list;
    private WithdrawalInfoAdapter withdrawalInfoAdapter;
    private ImageView back, wechat_selected;
    private LinearLayout withdrawal_layout;
    private TextView cash_text,money;
    /**
     * Payment type sent as pay_type; "wechat" is the only value this screen ever sets.
     */
    private String type = "wechat";
    /**
     * Amount and coin of the selected option. Both are empty strings until the config answer
     * arrives, and requestCash sends whatever they hold.
     */
    private String moneyString = "", coin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_commission);
        tixianguize = findViewById(R.id.tixianguize);
        main = findViewById(R.id.main);
        // The rule dialog reads the withdraw rule text from MyApplication.userInfoDto, not from
        // this screen's own getUserInfo answer.
        tixianguize.setOnClickListener(v -> {
            CustomerDialogBinding binding = CustomerDialogBinding.inflate(getLayoutInflater());
            AlertDialog dialog = new AlertDialog.Builder(GetCommissionActivity.this)
                    .setView(binding.getRoot())
                    .show();
            if (dialog.getWindow() != null) {
                // The transparent window background means only the inflated layout is drawn,
                // without the default dialog background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            binding.customTv.setText(MyApplication.userInfoDto.getData().getWithdraw_rule());
            binding.customButton.setOnClickListener(view -> {
                dialog.dismiss();
            });
        });
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();
        coin_number = findViewById(R.id.coin_number);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        money = findViewById(R.id.money);
        cash_money_list = findViewById(R.id.cash_money_list);
        // Three columns apply only until the config answer arrives; getData switches to a
        // two-column grid before it sets the adapter.
        cash_money_list.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // The callback touches only cash_money_list, which is already found at this point even
        // though later views are not.
        getData();
        wechat_selected = findViewById(R.id.wechat_selected);
        wechat_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "wechat";
            }
        });
        cash_text = findViewById(R.id.cash_text);
        cash_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The withdrawal is not sent directly. The account check decides whether to apply,
                // open the WeChat binding screen or report an error.
                searchWxInfo();
            }
        });
        withdrawal_layout = findViewById(R.id.withdrawal_layout);
        withdrawal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GetCommissionActivity.this, WithdrawalRecordActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getData() {
        // Failures, including malformed JSON passed on by the catch below, are ignored without a
        // message, so the grid stays empty or as it was.
        OkHttpManager.getInstance().get(MyApplication.IPString + "/api/common/config", this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "config=" + response);
                ConfigBean configBean;
                try {
                    configBean = new Gson().fromJson(response, ConfigBean.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (configBean != null) {
                    if (configBean.getData() != null) {
                        if (configBean.getData().getWithdraw_list() != null && configBean.getData().getWithdraw_list().size() > 0) {
                            // Every option is cleared before the first one is marked, so exactly
                            // one starts selected even if the parsed data marked others.
                            for (int i = 0; i < configBean.getData().getWithdraw_list().size(); i++) {
                                configBean.getData().getWithdraw_list().get(i).setSelected(false);
                            }
                            configBean.getData().getWithdraw_list().get(0).setSelected(true);
                            // The first option is the default, so a withdrawal made without any
                            // tap sends its amount; getMoney is turned into text with + "".
                            moneyString = configBean.getData().getWithdraw_list().get(0).getMoney() + "";
                            coin = configBean.getData().getWithdraw_list().get(0).getCoin();
                            ConfigAdapter configAdapter = new ConfigAdapter(configBean.getData().getWithdraw_list(), GetCommissionActivity.this);
                            configAdapter.setOnItemClick(new ConfigAdapter.OnItemClick() {
                                @Override
                                public void onClick(int position) {
                                    // Taps only update the stored amount and coin; any change to
                                    // the visual selection is left to ConfigAdapter.
                                    moneyString = configBean.getData().getWithdraw_list().get(position).getMoney() + "";
                                    coin = configBean.getData().getWithdraw_list().get(position).getCoin();
                                }
                            });
                            cash_money_list.setLayoutManager(new GridLayoutManager(GetCommissionActivity.this, 2, LinearLayoutManager.VERTICAL, false));
                            cash_money_list.setAdapter(configAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Sends the stored amount, coin and pay type with the token. The server message is shown
     * whatever the code. Only code 1 updates the money text from the answer and calls getData
     * again, which re-selects the first option. Network failures show nothing.
     */
    private void requestCash() {
        OkHttpManager instance = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        params.put("money", moneyString);
        params.put("coin", coin);
        params.put("pay_type", type);
        instance.postForm(MyApplication.IPString + "/api/user/applyWithdraw", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "" + response);
                CashDto cashDto = new Gson().fromJson(response, CashDto.class);
                if (cashDto != null) {
                    Toast.makeText(GetCommissionActivity.this, cashDto.getMsg(), Toast.LENGTH_LONG).show();
                    if (cashDto.getCode() == 1) {
                        money.setText(cashDto.getData().getMoney());
                        getData();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void searchWxInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/checkAccount", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "支付宝---：" + response);
                SearchWxInfoDto searchWxInfoDto = new Gson().fromJson(response, SearchWxInfoDto.class);
                if (searchWxInfoDto.getCode() == 1) {
                    if (searchWxInfoDto.getData() != null) {
                        // A bind_weixin_open of 0 opens BingWechatActivity and 1 goes on to
                        // requestCash; any other value does nothing.
                        if (searchWxInfoDto.getData().getBind_weixin_open() == 0) {
                            Toast.makeText(GetCommissionActivity.this, "还未绑定微信，请先绑定微信", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(GetCommissionActivity.this, BingWechatActivity.class));
                        } else if (searchWxInfoDto.getData().getBind_weixin_open() == 1) {
                            requestCash();
                        }
                    }
                } else {
                    // Only an exact match of this server message opens BindPhoneActivity. Every
                    // non-1 code still shows the message as a toast.
                    if (Objects.equals(searchWxInfoDto.getMsg(), "未绑定手机号，暂无法提现")) {
                        startActivity(new Intent(GetCommissionActivity.this, BindPhoneActivity.class));
                    }
                    Toast.makeText(GetCommissionActivity.this, searchWxInfoDto.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Called from onResume, so coin and money reload when the screen first shows and again after
     * returning from the record or binding screens.
     */
    private void getUserInfo() {
        OkHttpManager instance = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        instance.postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "MyFragment=" + response);
                UserInfoDto userInfoDto;
                try {
                    userInfoDto = new Gson().fromJson(response, UserInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (userInfoDto.getCode() == 1) {
                    // Appending "" turns the number into text; passing a bare int to setText would
                    // be read as a string resource id.
                    coin_number.setText(userInfoDto.getData().getCoin_number() + "");
                    money.setText(userInfoDto.getData().getMoney());
                } else {
                    Toast.makeText(GetCommissionActivity.this, userInfoDto.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
