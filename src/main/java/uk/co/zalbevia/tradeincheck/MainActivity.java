/*
 * Runs the barcode lookup screen. Tapping the check button sends the typed code and the request
 * parameters to the price service through the Retrofit interface. A successful answer is turned
 * back into JSON and passed to TradeResults, which decides whether to keep it. When it is kept,
 * the adapter is told that a card was appended, and the totals text is rebuilt. The activity and
 * ResultsAdapter share one TradeResults, so every change to it must be followed by the matching
 * adapter notification.
 */
package uk.co.zalbevia.tradeincheck;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import uk.co.zalbevia.tradeincheck.API.TIPApi;
import uk.co.zalbevia.tradeincheck.controllers.TradeResults;
import uk.co.zalbevia.tradeincheck.model.TIPParams;
import uk.co.zalbevia.tradeincheck.model.TradeResultPOJO;
import uk.co.zalbevia.tradeincheck.model.TradeResultsTotalPOJO;

/**
 * The main screen: a barcode lookup, the running totals per store and the results as cards.
 */
public class MainActivity extends Activity {
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * Created at field initialisation, before onCreate, so the adapter built in onCreate reads
     * this same instance.
     */
    private TradeResults tradeResults = new TradeResults();
    private ResultsAdapter resultsAdapter;
    private TextView totals;
    private EditText barcode;
    private TIPApi tipApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView resultsList = findViewById(R.id.resultsList);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsAdapter = new ResultsAdapter(tradeResults, this);
        resultsList.setAdapter(resultsAdapter);

        totals = findViewById(R.id.txtTotals);
        barcode = findViewById(R.id.txtBarcode);
        // Built once per activity from the endpoint string resource; every lookup reuses it.
        tipApi = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.tip_endpoint))
                .build()
                .create(TIPApi.class);

        findViewById(R.id.btnCheck).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBarcode(barcode.getText().toString());
                    }
                });

        // Renders the totals before any lookup; with no stores the loop adds nothing and the text
        // is empty.
        updateTotals();
    }

    /**
     * Looks the barcode up at the price service; an answer with a product becomes a new card.
     */
    private void checkBarcode(final String code){
        // Built afresh for each lookup: the key, source and force flag from resources, the
        // device's ANDROID_ID, and the default locale as text (for example "en_GB").
        TIPParams params = new TIPParams(getString(R.string.tip_api_key), getString(R.string.tip_src),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                Locale.getDefault().toString(), getString(R.string.tip_force));

        tipApi.getResults(code, params, new Callback<TradeResultPOJO>() {
            @Override
            public void success(TradeResultPOJO result, Response response) {
                // addResult returns false for an answer without a product, for example an unknown
                // barcode whose Results list is empty; no card is added and the totals stay as
                // they were.
                if(tradeResults.addResult(result.toJson())){
                    // addResult appends, so with n results after the add the new card sits at
                    // position n - 1.
                    resultsAdapter.notifyItemInserted(tradeResults.getNumberOfResults() - 1);
                    updateTotals();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged; no card is added and the user sees nothing.
                Log.e(LOG_TAG, "Cannot look up barcode " + code, error);
            }
        });
    }

    /**
     * Shows one line per store in the running totals, best trade total first.
     */
    public void updateTotals(){
        StringBuilder lines = new StringBuilder();

        // sortFor(0) iterates stores by trade total, highest first, with ties broken by store
        // name. For example, trade totals of 54, 42 and 30 give three lines in that order.
        for(TradeResultsTotalPOJO total : tradeResults.getRunningTotal().sortFor(0).values()){
            // A newline goes only between lines, so there is no trailing newline.
            if(lines.length() > 0){
                lines.append('\n');
            }
            // With the app's format this gives lines such as "<store>: trade £54.00, cash £46.00,
            // products 2".
            lines.append(getString(R.string.total_line, total.getStore(), total.getTradeTotal(),
                    total.getCashTotal(), total.getTotalGames()));
        }

        totals.setText(lines);
    }
}
