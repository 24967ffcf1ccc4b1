/*
 * Reads the server port from the app's configured setting and starts server.ContentServer on it,
 * so every test class starts the server the same way.
 */
package com.admaker.videoeditor;

import java.io.IOException;

/** Starts the content server stand-in once, on the port of the app's one setting (CONTENT_SERVER). */
public final class TestServer {
    private TestServer() {
    }

    public static int port() {
        return server.ContentServer.portFromSetting();
    }

    public static void start() throws IOException {
        server.ContentServer.start(port());
    }
}
