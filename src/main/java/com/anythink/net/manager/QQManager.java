package com.anythink.net.manager;

/**
 * QQ专清：the QQ folders on external storage.
 */
public class QQManager extends ImManager {

    private static final QQManager INSTANCE = new QQManager();

    public static QQManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String[] getRootPaths() {
        return new String[]{"tencent/MobileQQ", "Android/data/com.tencent.mobileqq"};
    }
}
