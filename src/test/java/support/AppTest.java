package support;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app: before each test the server stand-in and the app start, after it both stop. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppDriver d;

    @Before
    public void startApp() throws Exception {
        d = AppDriver.start();
    }

    @After
    public void stopApp() throws Exception {
        d.close();
    }
}
