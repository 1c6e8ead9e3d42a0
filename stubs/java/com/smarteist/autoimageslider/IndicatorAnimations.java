// Stand-in for the auto image slider's indicator animation choices.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    FILL
}
