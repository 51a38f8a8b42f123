// Stand-in for the WeChat SDK's BaseResp: what every answer from WeChat carries.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
