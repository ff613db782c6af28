/* Part of the backend stand-in (see BackendServer): the logged-in user's info, password, phone/email binding, logout. */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class UserRoutes {
    static void register(BackendServer s) {
        final Store st = s.store;
        s.route("user/info", req -> {
            Store.Account a = req.account();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", a.name);
            m.put("phone", a.phone);
            m.put("email", a.email);
            m.put("bindPhone", a.phone == null ? 0 : 1);
            m.put("bindEmail", a.email == null ? 0 : 1);
            m.put("balanceTime", PayRoutes.secondsLeft(st, a, 1));
            m.put("ipBalanceTime", PayRoutes.secondsLeft(st, a, 2));
            return m;
        });
        s.route("user/aboutUs", req -> st.data.get("about"));
        s.route("user/logout", req -> {
            st.sessions.remove(String.valueOf(req.sessionId()));
            return null;
        });
        s.route("user/changePassword", req -> {
            Store.Account a = req.account();
            String old = req.need("oldPassword"), password = req.need("password");
            AccountRoutes.checkPicture(st, req);
            if (!a.password.equals(old)) throw new ApiError(1109, "原密码错误");
            a.password = password;
            return null;
        });
        s.route("user/bindPhone", req -> {
            Store.Account a = req.account();
            String phone = req.need("phone");
            AccountRoutes.checkCode(st, "bind_phone", phone, req.need("code"));
            // isGive: 1 = the account's first phone, 2 = the bound phone changed
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("isGive", a.phone == null ? 1 : 2);
            a.phone = phone;
            return m;
        });
        s.route("user/bindEmail", req -> {
            Store.Account a = req.account();
            String email = req.need("email");
            AccountRoutes.checkCode(st, "bind_email", email, req.need("code"));
            a.email = email;
            return null;
        });
    }
}
