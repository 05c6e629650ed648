// Stand-in for the shop server's device/api.php: `java stubs/DeviceApi.java PORT` serves it on 127.0.0.1:PORT.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class DeviceApi {
    public static void main(String[] args) throws Exception {
        Map<String, String> devices = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/device/api.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
            }
            String deviceId = form.getOrDefault("device_id", "");
            if (!deviceId.isEmpty()) {
                devices.put(deviceId, form.get("model"));
            }
            String answer = "{\"status\":" + !deviceId.isEmpty() + "}";
            System.out.println("device_id=" + deviceId + " model=" + form.get("model") + " -> " + answer);
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        System.out.println("listening on " + args[0]);
    }
}
