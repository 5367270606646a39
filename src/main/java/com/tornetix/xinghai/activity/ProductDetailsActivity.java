/*
 * Shows one product. onCreate binds the views and calls getDetail, which posts the token and id to
 * the chosen endpoint. On code 1 the reply's data becomes detailData and showDetail fills the
 * image, title, prices and sales; on any other code the server's message is shown. The buy button
 * reads detailData, so it only works once that reply has arrived.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.DetailData;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's product page: loads the product named by the "id" extra and opens its jump_url in
 * WebViewActivity from the buy button. A "source" extra of "taobao" reads the Taobao detail
 * endpoint, beside the list ShopFragment reads; other products read the shop's own one.
 */
public class ProductDetailsActivity extends BaseActivity {
    private NavigationBarAdapter navigationBarAdapter;
    private RelativeLayout main;

    private TextView back;
    private ImageView image;
    private TextView title;
    private TextView price;
    private TextView oldText;
    private TextView sales;
    private TextView xiadanButton;

    /**
     * Null until getDetail succeeds; it is set only from that reply.
     */
    private DetailData detailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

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
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        oldText = findViewById(R.id.oldText);
        // setFlags replaces all of the paint's flags, so anti-aliasing is passed along with the
        // strike-through on the market price.
        oldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        sales = findViewById(R.id.sales);
        xiadanButton = findViewById(R.id.xiadanButton);
        xiadanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to buy until the product has loaded.
                if (detailData == null) {
                    return;
                }
                Intent intent = new Intent(ProductDetailsActivity.this, WebViewActivity.class);
                intent.putExtra("url", detailData.getJump_url());
                startActivity(intent);
            }
        });

        // Called last, after the button and views exist, because the reply fills them.
        getDetail();
    }

    private void getDetail() {
        // Calling equals on the literal handles a missing extra: with no "source", the shop's own
        // endpoint is read.
        String path = "taobao".equals(getIntent().getStringExtra("source"))
                ? "/addons/unishop/product_taobao/detail" : "/addons/unishop/product/detail";
        Map<String, String> map = new HashMap<>();
        // An absent token is sent as an empty string.
        map.put("token", MyApplication.sharedPreferences.getString("token", ""));
        map.put("id", getIntent().getStringExtra("id"));
        OkHttpManager.getInstance().postForm(MyApplication.IPString + path, map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Log.e("hhy", "商品详情=" + body);
                JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
                // A code of 1 means success; for any other code the message is shown.
                if (jsonObject.get("code").getAsInt() == 1) {
                    // Only the data member is mapped onto DetailData.
                    detailData = new Gson().fromJson(jsonObject.get("data"), DetailData.class);
                    showDetail();
                } else {
                    Toast.makeText(ProductDetailsActivity.this, jsonObject.get("msg").getAsString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request only shows a toast; detailData stays null, so the buy button
                // still does nothing.
                Toast.makeText(ProductDetailsActivity.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDetail() {
        Glide.with(this).load(UrlUtils.normalizeLocalUrl(detailData.getImage())).into(image);
        title.setText(detailData.getTitle());
        // E.g. a sales_price of 19.9 shows ￥19.9, and a sales count of 120 shows 已售120.
        price.setText("￥" + detailData.getSales_price());
        oldText.setText("￥" + detailData.getMarket_price());
        sales.setText("已售" + detailData.getSales());
    }
}
