/*
 * Shows a paged list of coin records fetched from the server, switchable between personal and team
 * records by two tabs. Pull-to-refresh, load-more and the tab taps each set currentPage, type and
 * sometimes requestType, then call getData, which posts a form request. Its success callback fills
 * allList and sends a message to the handler, which switches between the list and the empty view
 * and feeds the adapter. The isLoading flag is shared by every entry point, so only one request
 * runs at a time. The type field decides whether a response replaces or extends the list, and
 * which spinner is finished.
 */
package com.tornetix.xinghai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.CoinRecordAdapter;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.CoinRecord;
import com.tornetix.xinghai.profit.DataDTO;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeRecordActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CoinRecordAdapter adapter;
    private LinearLayout empty_layout;
    private NavigationBarAdapter navigationBarAdapter;
    private LinearLayout main;
    private CoinRecord coinDto;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView team_text, personal_text;

    /**
     * Starts at 1 and is advanced by load-more before its request is sent; a failed load-more
     * steps it back.
     */
    private int currentPage = 1;
    /**
     * Set by getData before posting, and cleared in the callback, so taps and pulls made while a
     * request runs are ignored.
     */
    private boolean isLoading = false;
    /**
     * Records now shown: a type 0 response replaces it with a fresh list, and a type 1 response
     * appends to it.
     */
    private List<DataDTO> allList;

    /**
     * Each entry point sets this before getData, and the callback reads it afterwards, so it must
     * not change while a request is pending; the isLoading guards keep it fixed.
     */
    private int type = 0; // 请求数据类型  type(0=default,1=上拉)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record);
        // 绑定 main 视图
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();

        // Views and listeners must be bound before getData, because the callback and handler use
        // smartRefreshLayout, recyclerView and empty_layout.
        initViews();
        setupListeners();
        getData();
    }

    private void initViews() {
        empty_layout = findViewById(R.id.empty_layout);

        recyclerView = findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh restarts at page 1 with type 0, so the response replaces the shown list.
        // While a request is pending the pull is dropped and changes nothing, as getData would
        // drop it; the same holds for load-more and the tabs.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isLoading) {
                    refreshLayout.finishRefresh();
                    return;
                }
                currentPage = 1;
                type = 0;
                getData();
            }
        });

        // For example, with page 1 shown, a pull-up requests page 2 with type 1, and its records
        // are appended below the first twenty.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoading) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                currentPage++;
                type = 1;
                getData();
            }
        });

        personal_text = findViewById(R.id.personal_text);
        personal_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoading) {
                    return;
                }
                // A tab tap restarts at page 1 with type 0, so the chosen category's first page
                // replaces whatever was listed.
                currentPage = 1;
                type = 0;
                requestType = "1";
                changeBg(personal_text);
                getData();
            }
        });
        team_text = findViewById(R.id.team_text);
        team_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoading) {
                    return;
                }
                currentPage = 1;
                type = 0;
                requestType = "2";
                changeBg(team_text);
                getData();
            }
        });
    }
    /**
     * Highlights the tapped tab and resets the other; a view with any other id changes nothing.
     */
    private void changeBg(View view) {
        int id = view.getId();
        if (id == R.id.personal_text) {
            personal_text.setBackgroundResource(R.drawable.bg_coin_selected);
            personal_text.setTextColor(getColor(R.color.white));
            team_text.setBackgroundResource(R.drawable.bg_coin_unselected);
            team_text.setTextColor(Color.parseColor("#333333"));
        } else if (id == R.id.team_text) {
            team_text.setBackgroundResource(R.drawable.bg_coin_selected);
            team_text.setTextColor(getColor(R.color.white));
            personal_text.setBackgroundResource(R.drawable.bg_coin_unselected);
            personal_text.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void setupListeners() {
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());
    }
    /**
     * Created while the activity is built, so it uses that thread's looper and messages sent from
     * the request callback are handled there. Only message 0 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // An empty result hides the list and shows the empty layout instead.
                if (allList == null || allList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    // The first non-empty result creates the adapter; later ones give it the
                    // current list and redraw every row.
                    if (adapter == null) {
                        adapter = new CoinRecordAdapter(allList, IncomeRecordActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setRecords(allList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };
    /**
     * Sent as the type parameter; the personal tab sets 1 and the team tab sets 2, and 1 is the
     * default.
     */
    private String requestType="1"; // 1=个人,2=团队

    private void getData() {
        if (isLoading) {
            return;
        }
        isLoading = true;

        OkHttpManager manager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage + "");
        // Each page asks for twenty records.
        params.put("limit", 20 + "");
        params.put("type", requestType);
        // Falls back to an empty string when no token is stored.
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        // Depends on MyApplication.userInfoDto already holding the signed-in user's data.
        params.put("user_id", MyApplication.userInfoDto.getData().getId() + "");
        manager.postForm(MyApplication.IPString + "/api/user/getUserCoinRecord", params, IncomeRecordActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "coinRecord=" + response);
                switch (type) {
                    case 0: {
                        // A fresh list for type 0 means a refresh or tab switch drops the previous
                        // rows rather than adding to them.
                        allList = new ArrayList<>();
                        smartRefreshLayout.finishRefresh();
                        break;
                    }

                    case 1: {
                        smartRefreshLayout.finishLoadMore();
                        break;
                    }
                }

                // The response is parsed into CoinRecord, and the nested data list is appended to
                // allList before the handler is told to redraw.
                if (response != null) {
                    isLoading = false;
                    coinDto = new Gson().fromJson(response, CoinRecord.class);
                    allList.addAll(coinDto.getData().getData());
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(String error) {
                // Clearing the flag lets the next pull retry, and a failed load-more gives its
                // page back so that retry asks for it again. Both spinners are finished because
                // either one could be running.
                isLoading = false;
                if (type == 1) {
                    currentPage--;
                }

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Log.e("hhy", "error=" + error);
            }
        });
    }

}
