/*
 * Unit tests for TradeResults that feed it sample answers from JsonMockTradeResult. They check
 * which answers are accepted, and that removing, popping and clearing keep the expanded flags and
 * the per-store totals in step. They also cover both sort orders of the running totals and writing
 * results to a file. JUnit creates a new test instance for each method, so every test starts from
 * an empty TradeResults.
 */
package uk.co.zalbevia.tradeincheck.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.zalbevia.tradeincheck.mockresult.JsonMockTradeResult;
import uk.co.zalbevia.tradeincheck.model.TradeResultPOJO;

@RunWith(RobolectricTestRunner.class)
public class TradeResultsTest {
    /**
     * getResult(i) picks a sample by its position in the mock's list.
     */
    private static final JsonMockTradeResult MOCK = new JsonMockTradeResult();
    // Sample 1 is Bloodborne (Cex 40/36, Game 30/21, Grainger Games 30/25), 5 Far Cry 4 at Cex and Game.
    private static final String BLOODBORNE = MOCK.getResult(1);
    private static final String FAR_CRY_4 = MOCK.getResult(5);

    private final TradeResults results = new TradeResults();

    private List<String> productNames() {
        List<String> res = new ArrayList<>();
        for (int i = 0; i < results.getNumberOfResults(); i++) {
            res.add(results.getResult(i).getProductName());
        }
        return res;
    }

    @Test
    public void addResultTakesOnlyAnswersWithAProduct() {
        // Only parseable JSON with a product is kept. Null, non-JSON and an empty Results list are
        // each rejected without throwing, so one result remains.
        assertTrue(results.addResult(BLOODBORNE));
        assertFalse(results.addResult(null));
        assertFalse(results.addResult("not json"));
        assertFalse(results.addResult("{\"Barcode\":\"1\",\"Results\":[]}"));
        assertEquals(Arrays.asList("Bloodborne"), productNames());
    }

    @Test
    public void popRemoveAndClear() {
        results.addResult(MOCK.getResult(0));
        results.addResult(BLOODBORNE);
        results.addResult(FAR_CRY_4);

        // Index 3 is past the end of three results, and the list stays unchanged.
        results.removeResult(3);
        assertEquals(Arrays.asList("Super Smash Bros.", "Bloodborne", "Far Cry 4"), productNames());
        results.popResult();
        assertEquals(Arrays.asList("Super Smash Bros.", "Bloodborne"), productNames());
        // The pop also subtracted the third result's share, bringing this store's product count
        // back to 2.
        assertEquals(Integer.valueOf(2), results.getProductsInTotal("Cex"));
        // An expanded flag moves with its result when an earlier one is removed.
        results.setExpanded(1, true);
        results.removeResult(0);
        assertTrue(results.getExpanded(0));
        assertFalse(results.getExpanded(1));

        results.clearResults();
        assertEquals(0, results.getNumberOfResults());
        // Clearing also empties the running totals.
        assertEquals(0, results.getRunningTotalNumberOfRows());
    }

    @Test
    public void totalsAddAndSubtractPerStore() {
        results.addResult(BLOODBORNE);
        results.addResult(FAR_CRY_4);
        // 40 + 14 = 54 for trade and 36 + 10 = 46 for cash at the store both results share.
        assertEquals(54.0, results.getTradeTotal("Cex"), 0.001);
        assertEquals(46.0, results.getCashTotal("Cex"), 0.001);
        assertEquals(Integer.valueOf(2), results.getProductsInTotal("Game"));
        // Three distinct stores across the two results give three rows.
        assertEquals(3, results.getRunningTotalNumberOfRows());

        results.removeResult(0);
        // Removing the first result leaves trade 54 - 40 = 14 and cash 29.40 - 21 = 8.40.
        assertEquals(14.0, results.getTradeTotal("Cex"), 0.001);
        assertEquals(8.4, results.getCashTotal("Game"), 0.001);
        assertEquals(2, results.getRunningTotalNumberOfRows());
        assertEquals(Integer.valueOf(1), results.getProductsInTotal("Game"));
        // A store with no remaining products is dropped, so its total reads null and only two rows
        // remain.
        assertNull(results.getTradeTotal("Grainger Games"));
    }

    @Test
    public void sortForOrdersByTradeOrCashKeepingEqualTotals() {
        results.addResult(BLOODBORNE);
        TradeResultsTotals totals = results.getRunningTotal();
        // Game and Grainger Games both trade at 30.
        assertEquals(Arrays.asList("Cex", "Game", "Grainger Games"), new ArrayList<>(totals.sortFor(0).keySet()));
        // By cash the order is 36, 25, 21, which swaps the two stores that tie at 30 on trade.
        assertEquals(Arrays.asList("Cex", "Grainger Games", "Game"), new ArrayList<>(totals.sortFor(1).keySet()));
    }

    @Test
    public void toFileWritesOneJsonLinePerResult() throws Exception {
        results.addResult(BLOODBORNE);
        results.addResult(FAR_CRY_4);
        File target = File.createTempFile("results", ".json");
        target.deleteOnExit();
        // Writes one JSON line per result. The second line parses back to the second result, with
        // each offer's cash kept as the string "8.40".
        results.toFile(target);

        List<String> lines = Files.readAllLines(target.toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        TradeResultPOJO back = new Gson().fromJson(lines.get(1), TradeResultPOJO.class);
        assertEquals("Far Cry 4", back.getProductName());
        assertEquals("8.40", back.getResults().get(1).getCash());
    }
}
