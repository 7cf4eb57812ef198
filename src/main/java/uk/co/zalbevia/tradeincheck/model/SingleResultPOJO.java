/*
 * Holds one store's offer for a game, with every value kept as text, including the Cash and Trade
 * amounts that TradeResultsTotalPOJO later parses as numbers. Nothing here assigns the fields, so
 * instances rely on a reflective mapper such as Gson, whose default JSON keys are these exact
 * capitalised field names.
 */
package uk.co.zalbevia.tradeincheck.model;

public class SingleResultPOJO {

    private String Store;
    private String Game;
    private String Platform;
    private String Image;
    /**
     * Cash and Trade must hold numeric text, because TradeResultsTotalPOJO passes them to
     * Double.parseDouble.
     */
    private String Cash;
    private String Trade;
    private String Link;

    public SingleResultPOJO()
    {

    }

    // Store
    public String getStore() {
        return Store;
    }

    // Game
    public String getGame() {
        return Game;
    }

    // Platform
    public String getPlatform(){return Platform;}

    // Image
    public String getImage() {
        return Image;
    }

    // Cash
    public String getCash() {
        return Cash;
    }

    // Trade
    public String getTrade() {
        return Trade;
    }

    // Link
    public String getLink() {
        return Link;
    }

    @Override
    public String toString() {
        // Quotes every value, so a null field prints as 'null'.
        return "{" +
                "Store='" + Store + '\'' +
                ", Game='" + Game + '\'' +
                ", Platform='" + Platform + '\'' +
                ", Image='" + Image + '\'' +
                ", Cash='" + Cash + '\'' +
                ", Trade='" + Trade + '\'' +
                ", Link='" + Link + '\'' +
                '}';
    }
}
