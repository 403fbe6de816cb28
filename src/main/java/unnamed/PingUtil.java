/*
 * Runs a ping command through the process runtime and parses its text output. ping passes the
 * params' host value to execCommand, which collects standard output, then hands the same text to
 * five parsers: extractLossText, extractIp, parseReplies, parseStats and parseRtt. Each parser
 * matches a regex from PingPatterns and returns null when StringUtils3.isEmpty reports empty
 * input. Most of them return null on a caught exception, while parseReplies only drops the line
 * that failed. Errors are logged only when debug logging is on. The raw text and every parsed
 * piece go into one PingResult.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.netease.triton.util.PingPatterns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Ping 的工具方法类</p>
 */
public final class PingUtil {

    /**
     * 执行命令
     * @param command 执行命令
     * @return 输出结果
     */
    @Nullable
    public static String execCommand(String command) {
        // The command is logged only when debug logging is enabled.
        if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
            ModuleSuidKeys.keyFactory.info("command : " + command);
        }

        Process process = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            // Runtime.exec splits the string on whitespace into the program and its arguments;
            // only standard output is read below.
            process = Runtime.getRuntime().exec(command);
            inputStream = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            // Each line gets a '\n' appended, so non-empty output always ends with a newline and
            // no output gives an empty string.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        }catch (IOException e) {
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.error("[PingUtil]command, error:" + e.getMessage());
            }
            return null;
        } finally {
            // The process is destroyed in every outcome, then the stream and the reader are closed
            // in separate try blocks so that one failing close does not skip the other.
            if (process != null) {
                process.destroy();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                        ModuleSuidKeys.keyFactory.error("[PingUtil]command, close is, error:" + e.getMessage());
                    }
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                }catch (IOException e) {
                    if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                        ModuleSuidKeys.keyFactory.error("[PingUtil]command, close reader, error:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 获取 host 的 IP
     * @param host host
     * @return 返回
     */
    public static String extractIp(String host) {
        // Returns capture group 1 of the first host-address match, or null when the text is empty,
        // nothing matches or matching throws.
        if (StringUtils3.isEmpty(host)) {
            return null;
        }
        try {
            Matcher matcher = ((Pattern) PingPatterns.getHostAddressPattern().get()).matcher(host);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.error("[PingUtil]getIPFromUrl, error:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 解析 stats 信息
     * @param statsText stats 信息
     * @return stats 信息
     */
    public static SizeConfig parseStats(String statsText) {
        if (StringUtils3.isEmpty(statsText)) {
            return null;
        }
        try {
            // Sent packets go to width, received packets to height and the loss percentage to
            // ratio; a pattern that finds nothing leaves that field unset.
            SizeConfig config = new SizeConfig();
            Matcher matcher;
            matcher = ((Pattern) PingPatterns.getSentPacketsPattern().get()).matcher(statsText);
            if (matcher.find()) {
                // group() is the whole match, so the pattern must match a bare integer; anything
                // else throws and is caught below.
                config.setWidth(Integer.parseInt(matcher.group()));
            }
            matcher = ((Pattern) PingPatterns.getReceivedPacketsPattern().get()).matcher(statsText);
            if (matcher.find()) {
                config.setHeight(Integer.parseInt(matcher.group()));
            }
            matcher = ((Pattern) PingPatterns.getPacketLossPattern().get()).matcher(statsText);
            if (matcher.find()) {
                BigDecimal decimal = new BigDecimal(matcher.group());
                // The percentage is divided by 100 to three decimal places with half-up rounding:
                // 25 becomes 0.25 and 33.3333 becomes 0.333.
                float v = decimal.divide(BigDecimal.valueOf(100.0), 3, RoundingMode.HALF_UP).floatValue();
                config.setRatio(v);
            }
            return config;
        }catch (Exception e) {
            // Any failure drops the partly filled config, and the method returns null.
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.error("PingUtil:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 解析返回结果
     * @param pingText ping 结果
     * @return 返回
     */
    public static List<ImageSpec> parseReplies(String pingText) {
        if (StringUtils3.isEmpty(pingText)) {
            return null;
        }
        // A text made only of newlines, such as "\n", splits into an empty array because trailing
        // empty strings are dropped, and returns null.
        String[] pings = pingText.split("\n");
        if (pings.length == 0) {
            return null;
        }
        List<ImageSpec> list = new ArrayList<>();
        for (String ping : pings) {
            String ping2 = ping.trim();
            // Only trimmed lines that contain icmp_seq are treated as replies.
            if (StringUtils3.isEmpty(ping2) || !ping2.contains("icmp_seq")) {
                continue;
            }
            ImageSpec spec = new ImageSpec();
            spec.setTitle(ping2);
            try {
                Matcher matcher;
                // Sequence goes to width, TTL to height and time to ratio as a double; each
                // group() is the whole match, so it must be a bare number.
                matcher = ((Pattern) PingPatterns.getSequencePattern().get()).matcher(ping2);
                if (matcher.find()) {
                    spec.setWidth(Integer.parseInt(matcher.group()));
                }
                matcher = ((Pattern) PingPatterns.getTtlPattern().get()).matcher(ping2);
                if (matcher.find()) {
                    spec.setHeight(Integer.parseInt(matcher.group()));
                }
                matcher = ((Pattern) PingPatterns.getTimePattern().get()).matcher(ping2);
                if (matcher.find()) {
                    double weight = Double.parseDouble(matcher.group());
                    spec.setRatio(weight);
                }
                // The spec is added only after all three parses succeed; an exception drops just
                // this line and the loop moves on.
                list.add(spec);
            }catch (Exception e) {
                if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                    ModuleSuidKeys.keyFactory.error("PingUtil:" + e.getMessage());
                }
            }
        }
        // Returns an empty list, not null, when no line contains icmp_seq.
        return list;
    }

    /**
     * 获取ping 的 RTT 结果
     * @param statsText ping 结果信息
     */
    public static DoubleRect parseRtt(String statsText) {
        if (StringUtils3.isEmpty(statsText)) {
            return null;
        }
        try {
            Matcher matcher = ((Pattern) PingPatterns.getRttSummaryPattern().get()).matcher(statsText);
            if (matcher.find()) {
                // The whole match is split on '/' and its first four parts become left, top, right
                // and bottom, so "1.2/3.4/5.6/0.7" gives a left of 1.2 and a bottom of 0.7; fewer
                // than four parts throw, which makes the method return null.
                String[] rttStr = matcher.group().split("/");
                DoubleRect rect = new DoubleRect();
                rect.setLeft(Double.parseDouble(rttStr[0]));
                rect.setTop(Double.parseDouble(rttStr[1]));
                rect.setRight(Double.parseDouble(rttStr[2]));
                rect.setBottom(Double.parseDouble(rttStr[3]));
                return rect;
            }
        } catch (Exception e) {
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.error("[PingUtil]getPingRttResult, error:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 提取 host 的关键信息
     */
    public static String extractLossText(String pingText) {
        if (StringUtils3.isEmpty(pingText)) {
            return null;
        }
        try {
            // Returns the whole first match of the host pattern, or null.
            Matcher matcher = ((Pattern) PingPatterns.getHostPattern().get()).matcher(pingText);
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception e) {
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.error("PingUtil:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 执行 ping 并解析结果
     * @param pingParams 参数
     * @return 返回
     */
    public static PingResult ping(PingParams pingParams) {
        // The host value is run as the entire command line; if execCommand returns null, each
        // parser below receives null.
        String pingText = execCommand(pingParams.getHost());
        if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
            ModuleSuidKeys.keyFactory.info("[PingUtil]ping: " + pingText);
        }
        PingResult result = new PingResult();
        // The raw output is stored as the id next to the parsed fields.
        result.setId(pingText);
        result.setTitle(pingParams.getTitle());
        result.setSubtitle(extractLossText(pingText));
        result.setImageUrl(extractIp(pingText));
        result.setItems(parseReplies(pingText));
        result.setFooter(parseStats(pingText));
        result.setHeader(parseRtt(pingText));
        return result;
    }

}
