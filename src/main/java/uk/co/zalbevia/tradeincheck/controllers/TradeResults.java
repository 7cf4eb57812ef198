/*
 * Keeps an ordered list of trade results parsed from JSON, along with their raw JSON strings, an
 * expanded flag per list position and per-store running totals. addResult parses a string and
 * appends to all of these together, while removeResult and popResult take one result out and shift
 * the later flags down. clearResults empties the list, flags and totals. The totals getters read
 * through TradeResultsTotals and return null for a store it does not hold. toFile writes each
 * result as one JSON line.
 */
package uk.co.zalbevia.tradeincheck.controllers;

import android.util.Log;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import uk.co.zalbevia.tradeincheck.MainActivity;
import uk.co.zalbevia.tradeincheck.model.SingleResultPOJO;
import uk.co.zalbevia.tradeincheck.model.TradeResultPOJO;
import uk.co.zalbevia.tradeincheck.model.TradeResultsTotalPOJO;

/**
 * All of the results shall be encapsulated here
 */
public class TradeResults{
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * Keyed by list position; a missing key reads as false, so a position never set counts as
     * collapsed.
     */
    private SparseBooleanArray expanded = new SparseBooleanArray();
    /**
     * Count of results added and not removed, kept equal to resultsArrayList's size; it is also
     * the position the next added result takes.
     */
    private int listPtr = 0;
    /**
     * Raw JSON strings kept index for index with resultsArrayList by addResult and removeResult.
     */
    private ArrayList<String> resultsStrings = new ArrayList<>();
    private ArrayList<TradeResultPOJO> resultsArrayList = new ArrayList<>();
    private TradeResultsTotals runningTotal = new TradeResultsTotals();

    public boolean getExpanded(int pos){
        return this.expanded.get(pos);
    }

    public void setExpanded(int key, boolean value){
        this.expanded.put(key, value);
    }

    /**
     * getResult
     * @param pos - the position in the collection
     * @return the result at that position, or null when out of range
     */
    public TradeResultPOJO getResult(int pos){
        // Only the upper bound is checked; with three results, pos 3 returns null.
        return pos < resultsArrayList.size() ? resultsArrayList.get(pos) : null;
    }

    public ArrayList<SingleResultPOJO> getSingleResultSet(int pos){
        return getResult(pos).getResults();
    }

    /**
     * Adds a new trade result, parsed from JSON, to the list
     * @param src
     * @return true if the result was added
     */
    public boolean addResult(String src){
        boolean res = false;

        if(src != null) {
            try {
                Gson gson = new GsonBuilder().create();
                // A string that parses but has no product name is skipped and gives false; a parse
                // failure is caught below and also gives false.
                TradeResultPOJO temp = gson.fromJson(src, TradeResultPOJO.class);
                if(temp.getProductName() != null){
                    resultsArrayList.add(temp);
                    resultsStrings.add(src);
                    // The flag goes in at listPtr, which is the new result's index, before listPtr
                    // moves on.
                    expanded.put(listPtr, false);
                    listPtr++;

                    // Each store line of the result is added into that store's running total.
                    runningTotal.addResult(temp.getResults());
                    res = true;
                }

            } catch (Exception ex) {
                System.err.println("Failed to add object to list " + src + "\nFollowing exception occurred:\n" + ex);
            }
        }

        return res;
    }


    public void popResult(){
        // listPtr - 1 is the index of the last result, so this removes the newest one.
        if(listPtr > 0){
            removeResult(listPtr - 1);
        }
    }

    public void removeResult(int pos){
        TradeResultPOJO temp = getResult(pos);

        if(temp != null) {
            this.resultsArrayList.remove(pos);
            this.resultsStrings.remove(pos);
            // listPtr drops first so that the shift loop ends at the new last index.
            listPtr--;
            // Later results move up one position, and their expanded flags with them.
            for(int i = pos; i < listPtr; i++){
                this.expanded.put(i, this.expanded.get(i + 1));
            }
            // With four results, removing position 1 copies flag 2 to 1 and flag 3 to 2, then
            // deletes key 3, which no result uses any more.
            this.expanded.delete(listPtr);
            // Taking the result's store lines out of the totals undoes what addResult added for
            // it.
            runningTotal.subtractResult(temp.getResults());
        }

    }

    public void clearResults(){
        this.resultsArrayList.clear();
        this.listPtr = 0;
        this.expanded.clear();

        this.runningTotal.clearResults();
    }

    public int getNumberOfResults(){
        return this.resultsArrayList.size();
    }

    /*
        Running totals
     */
    public TradeResultsTotals getRunningTotal(){
        return runningTotal;
    }

    public Double getCashTotal(String store){
        Double res = null;
        // An unknown store has no total, so this getter and the next two return null rather than
        // zero.
        TradeResultsTotalPOJO temp = getRunningTotal().getTotalResult(store);
        if(temp != null){
            res = temp.getCashTotal();
        }
        return res;
    }

    public Double getTradeTotal(String store){
        Double res = null;
        TradeResultsTotalPOJO temp = getRunningTotal().getTotalResult(store);
        if(temp != null){
            res = temp.getTradeTotal();
        }
        return res;
    }

    public Integer getProductsInTotal(String store){
        Integer res = null;
        TradeResultsTotalPOJO temp = getRunningTotal().getTotalResult(store);
        if(temp != null){
            res = temp.getTotalGames();
        }
        return res;
    }

    public int getRunningTotalNumberOfRows(){
        // One row per store that currently has a total.
        return (getRunningTotal().getResultsTotalMapSize());
    }

    public String[] getRunningTotalStoreNames(){
        ArrayList<String> storeList = getRunningTotal().getStoreNames();
        String[] res = new String[storeList.size()];
        // toArray fills the presized array; the order comes from the HashMap's key iteration,
        // which is unspecified.
        res = storeList.toArray(res);
        return res;
    }

    @Override
    public String toString(){
        return "TradeResults{" +
                "resultsArrayList=" + resultsArrayList +
                "}";
    }

    public void toFile(File target){

        BufferedWriter out = null;
        try{
            // FileOutputStream replaces any existing file, and each result's JSON goes on its own
            // line in UTF-8.
            out = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(target),
                    Charset.forName("UTF-8")));

            for(TradeResultPOJO res: resultsArrayList){
                out.write(res.toJson());
                out.newLine();
            }

        }catch(IOException ioEx) {
            // A write failure is logged, not thrown, and the finally block still closes the
            // writer.
            Log.e(LOG_TAG, "Cannot write results file ", ioEx);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }catch(IOException closeEx){
                    Log.w(LOG_TAG, closeEx);
                }
            }
        }

    }
}
