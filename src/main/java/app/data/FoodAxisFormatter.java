/*
 * Formats chart axis values as whole numbers with grouped thousands, followed by a unit suffix
 * chosen by the unit code given to the constructor.
 */
package app.data;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class FoodAxisFormatter implements IAxisValueFormatter {
    public FoodAxisFormatter(String unit) {
        this.unit = unit;
        this.precision = precision;
    }
    private String unit;
    private int precision;
    /**
     * Rounds to an integer with DecimalFormat's default HALF_EVEN mode and groups by thousands, so
     * 1234.6 becomes "1,235".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0");
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // 値のフォーマットを定義
        switch (unit){
            case "FOOD1":
            case "FOOD2":
            case "FOOD3":
                return decimalFormat.format(value) + " kg";
            case "FOOD5":
                return decimalFormat.format(value) + " kWh";
            case "FOOD6":
            case "FOOD7":
                // Unicodeエンコーディングを使用して単位を表示
                return decimalFormat.format(value) + " \u33a5";
        }
        // Codes not listed, such as "FOOD4", give an empty label. A null unit throws
        // NullPointerException at the switch.
        return "";
    }
}
