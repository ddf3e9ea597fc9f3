/*
 * Defines the label strings that name clickable elements and entry points across the app: the home
 * screen, drawer and notification bar, plus the cleaning, security, volume, WiFi, game and toolbox
 * screens. The values are readable Chinese phrases rather than short codes. Every member is a
 * public static final String set from a literal, so Java treats each one as a compile-time
 * constant and copies its text into the classes that use it. After editing a value, every such
 * class must be recompiled to pick up the new text.
 */
package com.anythink.net.bi.track.page;

/**
 * Holds no state and no methods beyond the implicit public constructor, so it acts only as a
 * namespace. Values are not unique: HOME_POWER and HOME_BATTERY hold the same text, as do
 * NOTIFICATION_CLEAN_MANAGE and NOTIFICATION_MANAGER_CLICK. Anything that groups clicks by value
 * therefore sees each pair as one element. A doc comment can read differently from its value, as
 * with HOME_BOOSTER, whose value drops the main-page wording, so match reports against the value.
 * The DRAWER_ITEM_ values are bare document titles without the button suffix that most other
 * values end with.
 */
public class ClickAction {


    /**
     * 首页抽屉按钮
     **/
    public static final String HOME_DRAWER_ICON = "首页抽屉按钮";
    /**
     * 首页超强省电按钮
     **/
    public static final String HOME_POWER = "首页超强省电按钮";
    /**
     * 首页每日加速按钮
     **/
    public static final String HOME_DAILY_SPEED = "首页每日加速按钮";
    /**
     * 首页每日一笑按钮
     **/
    public static final String HOME_DAILY_SMILE = "首页每日一笑按钮";
    /**
     * 首页横条手机加速按钮
     **/
    public static final String HOME_BAR_BOOSTER = "首页横条手机加速按钮";
    /**
     * 首页横条手机降温按钮
     **/
    public static final String HOME_COOLER = "首页横条手机降温按钮";
    /**
     * 首页横条病毒查杀按钮
     **/
    public static final String HOME_VIRUS_CLEAN = "首页横条病毒查杀按钮";
    /**
     * 首页主页面icon手机加速
     **/
    public static final String HOME_BOOSTER = "首页icon手机加速";
    /**
     * 首页主页面icon快手专清按钮
     **/
    public static final String HOME_KUAI_SHOU_VIDEO_CLEAN = "首页icon快手专清按钮";
    /**
     * 首页主页面icon西瓜专清按钮
     **/
    public static final String HOME_WATERMELON_VIDEO_CLEAN = "首页icon西瓜专清按钮";
    /**
     * 首页主页面icon抖音专清按钮
     **/
    public static final String HOME_TIKTOK = "首页icon抖音专清按钮";
    /**
     * 首页主页面icon通知清理按钮
     **/
    public static final String HOME_NOTIFICATION_CLEAN = "首页icon通知清理按钮";
    /**
     * 首页主页面一键清理按钮
     **/
    public static final String HOME_ONE_CLEAN = "首页一键清理按钮";
    /**
     * 首页主页面安全中心按钮
     **/
    public static final String HOME_SECURITY_CENTER = "首页安全中心按钮";
    /**
     * 首页主页面安全检测按钮
     **/
    public static final String HOME_SECURITY_CHECK = "首页安全检测按钮";
    /**
     * 首页主页面共享WiFi按钮
     **/
    public static final String HOME_SHARE_WIFI = "首页共享WiFi按钮";
    /**
     * 首页主页面网络加速按钮
     **/
    public static final String HOME_NETWORK_BOOSTER = "首页网络加速按钮";
    /**
     * 首页主页面病毒查杀按钮
     **/
    public static final String HOME_VIRUS_CHECK = "首页病毒查杀按钮";

    /**
     * 首页WiFi测速的开始测试按钮
     **/
    public static final String HOME_WIFI_CHECK_START = "首页WiFi测速的开始测试按钮";
    /**
     * 首页WiFi测速的停止测试按钮
     **/
    public static final String HOME_WIFI_CHECK_END = "首页WiFi测速的停止测试按钮";
    /**
     * 首页超强省电按钮
     **/
    public static final String HOME_BATTERY = "首页超强省电按钮";
    /**
     * 首页游戏加速按钮
     **/
    public static final String GAME = "首页游戏加速按钮";
    /**
     * The five REMOTE_VIEW_ labels share a leading phrase meaning a tap on the notification bar
     * that opens a screen, followed by the target, and the value itself is their only description.
     * Here the target is the boost screen.
     */
    public static final String REMOTE_VIEW_BOOSTER = "通知栏点击进入加速";
    /**
     * Notification-bar tap that opens the phone cooling screen.
     */
    public static final String REMOTE_VIEW_COOLER = "通知栏点击进入降温";
    /**
     * Notification-bar tap that opens the home screen.
     */
    public static final String REMOTE_VIEW_MAIN = "通知栏点击进入首页";
    /**
     * Notification-bar tap that opens the red-packet collection screen.
     */
    public static final String REMOTE_VIEW_RACKET = "通知栏点击进入领红包";
    /**
     * Notification-bar tap that opens the cleaning screen.
     */
    public static final String REMOTE_VIEW_RUBBISH = "通知栏点击进入清理";
    /**
     * 音量增大一键扩音按钮
     **/
    public static final String VOLUME_UP_OPEN_PA = "音量增大一键扩音按钮";
    /**
     * 音量增大关闭扩音按钮
     **/
    public static final String VOLUME_UP_CLOSE_PA = "音量增大关闭扩音按钮";
    /**
     * 音量增大应用按钮
     **/
    public static final String VOLUME_UP_APPLY = "音量增大应用按钮";
    /**
     * 建议使用应用锁立即开启
     **/
    public static final String SECURITY_SUGGEST_APP_LOCKER = "建议使用应用锁立即开启按钮";
    /**
     * 建议使用应用管理立即开启
     **/
    public static final String SECURITY_SUGGEST_APP_MANAGER = "建议使用应用管理立即开启按钮";
    /**
     * 建议使用游戏加速立即加速
     **/
    public static final String SECURITY_SUGGEST_GAME_BOOSTER = "建议使用游戏加速立即加速按钮";
    /**
     * 建议使用通知栏清理立即清理
     **/
    public static final String SECURITY_SUGGEST_NOTIFICATION_CLEAN = "建议使用通知栏清理立即清理按钮";
    /**
     * 建议使用图片专清立即清理
     **/
    public static final String SECURITY_SUGGEST_PIC_CLEAN = "建议使用图片专清立即清理按钮";
    /**
     * 建议使用垃圾清理立即清理
     **/
    public static final String SECURITY_SUGGEST_RUBBISH = "建议使用垃圾清理立即清理按钮";
    /**
     * 建议使用微信专清立即清理
     **/
    public static final String SECURITY_SUGGEST_WECHAT_CLEAN = "建议使用微信专清立即清理按钮";
    /**
     * 安全中心中开启应用信息权限
     **/
    public static final String SECURITY_APP_INFO_PERMISSION = "安全中心开启应用信息权限按钮";
    /**
     * 安全中心中开启后台弹出权限
     **/
    public static final String SECURITY_BACK_OUT_PERMISSION = "安全中心开启后台弹出权限按钮";
    /**
     * 安全中心中开启悬浮窗权限
     **/
    public static final String SECURITY_OVERLAY_PERMISSION = "安全中心开启悬浮窗权限按钮";
    /**
     * 安全中心中开启存储权限
     **/
    public static final String SECURITY_SAVE_PERMISSION = "安全中心开启存储权限按钮";
    /**
     * 安全中心中开启使用通知权限
     **/
    public static final String SECURITY_NOTIFICATION_PERMISSION = "安全中心开启使用通知权限按钮";
    /**
     * 安全中心中开启无障碍权限
     **/
    public static final String SECURITY_ACCESSIBILITY_PERMISSION = "安全中心开启无障碍权限按钮";
    /**
     * 安全中心中开启锁屏显示权限
     **/
    public static final String SECURITY_LOCKER_PERMISSION = "安全中心开启锁屏显示权限按钮";
    /**
     * 设置中检查更新
     **/
    public static final String CHECK_UPDATE = "我的设置点击检查更新按钮";
    /**
     * 设置中问题反馈
     **/
    public static final String QA_BTN = "我的问题反馈按钮";
    /**
     * 设置中我的设置
     **/
    public static final String SETTING = "我的设置按钮";

    /**
     * 游戏加速中添加游戏点击
     **/
    public static final String GAME_ADD_APP = "游戏加速的添加游戏按钮";
    /**
     * 游戏加速中加速点击
     **/
    public static final String GAME_ACCELERATE = "游戏加速的双倍加速按钮";
    /**
     * 侧边栏隐私政策点击
     **/
    public static final String DRAWER_ITEM_PRIVACY = "隐私权政策";
    /**
     * 侧边栏权益服务协议点击
     **/
    public static final String DRAWER_ITEM_RIGHTS_SERVICE = "权益服务协议";
    /**
     * 侧边栏用户协议点击
     **/
    public static final String DRAWER_ITEM_USER_AGREE = "用户协议";
    /**
     * 侧边栏问题反馈点击
     **/
    public static final String DRAWER_ITEM_FEEDBACK = "问题反馈";
    /**
     * Label for the watch-a-video double-boost button on the WiFi video-acceleration screen. The
     * value contains a full-width Chinese comma, not an ASCII comma, so exact matching must use
     * that character.
     */
    public static final String WIFI_VIDEO_ADD = "wifi视频加速的加速看视频，双倍加速按钮";
    /**
     * The same button on the WiFi game-smoothness screen, with the same full-width comma in its
     * value.
     */
    public static final String WIFI_GAME_ADD = "wifi游戏流畅度的看视频，双倍加速按钮";
    /**
     * 应用管理立即开启按钮
     **/
    public static final String APP_MANAGE = "应用管理立即开启按钮";
    /**
     * 应用管理页面查找按钮
     **/
    public static final String APP_MANAGE_SEARCH = "应用管理页面查找按钮";
    /**
     * 应用管理页面上的卸载按钮
     **/
    public static final String APP_MANAGE_UNINSTALL = "应用管理的卸载按钮";
    /**
     * 快手专清页面一键清理按钮
     **/
    public static final String KUAI_SHOW_VIDEO_CLEAN = "快手专清的一键清理按钮";
    /**
     * QQ专清页面前往清理
     **/
    public static final String QQ_GO_CLEAN = "QQ专清前往清理按钮";
    /**
     * QQ专清页面立即清理按钮
     **/
    public static final String QQ_CLEAN_NOW = "QQ专清立即清理按钮";
    /**
     * QQ专清页面里的删除按钮
     **/
    public static final String QQ_CLEAN_DELETE = "QQ里的删除按钮";
    /**
     * QQ专清页面里的保存按钮
     **/
    public static final String QQ_CLEAN_SAVE = "QQ里的保存按钮";
    /**
     * 通知清理页面立即清理按钮
     **/
    public static final String NOTIFICATION_CLEAN_NOW_CLEAN = "通知立即清理按钮";
    /**
     * 通知清理页面开启权限
     **/
    public static final String NOTIFICATION_CLEAN_PRIVACY = "通知清理权限获取按钮";
    /**
     * 通知清理页面通知管理按钮
     **/
    public static final String NOTIFICATION_CLEAN_MANAGE = "通知清理页面通知管理按钮";

    /**
     * 通知清理页面通知管理按钮
     **/
    public static final String NOTIFICATION_MANAGER_CLICK = "通知清理页面通知管理按钮";

    /**
     * 图片专清按钮
     **/
    public static final String PIC_CLEAN = "图片专清按钮";
    /**
     * 图片专清页面保存到相册
     **/
    public static final String PIC_CLEAN_SAVE = "图片专清保存到相册按钮";
    /**
     * 图片专清页面删除
     **/
    public static final String PIC_CLEAN_DELETE = "图片专清删除按钮";


    /**
     * 测速结果的网络加速按钮
     **/
    public static final String WIFI_RESULT_ADD_SPEED = "测速结果的网络加速按钮";


    /**
     * 深度加速按钮
     **/
    public static final String TAB_DEEP_SPEED = "深度加速按钮";

    /**
     * WiFi安全按钮
     **/
    public static final String TAB_WIFI_SECURITY = "WiFi安全按钮";

    /**
     * 笑一笑按钮
     **/
    public static final String TAB_LAUGH_LAUGH = "笑一笑按钮";

    /**
     * 工具箱界面深度加速按钮
     **/
    public static final String TOOL_DEEP_SPEED = "工具箱深度加速按钮";


    /**
     * 工具箱界面图片管理按钮
     **/
    public static final String TOOL_PIC_MANAGER = "工具箱图片管理按钮";

    /**
     * 工具箱界面微信加速按钮
     **/
    public static final String TOOL_WE_CHAT_SPEED = "工具箱微信加速按钮";

    /**
     * 工具箱界面抖音加速按钮
     **/
    public static final String TOOL_TIK_TOK_SPEED = "工具箱抖音加速按钮";

    /**
     * 工具箱手机降温按钮
     **/
    public static final String TOOL_PHONE_COOL = "工具箱手机降温按钮";

    /**
     * 工具箱通知管理
     **/
    public static final String TOOL_NOTIFY = "工具箱通知管理按钮";

    /**
     *  微信专清的立即清理按钮
     * **/
    public static final String WECHAT_CLEAN_NOW = "微信专清的立即清理按钮";

    /**
     * 超期省电批量处理按钮
     * **/
    public static final String POWER_BATCH_PROCESSING = "超期省电批量处理按钮";

    /**
     * 病毒查杀一键处理
     **/
    public static final String VIRUS_OPEN_ALL = "病毒查杀一键处理按钮";

    /**
     * 超强省电的开启省电模式按钮
     **/
    public static final String POWER_SAVE = "超强省电的开启省电模式按钮";


    /**
     * 微信里的删除按钮
     * **/
    public static final String WECHAT_DELETE = "微信里的删除按钮";

    /**
     * 微信里的保存按钮
     * **/
    public static final String WECHAT_SAVE = "微信里的保存按钮";

    /**
     * Label for the go-to-clean button on the cleaning screen named by the WECHAT_ prefix,
     * parallel to QQ_GO_CLEAN.
     */
    public static final String WECHAT_GO_CLEAN = "微信清理的前往清理按钮";
}
