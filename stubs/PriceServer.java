/*
 * Stand-in for the trade-in price server that API/TIPApi calls, which cannot be had here. JDK only.
 * It answers POST /products/barcode/{bcode} (JSON body: the TIPParams) with a TradeResultPOJO as
 * JSON, built from the rows for that barcode in the price list, one store's offer a row; a barcode
 * that the list lacks gets {"Barcode":"<bcode>","Results":[]}.
 *
 * Run from the project root: java stubs/PriceServer.java [port] [price list]
 * (defaults 8731, matching the app's tip_endpoint setting, and stubs/prices.tsv).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PriceServer {
    private static final String PATH = "/products/barcode/";
    /** Columns of a price list row, tab separated. */
    private static final String[] PRODUCT = {"Barcode", "Platform", "ProductName", "ImgURL"};
    private static final String[] OFFER = {"Store", "Game", "Platform", "Cash", "Trade", "Image", "Link"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/prices.tsv"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, exchange -> answer(exchange, rows));
        server.start();
        System.out.println("Price server on http://localhost:" + port);
    }

    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        String bcode = exchange.getRequestURI().getPath().substring(PATH.length());

        String product = null;
        List<String> offers = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(bcode)) {
                if (product == null) {
                    product = fields(PRODUCT, row, 0);
                }
                offers.add("{" + fields(OFFER, row, PRODUCT.length) + "}");
            }
        }
        String json = "{" + (product != null ? product : field("Barcode", bcode))
                + ",\"Results\":[" + String.join(",", offers) + "]}";

        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String fields(String[] names, String[] row, int from) {
        List<String> res = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            res.add(field(names[i], row[from + i]));
        }
        return String.join(",", res);
    }

    private static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
