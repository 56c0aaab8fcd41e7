package app.data;

import java.text.DecimalFormat;

import axis.ChartAxis;
import formatter.AxisValueFormatter;

public class FoodAxisFormatter implements AxisValueFormatter {
    public FoodAxisFormatter(String unit) {
        this.unit = unit;
        this.precision = precision;
    }
    private String unit;
    private int precision;
    /**
     * There are no fraction digits, so values are rounded: 1234.6 becomes "1,235".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0");
    @Override
    public String formatValue(float value, ChartAxis axis) {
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
        return "";
    }
}
