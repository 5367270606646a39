/*
 * Shows the signed-in user's referral screen: invite code, a QR code of the invite link, current
 * level, commission, team size and a paged list of team members. It also lets the user copy the
 * code, share the QR image, bind a parent account by phone number and read the level rules.
 * onCreate wires the views and starts two requests, getUserData and getConfig, but only when the
 * cached user info has a mobile number. Otherwise it sends the user to phone binding instead.
 * getUserData answers pull-to-refresh, load-more and rebinds through the shared currentPage,
 * requestType and allList fields. getConfig only fills rulesContent, which buildRulesContent reads
 * later.
 */
package com.tornetix.xinghai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.DevelopTeamAdapter;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.dto.ConfigBean;
import com.tornetix.xinghai.dto.UserCodeDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.tornetix.xinghai.view.BindAgentDialog;
import com.tornetix.xinghai.view.LevelRulesDialog;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DevelopActivity extends BaseActivity {
    private NavigationBarAdapter navigationBarAdapter;
    private ViewGroup main;
    private ImageView back;
    private ImageView code_image;
    /**
     * Last QR code generated from the invite URL. It stays null until a successful response
     * carries a non-empty URL, and shareImage relies on that to tell whether there is anything to
     * share.
     */
    private Bitmap bitmap;
    private TextView develop_text;
    private TextView total_money;
    private TextView teamCount;
    private TextView ruleButton;
    private TextView currentLevelText;
    private TextView copyInviteButton;
    private TextView shareInviteButton;
    private TextView bindParentButton;
    private TextView bindParentDesc;
    private LinearLayout bindParentLayout;
    private SmartRefreshLayout smart_layout;
    private RecyclerView develop_list;
    private LevelRulesDialog levelRulesDialog;
    private DevelopTeamAdapter developTeamAdapter;
    private LinearLayout empty_layout;
    /**
     * Team members gathered across pages. A page-1 response replaces it with a new list, and a
     * load-more response appends to it.
     */
    private List<UserCodeDto.DataDTO.MyTeamListDTO.Data> allList = new ArrayList<>();
    /**
     * 1-based page number sent as the "page" form field. Load-more raises it before sending the
     * request, and a failed load-more lowers it back.
     */
    private int currentPage = 1;
    /**
     * 0 means refresh or first load, 1 means load more. The response handler reads this field when
     * the answer arrives, not when the request is sent.
     */
    private int requestType = 0;
    private String inviteCode = "";
    private String inviteUrl = "";
    /**
     * Raw level string from the server. It starts as "0" and always passes through formatLevelText
     * before display.
     */
    private String currentLevel = "0";
    /**
     * Extra rule text from the config endpoint. It is null until getConfig succeeds, and until
     * then the rules dialog shows only its fixed paragraphs.
     */
    private String rulesContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();
        empty_layout = findViewById(R.id.empty_layout);
        code_image = findViewById(R.id.code_image);
        // A long press on the QR code shares it just like the share button does. Returning true
        // consumes the long press.
        code_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    shareImage();
                    return true;
                }
            });
        develop_text = findViewById(R.id.develop_text);
        total_money = findViewById(R.id.total_money);
        teamCount = findViewById(R.id.team_count);
        ruleButton = findViewById(R.id.rule_button);
        currentLevelText = findViewById(R.id.current_level_text);
        copyInviteButton = findViewById(R.id.copy_invite_button);
        shareInviteButton = findViewById(R.id.share_invite_button);
        bindParentButton = findViewById(R.id.bind_parent_button);
        bindParentDesc = findViewById(R.id.bind_parent_desc);
        bindParentLayout = findViewById(R.id.bind_parent_layout);
        ruleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevelRulesDialog();
                }
            });
        copyInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyInviteCode();
                }
            });
        shareInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareImage();
                }
            });
        bindParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBindParentDialog();
                }
            });
        bindParentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBindParentDialog();
                }
            });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        smart_layout = findViewById(R.id.smart_layout);
        // Pull-to-refresh goes back to page 1 with type 0, so the response replaces the list
        // instead of extending it.
        smart_layout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    currentPage = 1;
                    requestType = 0;
                    getUserData();
                }
            });
        // The page is raised before the request. For example, after page 1 has loaded, this asks
        // for page 2.
        smart_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    currentPage++;
                    requestType = 1;
                    getUserData();
                }
            });
        develop_list = findViewById(R.id.develop_list);
        develop_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Loading needs a bound mobile number in the app-wide cached user info. Without one, the
        // user is sent to BindPhoneActivity with type 1 and this screen finishes, so going back
        // does not return to it. Config is fetched only here, not on refresh.
        if (MyApplication.userInfoDto != null && MyApplication.userInfoDto.getData() != null && !TextUtils.isEmpty(MyApplication.userInfoDto.getData().getMobile())) {
            getUserData();
            getConfig();
        } else {
            Toast.makeText(this, "请先绑定手机号", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(DevelopActivity.this, BindPhoneActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取邀请信息和团队成员列表。
     */
    private void getUserData() {
        // Form fields are built by an anonymous HashMap subclass with an instance initializer. The
        // token comes from shared preferences, and is an empty string when none is stored. The
        // serialVersionUID is declared because HashMap is Serializable.
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/userData", new HashMap<String, String>() {private static final long serialVersionUID = -6877160792725481464L;{
                put("page", "" + currentPage);
                put("token", MyApplication.sharedPreferences.getString("token", ""));
            }}, DevelopActivity.this, new OkHttpManager.HttpCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    Log.e("hhy", "getUserCode=" + responseBody);
                    // requestType decides how the response merges: 0 (refresh or first load)
                    // starts a fresh list, 1 (load more) appends to the existing one, which is
                    // empty until the first call from onCreate (default 0) answers.
                    switch (requestType) {
                        case 0:
                            allList = new ArrayList<>();
                            smart_layout.finishRefresh();
                            break;
                        case 1:
                            smart_layout.finishLoadMore();
                            break;
                    }
                    // The refresh or load-more indicator is finished before parsing. It therefore
                    // stops even when the response code is not 1 or the data is missing; in that
                    // case the text views and list are left as they were.
                    UserCodeDto userCodeDto = new Gson().fromJson(responseBody, UserCodeDto.class);
                    if (userCodeDto != null && userCodeDto.getCode() == 1 && userCodeDto.getData() != null) {
                        inviteCode = safeText(userCodeDto.getData().getInvite_code());
                        inviteUrl = safeText(userCodeDto.getData().getInviteUrl());
                        // The QR code is rebuilt on every successful page, including load-more
                        // pages.
                        bitmap = encodeAsBitmap(inviteUrl);
                        if (bitmap != null) {
                            code_image.setImageBitmap(bitmap);
                        }
                        develop_text.setText("邀请码：" + inviteCode);
                        currentLevel = safeText(userCodeDto.getData().getLevel());
                        currentLevelText.setText("当前等级：" + formatLevelText(currentLevel));
                        total_money.setText(safeText(userCodeDto.getData().getMyCommission()));
                        teamCount.setText("" + userCodeDto.getData().getTeam_count());
                        // Bind state comes from the cached user info's pid, not from this
                        // response. A pid above 0 counts as bound and disables the button.
                        if (MyApplication.userInfoDto != null && MyApplication.userInfoDto.getData() != null && MyApplication.userInfoDto.getData().getPid() > 0) {
                            bindParentButton.setText("已绑定");
                            bindParentButton.setEnabled(false);
                            bindParentDesc.setText("你已绑定上级，团队关系已生效");
                        } else {
                            bindParentButton.setText("去绑定");
                            bindParentButton.setEnabled(true);
                            bindParentDesc.setText("输入上级手机号，绑定后不可修改");
                        }
                        // Only a non-empty member page is appended. An empty page leaves allList
                        // as it is, so a load-more past the last page changes nothing.
                        if (userCodeDto.getData().getMyTeamList() != null && userCodeDto.getData().getMyTeamList().getData() != null && !userCodeDto.getData().getMyTeamList().getData().isEmpty()) {
                            allList.addAll(userCodeDto.getData().getMyTeamList().getData());
                        }
                        if (allList != null && !allList.isEmpty()) {
                            develop_list.setVisibility(View.VISIBLE);
                            empty_layout.setVisibility(View.GONE);
                            // The adapter is created once, on the first non-empty result. Later
                            // results hand the current list over through setList.
                            if (developTeamAdapter == null) {
                                developTeamAdapter = new DevelopTeamAdapter(DevelopActivity.this, allList);
                                develop_list.setAdapter(developTeamAdapter);
                            } else {
                                developTeamAdapter.setList(allList);
                            }
                        } else {
                            // When no members have been gathered, the list is hidden and the empty
                            // placeholder is shown.
                            develop_list.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A failed load-more gives its page back, so the next pull asks for it again.
                    if (requestType == 1) {
                        currentPage--;
                    }
                    smart_layout.finishRefresh();
                    smart_layout.finishLoadMore();
                }
            });
    }

    /**
     * 复制邀请码到剪贴板。
     */
    private void copyInviteCode() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever inviteCode holds at the moment, which is an empty string before the
        // first successful load.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode));
        Toast.makeText(this, "邀请码已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * 未绑定上级时展示绑定输入框，已绑定时仅提示。
     */
    private void showBindParentDialog() {
        // Uses the same pid check as the button state in getUserData. A bound user only gets a
        // toast and no dialog.
        if (MyApplication.userInfoDto != null && MyApplication.userInfoDto.getData() != null && MyApplication.userInfoDto.getData().getPid() > 0) {
            Toast.makeText(this, "当前已绑定上级，暂无法重新绑定", Toast.LENGTH_SHORT).show();
            return;
        }
        BindAgentDialog bindAgentDialog = new BindAgentDialog(this, R.style.custom_dialog);
        bindAgentDialog.setOnBindClick(new BindAgentDialog.OnBindClick() {
            @Override
            public void onClick(String agentPhone) {
                // The dialog hands back the phone number that was entered, and it is sent as-is.
                bindParent(agentPhone);
            }
        });
        bindAgentDialog.show();
    }

    /**
     * 调用后端手机号绑定上级接口。
     *
     * @param agentPhone 上级手机号
     */
    private void bindParent(String agentPhone) {
        OkHttpManager.getInstance().postForm(MyApplication.IPString + "/api/user/bindPid", new HashMap<String, String>() {private static final long serialVersionUID = -6877160792725282664L;
            {
                // The parent's phone number goes in the "mobile" field, together with the same
                // stored token that getUserData sends.
                put("mobile", agentPhone);
                put("token", MyApplication.sharedPreferences.getString("token", ""));
            }}, DevelopActivity.this, new OkHttpManager.HttpCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    BaseDto baseDto = new Gson().fromJson(responseBody, BaseDto.class);
                    if (baseDto != null) {
                        // The server message is shown whatever the code is. Only code 1 triggers a
                        // reload.
                        Toast.makeText(DevelopActivity.this, baseDto.getMsg(), Toast.LENGTH_LONG).show();
                        if (baseDto.getCode() == 1) {
                            // After a successful bind the data is reloaded from page 1 so the
                            // button and description are recomputed from the cached user info.
                            currentPage = 1;
                            requestType = 0;
                            getUserData();
                        }
                    }
                }

                // A network failure while binding is ignored; the dialog result gets no feedback.
                @Override
                public void onFailure(String errorMessage) {

                }
            });
    }

    /**
     * 使用邀请链接生成二维码位图。
     *
     * @param content 链接或邀请码内容
     * @return 二维码位图，内容为空或生成失败时为 null
     */
    private Bitmap encodeAsBitmap(String content) {
        // Because safeText turns a missing URL into "", this check is what keeps the QR code null
        // until a real URL arrives.
        if (content == null || content.isEmpty()) {
            return null;
        }
        BarcodeEncoder encoder = new BarcodeEncoder();
        try {
            //后两个参数是二维码图片的宽度和高度
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,500, 500);
            return encoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 避免接口字段缺失时界面显示 null。
     *
     * @param text 接口文本
     * @return 安全文本
     */
    private String safeText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 将后台等级编码格式化为界面展示格式。
     *
     * @param level 等级编码
     * @return 展示等级
     */
    private String formatLevelText(String level) {
        // Examples: null or "  " gives "V0", "v2" gives "V2", " 3 " gives "V3", and the default
        // "0" gives "V0".
        String safeLevel = safeText(level).trim();
        if (safeLevel.length() == 0) {
            return "V0";
        }
        // A value that already starts with v or V is only upper-cased, so no second V is added.
        if (safeLevel.toLowerCase().startsWith("v")) {
            return safeLevel.toUpperCase();
        }
        return "V" + safeLevel;
    }

    /**
     * 展示等级分佣规则弹窗，附加文案由配置接口下发。
     */
    private void showLevelRulesDialog() {
        // The text is rebuilt and a new dialog made on every tap, so it always shows the current
        // level and the latest config text.
        String content = buildRulesContent();
        levelRulesDialog = new LevelRulesDialog(this, R.style.custom_dialog, content);
        levelRulesDialog.show();
    }

    /**
     * 组装等级规则弹窗正文，并附加后台配置的规则。
     *
     * @return 弹窗正文
     */
    private String buildRulesContent() {
        StringBuilder builder = new StringBuilder();
        // Order of the body: current level, a heading, two fixed paragraphs, then the optional
        // text from the config endpoint.
        builder.append("当前等级：").append(formatLevelText(currentLevel)).append("\n\n");
        builder.append("规则说明\n");
        builder.append("拉新奖励与等级分佣是两种不同奖励：好友注册并完成首个有效广告后，可获得拉新奖励；成员列表右侧的“等级分佣”只展示团队成员看广告后，按你当前等级产生的广告分佣。\n\n");
        builder.append("未达到等级时，可获得拉新奖励，但不产生广告分佣。达到 V1 及以上后，后续团队广告收益按后台等级比例计算。\n\n");
        if (!TextUtils.isEmpty(rulesContent)) {
            builder.append(rulesContent);
        }
        return builder.toString();
    }
    private void shareImage() {
        // Before the first QR code exists, sharing only shows a "please wait" toast.
        if (bitmap == null)
        {
            Toast.makeText(this, "二维码生成中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Uri comes from saving the QR code into the device's image store, so each share adds
        // another image there.
        Uri imageUri = getImageUri(this, bitmap); // 获取图片的 Uri
        if (imageUri != null) {
            // 打开分享界面
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The MIME type matches the JPEG format used when the bitmap is saved.
            shareIntent.setType("image/jpeg");

            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    public  Uri getImageUri(Context context, Bitmap bitmap) {
        // 将Bitmap保存到系统相册
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // MediaStore.Images.Media.insertImage saves the bitmap with the title "Title" and returns
        // a content URI string, or null when the insert fails. A null result makes shareImage skip
        // the chooser.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);

        return path == null ? null : Uri.parse(path);
    }

    private void getConfig(){
        OkHttpManager.getInstance().get(MyApplication.IPString + "/api/common/config",DevelopActivity.this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Log.e("hhy","config="+responseBody);
                ConfigBean configBean;
                try {
                    // A malformed body is passed to this callback's own onFailure, which does
                    // nothing, so rulesContent stays unset.
                    configBean = new Gson().fromJson(responseBody, ConfigBean.class);
                } catch (JsonSyntaxException e) {
                    onFailure(e.getMessage());
                    return;
                }
                // On code 1 the config updates app-wide values, the WeChat app id and merchant id,
                // as well as this screen's rule text.
                if (configBean.getCode()==1)
                {
                    MyApplication.updateWechatAppId(configBean.getData().getWechat_open_appid());
                    MyApplication.wxBusinessCode  = configBean.getData().getWechat_mch_id();
                    rulesContent = configBean.getData().getFenxiao_rule();
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }
}
