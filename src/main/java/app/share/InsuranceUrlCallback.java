/*
 * Parses the map returned by the insurance-link cloud call and forwards the result to a
 * ShareHelper.ResultCallback. A null callback makes every outcome a no-op.
 */
package app.share;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

public class InsuranceUrlCallback implements FunctionCallback {
    public final ShareHelper.ResultCallback callback;

    public InsuranceUrlCallback(ShareHelper shareHelper, ShareHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(Object result, Throwable t) {
        ParseException exception = (ParseException) t;

        Map<String, Object> map = (Map) result;

        // Success needs a non-null result whose code is 200 and a data map. Anything else reports
        // 产品失效. The exception t is never read.
        if (result != null && (Integer) ((Map) result).get("code") == 200) {
            // After this line, map holds the nested data object, not the outer response.
            map = (Map) map.get("data");
            if (map != null) {
                // For example, {code: 200, data: {insureUrl: "u"}} calls onSuccess("u"), while
                // {code: 200, data: {}} calls onFailure.
                if (!map.containsKey("insureUrl")) {
                    if (callback != null)
                        callback.onFailure("产品失效");

                    return;
                }

                // A key that is present but maps to null is passed on as a null URL, which
                // CopyLinkCallback ignores.
                String insureUrl = (String) map.get("insureUrl");
                if (callback != null)
                    callback.onSuccess(insureUrl);
            } else if (callback != null) {
                callback.onFailure("产品失效");
            }
        } else {
            if (callback != null)
                callback.onFailure("产品失效");
        }
    }
}
