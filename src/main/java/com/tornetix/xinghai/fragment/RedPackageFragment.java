/*
 * Fills a banner carousel and a red-packet list. Each is fetched by a form POST carrying the saved
 * token and the app's package name, and the response is parsed with Gson. When isAuditPreviewMode
 * holds, both requests are skipped and locally built placeholders are shown instead. In that mode
 * the same placeholders also replace a failed, unparsable, unsuccessful or empty response. Outside
 * that mode, a failed banner response leaves the banner untouched, and a failed list response
 * shows the server's message when one is returned. Tapping a list item opens GetPackageActivity
 * with that item's name and image.
 */
package com.tornetix.xinghai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.GetPackageActivity;
import com.tornetix.xinghai.adapter.HomeBannerAdapter;
import com.tornetix.xinghai.adapter.RedPackageAdapter;
import com.tornetix.xinghai.dto.BannerDto;
import com.tornetix.xinghai.dto.RedPackageListDto;
import com.tornetix.xinghai.utils.OkHttpManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPackageFragment extends Fragment {

    private Banner top_banner;
    private RecyclerView red_list;
    private RedPackageAdapter redPackageAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The red-packet page reuses the layout resource named activity_wallet.
        View view = inflater.inflate(R.layout.activity_wallet, container, false);

        initViews(view);
        // Both requests start together, and their callbacks are independent, so they may finish in
        // either order.
        getRedPackageBanners();
        getRedPackageList();

        return view;
    }

    private void initViews(View view){
        top_banner = view.findViewById(R.id.top_layout);
        red_list = view.findViewById(R.id.red_list);

        red_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 红包轮播图
     */
    private void getRedPackageBanners(){
        // In preview mode no banner request is sent at all.
        if (showAuditPreviewBannersIfNeeded()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // With no saved token, an empty string is sent and the request still goes out.
        String token = MyApplication.sharedPreferences.getString("token","");
        params.put("token", token);
        params.put("package_name", requireActivity().getPackageName());

        String url = MyApplication.IPString + "/api/Redbag/banners";

        OkHttpManager.getInstance().postForm(url, params, requireActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy","红包轮播="+result);
                Gson gson = new Gson();
                // Gson returns null for an empty body, which the check below covers.
                BannerDto bannerDto = gson.fromJson(result, BannerDto.class);
                // Banners are shown only when code is 1 and the data list is non-empty. Otherwise,
                // outside preview mode, the banner keeps whatever the layout gave it.
                if (bannerDto != null && bannerDto.getCode() == 1 && bannerDto.getData() != null && !bannerDto.getData().isEmpty()) {
                    showBanners(bannerDto.getData());
                } else {
                    showAuditPreviewBannersIfNeeded();
                }
            }

            @Override
            public void onFailure(String error) {
                // Outside preview mode a network failure gives the user no feedback.
                showAuditPreviewBannersIfNeeded();
            }
        });
    }

    /**
     * 红包列表
     */
    private void getRedPackageList(){
        if (showAuditPreviewListIfNeeded()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String token = MyApplication.sharedPreferences.getString("token","");
        params.put("token", token);
        params.put("package_name", requireActivity().getPackageName());

        String url = MyApplication.IPString+"/api/Redbag/lists";

        OkHttpManager.getInstance().postForm(url, params, requireActivity(), new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hhy","红包列表="+result);
                Gson gson = new Gson();
                RedPackageListDto redPackageListDto = gson.fromJson(result, RedPackageListDto.class);
                if (redPackageListDto != null) {
                    if (redPackageListDto.getCode() == 1 && redPackageListDto.getData() != null && !redPackageListDto.getData().isEmpty()) {
                        showRedPackageList(redPackageListDto.getData());
                    } else if (!showAuditPreviewListIfNeeded() && getActivity() != null) {
                    Toast.makeText(getActivity(), redPackageListDto.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A null parse result falls back the same way, with no toast.
                    showAuditPreviewListIfNeeded();
                }
            }

            @Override
            public void onFailure(String error) {
                showAuditPreviewListIfNeeded();
            }
        });
    }

    private void showBanners(List<BannerDto.DataDTO> bannerList) {
        // Registers the banner with the activity's lifecycle. setLoopTime(3000) advances the
        // auto-loop every 3 seconds.
        top_banner.addBannerLifecycleObserver(requireActivity());
        top_banner.setAdapter(new HomeBannerAdapter(requireActivity(), bannerList));
        top_banner.setIndicator(new CircleIndicator(requireActivity()));
        top_banner.isAutoLoop(true);
        top_banner.setLoopTime(3000);
        top_banner.start();
    }

    private void showRedPackageList(List<RedPackageListDto.DataDTO> packageList) {
        // Each call builds a new adapter, so the previous list is replaced entirely rather than
        // appended to.
        redPackageAdapter = new RedPackageAdapter(getActivity(), packageList);
        redPackageAdapter.setOnItemClickListener(new RedPackageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), GetPackageActivity.class);
                intent.putExtra("name",packageList.get(position).getName());
                intent.putExtra("image",packageList.get(position).getImage());
                startActivity(intent);
            }
        });
        red_list.setAdapter(redPackageAdapter);
    }

    private boolean showAuditPreviewBannersIfNeeded() {
        if (!isAuditPreviewMode()) {
            return false;
        }

        List<BannerDto.DataDTO> bannerList = new ArrayList<>();
        BannerDto.DataDTO banner = new BannerDto.DataDTO();
        banner.setId(1);
        // A local image is supplied as a URI string so it goes through the same string image field
        // that server banners use.
        banner.setImage(localResourceUri(R.mipmap.bg_red_package_top));
        banner.setStatus(1);
        bannerList.add(banner);
        showBanners(bannerList);
        return true;
    }

    private boolean showAuditPreviewListIfNeeded() {
        if (!isAuditPreviewMode()) {
            return false;
        }
        // Shows the placeholders and reports true so the caller stops without sending the request.
        showRedPackageList(auditPreviewPackages());
        return true;
    }

    private List<RedPackageListDto.DataDTO> auditPreviewPackages() {
        List<RedPackageListDto.DataDTO> packageList = new ArrayList<>();
        packageList.add(auditPreviewPackage("新人福利群", "红包助手：加入福利群，领取新人专属奖励", R.mipmap.icon_red_packet));
        packageList.add(auditPreviewPackage("每日签到红包", "红包助手：每日完成签到，可领取金币奖励", R.mipmap.red_packet_unused));
        packageList.add(auditPreviewPackage("限时任务红包", "红包助手：完成平台任务，解锁更多奖励", R.mipmap.red_packet_used));
        return packageList;
    }

    private RedPackageListDto.DataDTO auditPreviewPackage(String name, String description, int imageResId) {
        RedPackageListDto.DataDTO packageDto = new RedPackageListDto.DataDTO();
        packageDto.setName(name);
        packageDto.setDescription(description);
        packageDto.setImage(localResourceUri(imageResId));
        // Every placeholder shows the same fixed member count of 128.
        packageDto.setMember_count(128);
        return packageDto;
    }

    private boolean isAuditPreviewMode() {
        // True only when featureRedbag is on and featureShortplay, featureNovel and featureGame
        // are all off.
        return MyApplication.featureRedbag
                && !MyApplication.featureShortplay
                && !MyApplication.featureNovel
                && !MyApplication.featureGame;
    }

    private String localResourceUri(int resId) {
        return "android.resource://" + requireActivity().getPackageName() + "/" + resId;
    }
}
