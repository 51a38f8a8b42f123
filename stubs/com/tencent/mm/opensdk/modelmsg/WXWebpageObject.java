// Stand-in for the WeChat SDK's WXWebpageObject: a shared web page link.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
