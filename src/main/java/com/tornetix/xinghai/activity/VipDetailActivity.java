/*
 * Shows the member centre. On creation it posts the saved token to the user-info endpoint and
 * fills in the nickname, avatar, VIP state, coupon count, withdrawal figures and a horizontal
 * product list from the reply. The withdrawal dialog and the product adapter are built only inside
 * that success callback, so until the reply arrives the withdraw button does nothing and no
 * products appear. productId is shared state: it is set to the first product on load, replaced on
 * each product tap, and read by requestOrder when the buy button is pressed. Unbinding posts the
 * same token and hides the management layout when the server reports success.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.VipInfoAdapter;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.VipDetailInfoDto;
import com.tornetix.xinghai.utils.BarUtils;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.UrlUtils;
import com.tornetix.xinghai.view.RequestCashDialog;

import java.util.HashMap;
import java.util.Map;

public class VipDetailActivity extends BaseActivity {
    private ImageView back;
    private TextView buy_text;
    //余额提现
    private TextView cash_text;
    //用户昵称
    private TextView user_name;
    //优惠劵布局
    private RelativeLayout discount_layout;
    //优惠劵数量
    private TextView number;

    /**
     * Null until getInfo succeeds with code 1; it is then created with the balance from that
     * reply.
     */
    private RequestCashDialog requestCashDialog;
    //余额提现次数
    private TextView withdrawal_number;
    //余额提现金额
    private TextView withdrawal_money;
    //解绑
    private TextView unbind_text;
    //底部开通VIP按钮
    private TextView bottom_price;
    //VIP管理布局
    private LinearLayout control_layout;
    //开通VIP
    private HorizontalScrollView vip_active_layout;
    //VIP续费
    private LinearLayout vip_xufei_layout;
    /**
     * Shown only when is_vip is 1, holding the expiry text exactly as the server sent it.
     */
    private TextView vip_time;

    private ImageView touxiang;
    private RecyclerView vip_list;

    /**
     * Built once per successful load, over the same product list that the tap handler mutates.
     */
    private VipInfoAdapter vipInfoAdapter;
    /**
     * Starts empty, so a buy tap before the info reply arrives sends an empty pro_id.
     */
    private String productId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BarUtils().setDarkStatusBar(this);
        setContentView(R.layout.activity_vip_detail);
        // initView must run first, because the getInfo callback writes into the views it looks up.
        initView();
        getInfo();
    }

    private void initView() {
        buy_text = findViewById(R.id.buy_text);
        buy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the currently selected productId; the response is only logged.
                requestOrder();
            }
        });
        cash_text = findViewById(R.id.cash_text);
        cash_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the dialog only exists once the user info has loaded
                if (requestCashDialog != null) {
                    requestCashDialog.show();
                }
            }
        });

        user_name = findViewById(R.id.user_name);

        discount_layout = findViewById(R.id.discount_layout);
        discount_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipDetailActivity.this, DiscountActivity.class));
            }
        });

        number = findViewById(R.id.number);
        withdrawal_number = findViewById(R.id.withdrawal_number);
        withdrawal_money = findViewById(R.id.withdrawal_money);

        control_layout = findViewById(R.id.control_layout);

        unbind_text = findViewById(R.id.unbind_text);
        unbind_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindUser();
            }
        });

        bottom_price = findViewById(R.id.bottom_price);

        vip_active_layout = findViewById(R.id.vip_active_layout);
        vip_xufei_layout = findViewById(R.id.vip_xufei_layout);
        vip_time = findViewById(R.id.vip_time);

        touxiang = findViewById(R.id.touxiang);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vip_list = findViewById(R.id.vip_list);
        // Products scroll sideways, one row, in server order.
        vip_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void getInfo() {
        OkHttpManager httpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        // Falls back to an empty token when none has been saved, and the request is still sent.
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        httpManager.postForm(MyApplication.IPString + "/api/user/getUserInfoByToken", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "会员中心=" + response);
                Gson gson = new Gson();
                VipDetailInfoDto vipDetailInfoDto;
                // Malformed JSON is routed to onFailure, so the user sees the same network-error
                // toast as for a failed request.
                try {
                    vipDetailInfoDto = gson.fromJson(response, VipDetailInfoDto.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                if (vipDetailInfoDto!=null){
                    // Code 1 is the only success case; any other code shows the server's msg in
                    // the else branch.
                    if (vipDetailInfoDto.getCode()==1){
                        user_name.setText(vipDetailInfoDto.getData().getUserinfo().getNickname());
                        // The management layout is shown only for a nonzero bind_mid_uid.
                        if (vipDetailInfoDto.getData().getBind_mid_uid()==0){//未绑定
                            control_layout.setVisibility(View.GONE);
                        }else {
                            control_layout.setVisibility(View.VISIBLE);
                        }
                        // is_vip 1 shows the expiry and the renewal layout, and 0 shows the
                        // activation scroller; any other value leaves all three views as the
                        // layout declares them.
                        switch (vipDetailInfoDto.getData().getUserinfo().getIs_vip()){
                            case 1:
                                vip_time.setVisibility(View.VISIBLE);
                                vip_time.setText(vipDetailInfoDto.getData().getUserinfo().getExpiretime());
                                vip_xufei_layout.setVisibility(View.VISIBLE);
                                vip_active_layout.setVisibility(View.GONE);
                                break;
                            case 0:
                                vip_time.setVisibility(View.GONE);
                                vip_xufei_layout.setVisibility(View.GONE);
                                vip_active_layout.setVisibility(View.VISIBLE);
                                break;
                        }
                        // The avatar URL is passed through normalizeLocalUrl first, cropped to a
                        // circle, and the default avatar covers both loading and load failure.
                        Glide.with(VipDetailActivity.this)
                                .load(UrlUtils.normalizeLocalUrl(vipDetailInfoDto.getData().getUserinfo().getAvatar()))
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.ic_default_avatar)
                                .error(R.drawable.ic_default_avatar)
                                .into(touxiang);
                        String money=vipDetailInfoDto.getData().getUserinfo().getMoney();
                        // Rebuilt on every successful load, so the dialog always carries the
                        // latest balance string.
                        requestCashDialog=new RequestCashDialog(VipDetailActivity.this, R.style.CustomDialogStyle,money);
                        // A count of 3 is shown as "3张".
                        number.setText(vipDetailInfoDto.getData().getCoupon_count()+"张");
                        withdrawal_money.setText(vipDetailInfoDto.getData().getWithdraw().getWithdrawMoney());
                        withdrawal_number.setText(vipDetailInfoDto.getData().getWithdraw().getWithdrawCountDay());
                        // The first product is preselected: label, productId and selected flag all come
                        // from index 0 so they agree before any tap. For a price of 19.9 the label
                        // reads "支付19.9元激活VIP".
                        bottom_price.setText("支付"+vipDetailInfoDto.getData().getProInfo().get(0).getPrice()+"元激活VIP");

                        // The numeric id becomes a string by concatenation, so id 12 is sent as
                        // "12".
                        productId=vipDetailInfoDto.getData().getProInfo().get(0).getId()+"";
                        vipDetailInfoDto.getData().getProInfo().get(0).setSelected(true);
                        vipInfoAdapter=new VipInfoAdapter(VipDetailActivity.this,vipDetailInfoDto.getData().getProInfo());
                        vipInfoAdapter.setOnVipInfoClick(new VipInfoAdapter.OnVipInfoClick() {
                            @Override
                            public void onClick(int index) {
                                // Every flag is cleared before the tapped one is set, so exactly
                                // one product is selected after each tap.
                                for (int i = 0;i<vipDetailInfoDto.getData().getProInfo().size();i++){
                                    vipDetailInfoDto.getData().getProInfo().get(i).setSelected(false);
                                }

                                vipDetailInfoDto.getData().getProInfo().get(index).setSelected(true);
                                // The adapter gets the same list object back, now carrying the
                                // updated flags, so it redraws the selection.
                                vipInfoAdapter.setList(vipDetailInfoDto.getData().getProInfo());

                                bottom_price.setText("支付"+vipDetailInfoDto.getData().getProInfo().get(index).getPrice()+"元激活VIP");
                                // productId changes together with the label, so the order always matches
                                // the price shown.
                                productId=vipDetailInfoDto.getData().getProInfo().get(index).getId()+"";
                            }
                        });
                        // Attaching the adapter last means the list first appears with the first
                        // product already selected.
                        vip_list.setAdapter(vipInfoAdapter);
                    }else{
                        Toast.makeText(VipDetailActivity.this,vipDetailInfoDto.getMsg(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Also reached from the JSON parse failure above, with the exception message as
                // error, which is not shown.
                Toast.makeText(VipDetailActivity.this, "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    //解绑用户
    private void unbindUser() {
        OkHttpManager httpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        httpManager.postForm(MyApplication.IPString + "/api/usercancelBindZK", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "解绑" + response);
                // The reply is parsed the same way whatever the code, so the toast below appears
                // on success and on refusal alike.
                BaseDto baseDto = new Gson().fromJson(response, BaseDto.class);
                if (baseDto != null) {
                    Toast.makeText(VipDetailActivity.this, baseDto.getMsg(), Toast.LENGTH_LONG).show();
                    // Unbound now, so the management layout goes as it does for bind_mid_uid 0.
                    if (baseDto.getCode() == 1) {
                        // Only the layout is hidden here; the other fields keep the values from
                        // the last info load.
                        control_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(VipDetailActivity.this, "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * pro_id is whatever productId holds at the moment of the tap; a failure gives the user no
     * feedback.
     */
    private void requestOrder(){
        OkHttpManager httpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        params.put("pro_id",productId);
        httpManager.postForm(MyApplication.IPString + "/api/order/recharge", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "提交充值订单："+response);

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
