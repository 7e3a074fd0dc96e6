// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, not served; its server is not rebuilt): events are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    public static void onPause(Context context) {
    }
}
