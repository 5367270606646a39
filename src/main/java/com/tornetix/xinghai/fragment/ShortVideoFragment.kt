/*
 * Hosts a short-video feed widget as a child fragment, with a status TextView that also serves as
 * the retry button. When the view is created, the feed is attached at once if DPSdk reports a
 * successful start; otherwise DPHolder.start runs first and its callback attaches the feed or
 * offers a retry. attachShortVideoFeed builds the widget through DPHolder and swaps its fragment
 * into short_video_container. The attached flag prevents duplicate widgets, and it is cleared on a
 * failed request and in onDestroyView so that a retry tap builds a fresh widget.
 */
package com.tornetix.xinghai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.tornetix.xinghai.R
import com.tornetix.xinghai.utils.DPHolder

class ShortVideoFragment : Fragment() {

    private var shortVideoWidget: IDPWidget? = null
    /**
     * True once a widget fragment has been committed; attachShortVideoFeed returns early while it
     * is set.
     */
    private var attached = false
    private var statusView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.layout_short_video_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusView = view.findViewById(R.id.short_video_status)
        ensureShortVideoStarted()
    }

    private fun ensureShortVideoStarted() {
        if (DPSdk.isStartSuccess()) {
            attachShortVideoFeed()
            return
        }

        showStatus("Loading short videos...", retryable = false)
        // The result is handed to the UI thread; if the activity is already gone, activity is null
        // and the result is dropped.
        DPHolder.start { success ->
            activity?.runOnUiThread {
                // The fragment may have been detached, or its view destroyed, while the start was
                // pending; childFragmentManager and statusView should not be touched then.
                if (!isAdded || view == null) return@runOnUiThread
                if (success) {
                    attachShortVideoFeed()
                } else {
                    showStatus("Short videos failed to load. Tap to retry.", retryable = true)
                }
            }
        }
    }

    private fun attachShortVideoFeed() {
        // A transaction committed after the state was saved would throw, so this returns instead,
        // leaving the feed unattached and the status unchanged.
        if (attached || !isAdded || childFragmentManager.isStateSaved) return
        try {
            val params = DPWidgetDrawParams.obtain()
                .adOffset(5)
                .drawContentType(1)
                .drawChannelType(1)
                .enableRefresh(true)
                .hideClose(true, null)
                .hideChannelName(false)
                .listener(object : IDPDrawListener() {
                    override fun onDPRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
                        // An empty message hides the status view.
                        showStatus("", retryable = false)
                    }

                    override fun onDPRequestFail(
                        errorCode: Int,
                        message: String?,
                        extraInfo: MutableMap<String, Any>?,
                    ) {
                        // The retry builds a new widget in place of this one.
                        attached = false
                        showStatus("Short videos failed to load. Tap to retry.", retryable = true)
                    }
                })

            val widget = DPHolder.buildDrawWidget(params)
            val fragment: Fragment = widget.fragment
            // Destroys any earlier widget before it is replaced, for example one whose request
            // failed and cleared attached.
            shortVideoWidget?.destroy()
            shortVideoWidget = widget
            childFragmentManager.beginTransaction()
                .replace(R.id.short_video_container, fragment)
                .commitNow()
            attached = true
            showStatus("", retryable = false)
        } catch (_: Throwable) {
            // Any error while building or committing leaves attached false and offers a retry.
            showStatus("Short videos failed to load. Tap to retry.", retryable = true)
        }
    }

    private fun showStatus(message: String, retryable: Boolean) {
        statusView?.let { view ->
            view.text = message
            view.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
            // Non-retryable states clear the listener, so tapping a loading message does nothing.
            view.setOnClickListener(if (retryable) View.OnClickListener { ensureShortVideoStarted() } else null)
        }
    }

    override fun onDestroyView() {
        shortVideoWidget?.destroy()
        shortVideoWidget = null
        statusView = null
        attached = false
        super.onDestroyView()
    }
}
