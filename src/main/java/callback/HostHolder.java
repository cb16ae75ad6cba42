/*
 * host is kept as a plain Object for users to cast. The tap methods do nothing unless overridden.
 */
package callback;

/**
 * Holds the screen a task or list reports to. A list's caller overrides the tap methods it needs.
 */
public class HostHolder {

    public final Object host;

    public HostHolder(Object host) {
        this.host = host;
    }

    public void onItemClick(int position) {
    }

    public void onItemLongClick(int position) {
    }
}
