/*
 * Shows a red-packet result screen. After a two-second delay it asks the server how much the user
 * received for the intent's trans_id, then builds a simulated list of other receivers around that
 * amount. onCreate sets up full screen, the views and an empty list bound to the adapter. It then
 * shows a progress dialog and posts message 0 to the handler, whose handling calls getADMoney. A
 * successful response sets the static FIXED_USER_AMOUNT and TOTAL_AMOUNT and then calls loadData.
 * loadData shares the rest of the total among randomly named receivers with random times and marks
 * the largest share.
 */
package com.tornetix.xinghai.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tornetix.xinghai.utils.BarUtils;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.RedPacketRecordAdapter;
import com.tornetix.xinghai.dto.RedPacketDto;
import com.tornetix.xinghai.dto.RedPacketRecord;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.utils.UrlUtils;
import com.tornetix.xinghai.utils.WeChatNameGenerator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class RedPacketResultActivity extends AppCompatActivity {

    private LinearLayout main;

    private NavigationBarAdapter navigationBarAdapter;
    private ImageView avatar;
    private TextView senderName;
    private TextView redPacketMessage;
    private TextView amount;
    private TextView bestLuckText;
    private RecyclerView receiverList;
    private RedPacketRecordAdapter adapter;
    /**
     * This is the same list object the adapter holds. loadData clears and refills it in place and
     * then notifies the adapter.
     */
    private List<RedPacketRecord> records;
    private Random random;
    /**
     * Formats to exactly two decimals with US symbols, so the separator is always a dot and
     * Double.parseDouble can read the formatted text back.
     */
    private DecimalFormat decimalFormat;

    // 延迟后请求红包金额
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 0, posted from onCreate, triggers the request. The trans_id is read
            // from the intent at the moment the message is handled.
            if (msg.what == 0) {
                getADMoney(getIntent().getStringExtra("trans_id"));
            }
        }
    };

    private ProgressDialog progressDialog;

    // 常量定义
    private static double TOTAL_AMOUNT = 20.00; // 默认总金额
    /**
     * These amounts are static and each successful response overwrites them, so a later instance
     * of this screen starts from the last values received rather than from the defaults.
     */
    private static double FIXED_USER_AMOUNT = 2.00; // 默认用户固定领取金额
    private static double MIN_AMOUNT = 1.00; // 最小金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BarUtils().fullScreen(this);
        new BarUtils().setLightStatusBar(this);
        setContentView(R.layout.activity_red_packet_result);

        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this,main,null,null,main);
        navigationBarAdapter.adaptNavigationBar();

        random = new Random();
        decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        progressDialog = new ProgressDialog(this);
        // The dialog is dismissed only when a response arrives or the request fails.
        progressDialog.show();
        initViews();
        setupRecyclerView();
        // The server request starts only after 2000 ms, and the progress dialog shown above stays
        // up throughout that wait.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void initViews() {
        avatar = findViewById(R.id.avatar);
        senderName = findViewById(R.id.sender_name);
        redPacketMessage = findViewById(R.id.red_packet_message);
        amount = findViewById(R.id.amount);
        bestLuckText = findViewById(R.id.best_luck_text);
        receiverList = findViewById(R.id.receiver_list);

        // 设置返回按钮
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        // 加载头像
        Glide.with(this)
                .load(UrlUtils.normalizeLocalUrl("https://picsum.photos/200/200"))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(avatar);

        // 设置发送者名称
        senderName.setText(getIntent().getStringExtra("name")+"的红包");
        // 设置红包留言
        redPacketMessage.setText("恭喜发财，大吉大利");
    }

    private void setupRecyclerView() {
        records = new ArrayList<>();
        adapter = new RedPacketRecordAdapter(records);
        receiverList.setLayoutManager(new LinearLayoutManager(this));
        // The empty list is bound up front, so loadData only has to fill it and notify.
        receiverList.setAdapter(adapter);
    }

    /**
     * receiverCount includes the user. With the defaults (total 20, user 2, minimum 1), (20 - 2) /
     * 1 + 1 = 19, so the random draw of 5 to 10 wins. With a server amount of 0.5, the total
     * becomes 2.5 and (2.5 - 0.5) / 1 + 1 = 3, which caps the count at 3.
     */
    private void loadData() {
        // 清空现有数据
        records.clear();

        // 生成5-10人，剩余金额不够每人最小金额时减少人数
        int receiverCount = Math.min(5 + random.nextInt(6), (int) ((TOTAL_AMOUNT - FIXED_USER_AMOUNT) / MIN_AMOUNT) + 1);

        // 初始化总金额
        double totalAmount = TOTAL_AMOUNT;

        // 为用户分配固定金额
        double userAmount = FIXED_USER_AMOUNT;
        // This is what the other receivers share. Because the total is five times the server
        // amount, it comes to four times the user's share; for example, 2.00 leaves 8.00.
        double remainingAmount = totalAmount - userAmount;

        // 创建用户记录
        records.add(new RedPacketRecord(
                "我",
                "https://picsum.photos/200/200?me",  // 使用带参数的URL
                getCurrentTime(),
                userAmount,
                true
        ));

        // 生成随机名字
        List<String> names = WeChatNameGenerator.getRandomNames(receiverCount-1);

        // 为其他人分配金额
        for (int i = 1; i < receiverCount; i++) {
            // 计算当前应该分配的金额
            double currentAmount;
            // The last receiver takes the rounded remainder, so the shares add back up to the
            // total apart from two-decimal rounding.
            if (i == receiverCount - 1) {
                // 最后一个人，分配剩余所有金额
                currentAmount = Double.parseDouble(decimalFormat.format(remainingAmount));
            } else {
                // 随机分配，保证后面每人至少还能分到最小金额
                double maxAmount = remainingAmount - (receiverCount - i - 1) * MIN_AMOUNT;
                // Draws uniformly between MIN_AMOUNT and maxAmount, which leaves MIN_AMOUNT for
                // each receiver still to come. For example, 8.00 remaining with three receivers
                // after this one gives maxAmount 5.00 and a draw between 1.00 and 5.00.
                currentAmount = MIN_AMOUNT + random.nextDouble() * (maxAmount - MIN_AMOUNT);
                // The share is rounded before it is subtracted, so remainingAmount tracks the
                // amounts that are actually displayed.
                currentAmount = Double.parseDouble(decimalFormat.format(currentAmount));
            }

            // 更新剩余金额
            remainingAmount -= currentAmount;

            // 创建新记录
            records.add(new RedPacketRecord(
                    names.get(i - 1),
                    "https://picsum.photos/200/200?" + i,  // 使用带参数的URL
                    getCurrentTime(),
                    currentAmount,
                    false
            ));
        }

        // 计算总和并找出最大值
        double sum = records.stream().mapToDouble(RedPacketRecord::getAmount).sum();

        // Only the user's own share is shown in the amount field, with a plus sign; 2 is shown as
        // +2.00.
        amount.setText("+"+decimalFormat.format(userAmount));

        // The search covers every record, the user's included, so the user can be the best-luck
        // entry.
        RedPacketRecord bestLuck = records.stream()
                .max(Comparator.comparingDouble(RedPacketRecord::getAmount))
                .orElse(null);

        if (bestLuck != null) {
            // Uses exact equality, so every record tied for the maximum is marked, and a tie gives
            // more than one best-luck entry.
            records.forEach(record -> record.setBestLuck(record.getAmount() == bestLuck.getAmount()));
        }

        // A full notify is used because clear() and the refill changed every row.
        adapter.notifyDataSetChanged();
    }

    private String getCurrentTime() {
        // The times are random, not the current time; for example, hour 7 and minute 5 give 07:05.
        return String.format("%02d:%02d", random.nextInt(24), random.nextInt(60));
    }

    private void getADMoney(String trans_id) {
        Map<String, String> map = new HashMap<>();
        Log.e("hhy", "trans_id=" + trans_id);
        map.put("trans_id", trans_id);
        String token = MyApplication.sharedPreferences.getString("token", "");
        map.put("token", token);
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/getUserCoin", map, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so it closes whether or not the body is
                // usable.
                progressDialog.dismiss();
                Log.e("hhy", "ADMoney=" + response);
                RedPacketDto redPacketDto = new Gson().fromJson(response, RedPacketDto.class);
                if (redPacketDto != null) {
                    if (redPacketDto.getCode() == 1) {
                        // number arrives as text. A value of "2.5" sets the user's share to 2.5
                        // and the total to 12.5.
                        FIXED_USER_AMOUNT = Double.parseDouble(redPacketDto.getData().getNumber());
                        TOTAL_AMOUNT = Double.parseDouble(redPacketDto.getData().getNumber()) * 5;
                        // loadData runs only after both statics are set, because it reads them for
                        // the receiver count and the split.
                        loadData();
                    } else {
                        Toast.makeText(RedPacketResultActivity.this, redPacketDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure loadData never runs, so the receiver list stays empty and the amount
                // field is not filled in.
                progressDialog.dismiss();
                Toast.makeText(RedPacketResultActivity.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
