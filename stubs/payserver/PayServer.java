// Stand-in for the platform's pay API server (billing), on loopback: pay/config, pay/submit,
// pay/search and pay/notify, with answers built from each request. An order stays unpaid unless a
// test's own call pays it; a test may also set the next answer of a path, or drop it.
package payserver;

import com.m3839.sdk.common.GlobalManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PayServer {
    private static final String DROP = "drop";

    public final String host;
    /** Every request as its path ("pay/search") and form fields. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> paidOrders = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, String> nextAnswers = Collections.synchronizedMap(new HashMap<>());
    private final AtomicInteger orderCount = new AtomicInteger();
    private final HttpServer server;

    private PayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pay/", this::handle);
        server.start();
        host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts a server and points the SDK's api host at it.
     */
    public static PayServer start() throws IOException {
        PayServer payServer = new PayServer();
        GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost = payServer.host;
        return payServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The player paid this order. */
    public void pay(String orderId) {
        paidOrders.add(orderId);
    }

    /** The next request to this path ("pay/config") gets this JSON answer. */
    public void answerNext(String path, String json) {
        nextAnswers.put(path, json);
    }

    /** The next request to this path gets its connection closed with no answer. */
    public void dropNext(String path) {
        nextAnswers.put(path, DROP);
    }

    /** The form fields of the requests to this path, oldest first. */
    public List<Map<String, String>> requests(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> request : requests) {
                if (path.equals(request.get("path"))) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.put("path", path);
        requests.add(form);
        String answer = nextAnswers.remove(path);
        if (DROP.equals(answer)) {
            exchange.close();
            return;
        }
        try {
            if (answer == null) {
                answer = answer(path, form).toString();
            }
        } catch (JSONException e) {
            answer = "{\"code\":5000,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        JSONObject data = new JSONObject();
        switch (path) {
            case "pay/config":
                data.put("moneyRate", "1").put("moneyName", "元").put("contact", "800012345")
                        .put("channels", new JSONArray().put("wechatH5").put("alipay"))
                        .put("retries", new JSONArray().put("alipay").put("wechatH5"));
                return reply(1000, "ok", data);
            case "pay/submit":
                String payType = form.get("payType");
                String orderId = "HY" + System.currentTimeMillis() + orderCount.incrementAndGet();
                JSONObject payParams = new JSONObject();
                if ("wechatH5".equals(payType)) {
                    payParams.put("url", host + "h5pay?orderId=" + orderId);
                } else {
                    payParams.put("params", "out_trade_no=" + orderId + "&total_amount=" + form.get("money")
                            + "&subject=" + form.get("goodsName"));
                }
                data.put("orderId", orderId).put("payType", payType).put("payParams", payParams);
                return reply(1000, "ok", data);
            case "pay/search":
                return paidOrders.contains(form.get("orderId")) ? reply(1000, "支付成功", data) : reply(2199, "订单未支付", data);
            case "pay/notify":
                return reply(1000, "ok", data);
            default:
                return reply(4004, "unknown api " + path, data);
        }
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
