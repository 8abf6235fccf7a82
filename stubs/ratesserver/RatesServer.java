// Stand-in for the currency rates service, which can't be had here. Answers the currency screen's
// GET <any path>?s=USDEUR=X,USDGBP=X,... with one line "USDEUR=X",<rate> per known pair, each pair
// computed from the table of rates against USD below. Run: java stubs/ratesserver/RatesServer.java PORT
package ratesserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RatesServer {

    static final Map<String, Double> PER_USD = Map.of("USD", 1.0, "EUR", 0.92, "GBP", 0.8,
            "JPY", 150.0, "CHF", 0.9, "CAD", 1.35, "AUD", 1.5, "CNY", 7.2);

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            StringBuilder body = new StringBuilder();
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (!param.startsWith("s=")) {
                    continue;
                }
                for (String symbol : URLDecoder.decode(param.substring(2), StandardCharsets.UTF_8).split(",")) {
                    if (symbol.matches("[A-Z]{6}=X") && PER_USD.containsKey(symbol.substring(0, 3))
                            && PER_USD.containsKey(symbol.substring(3, 6))) {
                        double rate = PER_USD.get(symbol.substring(3, 6)) / PER_USD.get(symbol.substring(0, 3));
                        body.append('"').append(symbol).append("\",").append(rate).append('\n');
                    }
                }
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("rates server on 127.0.0.1:" + args[0]);
    }
}
