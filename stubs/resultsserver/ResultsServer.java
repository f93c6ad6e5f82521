// Stand-in for the lottery results server (not served by any registry): made-up, repeatable Bingo5 draws over loopback HTTP.
package resultsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Answers GET /api/v1/get_results?model=Bingo5&amp;drawed_at=yyyy-MM-dd&amp;num=N with a JSON array of
 * the num newest Bingo5 draws on or before drawed_at, newest first. Draws fall every Wednesday from
 * the first Wednesday on or after 2017-04-01 (draw 1), except 31 Dec and 1-3 Jan, which take no
 * number. Each draw's contents come from a Random seeded with its draw number. Other models get
 * "[]"; bad parameters get 400, other paths 404, other methods 405, all with plain-text bodies.
 */
public final class ResultsServer {
    public static final String PATH = "/api/v1/get_results";
    public static final LocalDate BINGO5_FIRST_DRAW =
            LocalDate.of(2017, 4, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));

    private static final long[] BASE_UNITS = {1, 40, 300, 1200, 15000, 30000, 200000};
    private static final long[] BASE_AMOUNTS = {5000000, 60000, 8000, 5000, 1000, 500, 200};

    private final HttpServer server;
    private final ExecutorService executor;

    private ResultsServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /**
     * Binds 127.0.0.1 on an ephemeral port and starts serving on daemon threads. A failure to bind
     * is thrown as UncheckedIOException.
     */
    public static ResultsServer start() {
        HttpServer server;
        try {
            server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "results-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return new ResultsServer(server, executor);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found");
            return;
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "GET");
            send(exchange, 405, "text/plain; charset=utf-8", "Method Not Allowed");
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!"Bingo5".equals(query.get("model"))) {
            send(exchange, 200, "application/json; charset=utf-8", "[]");
            return;
        }
        LocalDate drawedAt;
        int num;
        try {
            drawedAt = LocalDate.parse(String.valueOf(query.get("drawed_at")));
            num = Integer.parseInt(String.valueOf(query.get("num")));
        } catch (DateTimeParseException | NumberFormatException e) {
            send(exchange, 400, "text/plain; charset=utf-8",
                    "drawed_at must be yyyy-MM-dd and num an integer");
            return;
        }
        if (num < 0) {
            send(exchange, 400, "text/plain; charset=utf-8", "num must not be negative");
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", bingo5Json(drawedAt, num));
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    /**
     * 31 December and 1 to 3 January have no draw.
     */
    static boolean isExceptDay(LocalDate date) {
        int month = date.getMonthValue();
        int day = date.getDayOfMonth();
        return (month == 12 && day == 31) || (month == 1 && day <= 3);
    }

    /**
     * Dates of every draw from draw 1 up to and including last; index i holds draw i + 1.
     */
    static List<LocalDate> bingo5DrawDates(LocalDate last) {
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = BINGO5_FIRST_DRAW; !d.isAfter(last); d = d.plusWeeks(1)) {
            if (!isExceptDay(d)) {
                dates.add(d);
            }
        }
        return dates;
    }

    static String bingo5Json(LocalDate drawedAt, int num) {
        List<LocalDate> dates = bingo5DrawDates(drawedAt);
        StringBuilder json = new StringBuilder("[");
        for (int i = dates.size() - 1; i >= 0 && dates.size() - i <= num; i--) {
            if (json.length() > 1) {
                json.append(',');
            }
            appendDraw(json, i + 1, dates.get(i));
        }
        return json.append(']').toString();
    }

    private static void appendDraw(StringBuilder json, int drawNumber, LocalDate date) {
        Random random = new Random(drawNumber);
        List<String> nums = new ArrayList<>();
        for (int block = 0; block < 8; block++) {
            nums.add(String.format(Locale.US, "%02d", block * 5 + 1 + random.nextInt(5)));
        }
        List<String> units = new ArrayList<>();
        List<String> winAmounts = new ArrayList<>();
        long paid = 0;
        boolean firstPrizeWon = false;
        for (int rank = 0; rank < 7; rank++) {
            long count = rank == 0
                    ? random.nextInt(4)
                    : BASE_UNITS[rank] / 2 + (long) (random.nextDouble() * BASE_UNITS[rank]);
            long amount = rank == 6
                    ? BASE_AMOUNTS[rank]
                    : BASE_AMOUNTS[rank] / 2 + (long) (random.nextDouble() * BASE_AMOUNTS[rank]) / 100 * 100;
            if (count == 0) {
                amount = 0;
            } else if (rank == 0) {
                firstPrizeWon = true;
            }
            paid += count * amount;
            units.add(String.format(Locale.US, "%,d口", count));
            winAmounts.add(String.format(Locale.US, "%,d円", amount));
        }
        long sales = (paid * 2 + 400000000L + random.nextInt(200000) * 1000L) / 200 * 200;
        long carryOver = firstPrizeWon ? 0 : (1000000 + random.nextInt(5000000)) / 100 * 100;

        json.append("{\"time\":").append(quote(String.valueOf(drawNumber)))
                .append(",\"drawedAt\":").append(quote(date.toString()))
                .append(",\"nums\":").append(array(nums))
                .append(",\"units\":").append(array(units))
                .append(",\"winAmounts\":").append(array(winAmounts))
                .append(",\"salesAmount\":").append(quote(String.format(Locale.US, "%,d円", sales)))
                .append(",\"carryOver\":").append(quote(String.format(Locale.US, "%,d円", carryOver)))
                .append('}');
    }

    private static String array(List<String> values) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                json.append(',');
            }
            json.append(quote(values.get(i)));
        }
        return json.append(']').toString();
    }

    /**
     * The values are digits, commas, hyphens and CJK unit signs, so no escaping is needed.
     */
    private static String quote(String value) {
        return "\"" + value + "\"";
    }
}
