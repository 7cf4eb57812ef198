package uk.co.zalbevia.tradeincheck.controllers;

import java.util.Comparator;
import java.util.Map;

import uk.co.zalbevia.tradeincheck.model.TradeResultsTotalPOJO;

/**
 * Orders store names by their trade total in the given map, highest first. Stores with equal
 * totals are ordered by name, so each keeps its own entry in a sorted map.
 */
public class TradeComparator implements Comparator<String> {
    private Map<String, TradeResultsTotalPOJO> base;

    public TradeComparator(Map<String, TradeResultsTotalPOJO> base){
        this.base = base;
    }

    protected double totalOf(TradeResultsTotalPOJO total){
        return total.getTradeTotal();
    }

    @Override
    public int compare(String a, String b){
        int res = Double.compare(totalOf(base.get(b)), totalOf(base.get(a)));
        return res != 0 ? res : a.compareTo(b);
    }
}
