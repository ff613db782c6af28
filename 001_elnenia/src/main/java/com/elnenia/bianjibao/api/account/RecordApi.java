package com.elnenia.bianjibao.api.account;

import com.elnenia.bianjibao.api.ApiClient;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.model.AutoReocrdBean;
import com.elnenia.bianjibao.model.SettingBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 使用记录：自动记录开关、记录列表（收藏或全部）、保存、命名
 */
public class RecordApi {

    /** One use record: the values one modify set; naming it collects it. time is in seconds. */
    public static class UseRecord {
        public String id;
        public String name;
        public String time;
        public boolean collect;
        public List<SettingBean> values;
    }

    public static void getSettingRecord(BaseCallback callback, Object tag) {
        ApiClient.post("record/autoState", AutoReocrdBean.class, callback, tag);
    }

    public static void setAutoRecord(boolean recordState, BaseCallback callback, Object tag) {
        ApiClient.post("record/setAutoState", Void.class, callback, tag, "recordState", String.valueOf(recordState));
    }

    /** data: List<UseRecord>, newest first; collect true lists the collected (named) ones only. */
    public static void getUseRecords(boolean collect, BaseCallback callback, Object tag) {
        ApiClient.post("record/list", new TypeToken<List<UseRecord>>() {
        }.getType(), callback, tag, "collect", String.valueOf(collect));
    }

    /** data: the saved UseRecord. */
    public static void saveUseRecord(List<SettingBean> values, BaseCallback callback, Object tag) {
        ApiClient.post("record/save", UseRecord.class, callback, tag, "values", new Gson().toJson(values));
    }

    /** Names (and so collects) the record historyId; collect tells which list the caller shows. */
    public static void setRecordName(boolean collect, String historyId, String name, BaseCallback callback, Object tag) {
        ApiClient.post("record/rename", Void.class, callback, tag, "collect", String.valueOf(collect), "id", historyId, "name", name);
    }
}
