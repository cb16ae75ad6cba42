/*
 * Plain holder for one live channel: stream id, name and logo.
 */
package model;

public class LiveItem {
    public String streamId, name, logo;

    public LiveItem(String streamId, String name, String logo) {
        this.streamId = streamId;
        this.name = name;
        this.logo = logo;
    }
}
