/*
 * A chart marker that shows the highlighted entry's x, formatted by the given formatter, and its y
 * with one decimal, centred above the point.
 */
package tokyo.yuz.muscle_training;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.utils.MPPointF;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
	
	private TextView valueText;
	private IAxisValueFormatter xFormatter;
	private DecimalFormat yFormat;
	
	/**
	 * The layout must contain a TextView with the id valueTextId; the marker shows its text.
	 */
	public XYMarkerView(Context context, int layoutResource, int valueTextId, IAxisValueFormatter xFormatter) {
		super(context, layoutResource);
		this.xFormatter = xFormatter;
		valueText = (TextView) findViewById(valueTextId);
		// One decimal place and no forced integer digit: 12.34 shows as "12.3" and 0.5 as ".5".
		yFormat = new DecimalFormat("###.0");
	}
	
	@Override
	public void refreshContent(Entry entry, Highlight highlight) {
		// xFormatter is passed a null axis, so it must not depend on one.
		valueText.setText("x: " + xFormatter.getFormattedValue(entry.getX(), null) + ", y: " + yFormat.format(entry.getY()));
		// Runs after setText so that the marker is measured with the new text.
		super.refreshContent(entry, highlight);
	}
	
	@Override
	public MPPointF getOffset() {
		// Shifts the marker left by half its width and up by its full height, which centres it
		// above the point.
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
