// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.highlight.Highlight.
// Only a type here (a parameter of the selection and marker callbacks): nothing is drawn or
// touched, so no value is ever selected and nothing creates one.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
