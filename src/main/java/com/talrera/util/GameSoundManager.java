package com.talrera.util;

import android.content.Context;

/**
 * 游戏音效: kept for the live room, which calls init and release over its lifetime. Both do
 * nothing: the room's sound effects are played with MediaPlayer in WaWaFragment.playSfx.
 */
public class GameSoundManager {

    private static GameSoundManager instance;

    private GameSoundManager() {
    }

    public static synchronized GameSoundManager getInstance(Context context) {
        if (instance == null) instance = new GameSoundManager();
        return instance;
    }

    public void init() {
    }

    public void release() {
    }
}
