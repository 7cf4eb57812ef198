/*
 * Keeps running trade and cash totals and a game count for a store, fed from SingleResultPOJO
 * amounts parsed as doubles. Only the one-result constructor sets active. subtract clears it when
 * the count drops to zero.
 */
package uk.co.zalbevia.tradeincheck.model;

public class TradeResultsTotalPOJO {
    private String store;
    private double tradeTotal;
    private double cashTotal;
    private int totalGames;
    private boolean active = false;

    public TradeResultsTotalPOJO()
    {
        totalGames = 0;
    }

    /**
     * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
     * on null.
     */
    public TradeResultsTotalPOJO(SingleResultPOJO s)
    {
        this.store = s.getStore();
        this.tradeTotal = Double.parseDouble(s.getTrade());
        this.cashTotal = Double.parseDouble(s.getCash());
        this.totalGames = 1;

        this.active = true;
    }

    public boolean isActive() {
        return active;
    }

    public String getStore() {
        return store;
    }

    public double getTradeTotal() {
        return tradeTotal;
    }

    public double getCashTotal() {
        return cashTotal;
    }

    public int getTotalGames() {
        return totalGames;
    }

    /**
     * Never sets active, so a no-argument instance stays inactive however many results are added.
     */
    public void add(SingleResultPOJO s)
    {
        tradeTotal += Double.parseDouble(s.getTrade());
        cashTotal += Double.parseDouble(s.getCash());
        totalGames++;
    }

    public void subtract(SingleResultPOJO s)
    {
        // Does nothing at a count of zero. Summing 0.1 and 0.2 and then subtracting both can leave
        // a tiny nonzero total.
        if(totalGames > 0) {
            tradeTotal -= Double.parseDouble(s.getTrade());
            cashTotal -= Double.parseDouble(s.getCash());
            totalGames--;
        }

        if(totalGames == 0)
            active = false;

    }
}
