/*
 * Static helpers with no shared state: the common request parameter map, the last web address in a
 * text, seconds formatted as a clock string, random alphanumeric strings, and copying a raw
 * resource to a file. getCommonUserMap depends on getRandomStrings and the login store.
 */
package com.cysator.shipin.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    private final static String TAG = "CommonUtil";

    /**
     * 获取通用传值参数
     */
    public static Map<String, String> getCommonUserMap() {
        // A new map is built on each call, so callers can add keys such as changeType.
        Map<String, String> map = new HashMap<>();
        map.put("AppPackage", "com.cysator.shipin");
        map.put("packages", "com.cysator.shipin");
        map.put("randomCode", getRandomStrings(32, ""));
        // 手机设备id
        map.put("deviceUUID", DeviceUtils.getUniqueDeviceId());
        // 用户账号id
        String userUuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        // userUUID is left out when no user is logged in.
        if (!TextUtils.isEmpty(userUuid)) {
            map.put("userUUID", userUuid);
        }
        // 当前版本
        map.put("appVersion", "3.2");
        return map;
    }

    public static String findUrlByStr(String str) {
        String pattern = "https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        List<String> links = new ArrayList<>();
        while (m.find()) {
            links.add(m.group());
        }
        if (links.size() > 0) {
            return links.get(links.size() - 1);
        }
        return "";
    }

    /**
     * 将秒转化为时间格式
     */
    public static String convertSecondsToTime(long seconds) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or a negative value gives 00:00.
        if (seconds <= 0) {
            return "00:00";
        } else {
            // Under an hour gives mm:ss, so 125 gives 02:05; otherwise hh:mm:ss, so 3725 gives
            // hour 1, minute 2, second 5, which is 01:02:05.
            minute = (int) seconds / 60;
            if (minute < 60) {
                second = (int) seconds % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // 100 hours or more is capped at 99:59:59.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = (int) (seconds - hour * 3600 - minute * 60);
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    private static String unitFormat(int i) {
        String retStr;
        // Pads 0 to 9 with a leading zero.
        if (i >= 0 && i < 10)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 随机串
     */
    public static String getRandomStrings(int strLength, String sign) {
        StringBuilder randomChars = new StringBuilder();
        // Generates strLength minus the sign length characters and puts sign in front, so the
        // total is strLength; a sign that long or longer comes back alone.
        for (int i = 0; i < strLength - sign.length(); i++) {
            //国际英语字符
            String alphabet = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";
            char character = alphabet.charAt(new Random().nextInt(alphabet.length()));
            randomChars.append(character);
        }
        return sign + randomChars;
    }

    /**
     * 拷贝raw中的资源文件到本地文件
     */
    public static void rawResourceToFile(Resources resources, final int rawId, final File toFile) {
        InputStream inputStream = resources.openRawResource(rawId);
        // Any existing file is deleted first, and the data is then copied in 1 KB chunks.
        if (toFile.exists()) {
            toFile.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(toFile);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, count);
            }

        } catch (Exception e) {
            // Errors are printed, not rethrown, so callers cannot detect a failed copy.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
