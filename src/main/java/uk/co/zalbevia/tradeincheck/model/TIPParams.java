/*
 * Stores five request parameters fixed by the constructor; with no getters, only reflection, such
 * as Gson serialisation, can read them.
 */
package uk.co.zalbevia.tradeincheck.model;

public class TIPParams {
    private String API_Key;
    private String src;
    private String GUID;
    private String locale;
    private String force;

    public TIPParams(String API_Key, String src, String GUID, String locale, String force) {
        this.API_Key = API_Key;
        this.src = src;
        this.GUID = GUID;
        this.locale = locale;
        this.force = force;
    }
}
