package com.talrera.module.app;

/**
 * EventBus message: what is the event code, arg and obj carry its data.
 */
public class MsgEvent {

    public int what;
    public int arg;
    public Object obj;

    public static MsgEvent obtain(int what) {
        MsgEvent event = new MsgEvent();
        event.what = what;
        return event;
    }

    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent event = obtain(what);
        event.obj = obj;
        return event;
    }

    public static MsgEvent obtainInt(int what, int arg) {
        MsgEvent event = obtain(what);
        event.arg = arg;
        return event;
    }
}
