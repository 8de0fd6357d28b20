package com.mivazo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the stand-in server (stubs/server/HousieServer.java) once per JVM on a free
 * port, points the app at it through housie.base_url, and does the host set-up the app needs under
 * Robolectric.
 */
public final class StandIn {
    /** Milliseconds between two called numbers on the stand-in while the tests run. */
    public static final String INTERVAL = "20000";
    public static final String MOBILE = "9876543210";

    private StandIn() {
    }

    /** Starts the stand-in unless housie.base_url already names a server, then sets up the host. */
    public static synchronized String start() throws Exception {
        if (System.getProperty("housie.base_url") == null) {
            Process process = new ProcessBuilder("java", "stubs/server/HousieServer.java", "0", INTERVAL)
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null && !line.contains("listening on ")) {
                System.out.println(line);
            }
            if (line == null) {
                throw new IllegalStateException("the stand-in server did not start");
            }
            System.setProperty("housie.base_url", line.substring(line.indexOf("http")).trim());
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // keeps the pipe open and empty
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        }
        host();
        return System.getProperty("housie.base_url");
    }

    /** What the app's host gives it: media for raw clips and Picasso's provider. */
    public static void host() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Volley's dispatcher threads alive now: every new request queue starts five. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().startsWith("com.android.volley.")).count();
    }

    /** An address on this machine where nothing listens, for a call that cannot reach its server. */
    public static String unreachable(String call) throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/" + call;
        }
    }

    /** Runs the main looper until the condition holds (Volley answers arrive there), 20 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(50);
        }
    }
}
