/*
 * Series counterpart of MovieItem, with seriesId in place of streamId and every field stored
 * unchecked.
 */
package model;

public class SeriesItem {
    public String seriesId, title, image, rating, catId;

    public SeriesItem(String seriesId, String title, String image, String rating, String catId) {
        this.seriesId = seriesId;
        this.title = title;
        this.image = image;
        this.rating = rating;
        this.catId = catId;
    }
}
