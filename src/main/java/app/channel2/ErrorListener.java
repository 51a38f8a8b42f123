package app.channel2;

/**
 * Told when the channel query fails.
 */
public interface ErrorListener {
    void onError(String message);
}
