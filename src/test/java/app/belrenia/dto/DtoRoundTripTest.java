package app.belrenia.dto;

import static org.junit.Assert.assertEquals;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import org.junit.Test;

/** The DTOs decode from server JSON through their serializers and encode back to equal JSON. */
public class DtoRoundTripTest {

    private static Object roundTrip(KSerializer serializer, String json) {
        Object decoded = Json.Default.decodeFromString(serializer, json);
        String encoded = Json.Default.encodeToString(serializer, decoded);
        assertEquals(Json.Default.parseToJsonElement(json), Json.Default.parseToJsonElement(encoded));
        return decoded;
    }

    @Test
    public void loginResult() {
        BelreniaLoginResult result = (BelreniaLoginResult) roundTrip(BelreniaLoginResult.serializer(),
                "{\"sessionToken\":\"tok-1\",\"user\":{\"id\":42,\"name\":\"Ada\",\"xp\":1200,\"money\":350,\"isSupporter\":true,"
                        + "\"supporterUntil\":1760000000000,\"raw\":{\"id\":42,\"name\":\"Ada\"}},\"instance\":null}");
        assertEquals("tok-1", result.getSessionToken());
        assertEquals(42L, result.getUser().getId());
        assertEquals(null, result.getInstance());
        roundTrip(BelreniaLoginResult.serializer(),
                "{\"sessionToken\":\"tok-2\",\"user\":null,\"instance\":{\"id\":7,\"waterId\":3,\"spotId\":11}}");
    }

    @Test
    public void ranking() {
        BelreniaRankingDto ranking = (BelreniaRankingDto) roundTrip(BelreniaRankingDto.serializer(),
                "{\"users\":[{\"rank\":1,\"userId\":42,\"name\":\"Ada\",\"score\":9100,\"xp\":1200,\"haulCount\":17,\"raw\":{\"rank\":1}},"
                        + "{\"rank\":2,\"userId\":7,\"name\":\"Bo\",\"score\":8000,\"xp\":900,\"haulCount\":12,\"raw\":{}}],"
                        + "\"total\":2,\"start\":0,\"limit\":50,\"focusUserId\":42,\"focusRank\":1,\"search\":\"\",\"raw\":{\"total\":2}}");
        assertEquals(2, ranking.getUsers().size());
        assertEquals("Bo", ranking.getUsers().get(1).getName());
    }

    @Test
    public void spectatorReplay() {
        ReplayData replay = (ReplayData) roundTrip(ReplayData.serializer(),
                "{\"schemaVersion\":1,\"replayId\":\"r-9\",\"status\":\"completed\",\"startedAtEpochMillis\":1000,"
                        + "\"completedAtEpochMillis\":61000,\"setupIdentity\":{\"setupId\":2},\"initialInstance\":{\"id\":7,\"spotDetails\":{}},"
                        + "\"audio\":{\"biteSoundKey\":\"bell\",\"useSpectatorBiteVolume\":true,\"useSpectatorCelebrationSettings\":false,"
                        + "\"useSpectatorBackgroundSfxSettings\":true},"
                        + "\"ranks\":{\"belrenia\":3,\"fish\":1,\"water\":2,\"personal\":4,\"personalFish\":5,\"personalWater\":6},"
                        + "\"selectionReasons\":[\"record\"],\"haul\":{\"fishId\":12,\"weight\":2300},"
                        + "\"frames\":[{\"offsetMillis\":0,\"setup\":{\"state\":\"waiting\"}}],"
                        + "\"environmentFrames\":[{\"offsetMillis\":500,\"spotDetails\":{\"weather\":\"rain\"}}],"
                        + "\"events\":[{\"offsetMillis\":4000,\"type\":\"bite\",\"payload\":{\"strength\":3}}],\"raw\":{\"replayId\":\"r-9\"}}");
        assertEquals("r-9", replay.getReplayId());
        assertEquals(6, replay.getRanks().personalWater);
        assertEquals("bite", replay.getEvents().get(0).getType());
    }
}
