// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.utils.ViewPortHandler.
// Only a type here: value formatters receive it as a parameter. Nothing is drawn, so there is no
// view port to describe.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
