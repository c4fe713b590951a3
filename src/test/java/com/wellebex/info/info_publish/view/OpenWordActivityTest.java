/*
 * Builds a minimal .docx in memory, serves it from a loopback HTTP server and opens
 * OpenWordActivity on its URL, expecting the activity to download it and show each paragraph on
 * its own line. The main looper is idled in a bounded loop until the text appears, and the server
 * is stopped in finally.
 */
package com.wellebex.info.info_publish.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.info.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OpenWordActivityTest {

    @Test
    public void aDocxAnnouncementIsDownloadedAndItsParagraphsShown() throws Exception {
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(docx);
        // A docx is a zip, and word/document.xml is the only entry the text needs.
        zip.putNextEntry(new ZipEntry("word/document.xml"));
        // The first paragraph is split over three runs; the expected text joins them with nothing
        // between, so runs are concatenated.
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                + "<w:p><w:r><w:t>关于召开</w:t></w:r><w:r><w:t xml:space=\"preserve\">股东大会的</w:t></w:r><w:r><w:t>公告</w:t></w:r></w:p>"
                + "<w:p><w:r><w:t>本公司董事会保证公告内容真实。</w:t></w:r></w:p></w:body></w:document>").getBytes("UTF-8"));
        zip.close();
        final byte[] body = docx.toByteArray();
        // the file host has no endpoint for announcements yet, so the test serves the file itself
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // The body's length is known, so the reply is sent with a fixed Content-Length.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream os = exchange.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        server.start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Built from the address actually bound, since the port is only known after binding.
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/file/2024/notice.docx";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWordActivity.class)
                    .putExtra(OpenWordActivity.KEY_WORDURL, url)
                    .putExtra(OpenWordActivity.KEY_FILENAME, "notice.docx");
            OpenWordActivity activity = Robolectric.buildActivity(OpenWordActivity.class, intent).setup().get();

            TextView text = (TextView) activity.findViewById(R.id.word_text);
            // Up to 100 passes of 50 ms, about 5 s; each idles the main looper so the downloaded
            // text gets posted to the view.
            for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Paragraphs are separated by a single newline.
            assertEquals("关于召开股东大会的公告\n本公司董事会保证公告内容真实。", text.getText().toString());
        } finally {
            // stop(0) frees the port at once, even when the assertion fails.
            server.stop(0);
        }
    }
}
