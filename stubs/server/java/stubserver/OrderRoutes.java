// Stand-in for the app's back end: orders (address search, price, pick-up form, walk-in orders, hand back and remind,
// scans and tracking, order details, payment QR code and trade state, waybill printing, insurance fee).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.json;
import static stubserver.StubServer.money;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class OrderRoutes {

    /** order_status_s -> order_status_r. 4 (派件中) is the state OrderDetailsActivity offers signing in. */
    static final String[] STATES = {"待揽件", "已揽件", "运输中", "已取消", "派件中", "已签收", "未妥投"};

    /** A scan: its tracking label, the states it applies to, the state it leaves and its tracking text. */
    private record Scan(String label, Set<Integer> from, int to, String text) {}

    private static final Map<String, Scan> SCANS = Map.of(
            "scan_lj", new Scan("揽件", Set.of(0), 1, "快递员{name}（{phone}）已揽件"),
            "scan_zy", new Scan("转运", Set.of(1), 2, "快件已从{place}发往下一站"),
            "scan_pj", new Scan("派件", Set.of(1, 2, 6), 4, "快递员{name}（{phone}）正在派件"),
            "scan_qs", new Scan("签收", Set.of(4), 5, "快件已签收，签收人：{addressee}"),
            "scan_wtj", new Scan("未妥投", Set.of(4), 6, "快件未妥投：{reason}"));

    /** Order fields the pick-up form (sure_lj) and the walk-in form (ywy_apply) send; the first 7 are required. */
    private static final String[] FORM = {"sender_name", "sender_phone", "sender_loc", "addressee_name", "addressee_phone",
            "addressee_loc", "goods_type", "sender_loc_text", "sender_loc_text_simple", "sender_loc_remark", "addressee_loc_text",
            "addressee_loc_text_simple", "addressee_loc_remark", "remark", "insured_price", "pay_way", "goods_weight"};

    private final StubServer s;

    private OrderRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) {
        OrderRoutes o = new OrderRoutes(s);
        s.post("v1/api/mer_logistics/searchAddress", s.withCourier(o::searchAddress));
        s.post("v1/api/logisticsMain/valuation", s.withCourier((req, c) -> ok("计算成功", o.quote(req))));
        s.get("v1/api/pricing/price", s.withCourier(o::insuranceFee));
        s.post("v1/api/logisticsMain/sure_lj", s.withCourier((req, c) -> o.pickUp(own(s, c, req.text("order_id")), req, c)));
        s.post("v1/api/logisticsMain/ywy_apply", s.withCourier(o::apply));
        s.post("v1/api/logisticsMain/ywy_handle", s.withCourier(o::handle));
        s.post("v1/api/logisticsMain/scan", s.withCourier(o::scan));
        s.post("v1/api/logisticsMain/taskInfo", s.withCourier(o::details));
        s.post("v1/api/trade/pay_code", s.withCourier(o::payCode));
        s.post("v1/api/trade/trade_query", s.withCourier((req, c) -> ok("查询成功", o.trade(req.text("out_trade_no")))));
        s.post("v1/api/logisticsMain/print_waybill", s.withCourier(o::print));
    }

    // ---- shared with the other parts -----------------------------------------------------------

    static String id(JsonObject courier) { return str(courier, "user_id"); }

    static int status(JsonObject o) { return (int) num(o, "order_status_s"); }

    /** The courier's position as "lat,lng" (the form orders and scans use). */
    static String here(JsonObject c) { return str(c, "latitude") + "," + str(c, "longitude"); }

    /** The courier's orders (held by the courier or scanned by the courier), newest first. */
    static List<JsonObject> orders(StubServer s, JsonObject c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : objects(s.table("orders"))) if (id(c).equals(str(o, "courier_id")) || scannedBy(o, null, id(c))) mine.add(o);
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "order_time")).reversed());
        return mine;
    }

    /** The order has a scan of the type (any type if null) by the courier. */
    static boolean scannedBy(JsonObject o, String type, String courier) {
        return o.has("scans") && objects(o.getAsJsonArray("scans")).stream()
                .anyMatch(e -> (type == null || type.equals(str(e, "scan_type"))) && courier.equals(str(e, "user_id")));
    }

    /** The courier's order with this id, or refused. */
    static JsonObject own(StubServer s, JsonObject c, String orderId) {
        JsonObject o = s.find("orders", "order_id", orderId);
        if (o == null || !id(c).equals(str(o, "courier_id"))) throw refuse("订单不存在");
        return o;
    }

    /** Refuses unless the order is in one of the states. */
    static void expect(JsonObject o, Set<Integer> states, String action) {
        if (!states.contains(status(o))) throw refuse("该订单" + STATES[status(o)] + "，不能" + action);
    }

    /** An order in the OrderListModel / DocumentsModel / OrderInfoModel shape. */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("scans");
        v.addProperty("order_status_r", STATES[status(o)]);
        if (o.has("pick_up_date")) v.addProperty("pick_time_show", str(o, "pick_up_date") + " " + str(o, "pick_up_time"));
        v.addProperty("freight", money(num(o, "price")));
        v.addProperty("requirePay", money(bool(o, "payed") ? 0 : num(o, "price")));
        v.addProperty("distance", String.format("%.0f", km(str(o, "sender_loc"), str(o, "addressee_loc")) * 1000)); // metres
        return v;
    }

    /** Great-circle distance in km between two "lat,lng" texts; 0 if either is not a position. */
    static double km(String a, String b) {
        double[] p = point(a), q = point(b);
        if (p == null || q == null) return 0;
        double dLat = Math.toRadians(q[0] - p[0]), dLng = Math.toRadians(q[1] - p[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The two numbers of a "lat,lng" (or "lng,lat") text; null if it is not one. */
    static double[] point(String loc) {
        String[] ll = loc == null ? new String[0] : loc.split(",");
        try { return ll.length == 2 ? new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())} : null; }
        catch (NumberFormatException e) { return null; }
    }

    // ---- addresses and prices ------------------------------------------------------------------

    /** POST searchAddress {region, query} -> data.result: the places in the region whose name, business area or district holds the query. */
    JsonObject searchAddress(StubServer.Request req, JsonObject c) {
        String region = req.text("region"), query = req.text("query");
        JsonArray result = new JsonArray();
        for (JsonObject p : objects(s.table("places"))) {
            if (query != null && (str(p, "district") + str(p, "business") + str(p, "name")).contains(query)
                    && (region == null || (str(p, "province") + str(p, "city") + str(p, "district")).contains(region))) result.add(p);
        }
        return ok("搜索成功", json("result", result));
    }

    /** The place nearest to a "lat,lng" position, as "district name"; "" if the position is unknown. */
    private String placeName(String loc) {
        JsonObject best = null;
        for (JsonObject p : objects(s.table("places"))) {
            if (point(loc) != null && (best == null || km(loc, latLng(p)) < km(loc, latLng(best)))) best = p;
        }
        return best == null ? "" : str(best, "district") + str(best, "name");
    }

    private static String latLng(JsonObject place) {
        return str(place.getAsJsonObject("location"), "lat") + "," + str(place.getAsJsonObject("location"), "lng");
    }

    /** valuation {insured_price, locs:[sender, addressee], goods_weight} (the form fields work too) -> {base_price, spotPayment, toPay}:
     *  by the price rule, the base price covers the first kilograms, then per started kg and per km beyond the free distance,
     *  plus the insurance fee; paying on delivery costs the surcharge more. */
    private JsonObject quote(StubServer.Request req) {
        JsonObject r = s.config("price_rule");
        List<String> locs = req.body.has("locs") ? req.list("locs") : List.of(String.valueOf(req.text("sender_loc")), String.valueOf(req.text("addressee_loc")));
        double km = locs.size() == 2 ? km(locs.get(0), locs.get(1)) : 0;
        double freight = num(r, "base_price") + num(r, "per_kg") * Math.max(0, Math.ceil(req.num("goods_weight", 0)) - num(r, "first_kg"))
                + num(r, "per_km") * Math.max(0, km - num(r, "free_km"));
        double spot = round2(freight + fee(req.num("insured_price", 0)));
        return json("base_price", money(num(r, "base_price")), "spotPayment", money(spot), "toPay", money(spot + num(r, "to_pay_extra")));
    }

    /** Insurance fee by the weight_valuation rule: a rate of the declared value, at least the minimum fee; 0 for no value. */
    private double fee(double declared) {
        JsonObject rule = s.config("nodes").getAsJsonObject("weight_valuation");
        if (declared <= 0) return 0;
        if (declared > num(rule, "insured_max")) throw refuse("保价金额不能超过" + str(rule, "insured_max") + "元");
        return Math.max(num(rule, "insured_min_fee"), round2(declared * num(rule, "insured_rate")));
    }

    /** GET pricing/price?amount= -> data: the insurance fee for the declared value, as text. */
    JsonObject insuranceFee(StubServer.Request req, JsonObject c) {
        double amount = req.num("amount", -1);
        if (amount < 0) throw refuse("请输入正确的保价金额");
        return ok("获取成功", new JsonPrimitive(money(fee(amount))));
    }

    // ---- taking orders -------------------------------------------------------------------------

    /** Fills the order from the form, prices it and records the pick-up (a new waybill id if it has none) -> data = the order. */
    JsonObject pickUp(JsonObject o, StubServer.Request req, JsonObject c) {
        expect(o, SCANS.get("scan_lj").from(), "揽件");
        for (int i = 0; i < 7; i++) if (req.text(FORM[i]) == null) throw refuse("请填写完整的寄件和收件信息");
        if (req.num("goods_weight", 0) <= 0) throw refuse("请填写物品重量");
        JsonObject q = quote(req);
        for (String k : FORM) if (req.body.has(k)) o.add(k, req.body.get(k));
        o.addProperty("price", num(q, req.integer("pay_way", 0) == 0 ? "spotPayment" : "toPay"));
        record(o, "scan_lj", c, here(c), null, null);
        if (!o.has("waybill_id")) o.addProperty("waybill_id", nextId("waybill_id", "LX"));
        return ok("揽件成功", view(o));
    }

    /** POST ywy_apply: a walk-in order, taken by the courier at once (new order id and waybill id). */
    JsonObject apply(StubServer.Request req, JsonObject c) {
        JsonObject o = json("order_id", nextId("order_id", "DD"), "courier_id", id(c), "order_status_s", 0, "order_time", now(),
                "payed", false, "printed", false);
        JsonObject answer = pickUp(o, req, c);
        s.table("orders").add(o);
        return answer;
    }

    /** The prefix followed by one more than the highest number of that field among the orders. */
    private String nextId(String field, String prefix) {
        long max = 0;
        for (JsonObject o : objects(s.table("orders"))) {
            if (str(o, field).startsWith(prefix)) max = Math.max(max, Long.parseLong(str(o, field).substring(prefix.length())));
        }
        return prefix + (max + 1);
    }

    /** POST ywy_handle {order_id, type, message}: "wait_lj" texts the sender a reminder; "td" hands the order back to dispatch. */
    JsonObject handle(StubServer.Request req, JsonObject c) {
        JsonObject o = own(s, c, req.text("order_id"));
        expect(o, Set.of(0), "操作");
        switch (String.valueOf(req.text("type"))) {
            case "wait_lj":
                System.out.println("SMS to " + str(o, "sender_phone") + ": " + str(req.body, "message"));
                o.addProperty("reminded", now());
                return ok("已提醒寄件人");
            case "td":
                o.remove("courier_id"); // back in the dispatch pool: in no courier's lists
                return ok("推单成功");
            default:
                throw refuse("未知操作");
        }
    }

    // ---- scans and tracking --------------------------------------------------------------------

    /** POST scan {loc, order_id, scan_type, waybill_id, wtj_type, wtj_remark}: records the scan and moves the order on
     *  (scan_lj: the courier's order gets the scanned waybill id; the others find the order by waybill id). */
    JsonObject scan(StubServer.Request req, JsonObject c) {
        String type = String.valueOf(req.text("scan_type")), waybill = req.text("waybill_id");
        if (!SCANS.containsKey(type)) throw refuse("不支持的扫描类型");
        if (waybill == null) throw refuse("请扫描运单号");
        JsonObject o = type.equals("scan_lj") ? own(s, c, req.text("order_id")) : s.find("orders", "waybill_id", waybill);
        JsonObject other = s.find("orders", "waybill_id", waybill);
        if (o == null) throw refuse("运单不存在");
        if (other != null && other != o) throw refuse("运单号已被使用");
        if (type.equals("scan_qs") && !bool(o, "payed")) throw refuse("该运单尚未付款，请先收款");
        record(o, type, c, req.text("loc"), req.text("wtj_type"), req.text("wtj_remark"));
        o.addProperty("waybill_id", waybill);
        return ok(SCANS.get(type).label() + "扫描成功");
    }

    /** Adds a tracking entry and moves the order to the scan's state; the delivering courier takes the order over. */
    private void record(JsonObject o, String type, JsonObject c, String loc, String wtjType, String wtjRemark) {
        Scan rule = SCANS.get(type);
        expect(o, rule.from(), rule.label());
        if (!o.has("scans")) o.add("scans", new JsonArray());
        o.getAsJsonArray("scans").add(json("scan_type", type, "time", now(), "loc", loc, "user_id", id(c),
                "wtj_type", wtjType, "wtj_remark", wtjRemark));
        o.addProperty("order_status_s", rule.to());
        if (type.equals("scan_pj")) o.addProperty("courier_id", id(c));
    }

    /** POST taskInfo {waybill_id} -> data {more: tracking newest first, orderInfo, ywyInfo: the order's courier}. */
    JsonObject details(StubServer.Request req, JsonObject c) {
        JsonObject o = s.find("orders", "waybill_id", req.text("waybill_id"));
        if (o == null) throw refuse("运单不存在");
        List<JsonObject> more = new ArrayList<>();
        if (o.has("scans")) for (JsonObject e : objects(o.getAsJsonArray("scans"))) more.add(0, track(e, o));
        JsonObject info = view(o);
        info.addProperty("push_type", 0);
        JsonObject by = s.find("couriers", "user_id", str(o, "courier_id"));
        return ok("获取成功", json("more", more, "orderInfo", info, "ywyInfo",
                json("user_id", str(by, "user_id"), "name", str(by, "user_name"), "phone", str(by, "phone"), "avatar", str(by, "img"))));
    }

    /** A stored scan as a tracking entry (MoreModel): label, text, place near the scan, scanning courier. */
    private JsonObject track(JsonObject e, JsonObject o) {
        Scan rule = SCANS.get(str(e, "scan_type"));
        JsonObject by = s.find("couriers", "user_id", str(e, "user_id"));
        String place = placeName(str(e, "loc"));
        String text = rule.text().replace("{name}", str(by, "user_name")).replace("{phone}", str(by, "phone")).replace("{place}", place)
                .replace("{addressee}", str(o, "addressee_name")).replace("{reason}", (str(e, "wtj_type") + " " + str(e, "wtj_remark")).trim());
        return json("scan_type", rule.label(), "str", text, "time", str(e, "time"), "loc", str(e, "loc"), "loc_text", place,
                "user_name", str(by, "user_name"), "phone", str(by, "phone"), "wtj_type", str(e, "wtj_type"));
    }

    // ---- payment and printing ------------------------------------------------------------------

    /** POST pay_code {order_ids, pay_platform}: opens an unpaid trade over the courier's unpaid orders -> data {out_trade_no, qr_code}. */
    JsonObject payCode(StubServer.Request req, JsonObject c) throws Exception {
        String platform = String.valueOf(req.text("pay_platform"));
        List<String> ids = req.list("order_ids").stream().distinct().toList();
        if (!platform.equals("wechat") && !platform.equals("alipay")) throw refuse("请选择支付方式");
        if (ids.isEmpty()) throw refuse("请选择要支付的订单");
        double amount = 0;
        for (String id : ids) {
            JsonObject o = own(s, c, id);
            if (bool(o, "payed")) throw refuse("订单" + id + "已支付");
            amount += num(o, "price");
        }
        String no = "T" + System.currentTimeMillis() + (s.table("trades").size() + 1);
        String link = platform + "://pay?out_trade_no=" + no + "&total_amount=" + money(amount);
        JsonObject t = json("out_trade_no", no, "order_ids", ids, "pay_platform", platform, "total_amount", money(amount),
                "trade_status", "NOTPAY", "code_url", link, "qr_code", s.putFile("qr/" + no + ".png", picture(link)));
        s.table("trades").add(t);
        return ok("下单成功", t);
    }

    /** A stand-in QR picture for the payment link: a 25x25 module pattern from its hash (not a readable QR code). */
    private static byte[] picture(String link) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(link.getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) {
            int i = y / 8 * 25 + x / 8;
            img.setRGB(x, y, (h[i % 32] >> (i / 32 % 8) & 1) == 1 ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The trade (trade_query answers it: trade_status NOTPAY until the provider, i.e. a test, marks it paid), or refused. */
    private JsonObject trade(String no) {
        JsonObject t = s.find("trades", "out_trade_no", no);
        if (t == null) throw refuse("交易不存在");
        return t;
    }

    static void markPaid(StubServer s, String no) {
        JsonObject t = new OrderRoutes(s).trade(no);
        t.addProperty("trade_status", "SUCCESS");
        for (String id : StubServer.GSON.fromJson(t.get("order_ids"), String[].class)) s.find("orders", "order_id", id).addProperty("payed", true);
        System.out.println("trade " + no + " paid");
    }

    /** POST print_waybill {order_id:[ids]}: marks the courier's orders' waybills printed. */
    JsonObject print(StubServer.Request req, JsonObject c) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : req.list("order_id")) orders.add(own(s, c, id));
        if (orders.isEmpty()) throw refuse("请选择要打印的面单");
        for (JsonObject o : orders) if (!o.has("waybill_id")) throw refuse("订单" + str(o, "order_id") + "还没有运单号");
        for (JsonObject o : orders) o.addProperty("printed", true);
        return ok("已打印" + orders.size() + "张面单");
    }
}
