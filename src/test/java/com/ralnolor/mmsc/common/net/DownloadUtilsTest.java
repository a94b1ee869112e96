/*
 * Runs DownloadUtils against a local HTTP server whose handler holds each request for 150 ms and
 * records the most requests running at once. The tests check that files are fetched one at a time
 * and that a 404 is skipped. They also check that each saved name is the prefix, "_to_" and the
 * URL's last path segment without its query, or the bare segment when the prefix is empty. The
 * result list arrives through the keep callback.
 */
package com.ralnolor.mmsc.common.net;

import static org.junit.Assert.*;

import com.ralnolor.mmsc.testing.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    /**
     * running counts requests inside the handler right now; mostAtOnce keeps the highest count
     * seen, which must stay 1.
     */
    private final AtomicInteger running = new AtomicInteger(), mostAtOnce = new AtomicInteger();
    private HttpServer http;
    private final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
    private List<String> saved;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.install();
        http = AppTestSupport.serve(ex -> {
            // Counted before the pause, so any request that overlapped would raise the maximum.
            mostAtOnce.accumulateAndGet(running.incrementAndGet(), Math::max);
            String path = ex.getRequestURI().getPath();
            byte[] out = ("body of " + path).getBytes(StandardCharsets.UTF_8);
            LockSupport.parkNanos(150_000_000L); // time for a second download to overlap, if one were started
            running.decrementAndGet();
            // Paths containing "missing" get 404; all others get 200 with the body text.
            ex.sendResponseHeaders(path.contains("missing") ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /**
     * Stores the list DownloadUtils reports, so saved stays null until then and await polls on
     * that.
     */
    private final Function1<ArrayList<String>, Unit> keep = paths -> {
        saved = paths;
        return Unit.INSTANCE;
    };

    @Test
    public void downloadsOneAfterAnotherSkippingFailures() throws Exception {
        new DownloadUtils(Arrays.asList(url("/img/a.jpg?x=1"), url("/missing.png"), url("/doc/b.txt")),
                dir.getPath(), "share", keep);
        AppTestSupport.await(() -> saved != null);
        // The 404 leaves no entry, so two paths remain in URL order, and "a.jpg?x=1" is saved as
        // share_to_a.jpg.
        assertEquals(Arrays.asList(new File(dir, "share_to_a.jpg").getPath(), new File(dir, "share_to_b.txt").getPath()), saved);
        assertEquals("body of /doc/b.txt", Files.readString(new File(saved.get(1)).toPath()));
        // 1 shows no two downloads overlapped, even though each one is held for 150 ms.
        assertEquals(1, mostAtOnce.get());
    }

    @Test
    public void singleUrlWithoutPrefixKeepsItsName() {
        // An empty prefix drops the "_to_" part too, so the file keeps the name c.pdf.
        new DownloadUtils(url("/c.pdf"), dir.getPath(), "", keep);
        AppTestSupport.await(() -> saved != null);
        assertEquals(List.of(new File(dir, "c.pdf").getPath()), saved);
    }
}
