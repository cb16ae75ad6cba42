// Stand-in for the activity-result contract passed to registerForActivityResult (the kind of launch it makes).
package result;

public final class ActivityResultContract {
    /**
     * The kind is ignored in this stub, while a real contract builds the launch intent and parses
     * the result.
     */
    public ActivityResultContract(int kind) {
    }
}
