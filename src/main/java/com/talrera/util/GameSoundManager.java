package com.talrera.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * 游戏音效: preloads the room's sound effects (the asset files the live room plays) into a
 * SoundPool for the live room's lifetime.
 */
public class GameSoundManager {

    private static final String[] EFFECTS = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "success.wav"};
    private static GameSoundManager instance;
    private final Context context;
    private SoundPool soundPool;

    private GameSoundManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GameSoundManager getInstance(Context context) {
        if (instance == null) instance = new GameSoundManager(context);
        return instance;
    }

    public void init() {
        if (soundPool != null) return;
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        for (String f : EFFECTS) {
            try {
                AssetFileDescriptor afd = context.getAssets().openFd(f);
                soundPool.load(afd, 1);
                afd.close();
            } catch (Exception e) {
                LogUtils.info("GameSoundManager: " + f + " " + e);
            }
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
