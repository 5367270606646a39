/*
 * Shows a paged coupon list split into three tabs, each tab sending its own state value ("1", "2"
 * or "3") to the coupon list endpoint. onCreate finds the views, then loads page 1 of the first
 * tab. Pull-to-refresh, load-more and tab clicks each set the shared fields currentPage,
 * requestType and state before calling getList. Its callback reads those fields again to decide
 * whether to replace or extend allList. The adapter is created on the first successful answer and
 * is later only handed the rebuilt list.
 */
package com.tornetix.xinghai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.DiscountAdapter;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.discount.DataDTO;
import com.tornetix.xinghai.discount.DiscountDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountActivity extends BaseActivity {
    private LinearLayout main,used_layout,unused_layout,timeout_layout;
    private NavigationBarAdapter navigationBarAdapter;
    private TextView unused_text,used_text,timeout_text;
    private View unused_view,used_view,timeout_view;
    private RecyclerView discount_list;
    private SmartRefreshLayout smart_layout;
    /**
     * Page number sent to the server. It starts at 1, is reset to 1 by refresh and by tab clicks,
     * and goes up by one for each load-more.
     */
    private int currentPage = 1;
    private ImageView back;
    private DiscountAdapter discountAdapter;
    private List<DataDTO> allList = new ArrayList<>();
    /**
     * 0 means the next answer replaces the list and ends the refresh indicator. 1 means the answer
     * is appended and ends the load-more indicator.
     */
    private int requestType =  0;
    /**
     * Tab filter sent as the state parameter; "1", "2" and "3" belong to the tabs at index 0, 1
     * and 2 of changeView.
     */
    private String state = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this,main,null,null,main);
        navigationBarAdapter.adaptNavigationBar();
        init();
        // The first load uses the field defaults: page 1, requestType 0 and state "1".
        getList();
    }

    /**初始化**/
    private void init(){
        unused_text = findViewById(R.id.unused_text);
        unused_view = findViewById(R.id.unused_view);
        used_text = findViewById(R.id.used_text);
        used_view = findViewById(R.id.used_view);
        timeout_text = findViewById(R.id.timeout_text);
        timeout_view = findViewById(R.id.timeout_view);
        smart_layout = findViewById(R.id.smart_layout);
        smart_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                requestType = 0;
                getList();
            }
        });
        smart_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 1 shown, a pull raises currentPage to 2 and the answer is
                // appended. If the request fails, onFailure sets it back to 1.
                currentPage++;
                requestType = 1;
                getList();
            }
        });
        unused_layout = findViewById(R.id.unused_layout);
        unused_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching tab restarts at page 1 with requestType 0, so the answer replaces the
                // previous tab's items instead of joining them.
                changeView(0);
                currentPage = 1;
                requestType = 0;
                state = "1";
                getList();
            }
        });
        used_layout = findViewById(R.id.used_layout);
        used_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeView(1);
                currentPage = 1;
                requestType = 0;
                state = "2";
                getList();
            }
        });
        timeout_layout = findViewById(R.id.timeout_layout);
        timeout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeView(2);
                currentPage = 1;
                requestType = 0;
                state = "3";
                getList();
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        discount_list = findViewById(R.id.discount_list);
        discount_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    /**
     * 切换选项卡样式
     **/
    private void changeView(int index){
        // All three tabs are first reset to #999999 text with hidden indicators, and then only the
        // chosen one is highlighted. An index outside 0 to 2 leaves none highlighted.
        unused_text.setTextColor(Color.parseColor("#999999"));
        unused_view.setVisibility(View.INVISIBLE);
        used_text.setTextColor(Color.parseColor("#999999"));
        used_view.setVisibility(View.INVISIBLE);
        timeout_text.setTextColor(Color.parseColor("#999999"));
        timeout_view.setVisibility(View.INVISIBLE);
        switch (index){
            case 0:
                unused_text.setTextColor(Color.parseColor("#333333"));
                unused_view.setVisibility(View.VISIBLE);
                break;
            case 1:
                used_text.setTextColor(Color.parseColor("#333333"));
                used_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                timeout_text.setTextColor(Color.parseColor("#333333"));
                timeout_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getList(){
        OkHttpManager instance = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        // An empty token is sent when none is stored.
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        params.put("page",currentPage+"");
        params.put("state",state);
        // Copy of the tab filter at send time. onSuccess compares it with the field's value at the
        // time the answer arrives.
        final String sentState = state;
        instance.postForm(MyApplication.IPString+"/api/coupon/couponList", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "优惠券="+response);
                // An answer for a tab left while it was pending only ends its load-more indicator;
                // the new tab's own request fills the list.
                if (!sentState.equals(state)) {
                    smart_layout.finishLoadMore();
                    return;
                }
                // requestType is read as it stands when the answer arrives, not as it was when
                // this request was sent.
                switch (requestType){
                    case 0:
                        // A new list is created rather than cleared, so the adapter keeps showing
                        // the old list object until setList or the new adapter receives this one.
                        allList = new ArrayList<>();
                        smart_layout.finishRefresh();
                        break;
                    case 1:
                        smart_layout.finishLoadMore();
                        break;
                }
                // Gson returns null for an empty body, and the null check skips that case. A non-1
                // code shows the server message and leaves the displayed list as it was.
                DiscountDto discountDto = new Gson().fromJson(response, DiscountDto.class);
                if (discountDto!=null){
                    if (discountDto.getCode()==1){
                        // For load-more this appends to the list built by the last page-1
                        // response, or to the empty list when none has arrived yet.
                        allList.addAll(discountDto.getData().getData());
                        if (discountAdapter==null){
                            discountAdapter = new DiscountAdapter(DiscountActivity.this,allList);
                            discount_list.setAdapter(discountAdapter);
                        }else {
                            discountAdapter.setList(allList);
                        }
                    }else {
                        Toast.makeText(DiscountActivity.this,discountDto.getMsg(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (requestType == 1) {
                    currentPage--;
                }
                // Both indicators are ended because the failed request may have come from either a
                // refresh or a load-more.
                smart_layout.finishRefresh();
                smart_layout.finishLoadMore();
                Toast.makeText(DiscountActivity.this, "网络请求失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }
}
