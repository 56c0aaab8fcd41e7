package app.data;

import com.github.mikephil.charting.charts.BarLineChartBase;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Converts axis values (days) to day / month labels
 */
public class MonthAxisFormatter implements IAxisValueFormatter {

    protected String[] monthNames = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };


    /**
     * The chart is read on every call so the label form can follow the visible range.
     */
    private BarLineChartBase chart;

    public MonthAxisFormatter(BarLineChartBase chart) {

        this.chart = chart;
    }

    /**
     * convert days to actual month days
     */
    private int dayOfYearToDay(int dayOfYear, int months) {
        // Subtracts the lengths of the first months months, wrapping every 12. For example, day 40
        // with months 1 gives 40 - 31 = 9.
        int days = 0;
        for( int i = 0; i < months; i++ ) {
            int year = yearFromDay(days);
            days += daysInMonth(i % 12, year);
        }
        return dayOfYear - days;
    }

    /**
     * get the month that is represented day of the year
     */
    private int monthFromDay(int dayOfYear) {
        // Days count from 1, so day 31 is January and day 32 is February. For day 40, January ends
        // at 31 and February at 60, so it returns 1. Day 0 and below return 0.
        int month = -1;
        int days = 0;
        while (days < dayOfYear) {
            month++;
            if (month >= 12)
                month = 0;

            int year = yearFromDay(days);
            days += daysInMonth(month, year);
        }
        return Math.max(month, 0);
    }

    /**
     * get the year for the given day of the year
     */
    private int yearFromDay(int dayOfYear) {

        // Uses fixed thresholds, and any day past 1461 is 2020.
        if (dayOfYear <= 366)  // 2016 is leap year
            return 2016;
        else if (dayOfYear <= 731)
            return 2017;
        else if (dayOfYear <= 1096)
            return 2018;
        else if (dayOfYear <= 1461)
            return 2019;
        else return 2020;
    }

    /**
     * get the maximum amount of days in a specific month
     */
    private int daysInMonth(int month, int year) {
        // month is 0-based. 1 is February, and 3, 5, 8 and 10 are April, June, September and
        // November.
        if (month == 1) {
            boolean isLeapYear;
            if (year < 1582)
                isLeapYear = (year < 1 ? year + 1 : year) % 4 == 0;
            else
                isLeapYear = year % 400 == 0 || year % 100 != 0 && year % 4 == 0;

            return isLeapYear ? 29 : 28;
        } else if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        int days = (int) value;
        int year = yearFromDay(days);
        int month = monthFromDay(days);
        String monthName = monthNames[(month % monthNames.length)];
        String yearName = String.valueOf(year);


         // If the content is zoomed out enough -- show the month name followed by the year
        if (this.chart.getVisibleXRange() > 180f)
            return monthName + " " + yearName;
        // Otherwise -- show the numeric day with its ordinal suffix followed by the month name
        else {
            // The month index counts from January 2016, so February 2017 is 13.
            int months = (year - 2016) * 12 + month;
            int dayOfMonth = dayOfYearToDay(days, months);
            String suffix;
            if (dayOfMonth == 1 || dayOfMonth == 21 || dayOfMonth == 31)
                suffix = "st";
            else if (dayOfMonth == 2 || dayOfMonth == 22)
                suffix = "nd";
            else if (dayOfMonth == 3 || dayOfMonth == 23)
                suffix = "rd";
            else
                suffix = "th";

            // Day 0 yields an empty label.
            return dayOfMonth == 0 ? "" : dayOfMonth + suffix + " " + monthName;
        }
    }
}
