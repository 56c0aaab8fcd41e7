package tokyo.yuz.muscle_training;

import L0.d_2;

import R0.e_2;

import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
	
	private TextView valueText;
	private d_2 xFormatter;
	private DecimalFormat yFormat;
	
	@Override
	public void refreshContent(Entry entry, M0.d_2 highlight) {
		valueText.setText("x: " + xFormatter.a(entry.f(), null) + ", y: " + yFormat.format(entry.c()));
		// The text is set before super.refreshContent, which measures the marker, so its size fits
		// the new text.
		super.refreshContent(entry, highlight);
	}
	
	@Override
	public e_2 getOffset() {
		// Centres the marker above the point: width 121 and height 40 give offsets -60 and -40.
		return new e_2(-(getWidth() / 2), -getHeight());
	}
}
