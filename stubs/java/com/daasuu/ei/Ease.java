// Stand-in for the EasingInterpolator library's easing curves (those ShineButton uses).
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
