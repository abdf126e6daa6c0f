/*
 * Runs MainActivity under Robolectric against RadioApiStub. The stub is started once per class as
 * a child JVM. Its stdout gives first the port, then one line per device registration. Each test
 * writes the JSON for app 32, starts the activity and pumps the main looper until the expected
 * screen or the no-data view appears. The cases tie flag values and radio and podcast counts to
 * the first screen shown.
 */
package com.nordedor.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app in Robolectric against the radio API stand-in of stubs/, serving data of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static Process stub;
    private static BufferedReader registrations;
    private static Path data;
    private static String domain;

    private MainActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        data = Files.createTempDirectory("apps");
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RadioApiStub.java", "0", data.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        registrations = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        domain = "http://127.0.0.1:" + registrations.readLine().split(" ")[2] + "/";
    }

    @AfterClass
    public static void stopStub() {
        stub.destroy();
    }

    @Before
    public void pointAtStub() throws Exception {
        // This is reset before each test because ServiceFactory reads the properties on every
        // create(), and two tests point one of them at a closed port.
        System.setProperty("service.domain", domain);
        System.setProperty("ip.service.url", domain + "ipAddress/");
        // With no 32.json the stub answers 404, which is the no-content case.
        Files.deleteIfExists(data.resolve("32.json"));
        // Drops registration lines left by earlier tests, so that readLine here sees only this
        // test's lines.
        while (registrations.ready()) {
            registrations.readLine();
        }
    }

    @Test
    public void appStartsOnTheLaunchScreen() throws Exception {
        // The asserts run right after setup, before anything pumps the looper, so they see only
        // the state onCreate leaves.
        Files.copy(Path.of("stubs/apps/32.json"), data.resolve("32.json"));
        start();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof LounchFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertNotNull(activity.findViewById(R.id.loading));
    }

    @Test
    public void twoRadiosOpenTheRadioListAndRegisterTheDevice() throws Exception {
        opens("\"flag_radio\":\"1\"", 2, 1, "RadiosFragment");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_app_bar).getVisibility());
        assertEquals("127.0.0.1", new Preferences(activity).getString(Preferences.DEVICE_IP));
        assertEquals("{\"advertisingId\":\"\",\"radioId\":\"32\"}", registrations.readLine());
        // ready() being false shows that no second POST has arrived yet.
        assertFalse(registrations.ready());
    }

    @Test
    public void flagsAndCountsChooseTheFirstScreen() throws Exception {
        // Each row starts a new activity on new content, and an empty flags string sets neither
        // flag. For example, row 4 (no flags, 2 radios, 1 podcast) must open
        // PodcastEpisodesFragment.
        opens("\"flag_discover\":\"1\",\"flag_radio\":\"1\"", 2, 2, "DiscoverFragment");
        opens("\"flag_discover\":\"0\",\"flag_radio\":\"1\"", 1, 2, "RadioSongsFragment");
        opens("\"flag_radio\":\"0\"", 2, 2, "PodcastFragment");
        opens("", 2, 1, "PodcastEpisodesFragment");
        opens("\"flag_radio\":\"1\"", 0, 2, "RadiosFragment");
        opens("", 2, 0, "PodcastFragment");
    }

    @Test
    public void noContentShowsNoDataAndRetryStartsOver() throws Exception {
        start();
        awaitNoData();

        // The content appears only after no_data shows, so retry has to fetch again.
        content("\"flag_radio\":\"1\"", 2, 0);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        awaitScreen("RadiosFragment");
    }

    @Test
    public void apiDownShowsNoData() throws Exception {
        System.setProperty("service.domain", "http://127.0.0.1:" + closedPort() + "/");
        start();
        awaitNoData();
    }

    @Test
    public void ipServiceDownStillRegistersAndOpens() throws Exception {
        System.setProperty("ip.service.url", "http://127.0.0.1:" + closedPort() + "/ipAddress/");
        opens("\"flag_radio\":\"1\"", 2, 0, "RadiosFragment");
        assertNotNull(registrations.readLine());
    }

    @Test
    public void leavingTheScreenDuringTheChainStillRegistersAndDoesNotCrash() throws Exception {
        content("\"flag_radio\":\"1\"", 2, 0);
        ActivityController<MainActivity> controller = start();
        await(() -> activity.getAudioContent() != null);
        // The activity is destroyed once content has arrived but before the chain ends. The test
        // then waits for the POST and idles the looper so that late callbacks run. The test passes
        // if nothing throws.
        controller.pause().stop().destroy();

        await(registrations::ready);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> start() {
        // setup() runs create through resume, and afterwards the test reads the fragment directly.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    private void opens(String flags, int radios, int podcasts, String screen) throws Exception {
        content(flags, radios, podcasts);
        start();
        awaitScreen(screen);
    }

    private static void content(String flags, int radios, int podcasts) throws Exception {
        // For example, ("\"flag_radio\":\"1\"", 2, 0) becomes
        // {"app":{"flag_radio":"1"},"resources":{"radios":[{},{}],"podcasts":[]}}.
        Files.writeString(data.resolve("32.json"), "{\"app\":{" + flags + "},\"resources\":{\"radios\":["
                + String.join(",", Collections.nCopies(radios, "{}")) + "],\"podcasts\":["
                + String.join(",", Collections.nCopies(podcasts, "{}")) + "]}}");
    }

    private static int closedPort() throws Exception {
        // Binds an ephemeral port and closes it at once, leaving a port where connections are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private void awaitScreen(String tag) throws Exception {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // findFragmentByTag matches any added fragment, so this also requires that fragment to be
        // the one in fragment_layout.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getTag().equals(tag));
    }

    private void awaitNoData() throws Exception {
        await(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls at most 1000 times, 10 ms apart. The final check turns a timeout into an assertion
        // failure.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }
}
