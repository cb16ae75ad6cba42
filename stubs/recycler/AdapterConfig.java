// Stand-in for the concatenating adapter's config: whether each adapter keeps its own view types.
package recycler;

public final class AdapterConfig {
    /**
     * The flag is dropped in this stub, while the library's config keeps it as isolateViewTypes.
     */
    public AdapterConfig(boolean isolateViewTypes) {
    }
}
