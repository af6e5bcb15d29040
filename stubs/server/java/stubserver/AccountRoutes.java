// Stand-in for the app's back end: courier accounts (log in, SMS code, password reset, profile).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class AccountRoutes {

    private static final String[] PROFILE_STRINGS = {"user_id", "user_name", "img", "service_name", "service_wx",
            "service_phone", "service_call", "longitude", "latitude", "city_name", "qr_code", "account"};
    private static final String[] PROFILE_INTS = {"state", "print", "account_status"};

    private final StubServer s;

    private AccountRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) {
        AccountRoutes a = new AccountRoutes(s);
        s.post("login", a::login);
        s.post("v1/openApi/phone/forget/send_code", a::sendCode);
        s.post("v1/api/phone/app_forget_pass", a::resetPassword);
        s.get("v1/api/phone/app_info", s.withCourier(a::profile));
    }

    /** The courier with this phone number, or null. */
    JsonObject courier(String phone) { return s.find("couriers", "phone", phone); }

    /** POST login {user_name: phone, password} -> data {access_token, refresh_token}. */
    JsonObject login(StubServer.Request req) {
        String phone = req.text("user_name"), password = req.str("password");
        JsonObject c = courier(phone);
        if (c == null || password == null || !password.equals(c.get("password").getAsString())) return fail("账号或密码错误");
        JsonObject data = new JsonObject();
        data.addProperty("access_token", s.newSession(c));
        data.addProperty("refresh_token", s.randomToken());
        return ok("登录成功", data);
    }

    /** POST send_code {phone}: keeps a fresh 6-digit code for a known phone and "texts" it. */
    JsonObject sendCode(StubServer.Request req) {
        String phone = req.text("phone");
        if (phone == null) return fail("请输入手机号");
        if (courier(phone) == null) return fail("该手机号未注册");
        s.sendCode(phone);
        return ok("发送成功");
    }

    /** POST app_forget_pass {code, user_tel, user_pass}: sets a new login password if the code matches. */
    JsonObject resetPassword(StubServer.Request req) {
        String phone = req.text("user_tel"), pass = req.str("user_pass");
        if (phone == null || !s.codeMatches(phone, req.text("code"))) return fail("验证码错误");
        JsonObject c = courier(phone);
        if (c == null) return fail("该手机号未注册");
        if (pass == null || pass.length() < 6) return fail("请输入6位字母或数字");
        c.addProperty("password", pass);
        s.clearCode(phone);
        return ok("密码修改成功");
    }

    /** GET app_info: the token's courier in the UserInforModel shape. */
    JsonObject profile(StubServer.Request req, JsonObject c) {
        JsonObject p = new JsonObject();
        for (String k : PROFILE_STRINGS) if (has(c, k)) p.addProperty(k, c.get(k).getAsString());
        p.addProperty("user_tel", c.get("phone").getAsString());
        if (has(c, "longitude") && has(c, "latitude"))
            p.addProperty("lag", c.get("longitude").getAsString() + "," + c.get("latitude").getAsString());
        for (String k : PROFILE_INTS) p.addProperty(k, has(c, k) ? c.get(k).getAsInt() : 0);
        p.addProperty("pay_pass_state", has(c, "pay_pass") && !c.get("pay_pass").getAsString().isEmpty() ? 1 : 0);
        return ok("获取成功", p);
    }

    private static boolean has(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull();
    }
}
