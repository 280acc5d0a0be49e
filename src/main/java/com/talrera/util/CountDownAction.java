package com.talrera.util;

/**
 * 计数器: every Runnable from {@link #countDown()} takes one off the count when it runs; the run
 * that reaches zero calls {@link #onFinish()}.
 */
public abstract class CountDownAction {

    private int count;

    public CountDownAction(int count) {
        this.count = count;
    }

    public Runnable countDown() {
        return new Runnable() {
            @Override
            public void run() {
                boolean finished;
                synchronized (CountDownAction.this) {
                    finished = count > 0 && --count == 0;
                }
                if (finished) onFinish();
            }
        };
    }

    public abstract void onFinish();
}
