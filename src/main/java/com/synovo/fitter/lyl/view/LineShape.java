package com.synovo.fitter.lyl.view;

/**
 * How a measuring line is drawn: a plain line, or a line with arrow heads at both ends.
 */
public enum LineShape {
    SHAPE_LINE,
    SHAPE_ARROW
}
