// Stand-in for a media player's track format; -1 marks a value that is not known.
package player;

public class Format {
    public int sampleRate = -1, channelCount = -1, width = -1, height = -1, bitrate = -1;
    public float frameRate = -1;
    public String sampleMimeType;
}
