/*
 * Sends account requests through the app's shared Volley queue to a LoopbackServer and checks the
 * host, path and form each one reaches, then checks how InformationApiRequest picks hosts and
 * signs params. Hosts come from the "zhl.host.<name>" system properties that ApiHosts reads, so
 * each test sets them before building a request. The properties stay set for later tests in the
 * same JVM.
 */
package com.pelbelor.qiaokao.aphone.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelor.qiaokao.aphone.LoopbackServer;
import com.pelbelor.qiaokao.aphone.common.cache.RequestQueueManager;
import com.pelbelor.qiaokao.aphone.common.entity.ThreeIsBindEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import zhl.common.request.ApiRequest;
import zhl.common.share.ShareUserInfo;
import zhl.common.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestTest {

    private static ThreeIsBindEntity send(ApiRequest<ThreeIsBindEntity> request) throws InterruptedException {
        AtomicReference<ThreeIsBindEntity> answer = new AtomicReference<>();
        // ApiRequest has no error listener here, so a failed or unparsable request leaves answer
        // null and send returns null after its wait.
        request.setListener(answer::set);
        RequestQueueManager.getInstance().add(request);
        // Up to 1000 rounds of 10 ms, about ten seconds; Volley hands the answer to a main-thread
        // Handler, and Robolectric's paused main looper runs it only when idled here.
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    private static LoopbackServer serve(String host, String path) throws Exception {
        LoopbackServer server = new LoopbackServer();
        // ApiHosts reads this property, so requests for that host go to this server.
        System.setProperty("zhl.host." + host, server.url());
        // Only this path gets the JSON answer; any other path gets an empty body, and send then
        // ends with null.
        server.answers.put(path, "{\"is_bind\":true}".getBytes(StandardCharsets.UTF_8));
        return server;
    }

    @Test
    public void bindCheckPostsToThePrimaryHostAndParsesTheAnswer() throws Exception {
        try (LoopbackServer server = serve("primary", "/information/weixinapi/ifhasbindweixinopenid")) {
            ApiRequest<ThreeIsBindEntity> request = new WeixinBindCheckRequest().create("open1", "app1");
            assertTrue(send(request).is_bind);
            // Each entry reads "METHOD path body", so startsWith checks method and path while the
            // contains checks look at the form body.
            String sent = server.received.get(0);
            assertTrue(sent, sent.startsWith("POST /information/weixinapi/ifhasbindweixinopenid "));
            // sign= shows a signature was added; its value is not checked here.
            assertTrue(sent, sent.contains("open_id=open1") && sent.contains("app_id=app1") && sent.contains("sign="));
        }
    }

    @Test
    public void bindingSubmitGoesToTheKeyedHostWithThePasswordOnlyWhenGiven() throws Exception {
        try (LoopbackServer server = serve("keyed", "/information/userinfo/submitbindinginfo")) {
            ShareUserInfo info = new ShareUserInfo();
            info.phone = "13800000000";
            info.password = "secret";
            ApiRequest<ThreeIsBindEntity> request = new BindingInfoRequest().create(info);
            // The password goes out as AppUtils.encodePassword of the plain one, which is the MD5
            // hex.
            assertEquals(AppUtils.encodePassword("secret"), request.getParams().get("password"));
            // the fields left null must not stop the form from being sent
            assertTrue(send(request).is_bind);
            String sent = server.received.get(0);
            assertTrue(sent, sent.startsWith("POST /information/userinfo/submitbindinginfo ") && sent.contains("phone=13800000000"));
            // An empty password, not only a null one, must leave the key out of the form; this
            // goes through the static submitBindingInfo rather than create.
            info.password = "";
            assertFalse(BindingInfoRequest.submitBindingInfo(info).getParams().containsKey("password"));
        }
    }

    @Test
    public void eachRequestGoesToItsHostSignedButTheLocalOne() {
        // Two fixed hosts; only getUrl and getParams are checked, so nothing is sent.
        System.setProperty("zhl.host.local", "http://localhost:8001");
        System.setProperty("zhl.host.mirror", "http://localhost:8002");
        HashMap<String, Object> params = new HashMap<>();
        // "a.b.c" becomes the URL path /a/b/c below.
        params.put("op_path", "a.b.c");
        InformationApiRequest<ThreeIsBindEntity> builder = new InformationApiRequest<>(ThreeIsBindEntity.class);

        // The local request carries exactly the given keys, op_path included, so nothing is signed
        // or added.
        ApiRequest local = (ApiRequest) builder.requestLocal(params);
        assertEquals("http://localhost:8001/a/b/c", local.getUrl());
        assertEquals(params.keySet(), local.getParams().keySet());

        ApiRequest mirror = (ApiRequest) builder.requestMirror(params);
        assertEquals("http://localhost:8002/a/b/c", mirror.getUrl());
        Map<String, String> signed = mirror.getParams();
        // The mirror request gains the builder's client id, app key, business id and API version,
        // turned into strings by getParams.
        assertEquals("YOUR_CLIENT_ID", signed.get("client_id"));
        assertEquals("YOUR_APP_KEY", signed.get("app_key"));
        assertEquals("100023", signed.get("business_id"));
        assertEquals("1", signed.get("api_version"));
        // sign is 32 lowercase hex digits, the form of an MD5 hex.
        assertTrue(signed.get("sign").matches("[0-9a-f]{32}"));

        // Without op_path the URL is the bare host, with no trailing slash.
        assertEquals("http://localhost:8002", builder.requestMirror(new HashMap<>()).getUrl());
    }
}
