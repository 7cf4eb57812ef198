/*
 * Checks the mock sample providers. Calling getResult(-1) repeatedly walks through the samples in
 * order and then wraps to the first. An index equal to the list size yields the first sample. Only
 * some trade samples are accepted by TradeResults.
 */
package uk.co.zalbevia.tradeincheck.mockresult;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.zalbevia.tradeincheck.controllers.TradeResults;

@RunWith(RobolectricTestRunner.class)
public class MockResultTest {

    @Test
    public void rotationWrapsAndIndexPastEndGivesFirst() {
        JsonMockSingleResult single = new JsonMockSingleResult();
        JsonMockTradeResult trade = new JsonMockTradeResult();
        // On a fresh instance each call with -1 returns the next sample, starting at index 0.
        for (int i = 0; i < single.example.size(); i++) {
            assertEquals(single.example.get(i), single.getResult(-1));
        }
        assertEquals(single.example.get(0), single.getResult(-1));
        // An index one past the end gives the first sample rather than throwing.
        assertEquals(single.example.get(0), single.getResult(single.example.size()));

        for (int i = 0; i < trade.example.size(); i++) {
            assertEquals(trade.example.get(i), trade.getResult(-1));
        }
        assertEquals(trade.example.get(0), trade.getResult(-1));
        assertEquals(trade.example.get(0), trade.getResult(trade.example.size()));
    }

    @Test
    public void everyTradeSampleButTheEmptyOneIsAdded() {
        JsonMockTradeResult trade = new JsonMockTradeResult();
        TradeResults results = new TradeResults();
        for (String sample : trade.example) {
            results.addResult(sample);
        }
        // Six samples are accepted, because addResult rejects any sample without a product.
        assertEquals(6, results.getNumberOfResults());
    }
}
