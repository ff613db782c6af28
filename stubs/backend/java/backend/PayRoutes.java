/*
 * Part of the backend stand-in (see BackendServer): packages (data.json "packages"), orders, the buy history and the
 * package time the paid orders give. Billing can't be had: every order stays unpaid (Store.Order.paid) unless a
 * test sets it.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class PayRoutes {
    static class Package {
        String id, name, money, unit, remark;
        int type;
        long hours; // package time of one unit; -1 = forever
    }

    static void register(BackendServer s) {
        final Store st = s.store;
        final List<Package> packages = st.data("packages", new TypeToken<List<Package>>() {
        }.getType());
        s.route("pay/packages", req -> {
            List<Package> list = new ArrayList<>();
            for (Package p : packages) {
                if (String.valueOf(p.type).equals(req.need("type"))) list.add(p);
            }
            return list;
        });
        s.route("pay/buy", req -> {
            Store.Order o = new Store.Order();
            o.account = req.account();
            Package p = null;
            for (Package x : packages) {
                if (x.id.equals(req.need("packageId"))) p = x;
            }
            if (p == null) throw new ApiError(1201, "套餐不存在");
            try {
                o.num = Integer.parseInt(req.need("num"));
                o.payType = Integer.parseInt(req.need("payType"));
            } catch (NumberFormatException e) {
                o.num = 0;
            }
            if (o.num < 1 || o.payType < 1 || o.payType > 2) throw new ApiError(1202, "订单参数错误");
            o.packageName = p.name;
            o.type = p.type;
            o.hours = p.hours;
            o.money = Long.parseLong(p.money) * o.num;
            o.time = System.currentTimeMillis();
            o.orderNo = o.time + String.format("%04d", AccountRoutes.RANDOM.nextInt(10000));
            st.orders.add(o);
            s.log("order " + o.orderNo + " of " + o.account.name + ": " + p.name + " x" + o.num + " = " + o.money + ", unpaid");
            Map<String, Object> pay = new LinkedHashMap<>();
            if (o.payType == 1) {
                // WeChat's app payment: the fields the app hands to WeChat, sorted by name, signed with the key.
                Map<String, Object> sorted = new TreeMap<>();
                sorted.put("appid", st.data.get("wechatAppId").getAsString());
                sorted.put("partnerid", st.data.get("wechatPartnerId").getAsString());
                sorted.put("prepayid", o.orderNo);
                sorted.put("package", "Sign=WXPay");
                sorted.put("noncestr", Long.toHexString(AccountRoutes.RANDOM.nextLong()));
                sorted.put("timestamp", o.time / 1000);
                StringBuilder text = new StringBuilder();
                for (Map.Entry<String, Object> e : sorted.entrySet()) {
                    text.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
                pay.putAll(sorted);
                pay.put("sign", LineRoutes.sign(text + "key=" + st.data.get("wechatKey").getAsString()).toUpperCase());
            } else {
                pay.put("payInfo", "out_trade_no=" + o.orderNo + "&subject=" + p.name + "&total_amount=" + o.money);
            }
            return pay;
        });
        s.route("pay/history", req -> {
            Store.Account a = req.account();
            int size = st.data.get("pageSize").getAsInt(), page = Integer.parseInt(req.need("page"));
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : st.orders) {
                if (o.account == a && o.paid) mine.add(0, o);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = Math.max(0, (page - 1) * size); i < Math.min(mine.size(), page * size); i++) {
                Store.Order o = mine.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("payType", o.payType);
                row.put("packageName", o.packageName);
                row.put("money", String.valueOf(o.money));
                row.put("creatTime", String.valueOf(o.time / 1000));
                rows.add(row);
            }
            return rows;
        });
    }

    /** Seconds of package time (type 1) or IP time (type 2) the account's paid orders leave: -1 forever, 0 none. */
    static long secondsLeft(Store st, Store.Account a, int type) {
        long end = 0;
        for (Store.Order o : st.orders) {
            if (o.account != a || !o.paid || o.type != type) continue;
            if (o.hours == -1) return -1;
            end = Math.max(end, o.time) + o.hours * o.num * 3600_000L;
        }
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }
}
