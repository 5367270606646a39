// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.model.NovPage;

public interface INovLockerInterceptor {
    boolean onInterceptPage(NovPage page);
}
