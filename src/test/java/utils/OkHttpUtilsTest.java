/*
 * Tests that OkHttpUtils.toCallback turns OkHttp callback results into calls on an OKhanlder,
 * sorted into data, no-data and error. It also checks that those calls wait until the main looper
 * runs. The anonymous handler below records each call as a tagged string in results, so the list
 * order is the order of delivery.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {

    /**
     * Filled by the handler's three methods in call order, and read only after the main looper has
     * run.
     */
    private final List<String> results = new ArrayList<>();

    private final OKhanlder handler = new OKhanlder() {
        @Override
        public void handleData(int id, Object object) {
            results.add("data " + object);
        }

        @Override
        public void handleError(int id, Object object) {
            results.add("error " + object);
        }

        @Override
        public void handleNoData(int id, Object object) {
            results.add("nodata " + object);
        }
    };

    /**
     * Response.Builder needs a request, protocol, code and message to build, so all are set even
     * though the callback is only judged here on the code and the body.
     */
    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(null, body)).build();
    }

    @Test
    public void resultsReachTheHandlerOnItsThread() throws IOException {
        Callback callback = OkHttpUtils.toCallback(handler);
        String longBody = "{\"version\":\"1.0.0.6\",\"icon\":[]}";
        callback.onResponse(null, response(200, longBody));
        // An empty JSON array with status 200 is expected to reach handleNoData with MSG_NO_DATA
        // rather than handleData.
        callback.onResponse(null, response(200, "[]"));
        // A 500 with a valid body still counts as an error, and the message is MSG_SERVER followed
        // by the code, e.g. MSG_SERVER + "500".
        callback.onResponse(null, response(500, longBody));
        // A transport failure is expected to give MSG_NETWORK, not the exception's own "timeout"
        // text.
        callback.onFailure(null, new IOException("timeout"));
        // nothing is handled until the handler's (main) looper runs
        assertEquals(0, results.size());

        // Running the queued messages delivers all four results, in the order the callbacks were
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("data " + longBody, results.get(0));
        assertEquals("nodata " + OkHttpUtils.MSG_NO_DATA, results.get(1));
        assertEquals("error " + OkHttpUtils.MSG_SERVER + 500, results.get(2));
        assertEquals("error " + OkHttpUtils.MSG_NETWORK, results.get(3));
    }
}
