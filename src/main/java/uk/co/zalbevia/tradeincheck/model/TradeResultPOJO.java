/*
 * Describes one product found by barcode, plus a list of per-store SingleResultPOJO offers. toJson
 * turns the whole tree into JSON through Gson, using field names as keys.
 */
package uk.co.zalbevia.tradeincheck.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TradeResultPOJO {

    private String Barcode;
    private String Platform;
    private String ProductName;
    private String ImgURL;
    /**
     * Stays null unless a mapper fills it. getResults hands back this same list, so changes made
     * by callers show up here.
     */
    private ArrayList<SingleResultPOJO> Results;

    public TradeResultPOJO()
    {

    }

    public String getBarcode() {
        return Barcode;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getImgURL() {
        return ImgURL;
    }

    public ArrayList<SingleResultPOJO> getResults() {
        return Results;
    }

    @Override
    public String toString() {
        return "{" +
                "Barcode='" + Barcode + '\'' +
                ", Platform='" + Platform + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", ImgURL='" + ImgURL + '\'' +
                ", Results=" + Results +
                '}';
    }

    /**
     * By default, Gson leaves out null fields, so missing values are absent rather than written as
     * null.
     */
    public String toJson()
    {
        Gson gson = new Gson();
        String json = gson.toJson(this);

        return json;
    }
}
