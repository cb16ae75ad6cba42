/*
 * Implemented by a MixedContentAdapter's context; kind 5 passes the position captured at bind.
 */
package callbacks;

/**
 * A tapped video thumbnail, by position.
 */
public interface SelectionCallback {
    void onSelected(int position);
}
