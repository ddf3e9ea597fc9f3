package com.anythink.net.manager;

/**
 * 微信专清：the WeChat folders on external storage.
 */
public class WXManager extends ImManager {

    private static final WXManager INSTANCE = new WXManager();

    public static WXManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String[] getRootPaths() {
        return new String[]{"tencent/MicroMsg", "Android/data/com.tencent.mm"};
    }
}
