/* Part of the backend stand-in (see BackendServer): the auto-record switch and the use records of each account. */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class RecordRoutes {
    static class UseRecord {
        String id, name = "", time;
        boolean collect;
        JsonElement values;
        transient Store.Account account;
    }

    static void register(BackendServer s) {
        final Map<Store.Account, Boolean> auto = new ConcurrentHashMap<>();
        final List<UseRecord> records = new CopyOnWriteArrayList<>();
        s.route("record/autoState", req -> {
            Map<String, Boolean> m = new LinkedHashMap<>();
            m.put("recordState", auto.getOrDefault(req.account(), false));
            return m;
        });
        s.route("record/setAutoState", req -> {
            auto.put(req.account(), Boolean.parseBoolean(req.need("recordState")));
            return null;
        });
        s.route("record/list", req -> {
            Store.Account a = req.account();
            boolean collect = Boolean.parseBoolean(req.param("collect"));
            List<UseRecord> list = new ArrayList<>();
            for (UseRecord r : records) {
                if (r.account == a && (r.collect || !collect)) list.add(0, r);
            }
            return list;
        });
        s.route("record/save", req -> {
            UseRecord r = new UseRecord();
            r.account = req.account();
            r.values = BackendServer.GSON.fromJson(req.need("values"), JsonElement.class);
            r.id = String.valueOf(records.size() + 1);
            r.time = String.valueOf(System.currentTimeMillis() / 1000);
            records.add(r);
            return r;
        });
        s.route("record/rename", req -> {
            Store.Account a = req.account();
            for (UseRecord r : records) {
                if (r.account == a && r.id.equals(req.need("id"))) {
                    r.name = req.param("name") == null ? "" : req.param("name");
                    r.collect = true;
                    return null;
                }
            }
            throw new ApiError(1301, "记录不存在");
        });
    }
}
