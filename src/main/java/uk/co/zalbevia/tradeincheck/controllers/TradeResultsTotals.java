/*
 * Keeps one running total per store name, built from SingleResultPOJO lines as results are added
 * and reduced as they are removed. addResult creates a store's entry the first time that store
 * appears and adds into it afterwards. subtractResult takes a line back out and drops the entry
 * once it no longer reports itself active. TradeResults owns one instance and reads it through
 * getTotalResult, getStoreNames and the map size, while sortFor returns a separate map ordered by
 * a comparator chosen by type.
 */
package uk.co.zalbevia.tradeincheck.controllers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import uk.co.zalbevia.tradeincheck.model.SingleResultPOJO;
import uk.co.zalbevia.tradeincheck.model.TradeResultsTotalPOJO;

/**
 * Holds the running totals per store for the TradeResults class.
 */
public class TradeResultsTotals {



    /**
     * Keyed by store name; a HashMap gives no order, which is why sortFor builds TreeMaps.
     */
    private Map<String, TradeResultsTotalPOJO> resultsTotalMap = new HashMap<>();

    public TradeResultsTotals(){

    }

    public Map<String, TradeResultsTotalPOJO> getResultsTotalMap(){
        // Returns the live map, so a caller's changes alter the totals directly.
        return resultsTotalMap;
    }

    public int getResultsTotalMapSize(){
        return resultsTotalMap.size();
    }

    public void addResult(SingleResultPOJO res){

        TradeResultsTotalPOJO temp = getTotalResult(res.getStore());

        // A store seen before has its existing entry updated; a new store gets an entry seeded
        // from this one line.
        if(temp != null){
            temp.add(res);
            resultsTotalMap.remove(res.getStore());
            resultsTotalMap.put(res.getStore(), temp);
        }else{
            resultsTotalMap.put(res.getStore(), new TradeResultsTotalPOJO(res));
        }

    }

    public void addResult(ArrayList<SingleResultPOJO> src){
        for(SingleResultPOJO single : src){
            addResult(single);
        }
    }

    public void subtractResult(SingleResultPOJO res){
        TradeResultsTotalPOJO temp = getTotalResult(res.getStore());

        // A store with no entry is ignored, so subtracting a line that was never added changes
        // nothing.
        if(temp != null){
            temp.subtract(res);

            // Removing inactive entries stops them counting in the map size and the store names.
            if(temp.isActive()){
                resultsTotalMap.put(res.getStore(), temp);
            }else {
                resultsTotalMap.remove(res.getStore());
            }
        }
    }

    public void subtractResult(ArrayList<SingleResultPOJO> src){
        for(SingleResultPOJO single : src){
            subtractResult(single);
        }
    }

    public void clearResults(){
        resultsTotalMap.clear();
    }

    public TradeResultsTotalPOJO getTotalResult(String store){
        // The containsKey check makes an unknown store return null.
        return resultsTotalMap.containsKey(store) ? resultsTotalMap.get(store) : null;
    }

    public ArrayList<String> getStoreNames(){
        ArrayList<String> res = new ArrayList<>();

        for(String key :resultsTotalMap.keySet()){
            res.add(key);
        }

        return res;
    }

    public Map<String, TradeResultsTotalPOJO> sortFor(int type) {
        Map<String, TradeResultsTotalPOJO> sortedMap = null;

        // Type 0 orders by TradeComparator and type 1 by CashComparator, each built over the
        // current map; putAll then copies every entry into the new TreeMap.
        if (type == 0) {
            sortedMap = new TreeMap<>(new TradeComparator(resultsTotalMap));

        }
        if (type == 1) {
            sortedMap = new TreeMap<>(new CashComparator(resultsTotalMap));
        }
        sortedMap.putAll(resultsTotalMap);
        return sortedMap;
    }

}
