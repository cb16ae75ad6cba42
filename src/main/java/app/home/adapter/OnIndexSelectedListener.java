/*
 * A callback that receives the int position of a selected index.
 */
package app.home.adapter;

public interface OnIndexSelectedListener {
    void onIndexSelected(int schedulePosition);
}
