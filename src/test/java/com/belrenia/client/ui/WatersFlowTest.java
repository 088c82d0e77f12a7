/*
 * Walks from the user screen to the waters list, then to a water's spots, its instances and a
 * joined instance. It also checks the row icons for weather and fish, the distance sort with a
 * location given or refused, the map markers, and a spot list that fails. start runs before each
 * test and opens the waters list with Anna's session. row and map reach into the view tree and the
 * map object for what the texts alone cannot show.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.belrenia.util2.MapDelegate;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** From the User screen to the waters, a spot, its instances and a joined place. */
public class WatersFlowTest extends AppTest {
    @Before
    public void start() throws Exception {
        // Runs before each test, so each test begins on a loaded waters list; "Germany" is the
        // sign that the list has loaded.
        d.storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.click("Waters");
        assertTrue(d.describe(), d.waitForScreen(WatersActivity.class));
        assertTrue(d.describe(), d.waitForText("Germany"));
    }

    @Test
    public void waterSpotInstanceAndJoin() throws Exception {
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Favourites", "New waters", "Austria", "Germany", "3 waters")));
        d.click("Austria");
        assertTrue(d.describe(), d.waitForText("Almsee"));
        d.click("Almsee");
        assertTrue(d.describe(), d.waitForScreen(SpotsActivity.class));
        assertTrue(d.describe(), d.waitForText("North bay"));
        assertTrue(d.describe(), d.shows("Old jetty"));
        d.click("North bay");
        assertTrue(d.describe(), d.waitForScreen(InstancesActivity.class));
        assertTrue(d.describe(), d.waitForText("Free"));
        d.click("Free");
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        // Joining stores the joined instance in the app's session data, here with id 101.
        assertEquals(101, d.app.sessionData.instance.optInt("id"));
    }

    @Test
    public void aWatersIconsShowItsWeatherAndItsFish() throws Exception {
        d.click("Austria");
        assertTrue(d.describe(), d.waitForText("Almsee"));
        ViewGroup row = row(d.screen().getWindow().getDecorView(), "Almsee");
        // The first child of the row is its weather icon, and the weather is posted as a
        // notification.
        row.getChildAt(0).performClick();
        NotificationManager notifications = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(d.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 30_000));
        assertEquals("Weather at Almsee", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        // The last child of the row opens the fish populations.
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertTrue(d.describe(), d.waitForText("Populations: Almsee"));
    }

    /** The list row whose title is this text. */
    static ViewGroup row(View v, String title) {
        // Matches the exact title and goes two parents up from the title view to the row.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(title)) return (ViewGroup) v.getParent().getParent();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup hit = row(((ViewGroup) v).getChildAt(i), title);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void locationSortsTheNearestWaterFirst() throws Exception {
        // Grants the permission and turns on the GPS provider first, so sorting asks for nothing
        // and waits only for a location.
        shadowOf(d.app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) d.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        d.click("Sort by distance");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.0);
        here.setLongitude(10.4);
        // The location gets the current time, so it is as fresh as one just received.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        assertTrue(d.describe(), d.waitForText("3 waters, nearest first"));
        List<String> texts = d.texts();
        // From 52.0, 10.4 the German waters sort before the Austrian ones.
        assertTrue(texts.toString(), texts.indexOf("Germany") < texts.indexOf("Austria"));
    }

    @Test
    public void aDeniedLocationIsToldInAToast() throws Exception {
        d.click("Sort by distance");
        // "Allow" in the app's own dialog starts the system request, whose code is then answered
        // with a denial.
        d.click("Allow");
        ShadowActivity.PermissionsRequest asked = shadowOf(d.screen()).getLastRequestedPermission();
        d.screen().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Without location the waters are not sorted by distance.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapShowsAMarkerPerWaterAndFitsTheCamera() throws Exception {
        d.click("Map");
        WatersActivity waters = (WatersActivity) d.screen();
        // The map loads asynchronously, so the test waits for both the map and a camera fit before
        // counting markers.
        assertTrue(d.describe(), d.waitFor(() -> waters.googleMap != null && map(waters).camera != null, 30_000));
        assertEquals(3, map(waters).markers.size());
        assertTrue(d.describe(), d.shows("3 waters on the map"));
    }

    static MapDelegate map(WatersActivity waters) {
        // Reads the map's delegate as a MapDelegate, whose markers and camera the test checks.
        return (MapDelegate) waters.googleMap.delegate;
    }

    @Test
    public void aSpotListThatFailsShowsTheError() throws Exception {
        // The waters' own notices are toasts too.
        ShadowToast.reset();
        Intent spots = new Intent(d.app, SpotsActivity.class).putExtra("waterId", 99).putExtra("waterDisplayName", "Nowhere");
        d.open(spots);
        assertTrue(d.describe(), d.waitFor(() -> ShadowToast.getLatestToast() != null, 30_000));
        // Only checks that the error text is not empty, not what it says.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
