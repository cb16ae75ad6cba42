/*
 * Snapshot of one download; progress is stored exactly as given, with no range check.
 */
package model;

public class DownloadJob {
    public String itemId, type;
    public int progress;

    public DownloadJob(String itemId, String type, int progress) {
        this.itemId = itemId;
        this.type = type;
        this.progress = progress;
    }
}
