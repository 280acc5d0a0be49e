/*
 * Appends timestamped lines to a per-day text file under the app's files/log directory. Every
 * write is handed to one background thread, so lines keep call order and the caller never waits on
 * disk. start records who is signed in, and logEvent writes an event both to the file and, when
 * AppConfig enables it, to the analytics library.
 */
package com.talrera.service;

import android.content.Context;

import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Operation log of the app: one file per day under files/log, written on a background thread,
 * plus analytics events.
 */
public class LogService {

    /**
     * A single thread serialises appends from concurrent callers, so two lines never interleave
     * within a file.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * 登录后开始记录，写入用户和版本
     */
    public static void start(Context context) {
        // Falls back to an empty user id when no account is loaded yet.
        String userId = App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.user_id : "";
        writeLog(context, "start user=" + userId + " version=" + App.curVersion + " platform=" + App.platForm);
    }

    public static void writeLog(Context context, Object msg) {
        if (context == null) {
            return;
        }
        // The line text and the file name are both computed on the calling thread. A line
        // therefore carries the time of the call, and a line queued just before midnight but
        // written after it still goes to the earlier day's file.
        final File dir = new File(context.getFilesDir(), "log");
        final Date now = new Date();
        final String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + msg + "\n";
        final String name = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // Calling mkdirs on every write recreates the folder if it was removed; when the
                // folder exists it does nothing.
                dir.mkdirs();
                // The file is opened in append mode and closed after each line. Failures are only
                // printed and never reach the caller.
                try (Writer out = new FileWriter(new File(dir, name), true)) {
                    out.write(line);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 统计事件
     */
    public static void logEvent(Context context, String eventId) {
        writeLog(context, "event " + eventId);
        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onEvent(context, eventId);
        }
    }
}
