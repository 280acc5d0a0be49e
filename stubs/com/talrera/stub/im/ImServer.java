// Stand-in for the game's IM server, which is not rebuilt: a TLS server on loopback (its own certificate,
// im-stand-in.p12, made for 127.0.0.1; the tests trust it through im-trust.p12) that speaks
// what the app's IMClient/IMUtils speak (UTF-8, one stanza per line). It takes the sign-in, answers
// jabber:iq:doll:gameStart with the start (or error 506 when the balance held by the server stand-in,
// GameServer, in the same JVM is short), takes jabber:iq:doll:operatDoll moves and Catch, and ends the
// round with gameResult and gameStatus for the room, then nextUser for the first user in the room's
// queue. As a machine drops its claw when the round's time is over, a round with no Catch 40 s after its
// start (the app counts 30 s down, then sends Catch) ends by itself as after a Catch at the claw's place;
// a Catch, or stopping the stand-in, cancels that. A catch wins when the claw stands over the doll (the
// room's "dollAt" steps, "x,y") or when the doll's guarantee counter (totalTradingValue misses in a
// row) is reached. A machine in maintenance (room status 2) does not answer. After a miss the machine
// is held for the player for a minute (GameServer's room player stays his until game/giveupKeep or the
// minute is over): a start he cannot pay then answers 536 (the hold-the-machine offer) instead of 506,
// or 546 (the small offer) when the server stand-in has one for him. Room chat (message groupchat) goes
// to the room's audience except exceptUser, and into the room's last messages. A second sign-in of a
// user sends jabber:iq:conflict to the first one.
package com.talrera.stub.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrera.stub.server.GameServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class ImServer {

    /** One round on a machine: the claw's place in steps from the start corner. */
    static class Round {
        String flow, userId, roomId;
        int x, y;
    }

    private static ServerSocket server;
    private static final Map<String, Socket> USERS = new ConcurrentHashMap<>();
    private static final java.util.Set<Socket> OPEN = ConcurrentHashMap.newKeySet();
    private static final Map<String, Round> ROUNDS = new ConcurrentHashMap<>();
    /** Rooms held after a miss: until when. */
    private static final Map<String, Long> HOLDS = new ConcurrentHashMap<>();
    private static final long HOLD_MILLIS = 60000;
    /** A round with no Catch ends by itself this long after its start. */
    private static final long ROUND_MILLIS = 40000;
    private static final ScheduledExecutorService ROUND_ENDS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "im-stand-in-round-ends");
        t.setDaemon(true);
        return t;
    });
    /** Misses in a row, by user and doll, for the guarantee. */
    private static final Map<String, Integer> MISSES = new HashMap<>();

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        USERS.clear();
        ROUNDS.clear();
        HOLDS.clear();
        MISSES.clear();
        final ServerSocket s = tls().getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server = s;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket c = s.accept();
                    OPEN.add(c);
                    Thread r = new Thread(() -> serve(c), "im-stand-in-conn");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** TLS with the stand-in's own certificate, for 127.0.0.1; the tests trust it through im-trust.p12. */
    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(new File("stubs/com/talrera/stub/im/im-stand-in.p12").toPath())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket c : OPEN) close(c);
        OPEN.clear();
        USERS.clear();
        ROUNDS.clear();
        server = null;
    }

    /** Sends a stanza to a signed-in user, as the back end does for notices, offers and benefits; false when he is not signed in. */
    public static boolean push(String userId, String stanza) {
        Socket c = USERS.get(userId);
        if (c == null) return false;
        send(c, stanza);
        return true;
    }

    /** The port of the app's IM setting: property humeng.im.port, else im_port in config.xml. */
    public static int portOfSetting() throws IOException {
        String port = System.getProperty("humeng.im.port");
        if (port != null && !port.trim().isEmpty()) return Integer.parseInt(port.trim());
        Matcher m = Pattern.compile("name=\"im_port\"[^>]*>\\s*(\\d+)\\s*<")
                .matcher(new String(Files.readAllBytes(new File("src/main/res/values/config.xml").toPath()), StandardCharsets.UTF_8));
        if (!m.find()) throw new IOException("no im_port in config.xml");
        return Integer.parseInt(m.group(1));
    }

    private static void serve(Socket c) {
        String user = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                Element root = parse(line);
                if (root == null) continue;
                String from = root.getAttribute("from").replaceAll("@.*", "");
                if (user == null) {
                    // The first stanza must be the sign-in with the user's live session.
                    Element q = child(root, "query");
                    if (q == null || !"jabber:iq:auth".equals(q.getAttribute("xmlns"))
                            || !from.equals(GameServer.userOfSession(text(q, "sid")))) break;
                    user = from;
                    Socket old = USERS.put(user, c);
                    if (old != null && old != c) {
                        send(old, "<iq type=\"set\"><query xmlns=\"jabber:iq:conflict\"><conflict>true</conflict><msg>您的账号已在其他设备登录</msg></query></iq>");
                    }
                    continue;
                }
                if ("message".equals(root.getTagName())) {
                    relay(line, root);
                } else if ("iq".equals(root.getTagName())) {
                    Element q = child(root, "query");
                    String ns = q == null ? "" : q.getAttribute("xmlns");
                    if (ns.equals("jabber:iq:doll:gameStart")) gameStart(c, user, root);
                    else if (ns.equals("jabber:iq:doll:operatDoll")) operate(c, user, root, q);
                }
            }
        } catch (Exception e) {
            // the connection ends
        } finally {
            if (user != null) USERS.remove(user, c);
            OPEN.remove(c);
            close(c);
        }
    }

    private static synchronized void gameStart(Socket c, String user, Element iq) {
        String machine = iq.getAttribute("to").replaceAll("@.*", "");
        JsonObject room = GameServer.roomOf(iq.getAttribute("roomid"));
        if (room == null) room = GameServer.roomOf(machine);
        String id = iq.getAttribute("id");
        if (room == null) {
            send(c, error(id, iq.getAttribute("roomid"), "404", "房间不存在"));
            return;
        }
        String roomId = str(room, "roomId");
        // A machine in maintenance is offline: it does not answer.
        if (num(room, "status") == 2) return;
        String player = str(room, "player");
        Long heldUntil = HOLDS.get(roomId);
        if (heldUntil != null && heldUntil < System.currentTimeMillis()) {
            // the hold after a miss has run out
            HOLDS.remove(roomId);
            if (!player.isEmpty()) GameServer.holdFor(roomId, "");
            player = "";
        }
        if (!player.isEmpty() && !player.equals(user)) {
            send(c, error(id, roomId, "507", "机器正在游戏中"));
            return;
        }
        if (!player.isEmpty()) {
            // The user's own round is still open.
            for (Round r : ROUNDS.values()) if (r.roomId.equals(roomId)) return;
        }
        String flow = GameServer.startGame(user, roomId);
        if (flow == null) {
            // 536: the machine is still held for this user after his miss, he may buy coins to go on;
            // 546 for a player with the server's small hold offer
            boolean held = player.equals(user) && HOLDS.containsKey(roomId);
            send(c, !held ? error(id, roomId, "506", "余额不足") : GameServer.hasNoviceHold(user)
                    ? error(id, roomId, "546", "余额不足，机器为你保留") : error(id, roomId, "536", "余额不足，机器为你保留"));
            return;
        }
        HOLDS.remove(roomId);
        Round round = new Round();
        round.flow = flow;
        round.userId = user;
        round.roomId = roomId;
        ROUNDS.put(flow, round);
        ROUND_ENDS.schedule(() -> endRound(round), ROUND_MILLIS, TimeUnit.MILLISECONDS);
        JsonObject doll = room.getAsJsonObject("doll");
        send(c, "<iq id=\"" + esc(id) + "\" type=\"result\" from=\"" + esc(machine) + "@doll\" to=\"" + user + "@mk\" roomid=\"" + roomId
                + "\"><query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req><flow>" + flow + "</flow><amount>"
                + GameServer.balanceOf(user) + "</amount>" + guarantee(user, doll, 0) + "</query></iq>");
        JsonObject u = GameServer.userOf(user);
        toRoom(room, null, "<iq type=\"set\" roomid=\"" + roomId + "\"><query xmlns=\"jabber:iq:doll:startNotice\"><gamingUser><userid>"
                + user + "</userid><nick>" + esc(str(u, "nick")) + "</nick><avatar>" + esc(str(u, "avatar")) + "</avatar></gamingUser></query></iq>");
    }

    private static synchronized void operate(Socket c, String user, Element iq, Element q) {
        String req = text(q, "req");
        Round round = ROUNDS.get(text(q, "flow"));
        if (round == null || !round.userId.equals(user)) return;
        switch (req) {
            case "MoveLeft": round.x--; break;
            case "MoveRight": round.x++; break;
            case "MoveUp": round.y++; break;
            case "MoveDown": round.y--; break;
            default: break;
        }
        send(c, "<iq id=\"" + esc(iq.getAttribute("id")) + "\" type=\"result\" roomid=\"" + round.roomId
                + "\"><query xmlns=\"jabber:iq:doll:operatDoll\"><req>" + esc(req) + "</req><flow>" + round.flow + "</flow></query></iq>");
        if ("Catch".equals(req)) endRound(round);
    }

    /** Ends an open round at the claw's place: on Catch, or by itself when its time is over. */
    private static synchronized void endRound(Round round) {
        if (!ROUNDS.remove(round.flow, round)) return;
        String user = round.userId;
        JsonObject room = GameServer.roomOf(round.roomId);
        JsonObject doll = room.getAsJsonObject("doll");
        String key = user + "/" + str(doll, "dollId");
        int misses = MISSES.containsKey(key) ? MISSES.get(key) : 0;
        int total = num(doll, "totalTradingValue");
        boolean guaranteed = total > 0 && misses + 1 >= total;
        boolean won = guaranteed || (round.x + "," + round.y).equals(str(room, "dollAt"));
        MISSES.put(key, won ? 0 : misses + 1);
        GameServer.endGame(round.flow, won);
        if (!won) {
            // after a miss the machine is held for the player for a minute
            GameServer.holdFor(round.roomId, user);
            HOLDS.put(round.roomId, System.currentTimeMillis() + HOLD_MILLIS);
        }
        JsonObject u = GameServer.userOf(user);
        toRoom(room, null, "<iq type=\"set\" roomid=\"" + round.roomId + "\"><query xmlns=\"jabber:iq:doll:gameResult\"><flow>" + round.flow
                + "</flow><hit><ret>" + won + "</ret><roomid>" + round.roomId + "</roomid><userid>" + user + "</userid><nick>"
                + esc(str(u, "nick")) + "</nick><avatar>" + esc(str(u, "avatar")) + "</avatar><dollname>" + esc(str(doll, "dollName"))
                + "</dollname><dollicon>" + esc(str(doll, "icon")) + "</dollicon></hit>" + guarantee(user, doll, guaranteed ? 1 : 0)
                + "</query></iq>");
        toRoom(room, null, "<iq type=\"set\" roomid=\"" + round.roomId + "\"><query xmlns=\"jabber:iq:doll:gameStatus\"><roomid>"
                + round.roomId + "</roomid></query></iq>");
        JsonObject after = GameServer.roomOf(round.roomId);
        if (after.getAsJsonArray("queue").size() > 0) {
            Socket next = USERS.get(after.getAsJsonArray("queue").get(0).getAsString());
            if (next != null) send(next, "<iq type=\"set\"><query xmlns=\"jabber:iq:doll:nextUser\"><req>" + round.roomId + "</req></query></iq>");
        }
    }

    private static String guarantee(String user, JsonObject doll, int tradingCatch) {
        String key = user + "/" + str(doll, "dollId");
        return "<guaranteeCatch><currentTradingValue>" + (MISSES.containsKey(key) ? MISSES.get(key) : 0) + "</currentTradingValue><totalTradingValue>"
                + num(doll, "totalTradingValue") + "</totalTradingValue><tradingCatch>" + tradingCatch + "</tradingCatch></guaranteeCatch>";
    }

    /** A chat message goes to everyone in the room but exceptUser. */
    private static void relay(String line, Element message) {
        JsonObject room = GameServer.roomOf(message.getAttribute("roomid"));
        if (room == null) return;
        GameServer.chatSaid(str(room, "roomId"), line);
        toRoom(room, text(message, "exceptUser"), line);
    }

    private static void toRoom(JsonObject room, String except, String stanza) {
        for (JsonElement e : room.getAsJsonArray("audienceUsers")) {
            String id = e.getAsString();
            Socket c = USERS.get(id);
            if (c != null && !id.equals(except)) send(c, stanza);
        }
    }

    private static String error(String id, String roomId, String code, String msg) {
        return "<iq id=\"" + esc(id) + "\" type=\"error\" roomid=\"" + esc(roomId) + "\"><query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req></query>"
                + "<error><code>" + code + "</code><msg>" + msg + "</msg></error></iq>";
    }

    private static void send(Socket c, String stanza) {
        synchronized (c) {
            try {
                OutputStream out = c.getOutputStream();
                out.write((stanza + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close(c);
            }
        }
    }

    private static Element parse(String line) {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(line.getBytes(StandardCharsets.UTF_8)));
            return d.getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static Element child(Element e, String name) {
        NodeList list = e.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n instanceof Element && name.equals(((Element) n).getTagName())) return (Element) n;
        }
        return null;
    }

    private static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void close(Socket c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
