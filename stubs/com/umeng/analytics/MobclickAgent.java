// Stand-in for Umeng's analytics SDK com.umeng.analytics.MobclickAgent (not served by any
// registry): accepts the calls and does nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
