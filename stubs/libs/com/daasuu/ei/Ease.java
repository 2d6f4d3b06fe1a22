// Stand-in for com.daasuu:EasingInterpolator's Ease (the easing curve that ShineButton 0.1.7 asks for).
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
