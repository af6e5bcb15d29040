// Stand-in for the app's back end: the "me" tab (on duty, name and avatar, image upload, phone change, pay password,
// commission wallet, records and withdrawal).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.OrderRoutes.id;
import static stubserver.StubServer.json;
import static stubserver.StubServer.money;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class MineRoutes {

    private final StubServer s;
    private final Set<String> phoneChecked = new HashSet<>(); // couriers who proved their current phone (judgePhone)

    private MineRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) {
        MineRoutes m = new MineRoutes(s);
        s.get("v1/api/phone/updateState", s.withCourier(m::updateState));
        s.post("v1/api/phone/updateUserApp", s.withCourier(m::updateProfile));
        s.post("v1/openApi/aliyun/oss/uploadImage", m::upload);
        s.post("v1/api/phone/forget/updatePhone", s.withCourier(m::sendPhoneCode));
        s.post("v1/api/phone/judgePhone", s.withCourier(m::judgePhone));
        s.post("v1/api/phone/updatePhone", s.withCourier(m::updatePhone));
        s.post("v1/api/phone/send_payPass", s.withCourier(m::sendPayPassCode));
        s.post("v1/api/phone/res_payPass", s.withCourier(m::resetPayPass));
        s.get("v1/api/royalty/user_count", s.withCourier((req, c) -> ok("获取成功", m.totals(m.records(c)))));
        s.post("v1/api/royalty/user_trade", s.withCourier(m::trades));
        s.post("v1/api/royalty/withdrawal", s.withCourier(m::withdraw));
    }

    /** GET updateState?state=1|0: on or off duty (taking orders). */
    JsonObject updateState(StubServer.Request req, JsonObject c) {
        String state = String.valueOf(req.text("state"));
        if (!state.equals("0") && !state.equals("1")) throw refuse("参数错误");
        c.addProperty("state", Integer.parseInt(state));
        return ok(state.equals("1") ? "已开启接单" : "已停止接单");
    }

    /** POST updateUserApp {user_name} or {img}: the courier's name or avatar address. */
    JsonObject updateProfile(StubServer.Request req, JsonObject c) {
        String name = req.text("user_name"), img = req.text("img");
        if (name == null && img == null) throw refuse("没有要修改的信息");
        if (name != null) c.addProperty("user_name", name.trim());
        if (img != null) c.addProperty("img", img);
        return ok("修改成功");
    }

    /** Multipart POST uploadImage (field "file", no token) -> data {fullUri}: the stored file's address on this server. */
    JsonObject upload(StubServer.Request req) {
        Map.Entry<String, byte[]> file = req.file("file");
        if (file == null || file.getValue().length == 0) throw refuse("请选择要上传的图片");
        String name = file.getKey(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        return ok("上传成功", json("fullUri", s.putFile("upload/" + UUID.randomUUID() + ext, file.getValue())));
    }

    /** POST forget/updatePhone {phone}: texts a code to the courier's own phone or to a phone nobody uses yet. */
    JsonObject sendPhoneCode(StubServer.Request req, JsonObject c) {
        String phone = req.text("phone");
        if (phone == null) throw refuse("请输入手机号");
        JsonObject owner = s.find("couriers", "phone", phone);
        if (owner != null && owner != c) throw refuse("该手机号已被注册");
        s.sendCode(phone);
        return ok("发送成功");
    }

    /** Refuses unless the code texted to the phone matches, then uses it up. */
    private void checkCode(String phone, String code) {
        if (phone == null || !s.codeMatches(phone, code)) throw refuse("验证码错误");
        s.clearCode(phone);
    }

    /** POST judgePhone {user_tel, code}: step 1 of a phone change, the code texted to the current phone. */
    JsonObject judgePhone(StubServer.Request req, JsonObject c) {
        if (!str(c, "phone").equals(req.text("user_tel"))) throw refuse("手机号与账号不符");
        checkCode(req.text("user_tel"), req.text("code"));
        phoneChecked.add(id(c));
        return ok("验证成功");
    }

    /** POST updatePhone {user_tel, code}: step 2, the new phone (its own code) replaces the login phone. */
    JsonObject updatePhone(StubServer.Request req, JsonObject c) {
        String phone = req.text("user_tel");
        if (!phoneChecked.contains(id(c))) throw refuse("请先验证原手机号");
        JsonObject owner = s.find("couriers", "phone", phone);
        if (owner != null) throw refuse(owner == c ? "新手机号不能与原手机号相同" : "该手机号已被注册");
        checkCode(phone, req.text("code"));
        c.addProperty("phone", phone);
        phoneChecked.remove(id(c));
        return ok("手机号修改成功");
    }

    /** POST send_payPass {phone}: texts a code to the courier's own phone. */
    JsonObject sendPayPassCode(StubServer.Request req, JsonObject c) {
        if (!str(c, "phone").equals(req.text("phone"))) throw refuse("手机号与账号不符");
        s.sendCode(req.text("phone"));
        return ok("发送成功");
    }

    /** POST res_payPass {phone, code, pay_pass}: sets the 6-digit pay password. */
    JsonObject resetPayPass(StubServer.Request req, JsonObject c) {
        String pass = String.valueOf(req.text("pay_pass"));
        if (!str(c, "phone").equals(req.text("phone"))) throw refuse("手机号与账号不符");
        if (!pass.matches("\\d{6}")) throw refuse("支付密码须为6位数字");
        checkCode(req.text("phone"), req.text("code"));
        c.addProperty("pay_pass", pass);
        return ok("支付密码设置成功");
    }

    /** The courier's commission records, newest first. */
    private List<JsonObject> records(JsonObject c) {
        return objects(s.table("commissions")).stream().filter(r -> id(c).equals(str(r, "courier_id")))
                .sorted((a, b) -> str(b, "create_time").compareTo(str(a, "create_time"))).toList();
    }

    /** Sums of records (failed ones, trade_status 2, left out): in and out, today's and this month's income, all income,
     *  and what can be withdrawn (settled income less everything out). */
    private JsonObject totals(List<JsonObject> records) {
        String today = LocalDate.now().toString(), month = today.substring(0, 7);
        double in = 0, out = 0, day = 0, monthIn = 0, settled = 0;
        for (JsonObject r : records) {
            double a = num(r, "amount");
            if (num(r, "trade_status") == 2) continue;
            if (num(r, "pay_type") == 0) { out += a; continue; }
            in += a;
            if (str(r, "create_time").startsWith(today)) day += a;
            if (str(r, "create_time").startsWith(month)) monthIn += a;
            if (num(r, "trade_status") == 1) settled += a;
        }
        return json("amount_in", round2(in), "amount_out", round2(out), "day_in", round2(day), "mouth_in", round2(monthIn),
                "total_amount", round2(in), "available", round2(settled - out));
    }

    /** POST user_trade {data:{start_time, end_time}, current, page (page size)} -> data {amount_in, amount_out, list:{records}}. */
    JsonObject trades(StubServer.Request req, JsonObject c) {
        String from = str(req.obj("data"), "start_time"), to = str(req.obj("data"), "end_time");
        List<JsonObject> hits = records(c).stream().filter(r -> str(r, "create_time").compareTo(from) >= 0
                && (to.isEmpty() || str(r, "create_time").compareTo(to + " 24") < 0)).toList();
        JsonObject data = totals(hits);
        data.add("list", page(hits, req.integer("current", 1), req.integer("page", 10)));
        return ok("获取成功", data);
    }

    /** POST withdrawal {amount, pay_pass}: checks the pay password and the available amount, then books a pending withdrawal. */
    JsonObject withdraw(StubServer.Request req, JsonObject c) {
        double amount = round2(req.num("amount", 0));
        if (str(c, "pay_pass").isEmpty()) throw refuse("请先设置支付密码");
        if (!str(c, "pay_pass").equals(req.str("pay_pass"))) throw refuse("支付密码错误");
        if (amount <= 0) throw refuse("请输入提现金额");
        if (amount > num(totals(records(c)), "available")) throw refuse("可提现金额不足");
        s.table("commissions").add(json("id", "C" + (s.table("commissions").size() + 1001), "courier_id", id(c), "amount", amount,
                "create_time", now(), "trade_status", 0, "trade_type", 3, "pay_type", 0, "order_id", "")); // 3 提成结算, 0 out, 0 pending
        return ok("提现申请已提交，提现金额" + money(amount) + "元");
    }
}
