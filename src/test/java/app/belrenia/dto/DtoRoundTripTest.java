/*
 * Starts the game server on a free local port, sends it three requests over a WebSocket and
 * round-trips each matching reply through a DTO serializer. Incoming frames go from the client's
 * callback thread into a blocking queue, which reply() drains until a frame with the wanted object
 * name shows up. roundTrip decodes with a Json that ignores unknown keys, encodes the DTO back and
 * compares the result with the reply pruned by within() to the keys the serializer's descriptor
 * declares. Extra keys from the server are therefore tolerated, but every declared key present in
 * the reply must come back with the same value.
 */
package app.belrenia.dto;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;

import server.GameServer;

/**
 * The DTOs decode, through their serializers, from the replies the game-server stand-in sends
 * (with the app's Json: unknown keys ignored) and encode back to the same JSON on every key they hold.
 */
public class DtoRoundTripTest {
    /**
     * The Kotlin Json builder called from Java: the configuring lambda must return Unit.INSTANCE,
     * and ignoreUnknownKeys lets DTOs decode replies that carry more keys than they declare.
     */
    private static final Json JSON = JsonKt.Json(Json.Default, b -> { b.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });
    /**
     * Filled by onMessage on the socket's thread and emptied only by reply(); frames of other
     * objects are dropped there.
     */
    private final BlockingQueue<String> frames = new LinkedBlockingQueue<>();

    @Test
    public void serverRepliesRoundTrip() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port; the socket is closed at once, so the
        // server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        GameServer server = GameServer.start(port);
        WebSocketClient ws = new WebSocketClient(URI.create("ws://127.0.0.1:" + port + "/ws")) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String text) { frames.add(text); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        try {
            // Waits up to 10 s; its result is not checked, so a failed connect shows up later as
            // the AssertionError thrown by reply().
            ws.connectBlocking(10, TimeUnit.SECONDS);
            BelreniaLoginResult login = (BelreniaLoginResult) roundTrip(BelreniaLoginResult.serializer(),
                    reply(ws, "{\"function\":\"loginSessionToken\",\"name\":\"Anna\",\"sessionToken\":\"anna-session\"}", "user"));
            assertEquals("anna-session", login.getSessionToken());
            assertEquals(1L, login.getUser().getId());

            BelreniaRankingDto ranking = (BelreniaRankingDto) roundTrip(BelreniaRankingDto.serializer(),
                    reply(ws, "{\"function\":\"getUserRanking\",\"focusUserId\":1,\"search\":\"\",\"start\":1,\"limit\":20}", "userRanking"));
            assertEquals(1, ranking.getFocusRank());
            assertEquals("Anna", ranking.getUsers().get(0).getName());

            JsonObject replayReply = reply(ws, "{\"function\":\"getSpectatorReplay\",\"replayId\":\"r-1\"}", "spectatorReplay");
            // The replay DTO is the object under the reply's "replay" key, so only that sub-object
            // is round-tripped.
            ReplayData replay = (ReplayData) roundTrip(ReplayData.serializer(), (JsonObject) replayReply.get("replay"));
            assertEquals("r-1", replay.getReplayId());
            assertEquals("bite", replay.getEvents().get(0).getType());
        } finally {
            ws.closeBlocking();
            server.stop();
        }
    }

    /** Sends the request and returns the first reply of that object. */
    private JsonObject reply(WebSocketClient ws, String request, String object) throws Exception {
        ws.send(request);
        // Each poll waits up to 10 s. The loop ends, and the error below is thrown, only once no
        // frame arrives in that time.
        for (String text; (text = frames.poll(10, TimeUnit.SECONDS)) != null; ) {
            JsonObject frame = (JsonObject) JSON.parseToJsonElement(text);
            // toString() of a JSON string element keeps its quotes, so the wanted name is quoted
            // before comparing.
            if (frame.get("object").toString().equals("\"" + object + "\"")) return frame;
        }
        throw new AssertionError("no " + object + " reply to " + request);
    }

    private static Object roundTrip(KSerializer serializer, JsonObject sent) {
        Object decoded = JSON.decodeFromJsonElement(serializer, sent);
        // The expected side is the sent JSON cut to the descriptor, so a key the DTO does not
        // declare cannot fail the comparison.
        assertEquals(within(sent, serializer.getDescriptor()), JSON.encodeToJsonElement(serializer, decoded));
        return decoded;
    }

    /** The sent JSON cut to the keys the descriptor holds, at every level. */
    private static JsonElement within(JsonElement sent, SerialDescriptor d) {
        // For a class descriptor, keeps only the declared element names present in the object and
        // recurses with each element's descriptor. For example, {"a":1,"b":{"c":2,"x":3}} against
        // a class with elements a and b (itself holding c) becomes {"a":1,"b":{"c":2}}.
        if (sent instanceof JsonObject && d.getKind() == StructureKind.CLASS.INSTANCE) {
            Map<String, JsonElement> kept = new LinkedHashMap<>();
            for (int i = 0; i < d.getElementsCount(); i++) {
                JsonElement value = ((JsonObject) sent).get(d.getElementName(i));
                if (value != null) kept.put(d.getElementName(i), within(value, d.getElementDescriptor(i)));
            }
            return new JsonObject(kept);
        }
        if (sent instanceof JsonArray && d.getKind() == StructureKind.LIST.INSTANCE) {
            List<JsonElement> kept = new ArrayList<>();
            // A list descriptor has one element descriptor, so element 0 prunes every item.
            for (JsonElement e : (JsonArray) sent) kept.add(within(e, d.getElementDescriptor(0)));
            return new JsonArray(kept);
        }
        // Any other kind, or a JSON shape that does not match the descriptor's kind, is kept as
        // sent.
        return sent;
    }
}
