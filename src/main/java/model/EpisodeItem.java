/*
 * Plain holder for one episode; rating and duration stay text, so any conversion to stars or
 * minutes happens where they are shown.
 */
package model;

public class EpisodeItem {
    public String id, title, image, rating, duration, containerExtension;

    public EpisodeItem(String id, String title, String image, String rating, String duration, String containerExtension) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.rating = rating;
        this.duration = duration;
        this.containerExtension = containerExtension;
    }
}
