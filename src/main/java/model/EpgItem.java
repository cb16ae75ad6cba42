/*
 * Plain holder for one schedule entry; nothing is parsed or decoded here, and state is kept as
 * given.
 */
package model;

/** A programme: title in Base64 as the server sends it, start and end as "yyyy-MM-dd HH:mm:ss". */
public class EpgItem {
    public String title, start, end;
    public int state;

    public EpgItem(String title, String start, String end, int state) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.state = state;
    }
}
