/* Part of the backend stand-in (see BackendServer): the help pages (data.json "help"), listed and served as HTML. */
package backend;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HelpRoutes {
    static class Page {
        String title, html; // an entry without html has no page (its url is empty)
    }

    static void register(BackendServer s) {
        final List<Page> pages = s.store.data("help", new TypeToken<List<Page>>() {
        }.getType());
        s.route("help/all", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < pages.size(); i++) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("title", pages.get(i).title);
                m.put("url", pages.get(i).html == null ? "" : s.url() + "help/page?id=" + i);
                list.add(m);
            }
            return list;
        });
        s.raw("help/page", "text/html;charset=utf-8", req -> {
            try {
                Page p = pages.get(Integer.parseInt(req.need("id")));
                return ("<html><head><meta charset=\"utf-8\"><title>" + p.title + "</title></head><body>" + p.html
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                throw new ApiError(404, "no such page");
            }
        });
    }
}
