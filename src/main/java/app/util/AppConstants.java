package app.util;

/**
 * Keys, ids and analytics event names shared across the app.
 */
public class AppConstants {
    // WeChat open platform app; the secret is sent with the code to get an access token
    public static final String APP_ID = "wx5d1c0e7a3b9f2468";
    public static final String APP_SECRET = "c8f3a1d6e2b7490a5f1e3d8c6b2a7f90";

    // Local broadcast that carries the WeChat login code from WXEntryActivity to LoginActivity
    public static final String LOGIN_ACTION = "com.dormetix.xybao.action.LOGIN";
    public static final String LOGIN_CODE_KEY = "code";

    // Parse auth type of a WeChat login
    public static final String AUTH_TYPE = "weixin";

    // Analytics event ids
    public static final String EVENT_CATEGORY = "bound";
    public static final String BIND_EVENT_ID = "bound";
    public static final String EVENT_LOGIN_START = "login";
    public static final String LOGIN_EVENT_ID = "login";
    public static final String EVENT_NEED_BOUND = "need_bound";
    public static final String SHARE_EVENT_ID = "share";
    public static final String copyEventId = "copy";
}
