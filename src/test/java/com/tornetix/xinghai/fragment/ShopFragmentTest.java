package com.tornetix.xinghai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.ProductDetailsActivity;
import com.tornetix.xinghai.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ShopFragmentTest extends AppTestBase {

    private static final String LIST = "/addons/unishop/product_taobao/lists";

    @Test
    public void theGridPagesToTheEndAndPullingDownReloadsThePageOne() {
        Activity main = openMain("13800000001");
        host.click("商城");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        host.waitFor("page 1", () -> count(grid) == 10);
        assertTrue(host.texts().containsAll(java.util.List.of("纯棉短袖T恤 男女同款 夏季服饰", "￥29.90", "已优惠:5元", "全网热销4万+")));

        SmartRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        for (int total : new int[]{20, 30}) {
            refresh.autoLoadMore();
            host.waitFor(total + " products", () -> count(grid) == total && refresh.getState() == RefreshState.None);
        }
        refresh.autoLoadMore();
        host.waitFor("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())
                && refresh.getState() == RefreshState.None);
        assertEquals(30, count(grid));

        refresh.autoRefresh();
        host.waitFor("page 1 again", () -> count(grid) == 10);
    }

    @Test
    public void theSearchBoxAndTheChipsReloadWithTheirKeyword() {
        Activity main = openMain("13800000001");
        host.click("商城");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        host.waitFor("page 1", () -> count(grid) == 10);

        ((EditText) main.findViewById(R.id.search_ed)).setText(" 电器 ");
        host.click("搜索");
        host.waitFor("电器", () -> count(grid) == 4 && firstTitle(grid).contains("电器"));
        host.click("美妆");
        host.waitFor("美妆", () -> count(grid) == 4 && firstTitle(grid).contains("美妆"));
    }

    @Test
    public void aSearchOrLoadMoreWhileTheListLoadsLeavesItsPageAlone() {
        Activity main = openMain("13800000001");
        host.click("商城");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        host.waitFor("page 1", () -> count(grid) == 10);

        backend.holdNext(LIST);
        refresh.autoLoadMore();
        host.run(Duration.ofSeconds(1));
        host.click("美妆");
        backend.release(LIST);
        host.waitFor("page 2", () -> count(grid) == 20 && refresh.getState() == RefreshState.None);

        backend.holdNext(LIST);
        host.click("美妆");
        refresh.autoLoadMore();
        host.run(Duration.ofSeconds(1));
        backend.release(LIST);
        host.waitFor("美妆", () -> count(grid) == 4 && firstTitle(grid).contains("美妆"));
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() {
        Activity main = openMain("13800000001");
        host.click("商城");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        host.waitFor("page 1", () -> count(grid) == 10);

        backend.breakNext(LIST, "");
        refresh.autoLoadMore();
        host.waitFor("toast", () -> "网络请求失败，请重试".equals(ShadowToast.getTextOfLatestToast())
                && refresh.getState() == RefreshState.None);
        for (int total : new int[]{20, 30}) {
            refresh.autoLoadMore();
            host.waitFor(total + " products", () -> count(grid) == total && refresh.getState() == RefreshState.None);
        }
    }

    @Test
    public void aFailedRequestSaysSo() {
        openMain("13800000001");
        backend.stop();
        host.click("商城");
        host.waitFor("toast", () -> "网络请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTapOpensTheProductWhoseBuyButtonOpensItsLink() {
        Activity main = openMain("13800000001");
        host.click("商城");
        host.waitFor("page 1", () -> count(main.findViewById(R.id.recyclerView)) == 10);
        host.click("加厚抽纸 24包整箱");

        host.waitFor("details", () -> host.top() instanceof ProductDetailsActivity && host.texts().contains("￥45.90"));
        assertTrue(host.texts().contains("加厚抽纸 24包整箱"));
        host.click("立即购买");
        assertTrue(host.top() instanceof WebViewActivity);
        WebView web = host.top().findViewById(R.id.webview);
        assertEquals("https://item.taobao.com/item.htm?id=71000001023", shadowOf(web).getLastLoadedUrl());
    }

    private static int count(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    private static String firstTitle(RecyclerView grid) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }
}
