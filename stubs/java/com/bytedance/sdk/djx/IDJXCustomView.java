// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    interface IDJXNotifyListener {
        void notifyDelete();
    }

    void notifyListener(IDJXNotifyListener listener);

    void createHolder(int position, int count);

    View bindHolder(int position, int count);

    void selectHolder(int position, int count);

    void onDestroy();
}
