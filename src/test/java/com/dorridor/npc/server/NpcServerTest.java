package com.dorridor.npc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorridor.npc.IMessageProto;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the server replacement over HTTP and its websocket as the app does: sign-up by code, token, a message. */
public class NpcServerTest {
    private final OkHttpClient client = new OkHttpClient();
    private String base;

    @Before public void start() { base = NpcServer.start(0); }
    @After public void stop() { NpcServer.stop(); }

    private JsonObject call(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(base + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (json != null) b.method(method, RequestBody.create(json, MediaType.get("application/json")));
        try (Response r = client.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            o.addProperty("http", r.code());
            return o;
        }
    }

    private JsonObject signUp(String email) throws Exception {
        assertEquals(0, call("POST", "/remote/user/send-code", null, "{\"email\":\"" + email + "\",\"type\":\"register\"}").get("code").getAsInt());
        JsonObject wrong = call("POST", "/remote/user/register", null, "{\"email\":\"" + email + "\",\"name\":\"N\",\"password\":\"pw\",\"code\":\"000000x\"}");
        assertTrue(wrong.get("code").getAsInt() != 0);
        JsonObject ok = call("POST", "/remote/user/register", null,
                "{\"email\":\"" + email + "\",\"name\":\"" + email + "\",\"password\":\"pw\",\"code\":\"" + NpcServer.lastCode() + "\"}");
        assertEquals(0, ok.get("code").getAsInt());
        return ok.getAsJsonObject("data");
    }

    private WebSocket socket(String token, LinkedBlockingQueue<IMessageProto.SocketOutProto> frames) {
        return client.newWebSocket(new Request.Builder().url(base.replace("http", "ws") + "/websocket/").build(), new WebSocketListener() {
            @Override public void onMessage(WebSocket ws, ByteString bytes) {
                try { frames.add(IMessageProto.SocketOutProto.parseFrom(bytes.toByteArray())); } catch (Exception ignored) { }
            }
        });
    }

    private IMessageProto.SocketOutProto frame(String action, String sessionId, int type, String body, String token) {
        IMessageProto.SocketOutProto.Builder f = IMessageProto.SocketOutProto.newBuilder().setAction(action).setBodyStr(body)
                .setRoom2(IMessageProto.Room.newBuilder().setId(sessionId).setType(type).setSessionId(sessionId));
        if (token != null) f.setBody2(IMessageProto.ActionInfo.newBuilder().setLogin(token));
        return f.build();
    }

    @Test public void signUpTokenAndAMessageDeliveredToTheOtherMember() throws Exception {
        JsonObject a = signUp("a@example.org");
        JsonObject b = signUp("b@example.org");
        String tokenA = a.get("access_token").getAsString(), tokenB = b.get("access_token").getAsString();
        String idA = a.getAsJsonObject("user").get("id").getAsString(), idB = b.getAsJsonObject("user").get("id").getAsString();

        assertEquals(401, call("GET", "/remote/user/info", null, null).get("http").getAsInt());
        assertEquals("a@example.org", call("GET", "/remote/user/info", tokenA, null).getAsJsonObject("data").get("email").getAsString());
        assertEquals(0, call("POST", "/remote/user/login", null, "{\"email\":\"b@example.org\",\"password\":\"pw\"}").get("code").getAsInt());

        LinkedBlockingQueue<IMessageProto.SocketOutProto> framesA = new LinkedBlockingQueue<>(), framesB = new LinkedBlockingQueue<>();
        WebSocket wsA = socket(tokenA, framesA), wsB = socket(tokenB, framesB);
        wsA.send(ByteString.of(frame("login", "", 0, "", tokenA).toByteArray()));
        wsB.send(ByteString.of(frame("login", "", 0, "", tokenB).toByteArray()));
        Thread.sleep(300);
        wsA.send(ByteString.of(frame("talk", idB, 2, "{\"localId\":\"L1\",\"type\":1,\"content\":\"hello\",\"sessionType\":2}", null).toByteArray()));

        IMessageProto.SocketOutProto ack = framesA.poll(5, TimeUnit.SECONDS);
        assertNotNull(ack);
        assertEquals("L1", JsonParser.parseString(ack.getBodyStr()).getAsJsonObject().get("localId").getAsString());
        IMessageProto.SocketOutProto got = framesB.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        JsonObject msg = JsonParser.parseString(got.getBodyStr()).getAsJsonObject();
        assertEquals("hello", msg.get("content").getAsString());
        assertEquals(idA, got.getRoom().getSessionId());

        JsonObject history = call("POST", "/chat/auth/msg/history", tokenB, "{\"dataId\":\"" + idA + "\",\"type\":2,\"pageNum\":1,\"pageSize\":20}");
        assertEquals("hello", history.getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("content").getAsString());
        JsonObject sessions = call("GET", "/chat/auth/recent/page?pageNum=1&pageSize=20", tokenB, null);
        assertEquals(idA, sessions.getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("sessionId").getAsString());
        wsA.close(1000, null);
        wsB.close(1000, null);
    }
}
