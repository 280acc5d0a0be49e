/*
 * Activity that forwards its create, start, stop and destroy callbacks to registered
 * LifeCycleListener objects. Each override calls the platform method first and then notifies
 * listeners in registration order, so a listener runs after the activity has finished that stage.
 * A listener registered after onCreate has run never receives onActivityCreated.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Provides an 'addLifeCycleListener' method that users may register their
 * implementation of {@link LifeCycleListener} to receive callbacks on
 * life cycle events of this activity.
 */
public class MonitoredActivity extends Activity {

    /**
     * All subclasses that wish to monitor the life cycle of this Activity
     * add a listener here.
     */

    private final ArrayList<LifeCycleListener>
            lifeCycleListeners = new ArrayList<LifeCycleListener>();

    public interface LifeCycleListener {
        public void onActivityCreated(MonitoredActivity activity);

        public void onActivityDestroyed(MonitoredActivity activity);

        public void onActivityStarted(MonitoredActivity activity);

        public void onActivityStopped(MonitoredActivity activity);
    }

    /**
     * No-op implementation, so a listener can override only the callbacks it needs.
     */
    public static class EmptyLifeCycleListener implements LifeCycleListener {
        @Override
        public void onActivityCreated(MonitoredActivity activity) {
        }

        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
        }

        @Override
        public void onActivityStarted(MonitoredActivity activity) {
        }

        @Override
        public void onActivityStopped(MonitoredActivity activity) {
        }
    }


    public void addLifeCycleListener(LifeCycleListener listener) {
        // Duplicates are detected by equals. A listener added twice is therefore notified once per
        // event, and a single remove detaches it.
        if (lifeCycleListeners.contains(listener)) return;
        lifeCycleListeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        lifeCycleListeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loop walks the live list, so a listener must not add or remove listeners from inside
        // a callback.
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityDestroyed(this);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityStopped(this);
        }
    }
}
