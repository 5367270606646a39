/*
 * Shows one income record passed in through Intent extras: a heading chosen from "type", plus
 * money, time and mark copied as text.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;

public class IncomeDetailActivity extends BaseActivity {
    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;
    private ImageView back;
    private TextView type, money, time, mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type = findViewById(R.id.type);
        money = findViewById(R.id.money);
        time = findViewById(R.id.time);
        mark = findViewById(R.id.mark);
        // A "type" extra of "1" gives the coin-record heading, and any other value gives the
        // commission-record heading. The other three extras are shown as passed, and a missing one
        // leaves its text empty.
        if (getIntent().getStringExtra("type").equals("1")) {
            type.setText("金币记录");
        } else {
            type.setText("佣金记录");
        }
        money.setText(getIntent().getStringExtra("money"));
        time.setText(getIntent().getStringExtra("time"));
        mark.setText(getIntent().getStringExtra("mark"));
    }
}
