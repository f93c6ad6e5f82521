// Stand-in for the lottery results server (not served by any registry): made-up, repeatable Bingo5 draws over loopback HTTP.
package resultsserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers GET /api/v1/get_results?model=Bingo5&amp;drawed_at=yyyy-MM-dd&amp;num=N with a JSON array of
 * the num newest Bingo5 draws on or before drawed_at, newest first. Draws fall every Wednesday from
 * the first Wednesday on or after 2017-04-01 (draw 1), except 31 Dec and 1-3 Jan, which take no
 * number. Each draw's contents come from a Random seeded with its draw number. Other models get
 * "[]", other paths a plain-text 404.
 */
public final class ResultsServer {
    private static final String PATH = "/api/v1/get_results";
    private static final LocalDate FIRST_DRAW =
            LocalDate.of(2017, 4, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
    private static final long[] BASE_UNITS = {1, 40, 300, 1200, 15000, 30000, 200000};
    private static final long[] BASE_AMOUNTS = {5000000, 60000, 8000, 5000, 1000, 500, 200};

    private final HttpServer server;

    private ResultsServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static ResultsServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    if (PATH.equals(exchange.getRequestURI().getPath())) {
                        send(exchange, 200, answer(exchange.getRequestURI().getQuery()));
                    } else {
                        send(exchange, 404, "Not Found");
                    }
                }
            });
            server.start();
            return new ResultsServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        List<Map<String, Object>> draws = new ArrayList<>();
        if ("Bingo5".equals(params.get("model"))) {
            List<LocalDate> dates = new ArrayList<>();
            LocalDate last = LocalDate.parse(params.get("drawed_at"));
            for (LocalDate d = FIRST_DRAW; !d.isAfter(last); d = d.plusWeeks(1)) {
                if (!isExceptDay(d)) {
                    dates.add(d);
                }
            }
            int num = Integer.parseInt(params.get("num"));
            for (int i = dates.size() - 1; i >= 0 && draws.size() < num; i--) {
                draws.add(draw(i + 1, dates.get(i)));
            }
        }
        return new Gson().toJson(draws);
    }

    /** 31 December and 1 to 3 January have no draw. */
    private static boolean isExceptDay(LocalDate date) {
        return (date.getMonthValue() == 12 && date.getDayOfMonth() == 31)
                || (date.getMonthValue() == 1 && date.getDayOfMonth() <= 3);
    }

    private static Map<String, Object> draw(int drawNumber, LocalDate date) {
        Random random = new Random(drawNumber);
        List<String> nums = new ArrayList<>();
        for (int block = 0; block < 8; block++) {
            nums.add(String.format("%02d", block * 5 + 1 + random.nextInt(5)));
        }
        List<String> units = new ArrayList<>();
        List<String> winAmounts = new ArrayList<>();
        long paid = 0;
        for (int rank = 0; rank < 7; rank++) {
            long count = (rank == 0) ? random.nextInt(4)
                    : BASE_UNITS[rank] / 2 + (long) (random.nextDouble() * BASE_UNITS[rank]);
            long amount = (count == 0) ? 0
                    : BASE_AMOUNTS[rank] / 2 + (long) (random.nextDouble() * BASE_AMOUNTS[rank]) / 100 * 100;
            paid += count * amount;
            units.add(String.format("%,d口", count));
            winAmounts.add(String.format("%,d円", amount));
        }
        Map<String, Object> draw = new LinkedHashMap<>();
        draw.put("time", String.valueOf(drawNumber));
        draw.put("drawedAt", date.toString());
        draw.put("nums", nums);
        draw.put("units", units);
        draw.put("winAmounts", winAmounts);
        draw.put("salesAmount", String.format("%,d円", paid * 2 + 400000000L));
        draw.put("carryOver", String.format("%,d円", units.get(0).startsWith("0") ? 1000000 + paid % 5000000 : 0));
        return draw;
    }
}
