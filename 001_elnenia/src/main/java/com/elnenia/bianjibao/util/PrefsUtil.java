/*
 * Stores string values as one file per key in a cache directory and reads them back, dropping
 * values whose leading expiry header has passed. getInstance keeps one PrefsUtil per directory
 * path and process id, each owning a LimitedDiskStore that counts files and bytes and evicts the
 * least recently written or read file when a limit would be exceeded. put removes the key's old
 * file, writes the new text, then hands the file to trackFile; get refreshes the file's time
 * through touch, reads it whole and checks it with ExpiryHeader. No header is added here, so a
 * value expires only if the caller's text starts with one.
 */
package com.elnenia.bianjibao.util;

import android.content.Context;

import com.elnenia.bianjibao.AppContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PrefsUtil {

    /**
     * Keyed by absolute directory path plus "_" and the process id; later calls for the same
     * directory in the same process get the same object and its counters.
     */
    private static Map<String, PrefsUtil> instances = new HashMap<>();

    private LimitedDiskStore diskStore;

    public static PrefsUtil getInstance() {
        return getInstance(AppContext.getContext());
    }

    public static PrefsUtil getInstance(Context context) {
        return getInstance(context, "MBJCache");
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @param dir     文件将会存储在 {@code context.getCacheDir()/dir}
     */
    public static PrefsUtil getInstance(Context context, String dir) {
        // Defaults to a 50,000,000 byte limit and Integer.MAX_VALUE files, so in practice only the
        // size limit causes eviction.
        return getInstance(new File(context.getCacheDir(), dir), 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * 获取实例
     *
     * @param file          存储文件夹
     * @param maxSize       最大上限
     * @param maxCount      文件个数上限
     */
    public static PrefsUtil getInstance(File file, long maxSize, int maxCount) {
        // Concatenating getAbsoluteFile() uses its path text, so this lookup key matches the
        // getAbsolutePath() key stored below.
        PrefsUtil cache = instances.get(file.getAbsoluteFile() + pidSuffix());
        if(cache == null){
            cache = new PrefsUtil(file, maxSize, maxCount);
            instances.put(file.getAbsolutePath() + pidSuffix(), cache);
        }
        return cache;
    }

    private static String pidSuffix() {
        return "_"+ android.os.Process.myPid();
    }

    private PrefsUtil(File cacheDir, long maxSize, int maxCount) {
        // A missing directory that cannot be created makes construction fail with a
        // RuntimeException, which then reaches the getInstance caller.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        diskStore = new LimitedDiskStore(cacheDir, maxSize, maxCount);
    }

    /**
     * 存储数据
     */
    public void put(String key, String value) {
        // Keys map to files named by key.hashCode(), so two keys with equal hash codes share one
        // file and replace each other's value.
        File file = diskStore.fileFor(key);
        // The old value's file is let go first, so a rewrite is counted once.
        diskStore.remove(key);
        BufferedWriter out = null;
        try {
            // FileWriter truncates the file; a write failure is only printed, and trackFile still
            // runs in finally, counting whatever is on disk.
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        }catch (IOException e){
            e.printStackTrace();
        }
        finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            diskStore.trackFile(file);
        }
    }

    public String get(String key) {
        String val = null;
        // touch refreshes the file's time before the expiry check, which keeps recently read keys
        // away from eviction.
        File file = diskStore.touch(key);
        if (file.exists()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                StringBuilder text = new StringBuilder();
                char[] buffer = new char[1024];
                int read;
                // Read as it is, line breaks included.
                while ((read = in.read(buffer)) != -1) {
                    text.append(buffer, 0, read);
                }
                String s = text.toString();
                // An expired value closes the reader, deletes the key and returns null; the
                // finally block closes it again, which has no effect on a closed reader.
                if (ExpiryHeader.isExpired(s)) {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    remove(key);
                    return val;
                }
                // Text without a header is returned whole; with one, everything after the first
                // space.
                val = ExpiryHeader.extractValue(s);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A missing file or a read error leaves the result null.
        return val;
    }

    public boolean remove(String key) {
        return diskStore.remove(key);
    }

    /**
     * 按文件数量和总大小上限管理缓存文件，超出时删除最旧的文件
     */
    public class LimitedDiskStore {

        protected File cacheDir;
        private final long maxSize;
        private final int maxCount;
        /**
         * Last-use time in millis per tracked file; eviction picks the smallest, and the loops in
         * trackFile stop once the map is empty.
         */
        private final Map<File, Long> fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());
        /**
         * Running totals, first set by the startup scan and then adjusted on each track, remove
         * and eviction.
         */
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private LimitedDiskStore(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            startScan();
        }

        /**
         * 在后台线程扫描缓存目录，统计文件数量和总大小
         */
        private void startScan() {
            // The scan runs on a new thread, so the totals stay 0 until it ends and it then
            // replaces them with its own sums.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int count = 0;
                    int size = 0;
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            size += fileSize(file);
                            count += 1;
                            // Files left from earlier runs enter the map with their disk
                            // modification time so they can be evicted oldest first.
                            fileTimes.put(file, file.lastModified());
                        }
                        totalSize.set(size);
                        fileCount.set(count);
                    }
                }
            }).start();
        }

        private void trackFile(File file) {
            int count = fileCount.get();
            // Evicts until one more file fits under maxCount; each pass lowers the count by one
            // even if nothing was deleted, so the loop ends even when the map is empty.
            while (count + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                count = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            // Size is measured after the write; with 49,900,000 bytes tracked and a 200,000 byte
            // file under the 50,000,000 default, the oldest files go until at least 100,000 bytes
            // are freed.
            long size = fileSize(file);
            long total = totalSize.get();
            // Ends once nothing is left to evict, e.g. when a tracked file was lost outside the store.
            while (total + size > maxSize && !fileTimes.isEmpty()) {
                long s = evictOldest();
                total = totalSize.addAndGet(-s);
            }
            totalSize.addAndGet(size);

            // The write time becomes both the file's modification time and its map entry, making
            // it the newest candidate.
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        private File touch(String key) {
            File file = fileFor(key);
            // Only a stored file is tracked; a missing key adds nothing.
            if (file.exists()) {
                Long now = System.currentTimeMillis();
                file.setLastModified(now);
                fileTimes.put(file, now);
            }
            return file;
        }

        private File fileFor(String key) {
            return new File(cacheDir, "" + key.hashCode());
        }

        private boolean remove(String key) {
            File file = fileFor(key);
            // Totals drop only for a file the store was tracking; the file is deleted either way
            // and the result is that of File.delete().
            if (fileTimes.remove(file) != null) {
                totalSize.addAndGet(-fileSize(file));
                fileCount.addAndGet(-1);
            }
            return file.delete();
        }

        private long evictOldest() {
            if (fileTimes.isEmpty())
                return 0;
            File oldest = null;
            Long oldestTime = null;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // Iterating a synchronizedMap's entry set needs a lock on the map itself, as
            // Collections.synchronizedMap requires.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        // Strict less-than keeps the first of equal times found.
                        if (time < oldestTime) {
                            oldestTime = time;
                            oldest = entry.getKey();
                        }
                    }
                }
            }
            long fileSize = fileSize(oldest);
            // The entry stays in the map only while its file could not be deleted; a file that is
            // gone already (size 0) is let go too.
            if (oldest.delete() || !oldest.exists())
                fileTimes.remove(oldest);
            return fileSize;
        }

        private long fileSize(File file) {
            return file.length();
        }
    }

    private static class ExpiryHeader {

        private static boolean isExpired(String value) {
            return isExpired(value.getBytes());
        }

        /**
         * The header is 13 digits of creation time in millis, a '-', the lifetime in seconds and a
         * space before the value: "0000000001000-60 abc" strips to 1000 and counts as expired once
         * the clock passes 1000 + 60 * 1000 ms.
         */
        private static boolean isExpired(byte[] saved) {
            String[] parts = splitHeader(saved);
            if (parts != null && parts.length == 2) {
                String timeMillies = parts[0];
                while (timeMillies.startsWith("0")) {
                    timeMillies = timeMillies.substring(1, timeMillies.length());
                }
                Long createTime = Long.valueOf(timeMillies);
                Long delta = Long.valueOf(parts[1]);

                if (System.currentTimeMillis() > createTime + delta * 1000) {
                    return true;
                }
            }
            return false;
        }

        private static String extractValue(String value) {
            if (value != null && hasHeader(value.getBytes()))
                return value.substring(value.indexOf(' ') + 1, value.length());
            return value;
        }

        private static boolean hasHeader(byte[] bytes) {
            // A header needs more than 15 bytes, '-' at index 13 and the first space after index
            // 14, so the lifetime has at least one digit.
            return bytes != null && bytes.length > 15 && bytes[13] == '-'
                    && indexOfByte(bytes, ' ') > 14;
        }

        private static String[] splitHeader(byte[] bytes) {
            if (hasHeader(bytes)) {
                String[] parts = new String[2];
                parts[0] = new String(copyRange(bytes, 0, 13));
                // The lifetime runs from index 14 up to the first space.
                parts[1] = new String(copyRange(bytes, 14, indexOfByte(bytes, ' ')));
                return parts;
            } else {
                return null;
            }
        }

        private static int indexOfByte(byte[] data, char ch) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == ch)
                    return i;
            }
            return -1;
        }

        private static byte[] copyRange(byte[] original, int from, int to) {
            // Works like Arrays.copyOfRange: a negative range throws, and positions past the end
            // of the source stay zero.
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length
                    - from, newLength));
            return copy;
        }
    }
}
