/*
 * Drives MainActivity and its fragments under Robolectric. It clicks views, then idles the main
 * looper so that pending fragment transactions commit before any check. The folder tests point a
 * ListMainFragment at a local HTTP server. They poll until the background download's result
 * reaches the main thread.
 */
package player.elmokhtar.com.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import player.elmokhtar.com.player.activities.MainActivity;
import player.elmokhtar.com.player.frag.HomeFragment;
import player.elmokhtar.com.player.frag.ListMainFragment;
import player.elmokhtar.com.player.utilss.Constants;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh activity, already
     * created, started and resumed by setup().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final FragmentManager fragments = activity.getSupportFragmentManager();

    @Test
    public void startShowsTheHomeScreen() {
        assertTrue(fragments.findFragmentById(R.id.mainFrameLayout) instanceof HomeFragment);
        // The startup commit uses a null tag, so home is not on the back stack.
        assertEquals(0, fragments.getBackStackEntryCount());
        assertEquals("Home", text(R.id.toolbarTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.backIcon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favIcon).getVisibility());
    }

    @Test
    public void eachEntryOpensItsFolderAndBackReturnsHome() {
        // These three arrays run in parallel by index, one slot per home entry.
        int[] entries = {R.id.firstLayout, R.id.secondLayout, R.id.thirdLayout, R.id.fourthLayout};
        String[] labels = {"All Songs", "Liedjes", "The Best", "Songs"};
        String[] urls = {Constants.FOLDER_ONE, Constants.FOLDER_TWO, Constants.FOLDER_THREE, Constants.FOLDER_FOUR};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            shadowOf(getMainLooper()).idle();
            Bundle arguments = fragments.findFragmentById(R.id.mainFrameLayout).getArguments();
            assertEquals(labels[i], arguments.getString(Constants.TITLE));
            assertEquals(urls[i], arguments.getString(Constants.URL));
            // Entries are numbered from 1, so index 0 must leave folderNumber at 1.
            assertEquals(i + 1, MainActivity.folderNumber);
            // The count stays at 1 on each pass because the back click below pops the list before
            // the next entry is clicked.
            assertEquals(1, fragments.getBackStackEntryCount());

            activity.findViewById(R.id.backIcon).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("Home", text(R.id.toolbarTitle));
        }
    }

    @Test
    public void aFolderListsTheServersSongNamesInOrder() throws Exception {
        ListMainFragment list = open("songs");
        // The download runs off the main thread, so a single idle() is not enough.
        idleUntil(() -> list.getListAdapter() != null);
        ListAdapter names = list.getListAdapter();
        // The body has three lines ending with a newline. This gives three entries, with no empty
        // fourth one.
        assertEquals(3, names.getCount());
        assertEquals("Zebra", names.getItem(0));
        // This only matches if the bytes are decoded as UTF-8.
        assertEquals("Ärger", names.getItem(1));
        assertEquals("alpha", names.getItem(2));
        assertEquals("Folder", text(R.id.toolbarTitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backIcon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.favIcon).getVisibility());
    }

    @Test
    public void aFolderWithAnErrorStatusShowsTheNetworkAlert() throws Exception {
        // The server answers 404 to any folder but "songs". openStream then throws an IOException,
        // the task returns null and the alert is shown.
        open("missing");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.internet_lost_title), alert.getTitle().toString());
        assertEquals(activity.getString(R.string.internet_lost_message), alert.getMessage().toString());
        assertFalse(((ShadowDialog) alert).isCancelable());
    }

    @Test
    public void aTaggedFragmentGoesOnTheBackStackAndALateCommitChangesNothing() {
        Fragment tagged = new Fragment();
        Constants.changeFragmentWithBackStack(activity, tagged, "Home");
        shadowOf(getMainLooper()).idle();
        // Stopping saves the activity's state. The test expects a commit made after that to
        // neither throw nor replace the fragment or add a back-stack entry.
        controller.pause().stop();
        Constants.changeFragmentWithBackStack(activity, new Fragment(), "Late");
        shadowOf(getMainLooper()).idle();
        assertSame(tagged, fragments.findFragmentById(R.id.mainFrameLayout));
        assertEquals(1, fragments.getBackStackEntryCount());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xxhdpi")
    public void screenHelpersFollowTheDisplay() {
        // The xxhdpi qualifier gives a density of 3. So 10 dp is 30 px, and a 400 dp width is 1200
        // px.
        assertEquals(30f, Constants.convertDpToPixel(10, activity), 0f);
        assertEquals(1200, Constants.getScreenWidth(activity));
    }

    /** Opens the folder on a server that has "songs" alone. */
    private ListMainFragment open(String folder) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "Zebra\nÄrger\nalpha\n".getBytes(StandardCharsets.UTF_8);
            boolean found = "dir=songs".equals(exchange.getRequestURI().getQuery());
            // The same body is sent with either status, so only the status tells the two cases
            // apart.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Bundle arguments = new Bundle();
        arguments.putString(Constants.TITLE, "Folder");
        arguments.putString(Constants.URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/audio.php?dir=" + folder);
        ListMainFragment list = new ListMainFragment();
        list.setArguments(arguments);
        Constants.changeFragmentWithBackStack(activity, list, "Home");
        return list;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // This waits at most ten seconds and returns quietly on timeout. The caller's next
        // assertion then reports the failure.
        for (long deadline = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < deadline; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
