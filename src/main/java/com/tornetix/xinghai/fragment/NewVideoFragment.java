/*
 * Drives a short-drama home screen with a category type bar, a banner, a two-column grid and a
 * vertical list, all fed by the DJX content SDK. Loading waits until the SDK is ready. Readiness
 * is learned either from a one-second Handler poll or from a DJXStartEvent on the Bus, and
 * whichever sees it first starts the single home load guarded by sdkReadyLoaded. The list is paged
 * through currentPage and requestType: a refresh or a category tap replaces allVideoList, and load
 * more appends to it. The grid adapter gets the whole list together with the number 6, and the
 * second list shows items from index 6 on. Tapping any drama fetches it by id and opens the detail
 * screen.
 */
package com.tornetix.xinghai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.tornetix.xinghai.DJXStartEvent;
import com.tornetix.xinghai.IBusListener;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.DramaDetailActivity;
import com.tornetix.xinghai.activity.SearchResultActivity;
import com.tornetix.xinghai.adapter.VideoBannerAdapter;
import com.tornetix.xinghai.adapter.VideoListAdapter;
import com.tornetix.xinghai.adapter.VideoListAdapter2;
import com.tornetix.xinghai.adapter.VideoTypeAdapter;
import com.tornetix.xinghai.dto.VideoTypeDto;
import com.tornetix.xinghai.utils.Bus;
import com.tornetix.xinghai.utils.BusEvent;
import com.tornetix.xinghai.view.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class NewVideoFragment extends Fragment {
    private VideoTypeAdapter videoTypeAdapter;
    private RecyclerView type;
    private Banner top_banner;
    private VideoBannerAdapter videoBannerAdapter;

    /**
     * These are the grid adapter and the list adapter below it. A null adapter is rebuilt and
     * attached on the next list response; otherwise its list is replaced in place.
     */
    private VideoListAdapter videoListAdapter;
    private VideoListAdapter2 videoListAdapter2;
    private RecyclerView video_name_list;
    private RecyclerView video_list;
    private SmartRefreshLayout smartLayout;
    private RelativeLayout search_layout;
    private View view;
    /**
     * This is the 1-based page of the selected feed. Load more raises it before the request, and a
     * failed load more lowers it again in finishRefreshOrLoadMore.
     */
    private int currentPage = 1;
    /**
     * A value of 0 means the pending list request refreshes, so its response replaces allVideoList
     * and ends the refresh animation. A value of 1 means it loads more, so the response is
     * appended and the load-more animation ends.
     */
    private int requestType = 0;
    /**
     * Numbers each list request; the answer to an older one is dropped, so after a category switch
     * no page of the previous category lands in the list.
     */
    private int videoRequest = 0;
    private LoadingDialog loadingDialog;

    /**
     * Holds every drama loaded for the current feed, in page order. Click positions from both
     * adapters are turned back into indexes of this list.
     */
    private List<DJXDrama> allVideoList;

    /**
     * Poll limits are counted in one-second ticks. The SDK start is retried at tick
     * SDK_RETRY_WAIT_COUNT and again from tick MAX_SDK_WAIT_COUNT on, but at most
     * MAX_SDK_START_RETRY times until the user taps retry. At tick 15, polling stops and the
     * failure prompt shows.
     */
    private static final int MAX_SDK_WAIT_COUNT = 15;
    private static final int SDK_RETRY_WAIT_COUNT = 5;
    private static final int MAX_SDK_START_RETRY = 2;
    /**
     * Passed as the order argument of requestDramaByCategory. The boolean below is the order
     * argument of every requestAllDrama call here.
     */
    private static final int CATEGORY_ORDER_LATEST_FIRST = 1;
    private static final boolean DRAMA_ORDER_LATEST_FIRST = false;

    /**
     * Set once the home load starts for the current view. The two counters below it count poll
     * ticks and SDK restart attempts.
     */
    private boolean sdkReadyLoaded = false;
    private int sdkWaitCount = 0;
    private int sdkStartRetryCount = 0;
    /**
     * Null selects the combined feed through requestAllDrama. Any other value is a category name
     * sent to requestDramaByCategory.
     */
    private String selectedCategory = null;
    /**
     * Status line over the content that shows the loading, failure and empty prompts. Tapping it
     * restarts the whole home load.
     */
    private TextView dramaStatusText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_new_video_fragment, container, false);

        type = view.findViewById(R.id.type);
        top_banner = view.findViewById(R.id.top_banner);
        dramaStatusText = view.findViewById(R.id.drama_status_text);
        dramaStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoadDramaHome();
            }
        });
        // The type bar scrolls horizontally. The first drama section is a two-column grid, and the
        // remaining dramas form a plain vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        type.setLayoutManager(layoutManager);
        video_name_list = view.findViewById(R.id.video_name_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        video_name_list.setLayoutManager(gridLayoutManager);

        video_list = view.findViewById(R.id.video_list);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        video_list.setLayoutManager(listLayoutManager);

        smartLayout = view.findViewById(R.id.smartLayout);

        // Pull to refresh reloads page 1 of whichever feed is selected and replaces the list.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                requestType = 0;
                loadSelectedVideo();
            }
        });
        // Load more asks for the next page of the same feed. If it fails, finishRefreshOrLoadMore
        // undoes this increment, so the same page is requested again rather than skipped.
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                requestType = 1;
                loadSelectedVideo();
            }
        });

        search_layout = view.findViewById(R.id.search_layout);
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchResultActivity.class));
            }
        });
        return view;
    }

    /**
     * Reacts to the SDK start result posted on the Bus and ignores every other event type.
     */
    private final IBusListener djxStartListener = new IBusListener() {
        @Override
        public void onBusEvent(BusEvent event) {
            if (!(event instanceof DJXStartEvent)) return;
            DJXStartEvent startEvent = (DJXStartEvent) event;
            Log.e("hhy", "短剧SDK启动事件 success=" + startEvent.isSuccess);
            if (startEvent.isSuccess) {
                // Cancelling the queued poll tick keeps checkSdkReady from reaching the same load
                // a second time.
                handler.removeMessages(0);
                tryLoadAfterSdkReady();
            } else {
                // SDK启动失败，继续轮询等待，MAX_SDK_WAIT_COUNT次后显示失败提示
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view loads the home again into new adapters.
        sdkReadyLoaded = false;
        videoListAdapter2 = null;
        // Registered here and removed in onDestroyView.
        Bus.getInstance().addListener(djxStartListener);
        // This prompt stays up until tryLoadAfterSdkReady hides it or the tick limit replaces it
        // with the failure prompt.
        showDramaStatus("短剧加载中...");
        MyApplication.startContentSdk();
        // The start request goes out before the first poll, and this first tick runs at once
        // rather than after a one-second delay.
        handler.sendEmptyMessage(0);
    }

    /**
     * Built with the no-argument constructor, this handler posts to the looper of the thread that
     * creates the fragment. Every message here uses what 0, and each one runs one readiness check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            checkSdkReady();
        }
    };

    /**
     * Runs one poll tick. It loads if the SDK reports start success and also returns a service.
     * Otherwise it counts the tick, possibly restarts the SDK, and schedules the next tick one
     * second later.
     */
    private void checkSdkReady() {
        if (!isAdded()) return;
        // Both the bus event and the poll can report readiness. This flag makes the first load
        // happen only once for each view.
        if (sdkReadyLoaded) return;
        boolean sdkStartSuccess = DJXSdk.isStartSuccess();
        boolean serviceNotNull = DJXSdk.service() != null;
        Log.e("hhy", "短剧初始化结果=" + sdkStartSuccess + ", serviceReady=" + serviceNotNull + ", wait=" + sdkWaitCount);
        if (sdkStartSuccess && serviceNotNull) {
            tryLoadAfterSdkReady();
            return;
        }
        sdkWaitCount++;
        // Worked trace: ticks 1 to 4 only wait, and tick 5 makes restart 1. Ticks 6 to 14 wait,
        // then tick 15 makes restart 2, shows the failure prompt and stops polling. A later tick,
        // caused only by a failure event, counts 16 and finds both limits already spent.
        if (sdkWaitCount == SDK_RETRY_WAIT_COUNT || sdkWaitCount >= MAX_SDK_WAIT_COUNT) {
            retryStartContentSdk();
        }
        if (sdkWaitCount >= MAX_SDK_WAIT_COUNT) {
            showDramaStatus("短剧加载失败，点击重试");
            return;
        }
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Restarts the SDK only while fewer than MAX_SDK_START_RETRY restarts have been made.
     * retryLoadDramaHome resets this count.
     */
    private void retryStartContentSdk() {
        if (sdkStartRetryCount >= MAX_SDK_START_RETRY) return;
        sdkStartRetryCount++;
        Log.e("hhy", "短剧SDK重试启动 count=" + sdkStartRetryCount);
        MyApplication.startContentSdk();
    }

    /**
     * Starts the home load once per view. It requests the banner, the category bar, a logging-only
     * total and page 1 of the combined feed, in that order, and their responses arrive
     * independently.
     */
    private void tryLoadAfterSdkReady() {
        if (!isAdded()) return;
        if (sdkReadyLoaded) return;
        // 避免SDK未初始化时调用服务接口
        if (DJXSdk.service() == null) return;
        // Set before any request goes out, so a poll tick or bus event arriving meanwhile returns
        // at the guard above.
        sdkReadyLoaded = true;
        sdkWaitCount = 0;
        hideDramaStatus();
        // Only the banner depends on MyApplication.isDeBug; the category bar and the list load
        // either way.
        if (!MyApplication.isDeBug) {
            loadBanner();
        }
        loadDramaCategoryList();
        // The first list response must replace content, so this is page 1 of the "推荐" feed, which
        // the rebuilt type bar selects, in refresh mode.
        currentPage = 1;
        requestType = 0;
        selectedCategory = null;
        logAllDramaTotal();
        loadSelectedVideo();
    }

    /**
     * Builds the type bar from the SDK's category names. The bar is recreated on each successful
     * response, so every new home load resets the selection to its first item.
     */
    private void loadDramaCategoryList() {
        IDJXService service = DJXSdk.service();
        if (service == null) {
            Log.e("hhy", "短剧分类加载失败 service=null");
            showDramaStatus("短剧加载失败，点击重试");
            return;
        }
        service.requestDramaCategoryList(new IDJXService.IDJXCallback<List<String>>() {
            @Override
            public void onSuccess(@Nullable List<String> categories, @Nullable DJXOthers djxOthers) {
                if (!isAdded()) return;
                // A null category list still yields a bar holding only the first item, so the
                // combined feed stays reachable.
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                Log.e("hhy", "分类个数=" + categories.size());
                // 适配器多一个首页项，index0固定为“推荐”，不选中分类
                List<VideoTypeDto> typeList = new ArrayList<>();
                typeList.add(new VideoTypeDto("推荐", true));
                for (int i = 0; i < categories.size(); i++) {
                    typeList.add(new VideoTypeDto(categories.get(i), false));
                }
                videoTypeAdapter = new VideoTypeAdapter(getActivity(), typeList);
                // Kept so a bar index can be mapped back to a category name. The offset of one
                // comes from the extra first item: with categories [A, B], index 2 maps to get(1),
                // which is B.
                final List<String> originCategories = categories;
                videoTypeAdapter.setOnVideoTypeClickListener(new VideoTypeAdapter.OnVideoTypeClickListener() {
                    @Override
                    public void onTypeClick(int index) {
                        // A category tap starts over at page 1 in replace mode, so the first
                        // response drops the previous category's dramas. Any response still in
                        // flight for the old category is then ignored through videoRequest.
                        currentPage = 1;
                        requestType = 0;
                        // Only one item can be selected. Every item is cleared before the tapped
                        // one is set, and the whole list is then handed back to the adapter to
                        // redraw.
                        for (int i = 0; i < typeList.size(); i++) {
                            typeList.get(i).setSelected(false);
                        }
                        typeList.get(index).setSelected(true);
                        videoTypeAdapter.setTypeNameList(typeList);
                        if (index == 0) {
                            // 说明：index0为“推荐”，使用综合流，传selectedCategory=null。
                            selectedCategory = null;
                        } else {
                            selectedCategory = originCategories.get(index - 1);
                        }
                        loadSelectedVideo();
                    }
                });
                type.setAdapter(videoTypeAdapter);
            }

            @Override
            public void onError(@NotNull DJXError djxError) {
                Log.e("hhy", "短剧分类加载失败 code=" + djxError.code + ", msg=" + djxError.msg);
            }
        });
    }

    /**
     * Runs when the status text is tapped. Clearing sdkReadyLoaded lets the whole home load run
     * again even after an earlier success, for example when the empty prompt was showing. Clearing
     * both counters restores the full 15 ticks and two restarts.
     */
    private void retryLoadDramaHome() {
        sdkReadyLoaded = false;
        sdkWaitCount = 0;
        sdkStartRetryCount = 0;
        showDramaStatus("短剧加载中...");
        MyApplication.startContentSdk();
        // Any queued tick is removed first, so only one poll chain runs.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /**
     * Both status helpers do nothing until onCreateView has looked up the text view.
     */
    private void showDramaStatus(String content) {
        if (dramaStatusText == null) return;
        dramaStatusText.setText(content);
        dramaStatusText.setVisibility(View.VISIBLE);
    }

    private void hideDramaStatus() {
        if (dramaStatusText == null) return;
        dramaStatusText.setVisibility(View.GONE);
    }

    /**
     * Ends whichever refresh or load-more animation the current request started, so the spinner
     * never stays up after an error. A failed load more gives its page back, so the next one asks
     * for it again.
     */
    private void finishRefreshOrLoadMore() {
        if (smartLayout == null) return;
        if (requestType == 0) {
            smartLayout.finishRefresh();
        } else if (requestType == 1) {
            smartLayout.finishLoadMore();
            currentPage--;
        }
    }

    /**
     * Fills the top banner with page 1 of the combined feed, limited to six dramas, using the same
     * order flag as the list. A null or empty answer leaves the banner unchanged.
     */
    private void loadBanner() {
        if (DJXSdk.service() == null) return;
        DJXSdk.service().requestAllDrama(1, 6, DRAMA_ORDER_LATEST_FIRST, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(@Nullable List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (!isAdded()) return;
                if (djxDramas == null || djxDramas.isEmpty()) return;
                // The SDK's wildcard list is cast to List<DJXDrama> for the adapter. The click
                // listener reads positions from that same list object.
                videoBannerAdapter = new VideoBannerAdapter(getActivity(), (List<DJXDrama>) djxDramas);
                videoBannerAdapter.setListener(new VideoBannerAdapter.OnBannerListener() {
                    @Override
                    public void onBannerClick(int i) {
                        requestVideoInfo(djxDramas.get(i).id);
                    }
                });
                top_banner.setAdapter(videoBannerAdapter);
            }

            @Override
            public void onError(@NotNull DJXError djxError) {
                Log.e("hhy", "短剧banner加载失败 code=" + djxError.code + ", msg=" + djxError.msg);
            }
        });
    }

    /**
     * Routes every list request (first load, refresh, load more and category tap) to the feed
     * chosen by selectedCategory. It uses whatever currentPage and requestType hold at call time.
     */
    private void loadSelectedVideo() {
        if (selectedCategory == null) {
            loadVideo();
        } else {
            loadVideoByType(selectedCategory);
        }
    }

    /**
     * Requests one page of 20 dramas from the combined feed and merges it into allVideoList
     * according to requestType.
     */
    private void loadVideo() {
        IDJXService service = DJXSdk.service();
        if (service == null) {
            Log.e("hhy", "短剧列表加载失败 service=null");
            finishRefreshOrLoadMore();
            showDramaStatus("短剧加载失败，点击重试");
            return;
        }
        // Taking a new number before the call marks any earlier request still in flight as stale.
        // Both callbacks compare their copy of the number with the field.
        final int request = ++videoRequest;
        service.requestAllDrama(currentPage, 20, DRAMA_ORDER_LATEST_FIRST, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(@Nullable List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (!isAdded() || request != videoRequest) return;
                logDramaTotal("latest", djxDramas, djxOthers);
                // A refresh-mode response throws away the old list and the grid adapter, so the
                // grid is rebuilt. The second adapter is kept and only gets a new list further
                // down.
                if (requestType == 0) {
                    videoListAdapter = null;
                    allVideoList = new ArrayList<>();
                    smartLayout.finishRefresh();
                } else if (requestType == 1) {
                    smartLayout.finishLoadMore();
                }
                // Covers a load-more response that arrives before any refresh has filled the list.
                if (allVideoList == null) {
                    allVideoList = new ArrayList<>();
                }
                if (djxDramas != null && !djxDramas.isEmpty()) {
                    allVideoList.addAll(djxDramas);
                }
                // The prompt follows the merged list, not this page alone, so an empty later page
                // after earlier results still hides it.
                if (allVideoList.isEmpty()) {
                    showDramaStatus("暂无短剧内容，点击重试");
                } else {
                    hideDramaStatus();
                }

                if (videoListAdapter == null) {
                    // The grid adapter receives the whole list together with 6. The vertical list
                    // below starts at index 6, so both adapters share one index space.
                    videoListAdapter = new VideoListAdapter(getActivity(), allVideoList, 6);
                    videoListAdapter.setOnVideoClickListener(new VideoListAdapter.OnVideoClickListener() {
                        @Override
                        public void onVideoClick(int i) {
                            requestVideoInfo(allVideoList.get(i).id);
                        }
                    });
                    video_name_list.setAdapter(videoListAdapter);
                } else {
                    videoListAdapter.setList(allVideoList);
                }

                // Example: 26 loaded dramas give a tail sublist of indexes 6 to 25, which is 20
                // items. With 6 or fewer dramas, the tail adapter is emptied if it exists.
                if (allVideoList.size() > 6) {
                    List<DJXDrama> moreVideoList = allVideoList.subList(6, allVideoList.size());
                    if (videoListAdapter2 == null) {
                        videoListAdapter2 = new VideoListAdapter2(getActivity(), moreVideoList);
                        videoListAdapter2.setOnVideoClickListener(new VideoListAdapter2.OnVideoClickListener() {
                            @Override
                            public void onVideoClick(int i) {
                                // Tail positions are shifted by 6 back into allVideoList. The
                                // bound check skips a tap on a row the list no longer holds.
                                int realIndex = i + 6;
                                if (realIndex < allVideoList.size()) {
                                    requestVideoInfo(allVideoList.get(realIndex).id);
                                }
                            }
                        });
                        video_list.setAdapter(videoListAdapter2);
                    } else {
                        videoListAdapter2.setList(new ArrayList<>(moreVideoList));
                    }
                } else if (videoListAdapter2 != null) {
                    videoListAdapter2.setList(new ArrayList<>());
                }
            }

            @Override
            public void onError(@NotNull DJXError djxError) {
                if (request != videoRequest) return;
                Log.e("hhy", "短剧列表加载失败 source=latest code=" + djxError.code + ", msg=" + djxError.msg);
                finishRefreshOrLoadMore();
                showDramaStatus("短剧加载失败，点击重试");
            }
        });
    }

    /**
     * Follows the same flow as loadVideo for one category. It requests 20 dramas per page from
     * requestDramaByCategory and merges them into allVideoList according to requestType.
     */
    private void loadVideoByType(String category) {
        IDJXService service = DJXSdk.service();
        if (service == null) {
            Log.e("hhy", "短剧分类列表加载失败 service=null, category=" + category);
            finishRefreshOrLoadMore();
            showDramaStatus("短剧加载失败，点击重试");
            return;
        }
        final int request = ++videoRequest;
        service.requestDramaByCategory(category, currentPage, 20, CATEGORY_ORDER_LATEST_FIRST, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(@Nullable List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (!isAdded() || request != videoRequest) return;
                // The source label carries the category name, so log lines from the two feeds can
                // be told apart.
                logDramaTotal("category=" + category, djxDramas, djxOthers);
                if (requestType == 0) {
                    videoListAdapter = null;
                    allVideoList = new ArrayList<>();
                    smartLayout.finishRefresh();
                } else if (requestType == 1) {
                    smartLayout.finishLoadMore();
                }
                if (allVideoList == null) {
                    allVideoList = new ArrayList<>();
                }
                if (djxDramas != null && !djxDramas.isEmpty()) {
                    allVideoList.addAll(djxDramas);
                }
                if (allVideoList.isEmpty()) {
                    showDramaStatus("暂无短剧内容，点击重试");
                } else {
                    hideDramaStatus();
                }
                if (videoListAdapter == null) {
                    videoListAdapter = new VideoListAdapter(getActivity(), allVideoList, 6);
                    video_name_list.setAdapter(videoListAdapter);
                    videoListAdapter.setOnVideoClickListener(new VideoListAdapter.OnVideoClickListener() {
                        @Override
                        public void onVideoClick(int i) {
                            // Unlike the grid listener for the combined feed, this one checks the
                            // position against the list size before reading it.
                            if (i < allVideoList.size()) {
                                requestVideoInfo(allVideoList.get(i).id);
                            }
                        }
                    });
                } else {
                    videoListAdapter.setList(allVideoList);
                }

                if (allVideoList.size() > 6) {
                    List<DJXDrama> moreVideoList = allVideoList.subList(6, allVideoList.size());
                    if (videoListAdapter2 == null) {
                        videoListAdapter2 = new VideoListAdapter2(getActivity(), moreVideoList);
                        videoListAdapter2.setOnVideoClickListener(new VideoListAdapter2.OnVideoClickListener() {
                            @Override
                            public void onVideoClick(int i) {
                                int realIndex = i + 6;
                                if (realIndex < allVideoList.size()) {
                                    requestVideoInfo(allVideoList.get(realIndex).id);
                                }
                            }
                        });
                        video_list.setAdapter(videoListAdapter2);
                    } else {
                        videoListAdapter2.setList(new ArrayList<>(moreVideoList));
                    }
                } else if (videoListAdapter2 != null) {
                    videoListAdapter2.setList(new ArrayList<>());
                }
            }

            @Override
            public void onError(@NotNull DJXError djxError) {
                if (request != videoRequest) return;
                Log.e("hhy", "短剧分类列表加载失败 category=" + category + ", code=" + djxError.code + ", msg=" + djxError.msg);
                finishRefreshOrLoadMore();
                showDramaStatus("短剧加载失败，点击重试");
            }
        });
    }

    /**
     * Logs one feed page with its size and the page number current at response time. When the SDK
     * sent them, it also logs total, hasMore and requestId.
     */
    private void logDramaTotal(String source, List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
        int pageCount = djxDramas == null ? 0 : djxDramas.size();
        if (djxOthers == null) {
            Log.e("hhy", "短剧total source=" + source + ", page=" + currentPage + ", pageCount=" + pageCount + ", others=null");
            return;
        }
        Log.e("hhy", "短剧total source=" + source + ", page=" + currentPage + ", pageCount=" + pageCount
                + ", total=" + djxOthers.total + ", hasMore=" + djxOthers.hasMore + ", requestId=" + djxOthers.requestId);
    }

    /**
     * Fetches page 1 of the combined feed only to log its totals. The response touches no view or
     * field, so its callback has no isAdded check.
     */
    private void logAllDramaTotal() {
        IDJXService service = DJXSdk.service();
        if (service == null) {
            Log.e("hhy", "短剧total source=all error service=null");
            return;
        }
        service.requestAllDrama(1, 20, DRAMA_ORDER_LATEST_FIRST, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(@Nullable List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                logDramaTotal("all", djxDramas, djxOthers);
            }

            @Override
            public void onError(@NotNull DJXError djxError) {
                Log.e("hhy", "短剧total source=all error code=" + djxError.code + ", msg=" + djxError.msg);
            }
        });
    }

    /**
     * Opens the detail screen for one drama id. The drama is fetched again by id, and the first
     * result is handed to DramaDetailActivity through its companion setters. Only then is the
     * activity started, so it can read them.
     */
    private void requestVideoInfo(Long id) {
        IDJXService service = DJXSdk.service();
        if (service == null) {
            Log.e("hhy", "短剧详情加载失败 service=null, id=" + id);
            showDramaStatus("短剧加载失败，点击重试");
            return;
        }
        List<Long> idList = new ArrayList<>();
        idList.add(id);
        service.requestDrama(idList, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(@Nullable List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (!isAdded()) return;
                // An empty answer only logs, and no screen opens.
                if (djxDramas == null || djxDramas.isEmpty()) {
                    Log.e("hhy", "短剧详情为空 id=" + id);
                    return;
                }

                Log.e("hhy", "videoInfo：" + djxDramas.get(0).toString());
                DramaDetailActivity.Companion.setOuterDrama(djxDramas.get(0));
                DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
                startActivity(new Intent(getActivity(), DramaDetailActivity.class));
            }

            @Override
            public void onError(@NotNull DJXError djxError) {
                Log.e("hhy", "短剧详情加载失败 id=" + id + ", code=" + djxError.code + ", msg=" + djxError.msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated registers the listener and starts polling again.
        handler.removeMessages(0);
        Bus.getInstance().removeListener(djxStartListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除全部消息
        handler.removeCallbacksAndMessages(null);
        Bus.getInstance().removeListener(djxStartListener);
        Log.e("hhy", "onDestroy");
    }
}
