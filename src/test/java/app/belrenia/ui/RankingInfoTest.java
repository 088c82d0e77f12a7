/*
 * Parses a haul push with RankingInfo.parse and checks the three ranks and their record flags. The
 * ranks come as a numeric string, a plain number and ">5". The test expects "150" read as 150 with
 * a record, 250 without one, and ">5" read as rank 0 with no record.
 */
package app.belrenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranks that decide a haul's celebration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RankingInfoTest {

    @Test
    public void ranksComeFromTheHaulAndRecordsFollowTheMaximum() throws Exception {
        JSONObject push = new JSONObject(
                "{\"type\":\"haul\",\"data\":{\"haul\":{\"rankFish\":\"150\",\"rankWater\":250,\"rankBelreNia\":\">5\"}}}");
        // The ranks sit two levels down, under data and then haul, in the push.
        RankingInfo info = RankingInfo.parse(push);
        assertEquals(150, info.fishRank);
        assertTrue(info.fishRecord);
        assertEquals(250, info.waterRank);
        assertFalse(info.waterRecord);
        assertEquals(0, info.belreniaRank);
        assertFalse(info.belreniaRecord);
    }
}
