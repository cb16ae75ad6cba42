// Stand-in for a media player's video size.
package media;

public final class VideoSize {
    public final int width, height, unappliedRotationDegrees;

    public VideoSize(int width, int height, int unappliedRotationDegrees) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
    }
}
