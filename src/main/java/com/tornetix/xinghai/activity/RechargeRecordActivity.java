/*
 * Shows the user's recharge records from the server as a paged vertical list with pull-to-refresh
 * and pull-up load-more. The first load and both gestures all go through getList, which posts the
 * stored token and currentPage to the recharge log endpoint. Each gesture sets requestType before
 * the call. The shared callback uses it to decide whether to replace allList (0) or append to it
 * (1), and which SmartRefreshLayout animation to finish. allList is the one list the adapter is
 * built from and is later handed back through setList.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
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
import com.tornetix.xinghai.adapter.RechargeRecordAdapter;
import com.tornetix.xinghai.dto.RechargeRecordDto;
import com.tornetix.xinghai.recharge.DataDTO;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity {

    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;

    private ImageView back;

    private RecyclerView record_list;

    private SmartRefreshLayout smart_layout;

    private RechargeRecordAdapter rechargeRecordAdapter;

    /**
     * Holds every page loaded since the last refresh. A refresh response replaces it with a new
     * list instead of clearing it.
     */
    private List<DataDTO> allList = new ArrayList<>();

    /**
     * The page number sent to the server, starting at 1. It is incremented before a load-more
     * request and reset to 1 on refresh.
     */
    private int currentPage = 1;
    /**
     * requestType is read only when a response arrives, so it reflects the most recent gesture
     * rather than the one that sent that particular request.
     */
    private int requestType = 0; // 全局变量，标记当前请求类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_record);

        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smart_layout = findViewById(R.id.smart_layout);
        smart_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新时重置页数
                currentPage = 1;
                requestType = 0;
                getList();
            }
        });

        smart_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上啦加载页数自增
                currentPage++;
                requestType = 1;
                getList();
            }
        });

        record_list = findViewById(R.id.record_list);
        record_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The first load runs with requestType 0; a load-more pulled before its answer appends to
        // the empty allList.
        getList();
    }

    private void getList() {
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        Map<String, String> map = new HashMap<>();
        // A missing token is sent as an empty string rather than being left out of the form.
        String token = MyApplication.sharedPreferences.getString("token", "");
        map.put("token", token);
        // The page goes out as text, so page 3 is sent as "3".
        map.put("page", currentPage + "");

        okHttpManager.postForm(MyApplication.IPString + "/api/user/rechargeLog", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "充值记录：" + response);
                // The matching animation is finished before parsing, so the spinner stops even
                // when the body turns out to be unusable.
                switch (requestType) {
                    case 0:
                        // A refresh starts a fresh list object. An existing adapter keeps the old
                        // list until setList passes it this one further down.
                        allList = new ArrayList<>();
                        smart_layout.finishRefresh();
                        break;
                    case 1:
                        smart_layout.finishLoadMore();
                        break;
                }

                // Gson returns null for an empty body, and in that case the list and adapter are
                // left alone.
                RechargeRecordDto rechargeRecordDto = new Gson().fromJson(response, RechargeRecordDto.class);
                if (rechargeRecordDto != null) {
                    // Code 1 is the success code. Any other code shows the server's msg as a long
                    // toast and adds no records.
                    if (rechargeRecordDto.getCode() == 1) {
                        // Appends this page's records to what is already loaded. For example,
                        // after pages 1 and 2 with ten records each, allList holds twenty and is
                        // passed whole to the adapter.
                        allList.addAll(rechargeRecordDto.getData().getData());
                        if (rechargeRecordAdapter == null) {
                            // The adapter is created once, on the first successful response, and
                            // is bound to the current allList.
                            rechargeRecordAdapter = new RechargeRecordAdapter(RechargeRecordActivity.this, allList);
                            record_list.setAdapter(rechargeRecordAdapter);
                        } else {
                            rechargeRecordAdapter.setList(allList);
                        }
                    } else {
                        Toast.makeText(RechargeRecordActivity.this, rechargeRecordDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (requestType == 1) {
                    currentPage--;
                }
                // Both finish calls run because the failure path does not check which animation
                // was started, so whichever one is running gets stopped.
                smart_layout.finishRefresh();
                smart_layout.finishLoadMore();
            }
        });
    }
}
