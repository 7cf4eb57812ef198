package uk.co.zalbevia.tradeincheck.controllers;

import java.util.Map;

import uk.co.zalbevia.tradeincheck.model.TradeResultsTotalPOJO;

/**
 * Orders store names by their cash total, highest first, equal totals by name.
 */
public class CashComparator extends TradeComparator {

    public CashComparator(Map<String, TradeResultsTotalPOJO> base){
        super(base);
    }

    @Override
    protected double totalOf(TradeResultsTotalPOJO total){
        return total.getCashTotal();
    }
}
