/*
 * Converts between app beans and one-line XML stanzas by reflection, in both directions. Outgoing
 * beans go through toXml, where appendElement walks the fields from fieldsOf, writing simple
 * values as attributes or child elements and escaping them; writeString then hands the text to
 * IMClient.send. Incoming lines go through parse, which builds a small Node tree with readTree and
 * picks the target by the root name and the query's xmlns. fill then copies attributes and child
 * text into the matching fields, recursing into nested beans. Every bean class used here needs a
 * no-argument constructor, which newInstance calls.
 */
package com.talrera.net.im;

import android.text.TextUtils;

import com.talrera.bean.ConflictInfo;
import com.talrera.bean.RefreshLiveRoomInfoBean;
import com.talrera.bean.im.ChanelIq;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.Query;
import com.talrera.bean.im.ReceiveBenefitsIq;
import com.talrera.bean.im.TimeLimitIq;
import com.talrera.bean.live.BajiStartNoticeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.module.wawajiLive.GameStartSendIq;
import com.talrera.module.wawajiLive.NextUserRecvIq;
import com.talrera.util.LogUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IM 报文工具. Stanzas are jabber-style XML, one per line:
 * <pre>
 * &lt;iq id=".." type="set|result|error" from="{userid}@mk" to="{machine}@doll" roomid=".."&gt;
 *   &lt;query xmlns="jabber:iq:doll:{name}"&gt;&lt;field&gt;value&lt;/field&gt;...&lt;/query&gt;[&lt;error&gt;...&lt;/error&gt;]&lt;/iq&gt;
 * &lt;message type="groupchat" from=".." to=".." roomid=".."&gt;&lt;body&gt;..&lt;/body&gt;...&lt;/message&gt;
 * </pre>
 * A bean maps to a stanza by field name: id, type, from, to, roomid and xmlns are attributes,
 * every other field is a child element (a nested bean is a nested element). An incoming iq picks
 * its bean by the query's xmlns ({@link #IQ_TYPES}); a bean without a "query" field takes the
 * query's children as its own fields.
 */
public class IMUtils {

    /**
     * Sign-in sent right after connecting.
     */
    public static final String NS_AUTH = "jabber:iq:auth";
    /**
     * A notification for the message centre: stored as a Message and raises the message red dot
     * (event 1001).
     */
    public static final String NS_NOTIFICATION = "jabber:iq:doll:notification";
    /**
     * parse returns this boxed Integer in place of a bean when a notification arrives, so the
     * posted event is the number itself.
     */
    private static final int EVENT_MESSAGE_DOT = 1001;

    /**
     * Only simple-valued fields with one of these names go into the opening tag. Every other
     * simple field becomes a child element, and a field named xmlns is written as an attribute
     * like the rest.
     */
    private static final Set<String> ATTRIBUTES = new HashSet<>(Arrays.asList("id", "type", "from", "to", "roomid", "xmlns"));

    /**
     * Incoming iq: query xmlns → bean posted on EventBus.
     */
    static final Map<String, Class<?>> IQ_TYPES = new HashMap<>();

    static {
        // Keys must equal the query's xmlns exactly. A namespace not listed here makes parse log
        // the line and return null, so nothing is posted.
        IQ_TYPES.put("jabber:iq:doll:gameStart", GameStartSendIq.class);
        IQ_TYPES.put("jabber:iq:doll:operatDoll", Query.class);
        IQ_TYPES.put("jabber:iq:doll:gameResult", GameResultIq.class);
        IQ_TYPES.put("jabber:iq:doll:gameStatus", GameStatusIq.class);
        IQ_TYPES.put("jabber:iq:doll:startNotice", StartNoticeIq.class);
        IQ_TYPES.put("jabber:iq:doll:bajiStartNotice", BajiStartNoticeIq.class);
        IQ_TYPES.put("jabber:iq:doll:holdMachine", HoldMachineContent.class);
        IQ_TYPES.put("jabber:iq:doll:roomReserve", RoomReserveIq.class);
        IQ_TYPES.put("jabber:iq:doll:nextUser", NextUserRecvIq.class);
        IQ_TYPES.put("jabber:iq:doll:refreshRoom", RefreshLiveRoomInfoBean.class);
        IQ_TYPES.put("jabber:iq:doll:timeLimit", TimeLimitIq.class);
        IQ_TYPES.put("jabber:iq:doll:receiveBenefits", ReceiveBenefitsIq.class);
        IQ_TYPES.put("jabber:iq:doll:chanel", ChanelIq.class);
        IQ_TYPES.put("jabber:iq:conflict", ConflictInfo.class);
    }

    /**
     * Sends one stanza. Returns false when IM is not connected.
     */
    public static boolean writeString(String xml) {
        // send also returns false for an empty string. A dropped stanza is only logged, never kept
        // to send after a reconnect.
        boolean sent = IMClient.send(xml);
        if (!sent) LogUtils.warn("IM not connected, dropped: " + xml);
        return sent;
    }

    /**
     * 发送聊天消息
     */
    public static void sendMessage(Message message) {
        // The result of writeString is ignored here, so a chat message written while offline is
        // lost apart from the log line.
        writeString(toXml(message));
    }

    static String authXml(String userId, String sid) {
        // Built by hand rather than through toXml. The user id appears twice, as "{userId}@mk" in
        // from and as the username text, and a null sid is turned into empty text before escape
        // sees it.
        return "<iq id=\"auth\" type=\"set\" from=\"" + escape(userId) + "@mk\"><query xmlns=\"" + NS_AUTH + "\"><username>"
                + escape(userId) + "</username><sid>" + escape(sid == null ? "" : sid) + "</sid></query></iq>";
    }

    /**
     * Bean → stanza: &lt;message&gt; for a chat message, &lt;iq&gt; for the rest.
     */
    public static String toXml(Object bean) {
        StringBuilder sb = new StringBuilder();
        // Only the root name depends on the bean's class; each nested bean is written under its
        // field's name.
        appendElement(sb, bean instanceof Message ? "message" : "iq", bean);
        return sb.toString();
    }

    /**
     * Stanza → bean of the given class, whatever the stanza's name.
     */
    public static <T> T parseXml(String xml, Class<T> cls) {
        try {
            // readTree yields null when the text holds no start tag at all, and that gives a null
            // result here without an exception.
            Node root = readTree(xml);
            if (root == null) return null;
            T bean = newInstance(cls);
            // The root's name is never checked against cls, so any stanza's attributes and
            // children are copied into whatever class the caller passes.
            fill(bean, root);
            return bean;
        } catch (Exception e) {
            LogUtils.e("IM parse failed: " + xml + " " + e);
            return null;
        }
    }

    /**
     * An incoming stanza → the event to post, or null when nobody handles it.
     */
    static Object parse(String xml) {
        try {
            Node root = readTree(xml);
            if (root == null) return null;
            // Message stanzas need no query or xmlns: the root's attributes and children map
            // straight onto Message fields.
            if ("message".equals(root.name)) {
                Message message = new Message();
                fill(message, root);
                return message;
            }
            if (!"iq".equals(root.name)) return null;
            Node query = root.child("query");
            // Without a query child ns stays null, so the stanza falls through to the unhandled
            // branch below.
            String ns = query == null ? null : query.attrs.get("xmlns");
            if (NS_NOTIFICATION.equals(ns)) {
                // Kept for the notice list (NoticeActivtiy); CommitOrderActivity marks it by orderid.
                Message notice = new Message();
                // Filled from the query element, not the root, so iq attributes such as id or from
                // never reach the notice; only the query's xmlns attribute and its children do.
                fill(notice, query);
                // The save runs on the IM reader thread, before the event is posted.
                notice.save();
                return EVENT_MESSAGE_DOT;
            }
            Class<?> cls = ns == null ? null : IQ_TYPES.get(ns);
            if (cls == null) {
                LogUtils.info("IM: unhandled stanza " + xml);
                return null;
            }
            Object bean = newInstance(cls);
            // Filled from the root, so iq attributes land on the bean. The query's children go
            // into a field named query if the class has one; otherwise fill descends into the
            // query and sets them on the bean itself.
            fill(bean, root);
            return bean;
        } catch (Exception e) {
            LogUtils.e("IM parse failed: " + xml + " " + e);
            return null;
        }
    }

    // ---- bean → xml

    private static void appendElement(StringBuilder sb, String name, Object bean) {
        // Children are buffered apart because fields come in declaration order, while every
        // attribute must be written into the opening tag before any child element.
        StringBuilder children = new StringBuilder();
        sb.append('<').append(name);
        for (Field f : fieldsOf(bean.getClass())) {
            Object value;
            try {
                value = f.get(bean);
            } catch (IllegalAccessException e) {
                continue;
            }
            // False and numeric zero are dropped like null. A primitive int roomid of 0 writes no
            // roomid attribute, and on reading it simply keeps its default 0.
            if (value == null || isDefault(value)) continue;
            String field = f.getName();
            if (isSimple(f.getType())) {
                if (ATTRIBUTES.contains(field)) {
                    // The value is stringified and escaped; an int 5 becomes roomid="5".
                    sb.append(' ').append(field).append("=\"").append(escape(String.valueOf(value))).append('"');
                } else {
                    children.append('<').append(field).append('>').append(escape(String.valueOf(value)))
                            .append("</").append(field).append('>');
                }
            } else if (!(value instanceof Iterable) && !(value instanceof Map)) {
                // Reached only for values that are neither simple nor a collection; Iterable and
                // Map fields are left out of the stanza entirely.
                appendElement(children, field, value);
            }
        }
        // An element is always written as an opening and closing pair, even when it has no
        // children, never in self-closing form.
        sb.append('>').append(children).append("</").append(name).append('>');
    }

    private static boolean isDefault(Object value) {
        // Comparing doubleValue treats 0, 0L, 0.0f and -0.0 alike as default; Boolean.TRUE and any
        // non-zero number are kept.
        return Boolean.FALSE.equals(value) || (value instanceof Number && ((Number) value).doubleValue() == 0);
    }

    /**
     * Besides the five XML special characters, CR and LF become character references, so a value
     * with a line break keeps the stanza on one line. For example, "a<b" becomes "a&lt;b".
     */
    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- xml → bean

    private static class Node {
        /**
         * The element name exactly as the parser reports it, prefix included, since namespace
         * processing is off.
         */
        String name;
        Map<String, String> attrs = new LinkedHashMap<>();
        List<Node> children = new ArrayList<>();
        /**
         * Collects only the text directly inside this element; text inside nested children goes to
         * those children.
         */
        StringBuilder text = new StringBuilder();

        Node child(String childName) {
            for (Node n : children) {
                // The first child with the name wins. fill still visits every child, but this
                // lookup sees only the first.
                if (n.name.equals(childName)) return n;
            }
            return null;
        }
    }

    private static Node readTree(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // With namespace processing off, xmlns stays an ordinary attribute and parse can read it
        // from attrs.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        List<Node> stack = new ArrayList<>();
        Node root = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                Node node = new Node();
                node.name = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                // The first start tag becomes the root; after that, the top of the stack is the
                // parent of each new element.
                if (stack.isEmpty()) root = node;
                else stack.get(stack.size() - 1).children.add(node);
                stack.add(node);
            } else if (event == XmlPullParser.TEXT) {
                // Text outside the root element is ignored.
                if (!stack.isEmpty()) stack.get(stack.size() - 1).text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                stack.remove(stack.size() - 1);
                // Stopping at the root's end tag means anything after the first complete element
                // on the line is never parsed.
                if (stack.isEmpty()) break;
            }
            event = parser.next();
        }
        return root;
    }

    private static void fill(Object bean, Node node) throws Exception {
        List<Field> fields = fieldsOf(bean.getClass());
        // Attributes are applied first and children after, so if both an attribute and a child are
        // named roomid, the child's value is the one kept.
        for (Map.Entry<String, String> attr : node.attrs.entrySet()) {
            Field f = findField(fields, attr.getKey());
            // An attribute whose field holds a nested bean or collection is skipped.
            if (f != null && isSimple(f.getType())) setSimple(bean, f, attr.getValue());
        }
        for (Node child : node.children) {
            Field f = findField(fields, child.name);
            if (f == null) {
                // <query> of a bean that keeps its fields at the top level
                if ("query".equals(child.name)) fill(bean, child);
                continue;
            }
            if (isSimple(f.getType())) {
                // The text is trimmed, so surrounding spaces and line breaks inside the element
                // don't reach the field.
                setSimple(bean, f, child.text.toString().trim());
            } else if (!Iterable.class.isAssignableFrom(f.getType()) && !Map.class.isAssignableFrom(f.getType())) {
                // A fresh nested bean replaces whatever the field held before. Its class needs a
                // no-argument constructor too.
                Object sub = newInstance(f.getType());
                fill(sub, child);
                f.set(bean, sub);
            }
        }
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }

    private static void setSimple(Object bean, Field f, String value) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) {
            // Strings are set even when empty, so <msg></msg> gives "" rather than leaving the
            // field null.
            f.set(bean, value);
            return;
        }
        // For non-String types, empty text leaves the field at its previous value.
        if (TextUtils.isEmpty(value)) return;
        try {
            // A boolean becomes true only for "true" in any letter case or "1"; anything else
            // gives false. Simple types not listed here, such as short or byte, are left unset.
            if (t == int.class || t == Integer.class) f.set(bean, Integer.parseInt(value));
            else if (t == long.class || t == Long.class) f.set(bean, Long.parseLong(value));
            else if (t == boolean.class || t == Boolean.class) f.set(bean, "true".equalsIgnoreCase(value) || "1".equals(value));
            else if (t == float.class || t == Float.class) f.set(bean, Float.parseFloat(value));
            else if (t == double.class || t == Double.class) f.set(bean, Double.parseDouble(value));
        } catch (NumberFormatException e) {
            // A malformed number such as "abc" for an int leaves that field unchanged, and the
            // remaining fields are still filled.
            LogUtils.warn("IM: bad value " + f.getName() + "=" + value);
        }
    }

    private static List<Field> fieldsOf(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // only the app's own classes: a library base (e.g. a database model) adds no fields
        for (Class<?> c = cls; c != null && c.getName().startsWith("com.talrera."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Constants, transient fields and compiler-generated fields such as an inner
                // class's outer reference are kept out of both reading and writing.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field findField(List<Field> fields, String name) {
        for (Field f : fields) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    private static <T> T newInstance(Class<T> cls) throws Exception {
        // getDeclaredConstructor() with no arguments throws when the class has none; callers catch
        // this, log it and return null.
        Constructor<T> ctor = cls.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }
}
