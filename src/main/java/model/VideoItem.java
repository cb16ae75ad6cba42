/*
 * Holder for one thumbnail: image URL, pixel size, placeholder colour and portrait flag, all
 * stored as given with no checks.
 */
package model;

public class VideoItem {
    public String imageUrl;
    public int width, height, placeholderColor;
    public boolean portrait;

    public VideoItem(String imageUrl, int width, int height, int placeholderColor, boolean portrait) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.placeholderColor = placeholderColor;
        this.portrait = portrait;
    }
}
