package com.talrera.module.main;

/**
 * The home topics' auto-scroll: MainFragment pauses it while the page is hidden and resumes it on return.
 */
public class TopicAdapter {
    private boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
