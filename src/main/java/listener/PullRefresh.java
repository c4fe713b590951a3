/*
 * Single argument-free callback that is invoked to request a refresh.
 */
package listener;

public interface PullRefresh {
    void onRefresh();
}
