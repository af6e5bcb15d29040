// Stand-in for the app's back end: the home tab (task lists and counters, pick-up days and times, reservations,
// notices, order search, function modules, couriers nearby).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

import static stubserver.OrderRoutes.id;
import static stubserver.OrderRoutes.status;
import static stubserver.StubServer.bool;
import static stubserver.StubServer.json;
import static stubserver.StubServer.num;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.str;

final class HomeRoutes {

    /** Task lists (ywy_tasks keys): which orders each holds for the courier (id): orders the courier holds in some state,
     *  or orders the courier scanned in some way. */
    private static final Map<String, BiPredicate<JsonObject, String>> LISTS = new LinkedHashMap<>();
    /** Home counter -> the task list it counts (its own name, except wait_lj and complete_lj). */
    private static final Map<String, String> COUNTS = new LinkedHashMap<>();
    /** Order fields the search looks in. */
    private static final String[] SEARCHED = {"order_id", "waybill_id", "sender_name", "sender_phone", "sender_loc_text",
            "addressee_name", "addressee_phone", "addressee_loc_text"};

    static {
        Set<Integer> inNetwork = Set.of(1, 2, 4, 6); // picked up, not yet signed
        LISTS.put("future_wait_lj_task", (o, me) -> held(o, me) && status(o) == 0 && pickUpDay(o).isAfter(LocalDate.now()));
        LISTS.put("wait_lj_task", (o, me) -> held(o, me) && status(o) == 0 && !pickUpDay(o).isAfter(LocalDate.now()));
        LISTS.put("future_lj_complete_task", (o, me) -> o.has("pick_up_date") && OrderRoutes.scannedBy(o, "scan_lj", me));
        LISTS.put("lj_complete_task", (o, me) -> OrderRoutes.scannedBy(o, "scan_lj", me));
        LISTS.put("transport", (o, me) -> held(o, me) && status(o) == 1);
        LISTS.put("complete_zy", (o, me) -> OrderRoutes.scannedBy(o, "scan_zy", me));
        LISTS.put("complete_pj", (o, me) -> held(o, me) && status(o) == 4);
        LISTS.put("complete_qs", (o, me) -> OrderRoutes.scannedBy(o, "scan_qs", me));
        LISTS.put("wait_print", (o, me) -> held(o, me) && inNetwork.contains(status(o)) && !bool(o, "printed"));
        // the sender pays from pick-up on, the receiver at delivery
        LISTS.put("wait_pay", (o, me) -> held(o, me) && !bool(o, "payed")
                && (num(o, "pay_way") == 0 ? inNetwork.contains(status(o)) : status(o) == 4));
        for (String k : LISTS.keySet()) COUNTS.put(k, k);
        COUNTS.put("wait_lj", COUNTS.remove("wait_lj_task"));
        COUNTS.put("complete_lj", COUNTS.remove("lj_complete_task"));
    }

    private final StubServer s;

    private HomeRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) {
        HomeRoutes h = new HomeRoutes(s);
        s.post("v1/api/logisticsMain/ywy_tasks", s.withCourier(h::tasks));
        s.post("v1/api/logisticsMain/web_time_range", s.withCourier((req, c) -> ok("获取成功", h.days())));
        s.post("v1/api/logisticsMain/ywy_edit_time", s.withCourier(h::editTime));
        s.post("v1/api/logisticsMain/ywy_cancel_future", s.withCourier(h::cancelFuture));
        s.post("v1/api/notice/find_staff", s.withCourier(h::notices));
        s.post("v1/api/logisticsMain/search", s.withCourier(h::search));
        s.get("v1/api/phone/user_app_show", s.withCourier(h::modules));
        s.get("v1/api/tmp_loc/loc_list", s.withCourier(h::nearby));
    }

    private static LocalDate pickUpDay(JsonObject o) {
        return o.has("pick_up_date") ? LocalDate.parse(str(o, "pick_up_date")) : LocalDate.now();
    }

    private static boolean held(JsonObject o, String courier) { return courier.equals(str(o, "courier_id")); }

    /** POST ywy_tasks {req_type:[keys]} -> data.<key>: {list:[orders]} per task list, or the counters for "count". */
    JsonObject tasks(StubServer.Request req, JsonObject c) {
        List<JsonObject> mine = OrderRoutes.orders(s, c);
        JsonObject data = new JsonObject();
        for (String key : req.list("req_type")) {
            if (key.equals("count")) {
                JsonObject count = new JsonObject();
                COUNTS.forEach((name, list) -> count.addProperty(name, mine.stream().filter(o -> LISTS.get(list).test(o, id(c))).count()));
                data.add(key, count);
            } else if (LISTS.containsKey(key)) {
                data.add(key, json("list", mine.stream().filter(o -> LISTS.get(key).test(o, id(c))).map(OrderRoutes::view).toList()));
            } else {
                throw refuse("未知的任务类型：" + key);
            }
        }
        return ok("获取成功", data);
    }

    /** Pick-up days from today with their slots (data.pickup): today keeps the slots not yet over; a day without slots is left out. */
    JsonObject days() {
        JsonObject p = s.config("pickup");
        List<JsonObject> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < num(p, "days"); i++) {
            LocalDate day = now.toLocalDate().plusDays(i);
            List<JsonObject> range = objects(p.getAsJsonArray("slots")).stream()
                    .filter(slot -> day.atTime(LocalTime.parse(str(slot, "end"))).isAfter(now)).toList();
            if (!range.isEmpty()) list.add(json("date", day.toString(), "range", range));
        }
        return json("list", list);
    }

    /** POST ywy_edit_time {order_id, pick_up_date, pick_up_time "HH:mm-HH:mm"}: moves a waiting order to an offered slot. */
    JsonObject editTime(StubServer.Request req, JsonObject c) {
        JsonObject o = OrderRoutes.own(s, c, req.text("order_id"));
        OrderRoutes.expect(o, Set.of(0), "修改取件时间");
        String date = req.text("pick_up_date"), time = req.text("pick_up_time");
        boolean offered = objects(days().getAsJsonArray("list")).stream().anyMatch(d -> str(d, "date").equals(date)
                && objects(d.getAsJsonArray("range")).stream().anyMatch(r -> (str(r, "start") + "-" + str(r, "end")).equals(time)));
        if (!offered) throw refuse("该时间段不可预约");
        o.addProperty("pick_up_date", date);
        o.addProperty("pick_up_time", time);
        return ok("修改成功");
    }

    /** POST ywy_cancel_future {order_id}: the courier cancels a waiting (reserved) order. */
    JsonObject cancelFuture(StubServer.Request req, JsonObject c) {
        JsonObject o = OrderRoutes.own(s, c, req.text("order_id"));
        OrderRoutes.expect(o, Set.of(0), "取消");
        o.addProperty("order_status_s", 3);
        return ok("订单已取消");
    }

    /** POST find_staff {current, size} -> data {records}: pinned notices first (latest pin first), then newest. */
    JsonObject notices(StubServer.Request req, JsonObject c) {
        List<JsonObject> all = objects(s.table("notices"));
        all.sort(Comparator.comparing((JsonObject n) -> str(n, "top_time")).thenComparing(n -> str(n, "create_date")).reversed());
        return ok("获取成功", page(all, req.integer("current", 1), req.integer("size", 10)));
    }

    /** POST search {current, size, data:{key}} -> data {records}: the courier's orders with the key in an id, name, phone or address. */
    JsonObject search(StubServer.Request req, JsonObject c) {
        String key = str(req.obj("data"), "key").trim();
        List<JsonObject> hits = OrderRoutes.orders(s, c).stream()
                .filter(o -> Arrays.stream(SEARCHED).anyMatch(f -> str(o, f).contains(key))).map(OrderRoutes::view).toList();
        return ok("获取成功", page(hits, req.integer("current", 1), req.integer("size", 50)));
    }

    /** GET user_app_show -> data: [modules] the courier has the permission for (couriers[].perms). */
    JsonObject modules(StubServer.Request req, JsonObject c) {
        JsonArray perms = c.has("perms") ? c.getAsJsonArray("perms") : new JsonArray();
        return ok("获取成功", StubServer.GSON.toJsonTree(objects(s.table("modules")).stream().filter(m -> perms.contains(m.get("perm_value"))).toList()));
    }

    /** GET loc_list -> data: [other couriers on duty], nearest first, with "lat,lng" loc. */
    JsonObject nearby(StubServer.Request req, JsonObject c) {
        List<JsonObject> near = objects(s.table("couriers")).stream().filter(o -> o != c && num(o, "state") == 1 && o.has("latitude"))
                .sorted(Comparator.comparingDouble(o -> OrderRoutes.km(OrderRoutes.here(c), OrderRoutes.here(o))))
                .map(o -> json("user_id", str(o, "user_id"), "user_name", str(o, "user_name"), "user_tel", str(o, "phone"),
                        "lat", str(o, "latitude"), "lng", str(o, "longitude"), "loc", OrderRoutes.here(o))).toList();
        return ok("获取成功", StubServer.GSON.toJsonTree(near));
    }
}
