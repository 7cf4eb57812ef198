/*
 * Supplies canned JSON strings that each describe a full barcode lookup: product details plus a
 * Results array with the quotes from each store. Besides complete answers, the list includes a
 * repeated barcode with fewer quotes and a lookup with no results, so callers also see partial and
 * empty answers. getResult either returns a fixed index or, when given -1, walks the list in order
 * and wraps around. The listptr field is shared by getResult and toString, so either one advances
 * the same rotation.
 */
package uk.co.zalbevia.tradeincheck.mockresult;

import java.util.Arrays;
import java.util.List;

public class JsonMockTradeResult {

    /**
     * Seven entries. The first five each hold Barcode, Platform, ProductName and ImgURL plus three
     * store quotes. The sixth repeats the fifth barcode with only two quotes. The seventh has only
     * a Barcode and an empty Results array, with no product fields, so code reading these must
     * allow for those fields to be absent.
     */
    List<String> example = Arrays.asList(
            "{\"Barcode\":\"045496333614\",\"Platform\":\"Wii U\",\"ProductName\":\"Super Smash Bros.\",\"ImgURL\":\"https://uk.webuy.com/product_images/Gaming/Wii U Software/045496333614_l.jpg\",\"Results\":[{\"Store\":\"Cex\",\"Game\":\"Super Smash Bros.\",\"Platform\":\"Wii U\",\"Cash\":\"17.00\",\"Trade\":\"21.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Wii U Software/045496333614_l.jpg\",\"Link\":\"https://uk.webuy.com/\"},{\"Store\":\"Game\",\"Game\":\"Super Smash Bros.\",\"Platform\":\"Wii U\",\"Cash\":\"11.30\",\"Trade\":\"15.00\",\"Image\":\"http://img.game.co.uk/ml2/2/5/4/8/254860_wii_a.png\",\"Link\":\"http://www.game.co.uk/\"},{\"Store\":\"Grainger Games\",\"Game\":\"Super Smash Bros\",\"Platform\":\"Wii U\",\"Cash\":\"15.00\",\"Trade\":\"18.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}]}",
            "{\"Barcode\":\"711719469919\",\"Platform\":\"Playstation 4\",\"ProductName\":\"Bloodborne\",\"ImgURL\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/711719469919_l.jpg\",\"Results\":[{\"Store\":\"Cex\",\"Game\":\"Bloodborne\",\"Platform\":\"Playstation4\",\"Cash\":\"36.00\",\"Trade\":\"40.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/711719469919_l.jpg\",\"Link\":\"https://uk.webuy.com/\"},{\"Store\":\"Game\",\"Game\":\"Bloodborne\",\"Platform\":\"PS4\",\"Cash\":\"21.00\",\"Trade\":\"30.00\",\"Image\":\"http://img.game.co.uk/ml2/3/0/0/4/300412_gen_a.png\",\"Link\":\"http://www.game.co.uk/\"},{\"Store\":\"Grainger Games\",\"Game\":\"Bloodborne\",\"Platform\":\"Playstation 4\",\"Cash\":\"25.00\",\"Trade\":\"30.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}]}",
            "{\"Barcode\":\"045496333164\",\"Platform\":\"Wii U\",\"ProductName\":\"Mario Kart 8\",\"ImgURL\":\"https://uk.webuy.com/product_images/Gaming/Wii U Software/045496333164_l.jpg\",\"Results\":[{\"Store\":\"Cex\",\"Game\":\"Mario Kart 8\",\"Platform\":\"Wii U\",\"Cash\":\"18.00\",\"Trade\":\"22.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Wii U Software/045496333164_l.jpg\",\"Link\":\"https://uk.webuy.com/\"},{\"Store\":\"Game\",\"Game\":\"Mario Kart 8\",\"Platform\":\"Wii U\",\"Cash\":\"13.50\",\"Trade\":\"18.00\",\"Image\":\"http://img.game.co.uk/ml2/2/5/4/8/254820_wii_a.png\",\"Link\":\"http://www.game.co.uk/\"},{\"Store\":\"Grainger Games\",\"Game\":\"Mario Kart 8\",\"Platform\":\"Wii U\",\"Cash\":\"14.00\",\"Trade\":\"17.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}]}",
            "{\"Barcode\":\"3307215734254\",\"Platform\":\"Xbox 360\",\"ProductName\":\"Just Dance 2014\",\"ImgURL\":\"https://uk.webuy.com/product_images/Gaming/Xbox 360 Software/3307215734254_l.jpg\",\"Results\":[{\"Store\":\"Cex\",\"Game\":\"Just Dance 2014\",\"Platform\":\"Xbox 360\",\"Cash\":\"6.00\",\"Trade\":\"8.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Xbox 360 Software/3307215734254_l.jpg\",\"Link\":\"https://uk.webuy.com/\"},{\"Store\":\"Game\",\"Game\":\"Just Dance 2014\",\"Platform\":\"XBOX360\",\"Cash\":\"4.90\",\"Trade\":\"7.00\",\"Image\":\"http://img.game.co.uk/ml2/2/6/3/2/263247_xbx_a.png\",\"Link\":\"http://www.game.co.uk/\"},{\"Store\":\"Grainger Games\",\"Game\":\"Just Dance 2014\",\"Platform\":\"Xbox 360\",\"Cash\":\"4.00\",\"Trade\":\"5.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}]}",
            "{\"Barcode\":\"3307215793510\",\"Platform\":\"Playstation 4\",\"ProductName\":\"Far Cry 4\",\"ImgURL\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/3307215793510_l.jpg\",\"Results\":[{\"Store\":\"Cex\",\"Game\":\"Far Cry 4\",\"Platform\":\"Playstation4\",\"Cash\":\"10.00\",\"Trade\":\"14.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/3307215793510_l.jpg\",\"Link\":\"https://uk.webuy.com/\"},{\"Store\":\"Game\",\"Game\":\"Far Cry 4\",\"Platform\":\"PS4\",\"Cash\":\"8.40\",\"Trade\":\"12.00\",\"Image\":\"http://img.game.co.uk/ml2/2/9/8/6/298671_ps4_a.png\",\"Link\":\"http://www.game.co.uk/\"},{\"Store\":\"Grainger Games\",\"Game\":\"Far Cry 4\",\"Platform\":\"Playstation 4\",\"Cash\":\"8.00\",\"Trade\":\"10.00\",\"Image\":\"\",\"Link\":\"http://www.graingergames.co.uk/\"}]}",
            "{\"Barcode\":\"3307215793510\",\"Platform\":\"Playstation 4\",\"ProductName\":\"Far Cry 4\",\"ImgURL\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/3307215793510_l.jpg\",\"Results\":[{\"Store\":\"Cex\",\"Game\":\"Far Cry 4\",\"Platform\":\"Playstation4\",\"Cash\":\"10.00\",\"Trade\":\"14.00\",\"Image\":\"https://uk.webuy.com/product_images/Gaming/Playstation4 Software/3307215793510_l.jpg\",\"Link\":\"https://uk.webuy.com/\"},{\"Store\":\"Game\",\"Game\":\"Far Cry 4\",\"Platform\":\"PS4\",\"Cash\":\"8.40\",\"Trade\":\"12.00\",\"Image\":\"http://img.game.co.uk/ml2/2/9/8/6/298671_ps4_a.png\",\"Link\":\"http://www.game.co.uk/\"}]}",
            "{\"Barcode\":\"3307215793764\",\"Results\":[]}"
    );

    /**
     * Index of the entry the next rotating call returns. Unlike the single-result mock, it can
     * rest at the list size after the last entry is handed out, until the next rotating call
     * resets it.
     */
    private int listptr = 0;
    // pos == -1 returns the next entry in rotation
    public String getResult(int pos){
        if(pos == -1){
            // The wrap check runs before the pointer is read, not after it is advanced. With 7
            // entries, a call with listptr at 6 returns entry 6 and leaves listptr at 7. The next
            // call sees 7 == size, resets it to 0 and returns entry 0. The order of returned
            // entries is therefore the same as with a wrap done after the increment.
            if(listptr == example.size()){
                listptr = 0;
            }
            pos = listptr;
            listptr++;
        }
        // An explicit index of the list size or more returns entry 0 rather than throwing, so pos
        // 9 gives the first lookup.
        final int i = (pos >= example.size()) ? 0 : pos;
        return example.get(i);
    }

    /**
     * Reading this object as a string consumes the next rotating entry, so concatenation or
     * logging changes what the next getResult(-1) call returns.
     */
    @Override
    public String toString() {
        return getResult(-1);
    }
}
