// Stand-in for Parse's AuthenticationCallback: a third-party login provider's restore hook.
package com.parse;

import java.util.Map;

public interface AuthenticationCallback {
    boolean onRestore(Map<String, String> authData);
}
