/*
 * Receives the outcome of a login step: a parsed response map or an error message.
 */
package app.login;

import java.util.Map;

public interface AuthListener {

    public void onSuccess(Map data);

    public void onError(String message);
}
