// Stand-in for the WeChat SDK's WXAPIFactory: an API that answers as WeChat would, with the stand-in
// account of wechat.json in the data folder (system property stub.data, default stubs/data).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class WXAPIFactory {
    static final String EXTRA_CODE = "wx_auth_code";
    static final String EXTRA_STATE = "wx_auth_state";

    /**
     * appId and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    static class Api implements IWXAPI {
        final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The WeChat SDK would open the WeChat app; this instead starts the app's own
            // WXEntryActivity at once with a made-up code, and returns true even when WeChat is
            // not installed.
            if (req instanceof SendAuth.Req) {
                String code = accountOpenId() + "." + UUID.randomUUID().toString().replace("-", "");
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.putExtra(EXTRA_CODE, code);
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
            // A share is only logged; nothing reaches WeChat.
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                WXMediaMessage m = share.message;
                String text = "share: title=" + m.title + ", description=" + m.description
                        + ", link=" + (m.mediaObject == null ? null : m.mediaObject.webpageUrl)
                        + ", thumbnail=" + (m.thumbData == null ? 0 : m.thumbData.length) + " bytes"
                        + ", scene=" + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session");
                Log.i("WXAPI", text);
                System.out.println("WXAPI " + text);
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getStringExtra(EXTRA_CODE) == null) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            // errCode is always 0 here, so a cancelled or denied sign-in never occurs.
            resp.errCode = 0;
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }

        static String accountOpenId() {
            String file = System.getProperty("stub.data", "stubs/data") + "/wechat.json";
            try {
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject().get("openid").getAsString();
            } catch (IOException e) {
                throw new IllegalStateException("WeChat stand-in: cannot read " + file, e);
            }
        }
    }
}
