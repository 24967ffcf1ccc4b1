package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the app's content server: a small HTTP server on 127.0.0.1 (JDK only) that answers
 * the API the app calls and serves the files its lists name.
 *
 * <ul>
 * <li>API: POST {@value #API_PATH}NAME with a JSON body; one handler per endpoint, listed with its
 * data file in {@link Endpoints}. Replies are JSON {"code", "message", "status", "data"}.</li>
 * <li>Files: GET {@value #FILES_PATH}images|videos|fonts|audio/NAME. A small file is generated
 * from the name (a solid-colour image, a one-second video or tone made with ffmpeg when it is
 * installed, a font copied from the system's fonts).</li>
 * </ul>
 *
 * The address comes from one setting, the same as the app's server_config library: the system
 * property "content.server", else the environment variable CONTENT_SERVER, else
 * http://127.0.0.1:8765/. Start it with {@code java server.ContentServer [port]}, or from a test
 * with {@link #start(int)} (port 0 picks a free port) and {@link #stop()}.
 */
public final class ContentServer {
    public static final String API_PATH = "/api/public/api/";
    public static final String FILES_PATH = "/bucket/";
    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:8765/";

    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.\\- ]+");
    private static HttpServer server;
    private static Path generatedDir;

    private ContentServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portFromSetting();
        int bound = start(port);
        System.out.println("Content server stand-in on http://127.0.0.1:" + bound + "/");
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: a free port) and returns the port it listens on.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Map.Entry<String, Endpoint> route : Endpoints.routes().entrySet()) {
            Endpoint endpoint = route.getValue();
            httpServer.createContext(API_PATH + route.getKey(), exchange -> handleApi(endpoint, exchange));
        }
        httpServer.createContext(FILES_PATH, ContentServer::handleFile);
        httpServer.createContext("/", exchange -> send(exchange, 404, "application/json",
                Json.write(errorBody(404, "No such endpoint.")).getBytes(StandardCharsets.UTF_8)));
        httpServer.start();
        server = httpServer;
        return httpServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The port of the configured address (content.server / CONTENT_SERVER), 8765 by default.
     */
    public static int portFromSetting() {
        String address = System.getProperty("content.server");
        if (address == null || address.isEmpty()) {
            address = System.getenv("CONTENT_SERVER");
        }
        if (address == null || address.isEmpty()) {
            address = DEFAULT_ADDRESS;
        }
        int port = URI.create(address).getPort();
        return port > 0 ? port : 80;
    }

    /** A JSON request to one endpoint. */
    public static final class Request {
        /** The parsed JSON body (empty for an empty body). */
        public final Map<String, Object> body;
        /** The bearer token of the Authorization header, or null. */
        public final String token;
        /** This server's address as the client reached it, for example "http://127.0.0.1:8765/". */
        public final String serverAddress;

        Request(Map<String, Object> body, String token, String serverAddress) {
            this.body = body;
            this.token = token;
            this.serverAddress = serverAddress;
        }

        /** True when the request carries a token this server issued (see Endpoints.guestToken). */
        public boolean hasValidToken() {
            return token != null && Endpoints.isIssuedToken(token);
        }

        /** The body field as an int, or the fallback when it is missing or not a number. */
        public int intField(String name, int fallback) {
            Object value = body.get(name);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                try {
                    return Integer.parseInt(((String) value).trim());
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
            return fallback;
        }

        /** The body field as a string, or the fallback when it is missing. */
        public String stringField(String name, String fallback) {
            Object value = body.get(name);
            return value == null ? fallback : String.valueOf(value);
        }
    }

    /** A reply: an HTTP status and a JSON body. */
    public static final class Reply {
        public final int httpStatus;
        public final Map<String, Object> body;

        private Reply(int httpStatus, Map<String, Object> body) {
            this.httpStatus = httpStatus;
            this.body = body;
        }

        /** 200 with {"code": 200, "message", "status": true, "data"}. */
        public static Reply ok(String message, Object data) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 200);
            body.put("message", message);
            body.put("status", true);
            body.put("data", data);
            return new Reply(200, body);
        }

        /** An error with the same code in the HTTP status and the body. */
        public static Reply error(int code, String message) {
            return new Reply(code, errorBody(code, message));
        }

        /** 401: the request has no token of this server. */
        public static Reply unauthorized() {
            return error(401, "A valid session token is required.");
        }
    }

    /** One API endpoint: computes the reply from the request. */
    @FunctionalInterface
    public interface Endpoint {
        Reply handle(Request request) throws Exception;
    }

    private static Map<String, Object> errorBody(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("status", false);
        body.put("data", new LinkedHashMap<>());
        return body;
    }

    private static void handleApi(Endpoint endpoint, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                reply = Reply.error(405, "Use POST.");
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, Object> body;
                try {
                    body = Json.parseObject(text);
                } catch (IllegalArgumentException e) {
                    body = null;
                }
                if (body == null) {
                    reply = Reply.error(400, "The body must be a JSON object.");
                } else {
                    reply = endpoint.handle(new Request(body, bearerToken(exchange), serverAddress(exchange)));
                }
            }
        } catch (Exception e) {
            reply = Reply.error(500, "Server error: " + e);
        }
        send(exchange, reply.httpStatus, "application/json", Json.write(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private static String bearerToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String token = header.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : token;
    }

    private static String serverAddress(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    // ----- data files -----

    /**
     * Reads and parses data/NAME (from the folder in the system property "content.server.data",
     * else stubs/server/data under the working folder, else the class path, server/data/NAME), with
     * every "{server}" replaced by the server's address.
     */
    public static Object readData(String name, Request request) throws IOException {
        String text = new String(readDataBytes(name), StandardCharsets.UTF_8);
        return Json.parse(text.replace("{server}", request.serverAddress));
    }

    private static byte[] readDataBytes(String name) throws IOException {
        Path file = dataDir().resolve(name);
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        try (InputStream in = ContentServer.class.getResourceAsStream("/server/data/" + name)) {
            if (in == null) {
                throw new IOException("missing data file " + name);
            }
            return in.readAllBytes();
        }
    }

    private static Path dataDir() {
        String configured = System.getProperty("content.server.data");
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured);
        }
        return Paths.get("stubs", "server", "data");
    }

    // ----- files -----

    private static void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(FILES_PATH.length());
        String[] parts = path.split("/");
        for (String part : parts) {
            if (part.isEmpty() || part.equals("..") || !SAFE_NAME.matcher(part).matches()) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String name = parts[parts.length - 1];
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        byte[] body;
        try {
            body = generateFile(name, extension);
        } catch (IOException | InterruptedException e) {
            body = null;
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(extension), body);
    }

    private static String contentType(String extension) {
        switch (extension) {
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "wav": return "audio/wav";
            case "ttf": return "font/ttf";
            case "otf": return "font/otf";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /**
     * A small file for the name: the colour of images and videos and the pitch of tones follow the
     * name, so one name always gives the same file. Null when the kind cannot be made here.
     */
    private static byte[] generateFile(String name, String extension) throws IOException, InterruptedException {
        int hash = name.hashCode();
        Color color = new Color((hash >> 16) & 0xFF, (hash >> 8) & 0xFF, hash & 0xFF);
        switch (extension) {
            case "png":
            case "webp":
                return image(color, "png");
            case "jpg":
            case "jpeg":
                return image(color, "jpg");
            case "gif":
                return image(color, "gif");
            case "mp4":
                return ffmpeg(name, "-f", "lavfi", "-i", String.format("color=c=0x%02x%02x%02x:s=320x240:d=1:r=10",
                        color.getRed(), color.getGreen(), color.getBlue()), "-pix_fmt", "yuv420p", "-movflags", "+faststart");
            case "mp3":
            case "m4a":
                return ffmpeg(name, "-f", "lavfi", "-i", "sine=frequency=" + (300 + Math.floorMod(hash, 500)) + ":duration=1");
            case "ttf":
            case "otf":
                return systemFont();
            case "html":
                return ("<html><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    private static byte[] image(Color color, String format) throws IOException {
        int type = "png".equals(format) ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        BufferedImage image = new BufferedImage(64, 64, type);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Runs ffmpeg once per name into a temporary folder; null when ffmpeg is missing or fails. */
    private static synchronized byte[] ffmpeg(String name, String... input) throws IOException, InterruptedException {
        if (generatedDir == null) {
            generatedDir = Files.createTempDirectory("content-server");
            generatedDir.toFile().deleteOnExit();
        }
        Path target = generatedDir.resolve(name);
        if (!Files.isRegularFile(target)) {
            List<String> command = new java.util.ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
            command.addAll(List.of(input));
            command.add(target.toString());
            Process process;
            try {
                process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                return null;
            }
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return null;
            }
            if (process.exitValue() != 0 || !Files.isRegularFile(target)) {
                return null;
            }
            target.toFile().deleteOnExit();
        }
        return Files.readAllBytes(target);
    }

    /** The first TrueType font under /usr/share/fonts, or null. */
    private static byte[] systemFont() throws IOException {
        File root = new File("/usr/share/fonts");
        if (!root.isDirectory()) {
            return null;
        }
        try (Stream<Path> files = Files.walk(root.toPath())) {
            Path font = files.filter(p -> p.toString().toLowerCase().endsWith(".ttf")).sorted().findFirst().orElse(null);
            return font == null ? null : Files.readAllBytes(font);
        }
    }
}
