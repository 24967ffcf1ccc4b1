package com.admaker.videoeditor;

import java.io.IOException;
import java.net.URI;

/** Starts the content server stand-in once, on the port of the app's one setting (CONTENT_SERVER). */
public final class TestServer {
    private TestServer() {
    }

    public static int port() {
        return URI.create(System.getProperty("content.server", System.getenv("CONTENT_SERVER"))).getPort();
    }

    public static void start() throws IOException {
        server.ContentServer.start(port());
    }
}
