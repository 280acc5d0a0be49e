// Stand-in for LitePal 2.x (not served): only the members this app calls. Over the framework's SQLite.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

/** Runs a query on a background thread once listened to, and hands the rows to the main thread. */
public class FindMultiExecutor<T> {
    private final Callable<List<T>> query;

    public FindMultiExecutor(Callable<List<T>> query) {
        this.query = query;
    }

    public void listen(final FindMultiCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<T> result;
                try {
                    result = query.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinish(result);
                        }
                    }
                });
            }
        }, "litepal-find").start();
    }
}
