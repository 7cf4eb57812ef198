package uk.co.zalbevia.tradeincheck;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import uk.co.zalbevia.tradeincheck.controllers.TradeResults;
import uk.co.zalbevia.tradeincheck.model.SingleResultPOJO;
import uk.co.zalbevia.tradeincheck.model.TradeResultPOJO;

/**
 * Binds the trade results to cards shown in a RecyclerView.
 * TODO tableRow click listener?
 * TODO generate a trade share image?
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultsViewHolder> {
    public static final String LOG_TAG = ResultsAdapter.class.getSimpleName();

    private boolean showRows = false;
    MainActivity parent = null;
    private TradeResults tradeResults;

    /* Params to init the resultsAdapter */
    public ResultsAdapter(TradeResults results, MainActivity parent) {
        this.tradeResults = results;
        this.parent = parent;         /* Needed for when the view must interact with the parent for changes */
    }

    /**
     * Flips only the stored flag; the caller must notify the adapter before the card redraws.
     */
    public void toggleRows(int pos){
        boolean expanded = tradeResults.getExpanded(pos);
        tradeResults.setExpanded(pos, !expanded);
    }

    @Override
    public int getItemCount() {
        return tradeResults.getNumberOfResults() ;
    }


    /**
     * This method gets called by the layout manager when it wants new data in an existing row
     * @param resultsViewHolder
     * @param position - the position within the stack
     */
    @Override
    public void onBindViewHolder(final ResultsViewHolder resultsViewHolder, final int position) {
        TradeResultPOJO tr = this.tradeResults.getResult(position);
        final boolean expanded = this.tradeResults.getExpanded(position);

        resultsViewHolder.platform.setText(tr.getPlatform());
        resultsViewHolder.productName.setText(tr.getProductName());


        resultsViewHolder.resultsTable.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * Show or hide the rest of the rows for table
                         */
                        toggleRows(position);
                        // Rebinding just this card makes onBindViewHolder reapply row visibility
                        // from the new flag.
                        notifyItemChanged(position);

                    }
                });

        resultsViewHolder.removeResult.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tradeResults.removeResult(position);
                        // A removal shifts every later position, so the whole list is refreshed
                        // rather than one item.
                        notifyDataSetChanged();
                        // The running totals changed with the removal, so the parent recomputes
                        // its totals display.
                        parent.updateTotals();

                    }
                });

        // count indexes the holder's fixed rows, so a result must carry no more than
        // TOTALSINGLERESULTSROWS single results or get(count) throws.
        int count = 0;
        for (SingleResultPOJO single : tr.getResults()){
            if(expanded || count == 0) {
                resultsViewHolder.tableRows.get(count).setVisibility(View.VISIBLE);
            }
            // Row 0 is shown whenever the result has a store, so a collapsed card still shows its first store.
            if(!expanded && (count != 0)){
                resultsViewHolder.tableRows.get(count).setVisibility(View.GONE);
            }
            ((TextView)resultsViewHolder.tableRows.get(count).findViewById(R.id.cell_1)).setText(single.getStore());
            ((TextView)resultsViewHolder.tableRows.get(count).findViewById(R.id.cell_2)).setText(String.format("£%.2f", Double.parseDouble(single.getTrade())));
            ((TextView)resultsViewHolder.tableRows.get(count).findViewById(R.id.cell_3)).setText(String.format("£%.2f", Double.parseDouble(single.getCash())));
            count++;
        }
        // A reused holder may still show a previous result's stores in the rows past this result's.
        for (; count < ResultsViewHolder.TOTALSINGLERESULTSROWS; count++){
            resultsViewHolder.tableRows.get(count).setVisibility(View.GONE);
        }

    }

    @Override
    public ResultsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.card_layout, parent, false);

        return new ResultsViewHolder(itemView);
    }


    public static class TransitionViewHolder extends RecyclerView.ViewHolder {
        public TransitionViewHolder(View v) {
            super(v);

        }

    }



    /**
     * Looks up a card's views once, when the card is created, so binding can reuse them.
     */
    public static class ResultsViewHolder extends RecyclerView.ViewHolder {

        public final String LOG_TAG = ResultsAdapter.class.getSimpleName();

        /**
         * Matches the five rows looked up in the constructor.
         */
        public static final int TOTALSINGLERESULTSROWS = 5;
        protected TextView platform;
        protected TextView productName;
        protected TableLayout resultsTable;
        protected ArrayList<TableRow> tableRows = new ArrayList<>(TOTALSINGLERESULTSROWS);
        protected ImageView removeResult;

        public ResultsViewHolder(View v) {
            super(v);

            this.platform = v.findViewById(R.id.txtPlatform);
            this.productName = v.findViewById(R.id.txtTitle);
            this.resultsTable = v.findViewById(R.id.resultTable);
            this.removeResult = v.findViewById(R.id.removeResult);

            /* TODO Need a more elegant way of doing this */
            this.tableRows.add(v.findViewById(R.id.sr_row1));
            this.tableRows.add(v.findViewById(R.id.sr_row2));
            this.tableRows.add(v.findViewById(R.id.sr_row3));
            this.tableRows.add(v.findViewById(R.id.sr_row4));
            this.tableRows.add(v.findViewById(R.id.sr_row5));

        }
    }
}
