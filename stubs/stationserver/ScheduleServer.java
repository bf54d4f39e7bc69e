// Stand-in for the station's server (Constant.Base_Url), which can't be had here: answers the app's
// POST set=Schedule&day=<day> to streamapp/apis/api.php with that day's programmes from
// schedule.json beside it, as {"data":[...]}, and serves the images that they name from images/.
package stationserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ScheduleServer {
    private final File folder;
    private final HttpServer server;
    private final String baseUrl;

    /** Listens on the loopback address at the given port; folder holds schedule.json and images/. */
    public ScheduleServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/streamapp/";
        server.createContext("/streamapp/apis/api.php", this::schedule);
        server.createContext("/streamapp/images/", this::image);
        server.start();
    }

    /** The address that the app takes as Constant.Base_Url. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private void schedule(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !"Schedule".equals(form.get("set"))) {
            send(exchange, 400, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject week;
        try (Reader reader = Files.newBufferedReader(new File(folder, "schedule.json").toPath(), StandardCharsets.UTF_8)) {
            week = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonArray data = new JsonArray();
        JsonElement day = week.get(String.valueOf(form.get("day")));
        if (day != null) {
            for (JsonElement programme : day.getAsJsonArray()) {
                JsonObject row = programme.getAsJsonObject().deepCopy();
                row.addProperty("image", baseUrl + "images/" + row.get("image").getAsString());
                data.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(new File(folder, "images"), new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
