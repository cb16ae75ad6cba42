/*
 * Callback that receives one finished page: a status string and its raw list of items.
 */
package loader;

import java.util.ArrayList;

public interface PageListener {
    void onPage(String status, ArrayList list);
}
