// Stand-in for the RecyclerView library's default item animator (items change without animation).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
