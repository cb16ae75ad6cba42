/*
 * Plain holder with public, mutable fields; nothing is validated, so an empty image or rating is
 * kept as it is.
 */
package model;

/** A movie: an online VOD stream or a playlist entry (catId is the playlist group). */
public class MovieItem {
    public String streamId, title, image, rating, catId;

    public MovieItem(String streamId, String title, String image, String rating, String catId) {
        this.streamId = streamId;
        this.title = title;
        this.image = image;
        this.rating = rating;
        this.catId = catId;
    }
}
