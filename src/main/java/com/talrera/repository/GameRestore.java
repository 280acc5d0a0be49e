/*
 * Room row holding one user's game round in progress, keyed by userId, so a later insert for the
 * same user replaces the earlier row. APPUtils.overRestoreTime reads its time and catched values
 * to decide whether the round may still be resumed.
 */
package com.talrera.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's latest game round, kept so the game can be resumed after the app was killed.
 * One row per user.
 */
@Entity(tableName = "game_restore")
public class GameRestore {

    @PrimaryKey
    @NonNull
    private String userId = "";
    private String room;
    private String flow;
    private String machineId;
    /**
     * 开局或下爪确认的时间(毫秒)
     */
    private long time;
    /**
     * 是否已下爪
     */
    private boolean catched;

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    /**
     * Compared against System.currentTimeMillis() in APPUtils.overRestoreTime, so it must be in
     * epoch milliseconds.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Selects the resume window in APPUtils.overRestoreTime: 18 s when true, 48 s when false.
     */
    public boolean isCatched() {
        return catched;
    }

    public void setCatched(boolean catched) {
        this.catched = catched;
    }
}
