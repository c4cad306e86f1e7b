package com.cynoto.service;

import com.cynoto.stub.UnionApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the union API stand-in once on a temporary folder and points every platform's URL setting at it.
 */
public abstract class UnionTestBase {

    /**
     * Shared by every test in the JVM. Answer files stay until they are overwritten or deleted.
     */
    protected static final Path DIR;

    static {
        try {
            DIR = Files.createTempDirectory("union-api");
            // Port 0 takes a free port. This runs at class initialization, so the properties are
            // set before any test method runs.
            String url = new UnionApiServer(DIR, 0).start().getUrl();
            System.setProperty("pdd_api_url", url + "/pdd");
            System.setProperty("tbk_api_url", url + "/router/rest");
            System.setProperty("jtk_api_url", url + "/api");
            System.setProperty("dtk_api_url", url + "/dtk");
            System.setProperty("xdk_api_url", url + "/xdk/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the answer of API {@code name}; single quotes stand for double quotes. */
    protected static void answer(String name, String json) throws IOException {
        // Every apostrophe becomes a quote, so an answer cannot hold a literal one.
        Files.write(DIR.resolve(name + ".json"), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /** The query string and body that the stand-in saved for API {@code name}. */
    protected static String request(String name) throws IOException {
        // Throws NoSuchFileException if the API was never called.
        return new String(Files.readAllBytes(DIR.resolve(name + ".request")), StandardCharsets.UTF_8);
    }
}
