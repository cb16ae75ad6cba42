/*
 * An immutable pair of a MixedContentAdapter and a HomeListViewHolder, read through first and
 * second.
 */
package app.home.adapter;

public final class ItemPair {

    public final MixedContentAdapter first;
    public final HomeListViewHolder second;

    public ItemPair(MixedContentAdapter adapter, HomeListViewHolder value) {
        this.first = adapter;
        this.second = value;
    }
}
