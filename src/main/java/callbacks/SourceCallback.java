/*
 * Implemented by a MixedContentAdapter's context; kind 10 passes the holder's current position.
 */
package callbacks;

/**
 * A tapped programme of the guide list, by position.
 */
public interface SourceCallback {
    void onSourceSelected(int position);
}
