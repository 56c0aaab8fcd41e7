/*
 * Builds date and time strings and numbers from the device clock in the default time zone. It also
 * reformats stored "yyyy-MM-dd" and "yyyy-MM" strings for the default locale. The static
 * single-field getters each read the clock through a fresh Calendar. getCurrentTime,
 * getCurrentDateTime and getCurrentDateHour assemble their strings from those getters. Other
 * methods shift the current date by days or months, format a duration, or subtract two "HH:mm"
 * times; no state is kept between calls.
 */
package app.data;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarUtils {
    @SuppressLint("DefaultLocale")
    public String formatDuration(long millis) {

        // Hours are not wrapped at 24, while minutes are taken modulo 60. So 5,400,000 ms gives
        // "01:30", and 90,000,000 ms gives "25:00".
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        TimeUnit.MILLISECONDS.toSeconds(millis);

        return String.format("%02d:%02d", hours, minutes);

    }
    public String getDateOffsetDays(int lastDays){
        // 0 当日,
        // -1 昨日
        // 1 明日
        Date currentDate = new Date();


        Calendar calendar = Calendar.getInstance(); // 現在のカレンダーインスタンスを取得
        calendar.setTime(currentDate); // 現在の日付をセット

        // 指定日数を加算
        calendar.add(Calendar.DATE, lastDays);

        // add rolls the month and year as needed, so -1 on the first of January yields the last
        // day of December of the previous year.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTHは0から始まるので、+1する
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return String.format("%04d-%02d-%02d", year, month, day );
    }
    public String getCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTHは0から始まるので、+1する
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return String.format("%04d-%02d-%02d", year, month, day );
    }

    public String getCurrentTime(){
        int hour = getCurrentHour();
        int minute = getCurrentMinute();
        return String.format("%02d:%02d", hour, minute);
    }

    public String getCurrentDateTime(){
        // Each getter builds its own Calendar, so the six fields come from separate clock reads.
        // They can mix values when a second, minute or day ends between the calls.
        int year = getCurrentYear();
        int month = getCurrentMonth();
        int day = getCurrentDay();
        int hour = getCurrentHour();
        int minute = getCurrentMinute();
        int second = getCurrentSecond();
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * Both times are parsed as "HH:mm" on the same day, so the result is end minus start in
     * milliseconds. "09:00" to "10:30" gives 5,400,000, and an end before the start gives a
     * negative value. A failed parse is printed and the result is 0.
     */
    public long diffTimeMillis(String startTime2 , String endTime2){
        String endTime = endTime2.replace('-', '/');
        String startTime = startTime2.replace('-', '/');
        long diffTime = 0;

        // parse(String) accepts a leading match, so "10:30:59" parses as 10:30. Both times land on
        // the same epoch day, so only hours and minutes affect the difference.
        SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = dataFormat.parse(endTime);
            diffTime = d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        try {
            Date d2 = dataFormat.parse(startTime);
            diffTime -= d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return diffTime;
    }

    public String getMonthOffsetYearMonth(int lastMonth){
        // 0 当月,
        // -1 前月
        // 1 翌月
        Date currentDate = new Date();


        Calendar calendar = Calendar.getInstance(); // 現在のカレンダーインスタンスを取得
        calendar.setTime(currentDate); // 現在の日付をセット

        // 指定月数を加算
        calendar.add(Calendar.MONTH, lastMonth);

        // Only year and month are formatted, and add rolls the year: -1 in January gives December
        // of the prior year, and 12 gives the same month next year.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTHは0から始まるので、+1する
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return String.format("%04d-%02d", year, month );
    }

    // 現在の時間を取得 0-23
    public static int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthDay(String yyyymmdd){
        // "yyyy-MM-dd", DateFormat.getBestDateTimePattern()

        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date datetime = fmt.parse(yyyymmdd);
            Locale locale = Locale.getDefault();
            // getBestDateTimePattern turns the "MM dd" skeleton into the default locale's field
            // order and separators, and the parsed date is reformatted with that pattern. Input
            // not matching "yyyy-MM-dd" throws a RuntimeException wrapping the ParseException.
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "MM dd");
            fmt = new SimpleDateFormat(pattern, locale);

            return fmt.format(datetime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }
    @SuppressLint("SimpleDateFormat")
    public static String formatYearMonthDay(String yyyymmdd){
        // "yyyy-MM-dd", DateFormat.getBestDateTimePattern()

        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date datetime = fmt.parse(yyyymmdd);
            Locale locale = Locale.getDefault();
            // Works like formatMonthDay, with the year added to the skeleton.
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "yyyy MM dd");
            fmt = new SimpleDateFormat(pattern, locale);

            return fmt.format(datetime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthYear(String yyyymm){
        DateFormat fmt = new SimpleDateFormat("yyyy-MM");
        try {
            Date datetime = fmt.parse(yyyymm);
            Locale locale = Locale.getDefault();
            // "MMM yyyy" asks for an abbreviated month name with the year, arranged for the
            // locale.
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMM yyyy");
            fmt = new SimpleDateFormat(pattern, locale);

            return fmt.format(datetime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }


    // 現在の年を取得
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR);
    }

    // 現在の月を取得
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.MONTH) + 1; // 月は0から始まるため、1を加える
    }

    // 現在の日を取得
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    // 現在の分を取得
    public static int getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.MINUTE);
    }

    // 現在の秒数を取得
    public static int getCurrentSecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.SECOND);
    }

    // 指定年の指定月の日数を取得
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set so the month cannot overflow; keeping today's 31st while picking February
        // would roll the date into March. February gives 29 in a leap year and 28 otherwise.
        calendar.set(year, month - 1, 1); // 月は0から始まるため、1を引く
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 指定した年、月、日の曜日を取得
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so out-of-range values roll over; for example, day 32 is
        // read as a day of the next month.
        calendar.set(year, month - 1, day); // 月は0から始まるため、1を引く
        //SUNDAY=1
        //MONDAY=2
        //TUESDAY=3
        //WEDNESDAY=4
        //THURSDAY=5
        //FRIDAY=6
        //SATURDAY=7
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    public static String getCurrentDateHour() {
        int year = getCurrentYear();
        int month = getCurrentMonth();
        int day = getCurrentDay();
        int hour = getCurrentHour();
        // Produces "yyyy-MM-dd HH", with hour 7 written as "07".
        return String.format("%04d-%02d-%02d %02d", year, month, day, hour);
    }
}
