/*
 * Drives MainActivity end to end under Robolectric against the local price server, which runs as a
 * separate JVM once for the whole class. Each test builds a fresh activity, types a barcode and
 * clicks check. It waits for the network answer by polling the adapter's item count while idling
 * the main looper. It then lays out the RecyclerView so that cards, store rows and the totals text
 * can be read.
 */
package uk.co.zalbevia.tradeincheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * MainActivity against the stand-in price server in stubs/, started as the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The price list serves both barcodes: the first with three store offers and the second with
     * two, as the assertions below rely on.
     */
    private static final String BLOODBORNE = "711719469919";
    private static final String FAR_CRY_4 = "3307215793510";
    /**
     * Static because the server is started and stopped by the static class-level hooks and shared
     * by every test.
     */
    private static Process server;

    private MainActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs the server source file with the java launcher from the current JVM's home. Merging
        // stderr into stdout means a startup error also reaches the stream read below. readLine
        // blocks until the server prints its first line, so no lookup is sent before it listens.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PriceServer.java")
                .redirectErrorStream(true).start();
        // The server prints one line once it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        // Ends the server process so that its port is free for the next run.
        server.destroy();
    }

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so onCreate has wired the
        // views and listeners.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.resultsList);
    }

    /**
     * Waits up to 100 rounds of 50 ms (about 5 s). Idling the main looper runs the pending
     * Retrofit callback. The loop stops as soon as the item count equals the expected number of
     * cards, and the assertion then checks it.
     */
    private void lookUp(String barcode, int cards) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.txtBarcode)).setText(barcode);
        activity.findViewById(R.id.btnCheck).performClick();
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != cards; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(cards, list.getAdapter().getItemCount());
    }

    /**
     * View holders exist only after a measure and layout pass, so the list is laid out at an exact
     * 1080x1920 before the lookup. Positions that are not laid out return null.
     */
    private View card(int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A store row's cells: store, trade and cash. */
    private static String row(View card, int rowId) {
        View row = card.findViewById(rowId);
        // Joins the three cells with spaces, for example "<store> £40.00 £36.00".
        return text(row, R.id.cell_1) + " " + text(row, R.id.cell_2) + " " + text(row, R.id.cell_3);
    }

    private String totals() {
        // The totals view is looked up through the window's decor view.
        return text(activity.getWindow().getDecorView(), R.id.txtTotals);
    }

    /** The visibility of each of the card's five store rows, as a string of V (visible) and G (gone). */
    private static String rows(View card) {
        StringBuilder res = new StringBuilder();
        for (int id : new int[]{R.id.sr_row1, R.id.sr_row2, R.id.sr_row3, R.id.sr_row4, R.id.sr_row5}) {
            res.append(card.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return res.toString();
    }

    @Test
    public void startsWithEmptyListAndTotals() {
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("", totals());
    }

    @Test
    public void lookupsBecomeCardsAndTotals() throws Exception {
        // The server answers an unknown barcode with an empty Results list, so no card appears.
        lookUp("0000000000000", 0);
        lookUp(BLOODBORNE, 1);
        lookUp(FAR_CRY_4, 2);

        View card = card(0);
        assertEquals("Bloodborne", text(card, R.id.txtTitle));
        assertEquals("Playstation 4", text(card, R.id.txtPlatform));
        // The first store row shows a trade value of 40 and a cash value of 36.
        assertEquals("Cex £40.00 £36.00", row(card, R.id.sr_row1));
        assertEquals("Game £12.00 £8.40", row(card(1), R.id.sr_row2));
        // Trade 40 + 14 = 54 and cash 36 + 10 = 46 for the store in both results. The third store
        // appears only in the first result, so it shows products 1. Lines are ordered by trade
        // total: 54, 42, 30.
        assertEquals("Cex: trade £54.00, cash £46.00, products 2\n"
                + "Game: trade £42.00, cash £29.40, products 2\n"
                + "Grainger Games: trade £30.00, cash £25.00, products 1", totals());
    }

    @Test
    public void tappingTableShowsThenHidesLaterRows() throws Exception {
        lookUp(BLOODBORNE, 1);
        // Collapsed, only the first row shows. One tap shows one row per store (three here) and
        // leaves the last two gone.
        assertEquals("VGGGG", rows(card(0)));
        card(0).findViewById(R.id.resultTable).performClick();
        assertEquals("VVVGG", rows(card(0)));
        card(0).findViewById(R.id.resultTable).performClick();
        assertEquals("VGGGG", rows(card(0)));

        // The card is reused for a result with fewer stores: its third row must not stay shown.
        card(0).findViewById(R.id.resultTable).performClick();
        // Removing the only card frees its view holder, which the next lookup reuses for a result
        // with two stores.
        card(0).findViewById(R.id.removeResult).performClick();
        lookUp(FAR_CRY_4, 1);
        assertEquals("VGGGG", rows(card(0)));
    }

    @Test
    public void removeDropsCardAndTotalsFollow() throws Exception {
        lookUp(BLOODBORNE, 1);
        lookUp(FAR_CRY_4, 2);
        card(0).findViewById(R.id.resultTable).performClick();
        card(0).findViewById(R.id.removeResult).performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Far Cry 4", text(card(0), R.id.txtTitle));
        // The removed card was expanded with three stores; Far Cry 4 takes its place collapsed.
        assertEquals("VGGGG", rows(card(0)));
        // Subtracting the removed result leaves trade 54 - 40 = 14 and cash 46 - 36 = 10 for the
        // first store. The third store disappears.
        assertEquals("Cex: trade £14.00, cash £10.00, products 1\n"
                + "Game: trade £12.00, cash £8.40, products 1", totals());
    }
}
