package app.data;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * 日時変換ユーティリティ
 */
public abstract class DateTimeUtils {

    /**
     * エポック秒（UTC基準）から月日（日）を取得
     *
     * @param epochSecond UTCエポック秒
     * @return 日（1–31）
     */
    public static int getDayOfMonthFromEpoch(long epochSecond) {
        LocalDateTime dateTime = LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC);
        return dateTime.getDayOfMonth();
    }


    /**
     * カスタムフォーマットの日時文字列をエポック秒に変換
     * 例: "2016-05-01 12:33:00"
     *
     * @param dateTimeStr 日時文字列
     * @return UTCエポック秒
     */
    public static long parseDateTimeToEpoch(String dateTimeStr) {
        // Input must match this pattern exactly, or DateTimeParseException is thrown.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime dateTime = LocalDateTime.parse(dateTimeStr, formatter);
        // Read as UTC, the zone the getters use, so "2016-05-01 03:00:00" reads back as day 1 of
        // month 5 in every time zone.
        return dateTime.atZone(ZoneOffset.UTC).toEpochSecond();
    }

    /**
     * エポック秒（UTC基準）から月（月の数値）を取得
     *
     * @param epochSecond UTCエポック秒
     * @return 月（1–12）
     */
    public static int getMonthFromEpoch(long epochSecond) {
        LocalDateTime dateTime = LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC);
        return dateTime.getMonth().getValue(); // 1~12の数値
    }
}
