/*
 * Keeps the main layout's bottom padding in step with the window's bottom system-bar inset, so
 * content sits above an on-screen navigation bar. adaptNavigationBar registers an inset listener
 * on the root view. Each inset dispatch passes the bottom inset to adjustBottomLayout, which pads
 * only when shouldApplyNavigationBarPadding accepts it: the inset must exceed a 40-px threshold
 * and hasNavigationBar must pass its key and system-property checks. getCurrentNavigationBarHeight
 * is a separate height lookup from system resources or window insets. setBottomPadding and
 * resetPadding let callers set the padding directly.
 */
package com.tornetix.xinghai.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Method;

public class NavigationBarAdapter {
    private static final String TAG = "NavigationBarAdapter";
    /**
     * Insets at or below this value count as no navigation bar. For example, a 24 px inset gives
     * padding 0, while a 126 px inset is applied as-is if hasNavigationBar also passes.
     */
    private static final int MIN_NAV_BAR_HEIGHT_PX = 40; // 最小导航栏高度阈值（像素）

    private Context context;
    private View rootView;
    private TabLayout tabLayout;
    private View viewPager;
    /**
     * This is the only view whose bottom padding follows the inset; tabLayout and viewPager are
     * changed only by resetPadding.
     */
    private ViewGroup mainLayout; // 主布局

    public NavigationBarAdapter(Context context, View rootView, TabLayout tabLayout, View viewPager, ViewGroup mainLayout) {
        this.context = context;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.mainLayout = mainLayout;
    }

    /**
     * 初始化适配器，监听系统UI变化并调整布局
     */
    public void adaptNavigationBar() {
        try {
            Log.d(TAG, "开始适配底部导航栏");

            if (rootView != null) {
                // ViewCompat holds one inset listener per view, so calling this method again
                // replaces the earlier listener rather than adding a second one.
                ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        // 获取系统栏（导航栏、状态栏）的insets
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                        // 通常导航栏在底部，bottom值即为导航栏高度
                        // 注意：当没有导航栏时，bottom值通常为0
                        int bottomInset = systemBars.bottom;

                        Log.d(TAG, "系统UI变化，底部安全区域高度: " + bottomInset + "px");

                        // 调整布局，确保内容不会被导航栏遮挡
                        adjustBottomLayout(bottomInset);

                        // The insets are returned unconsumed, so child views still receive them.
                        return insets;
                    }
                });
            }

        } catch (Exception e) {
            // A failure here is only logged, and the layout keeps whatever padding it already had.
            Log.e(TAG, "适配底部导航栏失败: " + e.getMessage());
        }
    }

    /**
     * 获取导航栏高度
     */
    private int getNavigationBarHeight() {
        try {
            // 通过系统资源获取导航栏高度
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int navBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                Log.d(TAG, "通过系统资源获取导航栏高度: " + navBarHeight + "px");
                return navBarHeight;
            }

            // 通过WindowInsets获取（Android 11+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A non-Activity context has no window to ask, so this path yields 0.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                    if (insets != null) {
                        int bottomInset = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
                        Log.d(TAG, "通过WindowInsets获取底部安全区域: " + bottomInset + "px");
                        return bottomInset;
                    }
                }
            } else {
                // 旧版本Android的处理方式
                try {
                    // 通过反射检测是否有虚拟导航按键
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method method = clazz.getDeclaredMethod("get", String.class);
                    // SystemProperties.get is static, so the receiver passed to invoke is ignored.
                    // A value of "1" is taken to mean hardware keys and no bar.
                    String value = (String) method.invoke(clazz, "qemu.hw.mainkeys");
                    if ("1".equals(value)) {
                        return 0; // 设备有硬件按键，没有导航栏
                    }

                    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                    // The resource height is read only when the device reports neither a permanent
                    // menu key nor a hardware back key.
                    if (!hasMenuKey && !hasBackKey) {
                        int resourceIdOld = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        if (resourceIdOld > 0) {
                            return context.getResources().getDimensionPixelSize(resourceIdOld);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "反射获取导航栏高度失败: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "获取导航栏高度失败: " + e.getMessage());
        }
        // This is reached when every lookup above finds nothing or throws.
        return 0; // 默认返回0，表示无导航栏
    }

    /**
     * 调整底部布局以适配导航栏
     * @param bottomInset 底部安全区域高度（导航栏高度）
     */
    private void adjustBottomLayout(int bottomInset) {
        try {
            // 调整主布局
            if (mainLayout != null) {
                // 只有当有导航栏且高度合适时，才应用底部padding
                int bottomPadding = shouldApplyNavigationBarPadding(bottomInset) ? bottomInset : 0;

                // 检查是否需要调整（避免不必要的布局重绘）
                if (mainLayout.getPaddingBottom() != bottomPadding) {
                    // Only the bottom side changes; the left, top and right padding are carried
                    // over unchanged.
                    mainLayout.setPadding(
                            mainLayout.getPaddingLeft(),
                            mainLayout.getPaddingTop(),
                            mainLayout.getPaddingRight(),
                            bottomPadding
                    );
                    Log.d(TAG, "根布局底部padding已调整为: " + bottomPadding + "px");
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "调整底部布局失败: " + e.getMessage());
        }
    }

    /**
     * 判断是否应该应用导航栏底部padding
     * @param bottomInset 底部安全区域高度
     * @return true:应该应用padding，false:不应该应用padding
     */
    private boolean shouldApplyNavigationBarPadding(int bottomInset) {
        // 只有在以下情况才应用padding：
        // 1. 有导航栏（高度大于最小阈值）
        // 2. 设备确实有导航栏（没有硬件导航键的设备）
        return bottomInset > MIN_NAV_BAR_HEIGHT_PX && hasNavigationBar();
    }

    /**
     * 检查是否存在导航栏
     */
    public boolean hasNavigationBar() {
        try {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            // 如果设备没有硬件按键，则认为存在导航栏
            if (!hasMenuKey && !hasBackKey) {
                return true; // 虚拟导航键设备
            } else {
                // 硬件按键设备，通过系统属性进一步检查
                try {
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method method = clazz.getDeclaredMethod("get", String.class);
                    String value = (String) method.invoke(clazz, "qemu.hw.mainkeys");
                    // With hardware keys present, the property decides: a null value or any value
                    // other than "1" counts as a bar being present.
                    return !"1".equals(value); // 为"1"时表示没有导航栏
                } catch (Exception e) {
                    Log.e(TAG, "检查导航栏失败: " + e.getMessage());
                    // A reflection failure counts as no bar, which makes adjustBottomLayout apply
                    // padding 0.
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "检查导航栏异常: " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取当前导航栏高度
     *
     * @return 导航栏高度（像素）
     */
    public int getCurrentNavigationBarHeight() {
        // Only reads the height; it neither touches padding nor depends on the inset listener.
        return getNavigationBarHeight();
    }

    /**
     * 手动设置底部padding
     *
     * @param bottomPadding 底部padding值（像素）
     */
    public void setBottomPadding(int bottomPadding) {
        // The value goes through the same filter as inset updates, so a value of 40 or less, or
        // one on a device judged to have no bar, results in padding 0 rather than the requested
        // amount.
        adjustBottomLayout(bottomPadding);
    }

    /**
     * 重置所有padding
     */
    public void resetPadding() {
        try {
            // 重置TabLayout
            if (tabLayout != null) {
                // All four sides are zeroed, including any padding declared in the layout XML, and
                // the same applies to the two views below.
                tabLayout.setPadding(0, 0, 0, 0);
            }

            // 重置ViewPager
            if (viewPager != null) {
                viewPager.setPadding(0, 0, 0, 0);
            }

            // 重置主布局
            if (mainLayout != null) {
                mainLayout.setPadding(0, 0, 0, 0);
            }

            Log.d(TAG, "已重置所有padding");

        } catch (Exception e) {
            Log.e(TAG, "重置padding失败: " + e.getMessage());
        }
    }
}
