/*
 * Supplies canned JSON strings that each describe one store's cash and trade-in offer for one
 * game, so callers can get realistic responses without a live lookup. getResult either returns a
 * fixed index or, when given -1, steps through the list in order and wraps back to the start. The
 * listptr field is the only mutable state, and it is shared by getResult and toString, so calls to
 * either one advance the same rotation.
 */
package uk.co.zalbevia.tradeincheck.mockresult;

import java.util.Arrays;
import java.util.List;

public class JsonMockSingleResult {
    /**
     * Fifteen entries, grouped as three store quotes for each of five games, each with Store,
     * Game, Platform, Cash, Trade, Image and Link fields. Cash and Trade are JSON strings, not
     * numbers, and some Image values are empty strings. The list comes from Arrays.asList, so it
     * has a fixed size.
     */
    List<String> example = Arrays.asList(
            "{\"Store\":\"Cex\",\"Game\":\"Super Smash Bros.\",\"Platform\":\"Wii U\",\"Cash\":\"17.00\",\"Trade\":\"21.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Wii U Software/045496333614_l.jpg\",\"Link\":\"https://uk.webuy.com/\"}",
            "{\"Store\":\"Game\",\"Game\":\"Super Smash Bros.\",\"Platform\":\"Wii U\",\"Cash\":\"11.30\",\"Trade\":\"15.00\",\"Image\":\"http://img.game.co.uk/ml2/2/5/4/8/254860_wii_a.png\",\"Link\":\"http://www.game.co.uk/\"}",
            "{\"Store\":\"Grainger Games\",\"Game\":\"Super Smash Bros\",\"Platform\":\"Wii U\",\"Cash\":\"15.00\",\"Trade\":\"18.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}",
            "{\"Store\":\"Cex\",\"Game\":\"Bloodborne\",\"Platform\":\"Playstation4\",\"Cash\":\"36.00\",\"Trade\":\"40.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/711719469919_l.jpg\",\"Link\":\"https://uk.webuy.com/\"}",
            "{\"Store\":\"Game\",\"Game\":\"Bloodborne\",\"Platform\":\"PS4\",\"Cash\":\"21.00\",\"Trade\":\"30.00\",\"Image\":\"http://img.game.co.uk/ml2/3/0/0/4/300412_gen_a.png\",\"Link\":\"http://www.game.co.uk/\"}",
            "{\"Store\":\"Grainger Games\",\"Game\":\"Bloodborne\",\"Platform\":\"Playstation 4\",\"Cash\":\"25.00\",\"Trade\":\"30.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}",
            "{\"Store\":\"Cex\",\"Game\":\"Mario Kart 8\",\"Platform\":\"Wii U\",\"Cash\":\"18.00\",\"Trade\":\"22.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Wii U Software/045496333164_l.jpg\",\"Link\":\"https://uk.webuy.com/\"}",
            "{\"Store\":\"Game\",\"Game\":\"Mario Kart 8\",\"Platform\":\"Wii U\",\"Cash\":\"13.50\",\"Trade\":\"18.00\",\"Image\":\"http://img.game.co.uk/ml2/2/5/4/8/254820_wii_a.png\",\"Link\":\"http://www.game.co.uk/\"}",
            "{\"Store\":\"Grainger Games\",\"Game\":\"Mario Kart 8\",\"Platform\":\"Wii U\",\"Cash\":\"14.00\",\"Trade\":\"17.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}",
            "{\"Store\":\"Cex\",\"Game\":\"Just Dance 2014\",\"Platform\":\"Xbox 360\",\"Cash\":\"6.00\",\"Trade\":\"8.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Xbox 360 Software/3307215734254_l.jpg\",\"Link\":\"https://uk.webuy.com/\"}",
            "{\"Store\":\"Game\",\"Game\":\"Just Dance 2014\",\"Platform\":\"XBOX360\",\"Cash\":\"4.90\",\"Trade\":\"7.00\",\"Image\":\"http://img.game.co.uk/ml2/2/6/3/2/263247_xbx_a.png\",\"Link\":\"http://www.game.co.uk/\"}",
            "{\"Store\":\"Grainger Games\",\"Game\":\"Just Dance 2014\",\"Platform\":\"Xbox 360\",\"Cash\":\"4.00\",\"Trade\":\"5.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}",
            "{\"Store\":\"Cex\",\"Game\":\"Far Cry 4\",\"Platform\":\"Playstation4\",\"Cash\":\"10.00\",\"Trade\":\"14.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/3307215793510_l.jpg\",\"Link\":\"https://uk.webuy.com/\"}",
            "{\"Store\":\"Game\",\"Game\":\"Far Cry 4\",\"Platform\":\"PS4\",\"Cash\":\"8.40\",\"Trade\":\"12.00\",\"Image\":\"http://img.game.co.uk/ml2/2/9/8/6/298671_ps4_a.png\",\"Link\":\"http://www.game.co.uk/\"}",
            "{\"Store\":\"Grainger Games\",\"Game\":\"Far Cry 4\",\"Platform\":\"Playstation 4\",\"Cash\":\"8.00\",\"Trade\":\"10.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}"
    );

    /**
     * Index of the entry the next rotating call returns. It stays in the range 0 to size-1 because
     * it is reset as soon as it reaches the size.
     */
    private int listptr = 0;
    // pos == -1 returns the next entry in rotation
    public String getResult(int pos){
        // The current pointer is read first and then advanced and wrapped. For example, with 15
        // entries and listptr at 14, this returns entry 14 and resets listptr to 0 in the same
        // call.
        if(pos == -1){
            pos = listptr;
            listptr++;
            if(listptr >= example.size()){
                listptr = 0;
            }
        }
        // An explicit index past the end falls back to the first entry rather than throwing, so
        // pos 20 returns entry 0. This clamp only applies to indexes of zero or more.
        final int i = (pos >= example.size()) ? 0 : pos;
        return example.get(i);
    }

    /**
     * Each call consumes the next entry in the rotation, so string concatenation or logging of
     * this object also moves listptr forward.
     */
    @Override
    public String toString() {
        return getResult(-1);
    }
}
