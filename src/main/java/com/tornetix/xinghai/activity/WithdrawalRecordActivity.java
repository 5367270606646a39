/*
 * Shows the user's withdrawal records as a paged list fetched by form POST. Pull-to-refresh
 * reloads page 1 and pull-up loads the next page. The refresh listeners and the Handler set
 * currentPage and requestType before calling getList, and the response callback reads requestType
 * to decide whether to replace or extend allList and which SmartRefreshLayout animation to stop.
 * The first onResume loads at once, later resumes schedule a delayed reload, and onDestroy clears
 * any pending one. Tapping a row passes that row's package info to the WeChat open SDK as a
 * merchant transfer request.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.WithdrawalRecordAdapter;
import com.tornetix.xinghai.dto.WithdrawalRecordDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.withdrawalrecord.DataDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalRecordActivity extends BaseActivity {
    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;
    private RecyclerView record_list;
    private SmartRefreshLayout smart_layout;
    private LinearLayout empty_layout;
    /**
     * Rows the adapter shows. Each successful page-1 load replaces this list and each successful
     * load-more extends it, and every success passes the current list to the adapter again through
     * setList.
     */
    private List<DataDTO> allList = new ArrayList<>();
    private WithdrawalRecordAdapter adapter;
    private ImageView back;
    /**
     * 1-based page number sent as the page form field. It is incremented before a load-more
     * request and stepped back if that request fails.
     */
    private int currentPage = 1;
    /**
     * 0 marks a page-1 reload and 1 a load-more. The async callback reads it, so it reflects
     * whichever request was set up most recently.
     */
    private int requestType = 0;
    /**
     * True until the first onResume, which loads without delay.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this,main,null,null,main);
        navigationBarAdapter.adaptNavigationBar();
        empty_layout = findViewById(R.id.empty_layout);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smart_layout = findViewById(R.id.smart_layout);
        //下拉刷新
        smart_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting both values makes the success callback discard the old rows before it
                // adds page 1.
                currentPage = 1;
                requestType = 0;
                getList();
            }
        });
        //上拉加载
        smart_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent, and onFailure steps it back.
                currentPage++;
                requestType = 1;
                getList();
            }
        });
        record_list = findViewById(R.id.record_list);
        // No adapter is attached here; the first successful response creates and sets it.
        record_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
    }

    /**
     * Any message reloads the list from page 1. onResume posts one with a 3000 ms delay.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            currentPage = 1;
            requestType = 0;
            getList();
        }
    };

    /**
     * Posts the stored token and the current page number to the withdrawal record endpoint,
     * passing this activity to the HTTP manager. An empty string is sent as the token when none is
     * stored.
     */
    private void getList(){
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String,String> map = new HashMap<>();
        map.put("token",MyApplication.sharedPreferences.getString("token",""));
        map.put("page",""+currentPage);
        okHttpManager.postForm(MyApplication.IPString + "/api/user/getUserWithdrawRecord",map,WithdrawalRecordActivity.this,new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy","提现记录："+ response);
                // Type 0 creates a new allList before the parsed rows are added. Type 1 appends to
                // the existing list, which is empty until the first load (type 0) answers.
                switch (requestType){
                    case 0:
                        allList = new ArrayList<>();
                        smart_layout.finishRefresh();
                        break;
                    case 1:
                        smart_layout.finishLoadMore();
                        break;
                }
                Gson gson = new Gson();
                // The whole body is parsed into WithdrawalRecordDto. Code 1 means success, and any
                // other code shows the server message as a toast. A null parse result leaves the
                // list and views unchanged.
                WithdrawalRecordDto dto = gson.fromJson(response, WithdrawalRecordDto.class);
                if(dto != null) {
                    if (dto.getCode() == 1) {
                        allList.addAll(dto.getData().getData());
                        // The empty view is chosen from the accumulated list, not the new page, so
                        // an empty later page still shows the existing rows.
                        if (!allList.isEmpty()) {
                            empty_layout.setVisibility(View.GONE);
                            record_list.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                            record_list.setVisibility(View.GONE);
                        }
                        // The adapter is created once, on the first success, and from then on it
                        // is only given the current list.
                        if (adapter == null) {
                            adapter = new WithdrawalRecordAdapter(allList, WithdrawalRecordActivity.this);
                            adapter.setOnItemClick(new WithdrawalRecordAdapter.OnItemClick() {
                                @Override
                                public void onClick(int position) {
                                    // The position indexes allList, the same list the adapter was
                                    // given.
                                    requestWX(position);
                                }
                            });
                            record_list.setAdapter(adapter);
                        } else {
                            adapter.setList(allList);
                        }
                    } else {
                        Toast.makeText(WithdrawalRecordActivity.this, dto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (requestType == 1) {
                    currentPage--;
                }
                // Both animations are stopped because either one may be running.
                smart_layout.finishRefresh();
                smart_layout.finishLoadMore();
            }
        });
    }

    /**
     * Opens WeChat's merchant-transfer business view for the record at position. If no WeChat app
     * id is configured, it shows a toast and stops. If the installed WeChat reports an API level
     * below OPEN_BUSINESS_VIEW_SDK_INT, it shows an upgrade toast instead.
     */
    private void requestWX(int position){
        if (!MyApplication.hasWechatAppId()) {
            Log.e("hhy", "wechat transfer blocked: missing backend wechat_open_appid");
            Toast.makeText(this, "请配置微信AppID", Toast.LENGTH_SHORT).show();
            return;
        }
        String wxAPPID = MyApplication.getWechatAppId();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(WithdrawalRecordActivity.this, wxAPPID,true);
        if (wxapi.getWXAppSupportAPI() >= Build.OPEN_BUSINESS_VIEW_SDK_INT) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "requestMerchantTransfer"; // 业务类型
            // The query joins URL-encoded mchId, appId and package values with ampersands. The
            // package value comes from the tapped row's package_info.
            String extraInfo = "mchId=" + URLEncoder.encode(MyApplication.wxBusinessCode) + "" +
                    "&appId=" + URLEncoder.encode(wxAPPID) +
                    "&package=" + URLEncoder.encode(allList.get(position).getPackage_info());

            req.query = extraInfo;
            wxapi.sendReq(req);
        } else {
            Toast.makeText(WithdrawalRecordActivity.this, "检测到您的微信版本不支持该功能，请升级微信", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume loads at once. Every later resume reloads page 1 after 3000 ms.
        if(isFirst){
            getList();
            isFirst = false;
        }else {
            handler.sendEmptyMessageDelayed(1,3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending delayed reload so getList does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
