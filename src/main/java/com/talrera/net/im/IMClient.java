package com.talrera.net.im;

import android.text.TextUtils;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.util.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import de.greenrobot.event.EventBus;

/**
 * IM 长连接. One TLS connection to the IM server (host/port from the settings im_host / im_port,
 * overridable by the system properties humeng.im.host / humeng.im.port). Stanzas travel one per
 * line in UTF-8. After connecting, the client signs in with an auth iq; every line read is parsed
 * by {@link IMUtils#parse(String)} and the result is posted on EventBus.
 */
public class IMClient {

    private static final int CONNECT_TIMEOUT = 10000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static Socket socket;
    private static BufferedWriter writer;
    private static final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

    /**
     * Connects over TLS and signs in, unless already connected. The server's certificate and its
     * name are checked against the device's trusted certificates. Must not run on the main thread.
     */
    public static void connectSSL() {
        synchronized (IMClient.class) {
            if (isConnected()) return;
            if (App.myAccount == null || App.myAccount.data == null
                    || TextUtils.isEmpty(App.myAccount.data.user_id)) {
                LogUtils.warn("IM: not logged in, no connection");
                return;
            }
            String host = imHost();
            int port = imPort();
            Socket s = null;
            try {
                s = SSLSocketFactory.getDefault().createSocket();
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                SSLParameters tls = ((SSLSocket) s).getSSLParameters();
                tls.setEndpointIdentificationAlgorithm("HTTPS");
                ((SSLSocket) s).setSSLParameters(tls);
                // The handshake is bound by the connect timeout too; reads wait without one after it.
                s.setSoTimeout(CONNECT_TIMEOUT);
                ((SSLSocket) s).startHandshake();
                s.setSoTimeout(0);
                socket = s;
                writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), UTF8));
                writeLine(IMUtils.authXml(App.myAccount.data.user_id, App.myAccount.data.sid));
                startReader(s);
                LogUtils.info("IM: connected to " + host + ":" + port);
            } catch (IOException e) {
                LogUtils.warn("IM: connect failed " + host + ":" + port + " " + e);
                closeQuietly(s);
                socket = null;
                writer = null;
            }
        }
    }

    /**
     * 重连: drops the current connection and connects again. A successful reconnect posts 1004, so
     * the visible live room reloads its state.
     */
    public static void doConnect() {
        disconnect();
        connectSSL();
        if (isConnected()) {
            EventBus.getDefault().post(1004);
        }
    }

    public static void disconnect() {
        synchronized (IMClient.class) {
            if (socket != null) {
                closeQuietly(socket);
                LogUtils.info("IM: disconnected");
            }
            socket = null;
            writer = null;
        }
    }

    public static boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * Queues one stanza for sending. The write happens on the sender thread, so this may be called
     * from the main thread. Returns false when there is no connection.
     */
    static boolean send(final String xml) {
        if (TextUtils.isEmpty(xml) || !isConnected()) return false;
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (IMClient.class) {
                    try {
                        writeLine(xml);
                    } catch (IOException e) {
                        LogUtils.warn("IM: write failed " + e);
                        closeQuietly(socket);
                        socket = null;
                        writer = null;
                    }
                }
            }
        });
        return true;
    }

    private static void writeLine(String xml) throws IOException {
        if (writer == null) throw new IOException("not connected");
        // A stanza is one line: line breaks inside it are sent as spaces.
        writer.write(xml.replace('\r', ' ').replace('\n', ' '));
        writer.write('\n');
        writer.flush();
    }

    private static void startReader(final Socket s) throws IOException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF8));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.trim().length() == 0) continue;
                        LogUtils.debug("IM <- " + line);
                        Object event = IMUtils.parse(line);
                        if (event != null) {
                            EventBus.getDefault().post(event);
                        }
                    }
                } catch (IOException e) {
                    LogUtils.info("IM: read ended " + e);
                } finally {
                    synchronized (IMClient.class) {
                        if (socket == s) {
                            socket = null;
                            writer = null;
                        }
                    }
                    closeQuietly(s);
                }
            }
        }, "im-reader");
        thread.setDaemon(true);
        thread.start();
    }

    private static String imHost() {
        String host = System.getProperty("humeng.im.host");
        if (TextUtils.isEmpty(host)) host = App.mContext.getString(R.string.im_host);
        return host;
    }

    private static int imPort() {
        String port = System.getProperty("humeng.im.port");
        if (!TextUtils.isEmpty(port)) return Integer.parseInt(port.trim());
        return App.mContext.getResources().getInteger(R.integer.im_port);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
