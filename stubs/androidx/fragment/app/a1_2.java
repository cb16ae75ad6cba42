// Stand-in for the activity-result contract passed to registerForActivityResult (the kind of launch it makes).
package androidx.fragment.app;

public final class a1_2 {
    public a1_2(int kind) {
    }
}
