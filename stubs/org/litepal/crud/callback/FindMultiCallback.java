// Stand-in for LitePal 2.x (not served): only the members this app calls. Over the framework's SQLite.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback<T> {
    void onFinish(List<T> list);
}
