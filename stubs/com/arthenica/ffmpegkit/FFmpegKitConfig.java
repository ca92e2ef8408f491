// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegKitConfig (not served by any registry):
// the settings later ffmpeg runs use (log level, statistics callback, font folders).
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class FFmpegKitConfig {

    private static volatile Level logLevel = Level.AV_LOG_INFO;
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile File workingDirectory;
    private static volatile String fontconfigFile;

    private FFmpegKitConfig() {
    }

    public static void setLogLevel(Level level) {
        if (level != null) {
            logLevel = level;
        }
    }

    public static Level getLogLevel() {
        return logLevel;
    }

    /** One global callback, replacing the previous one; it runs on the session's worker thread. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }

    static File getWorkingDirectory() {
        return workingDirectory;
    }

    static String getFontconfigFile() {
        return fontconfigFile;
    }

    /**
     * Later runs start in the first existing folder of the list, so a relative fontfile such as
     * droidsans.ttf resolves there, and get a fontconfig file naming every folder plus the family
     * name mapping (so font=name finds them too).
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList, Map<String, String> fontNameMapping) {
        File firstDirectory = null;
        StringBuilder conf = new StringBuilder();
        conf.append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        if (fontDirectoryList != null) {
            for (String dir : fontDirectoryList) {
                if (dir == null) continue;
                if (firstDirectory == null && new File(dir).isDirectory()) {
                    firstDirectory = new File(dir);
                }
                conf.append("  <dir>").append(xml(dir)).append("</dir>\n");
            }
        }
        File confDir = new File(context.getCacheDir(), "ffmpegkit");
        conf.append("  <cachedir>").append(xml(new File(confDir, "fontcache").getAbsolutePath())).append("</cachedir>\n");
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> entry : fontNameMapping.entrySet()) {
                conf.append("  <match target=\"pattern\">\n")
                        .append("    <test qual=\"any\" name=\"family\"><string>").append(xml(entry.getKey())).append("</string></test>\n")
                        .append("    <edit name=\"family\" mode=\"assign\" binding=\"same\"><string>").append(xml(entry.getValue())).append("</string></edit>\n")
                        .append("  </match>\n");
            }
        }
        conf.append("</fontconfig>\n");

        File confFile = new File(confDir, "fonts.conf");
        //noinspection ResultOfMethodCallIgnored
        confDir.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(confFile), StandardCharsets.UTF_8)) {
            writer.write(conf.toString());
            fontconfigFile = confFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The real library sets no working directory, so there relative font paths do not resolve
        // against these folders.
        workingDirectory = firstDirectory;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
