package model;

/** One sports event of the day; timestamp is Long.MAX_VALUE when the event has no parseable time. */
public record EventItem(String name, String league, String sport, long timestamp, String time, String badge) {
}
