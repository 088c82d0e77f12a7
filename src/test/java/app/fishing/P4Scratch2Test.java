package app.fishing;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.BootstrapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class P4Scratch2Test {
    static String s(AppDriver d) { return d.describe().replace('\n', '/'); }
    @Test
    public void explore() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            d.storeSession("Bernd", "bernd-session");
            d.launch();
            d.waitFor(() -> !(d.screen() instanceof BootstrapActivity), 15_000);
            d.settle();
            System.out.println("P4 screen: " + s(d));
            System.out.println("P4 dialogs: " + d.dialogs());
            System.out.println("P4 prefs: " + d.app.getSharedPreferences("belrenia_rating_prompt", 0).getAll());
            try { d.click("Later"); } catch (Throwable t) { System.out.println("P4 nolater " + t); }
            d.settle();
            System.out.println("P4 after later: " + s(d) + " prefs " + d.app.getSharedPreferences("belrenia_rating_prompt", 0).getAll());
            d.click("Help"); d.settle();
            System.out.println("P4 tour1: " + s(d));
            for (int i = 0; i < 4; i++) {
                try { d.click("Skip"); } catch (Throwable t) { System.out.println("P4 noskip " + t.getMessage()); break; }
                d.settle();
                System.out.println("P4 tour" + (i + 2) + ": " + s(d));
            }
        }
    }
}
