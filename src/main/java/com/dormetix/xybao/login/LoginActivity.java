/*
 * Login screen offering account and password login through Parse, and WeChat OAuth login. Account
 * login calls ParseUser.logInInBackground directly, and the WeChat button sends an auth request to
 * the WeChat app, while a LoginReceiver listens for local broadcasts carrying LOGIN_ACTION.
 * requestAccessToken hands its HTTP response to TokenResponseCallback wrapping a
 * TokenAuthListener, and requestUserInfo hands its response to UserInfoResponseCallback wrapping a
 * ParseTokenLoginListener that is given the openId and accessToken. The static wrappers at the end
 * let those outside classes, each built with this activity, call back into it, ending in
 * onLoginSuccess.
 */
package com.dormetix.xybao.login;

import androidx.appcompat.app.AppCompatActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dormetix.xybao.R;
import com.parse.ParseUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.event.SelectionEvent;
import app.login.LoginFinishTask;
import app.login.LoginReceiver;
import app.login.ParseLoginCallback;
import app.login.ParseTokenLoginListener;
import app.login.TokenAuthListener;
import app.login.TokenResponseCallback;
import app.login.UserInfoResponseCallback;
import app.util.AppConstants;
import app.util.ToastUtil;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{
    public ImageView closeButton;
    public View wechatButton;
    public View loginButton;
    public ProgressBar progressBar;
    public EditText accountInput, passwordInput;
    /**
     * Created together with the activity so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver loginReceiver = new LoginReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The root content view shares this click handler, so a tap on empty space reaches the
        // content case and hides the keyboard.
        findViewById(android.R.id.content).setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.LOGIN_ACTION);
        // Stays registered for the whole life of the activity; the matching unregister in
        // onDestroy stops the broadcast manager from keeping this activity reachable.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
        closeButton = (ImageView) findViewById(R.id.login_close);
        wechatButton = findViewById(R.id.login_wechat);
        loginButton = findViewById(R.id.login_execute);
        progressBar = (ProgressBar) findViewById(R.id.login_prograssBar);
        accountInput = (EditText) findViewById(R.id.account_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        closeButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        MobclickAgent.onEvent(this, AppConstants.EVENT_LOGIN_START, "login_start");
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击关闭按钮
            case R.id.login_close:
                finish();
                break;
            // 微信登录
            case R.id.login_wechat:
                // The spinner is shown before the request; in this class it is hidden again only
                // in onLoginSuccess, and getProgressBar lets other classes reach it.
                progressBar.setVisibility(View.VISIBLE);
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, AppConstants.APP_ID, false);
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope is what the later userinfo request needs, and the
                // state value is returned by WeChat along with the response.
                req.scope = "snsapi_userinfo" ;
                req.state = "xyb" ;
                wxapi.sendReq(req);
                break;
            // 登录
            case R.id.login_execute:
                progressBar.setVisibility(View.VISIBLE);
                // Runs in the background and reports its result to ParseLoginCallback, which is
                // built with this activity.
                ParseUser.logInInBackground(accountInput.getText().toString(), passwordInput.getText().toString(), new ParseLoginCallback(this));
                break;
            // 点击空白处，回收键盘
            case android.R.id.content:
                InputMethodManager imp = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 hides the keyboard no matter how it was opened.
                imp.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }


    /**
     * 微信登录获取Token
     */
    public final void requestAccessToken(String code) {
        // The listener is built first so it can be wrapped by the response callback below.
        TokenAuthListener authListener = new TokenAuthListener(this);
        StringBuilder url = new StringBuilder();
        // Exchanges the code returned by WeChat for an access token using the authorization_code
        // grant.
        url.append(String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                AppConstants.APP_ID, AppConstants.APP_SECRET, code));
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url.toString());
        Request request = builder.build();
        Call tokenCall = httpClient.newCall(request);
        // enqueue runs the call on an OkHttp background thread, so the callback chain must not
        // touch views without first switching to the main thread.
        tokenCall.enqueue(new TokenResponseCallback(authListener));
    }

    /**
     * 获取微信用户信息
     */
    public final void requestUserInfo(String openId, String accessToken) {
        // The openId and accessToken are given to the listener here, so they are still available
        // after the userinfo response arrives.
        ParseTokenLoginListener loginListener = new ParseTokenLoginListener(this, openId, accessToken);
        StringBuilder weChatUrl = new StringBuilder();
        weChatUrl.append(String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId));
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(weChatUrl.toString());
        Request weChatRequest = builder.build();
        Call weChatCall = client.newCall(weChatRequest);
        // Asynchronous as well; this method returns before the user info is known.
        weChatCall.enqueue(new UserInfoResponseCallback(loginListener));
    }

    public static void requestAccessToken(LoginActivity loginActivity, String code) {
        loginActivity.requestAccessToken(code);
    }

    public static void onLoginSuccess(LoginActivity loginActivity) {
        // Touches views, so it has to be called on the main thread.
        loginActivity.progressBar.setVisibility(View.GONE);
        ToastUtil.getInstance(loginActivity).show("登录成功，极速出单吧！");
        // Notifies EventBus subscribers that selection is now on.
        EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_ON));
        // Runs LoginFinishTask on the main thread after 1000 ms, so the screen stays up while the
        // toast is showing.
        new Handler(Looper.getMainLooper()).postDelayed(new LoginFinishTask(loginActivity), 1000);
    }

    public static void requestUserInfo(LoginActivity loginActivity, String openId, String accessToken) {
        loginActivity.requestUserInfo(openId, accessToken);
    }

    public static ProgressBar getProgressBar(LoginActivity loginActivity) {
        return loginActivity.progressBar;
    }

}
