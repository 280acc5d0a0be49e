package com.talrera.module.wawajiLive;

/**
 * 本地游戏状态. A round counts as playing from the start reply until its result, including the
 * wait after the claw drop (CATCHING).
 */
public class GameState {

    public enum GameStatus {
        IDLE, WATCH, PLAY, CATCHING
    }

    public GameStatus status = GameStatus.IDLE;
    /**
     * Flow (round number) of the last started round; never null.
     */
    public String flow = "";
    /**
     * Last start error code, e.g. 506 (balance too low); 0 when none.
     */
    public int error;

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public boolean isIdle() {
        return status == GameStatus.IDLE;
    }

    public boolean isPlaying() {
        return status == GameStatus.PLAY || status == GameStatus.CATCHING;
    }

    public boolean isWatching() {
        return status == GameStatus.WATCH;
    }
}
